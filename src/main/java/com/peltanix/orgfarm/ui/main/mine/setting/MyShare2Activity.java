/*
 * On a tap of the share button, the share_content view is rendered into a bitmap, written as a PNG
 * to a fixed cache file, and that file's path goes to ShareDialog in "image" mode. If the write
 * fails, saveImage returns null and the click shows a toast instead of the dialog.
 * NoDoubleClickListener keeps a quick second tap from rendering and sharing twice.
 */
package com.peltanix.orgfarm.ui.main.mine.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.dialog.ShareDialog;
import com.peltanix.orgfarm.model.ShareModel;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享礼品订单: the screen's gift card is drawn to a PNG in the cache folder and shared as an image.
 */
public class MyShare2Activity extends BaseActivity {

    private View shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share2);

        changeTitle("分享礼品订单");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        shareContent = findViewById(R.id.share_content);
        findViewById(R.id.share_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String path = saveImage();
                if (path == null) {
                    ToastUtils.showShort("图片保存失败");
                    return;
                }
                ShareModel shareModel = new ShareModel();
                shareModel.title = getResources().getString(R.string.app_name);
                shareModel.image = path;
                new ShareDialog(_context, shareModel, "image").initDialog().show();
            }
        });
    }

    /**
     * Draws the gift card (already laid out) into a bitmap; returns the PNG's path or null.
     */
    private String saveImage() {
        // Uses the view's current size; before layout that is 0 by 0 and createBitmap throws, so
        // this must run only after the screen has been laid out, as it does from a click.
        Bitmap bitmap = Bitmap.createBitmap(shareContent.getWidth(), shareContent.getHeight(), Bitmap.Config.ARGB_8888);
        shareContent.draw(new Canvas(bitmap));
        // The name is fixed, so each share overwrites the previous image.
        File file = new File(getCacheDir(), "gift_order.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled on both the success and the failure path, after compress has finished; only
            // the file is used afterwards.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}

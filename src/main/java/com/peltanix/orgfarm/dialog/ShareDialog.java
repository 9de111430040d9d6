/*
 * Offers a bottom sheet for sharing a ShareModel to WeChat chat or Moments through the Umeng share
 * SDK, then reports the outcome with toasts. The constructor stores the model and a type that is
 * either URL or IMAGE. initDialog inflates and binds the layout, creates the ShareAction from the
 * context and builds the dialog. Each platform click sets a platform on that ShareAction and calls
 * share, which builds web or image media according to type and attaches listener. Every click
 * handler dismisses the dialog, so initDialog must run first.
 */
package com.peltanix.orgfarm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.model.ShareModel;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.NoDoubleClickUtils;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

public class ShareDialog{

    public static final String URL = "url";
    public static final String IMAGE = "image";
    private ShareModel mShareModel;
    private Context context;
    /**
     * Chooses the media that share builds. A value equal to URL sends a web link, a value equal to
     * IMAGE sends a picture, and any other value shares nothing, although the dialog still closes.
     */
    private String type;
    private ShareAction shareAction;
    private String url;
    private String id;

    @BindView(R.id.share_cancel)
    AppCompatTextView shareCancel;
    private Dialog dialog;

    public ShareDialog(Context context, ShareModel shareModel, String type) {
        this.context = context;
        this.mShareModel = shareModel;
        this.type = type;
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, view);
        // The cast requires context to be an Activity; any other Context type throws
        // ClassCastException here.
        shareAction = new ShareAction((Activity) context);
        dialog = DialogFactory.transparentBgDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.select_down_dialog_style);
        return dialog;
    }

    @OnClick(R.id.weixin_layout)
    public void weixin_Click() {
        // When NoDoubleClickUtils reports a repeated tap, sharing is skipped, but the dialog is
        // still dismissed below.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            share(mShareModel);
        }
        dialog.dismiss();
    }


    @OnClick(R.id.moments_layout)
    public void moments_Click() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            share(mShareModel);
        }
        dialog.dismiss();
    }


    @OnClick(R.id.share_cancel)
    public void cancel() {
        shareAction.close();
        dialog.dismiss();
    }


    private void share(ShareModel shareModel) {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        if (URL.equals(type)) {
            String link = shareModel.url;
            // Web media carries the link together with the model's title and description. A
            // thumbnail is added only when imageUrl is not empty, and it uses SCALE compression.
            UMWeb web = new UMWeb(link);
            web.setTitle(shareModel.title);//标题
            web.setDescription(shareModel.content);//描述
            //图片
            if (StringUtils.isNotEmpty(shareModel.imageUrl)) {
                UMImage thumb = new UMImage(context, shareModel.imageUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(thumb);
            }
            shareAction.withMedia(web).setCallback(listener).share();
        } else if (IMAGE.equals(type)) {
            // The same shareModel.image source is used for the full image and for its thumbnail,
            // and QUALITY compression is set on the main image.
            UMImage image = new UMImage(context, shareModel.image);
            UMImage thumb = new UMImage(context, shareModel.image);
            image.setThumb(thumb);
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            shareAction.withMedia(image).setCallback(listener).share();
        }
    }

    /**
     * Created together with the instance, so it already exists when share passes it to
     * setCallback. Start is only logged; success, failure with the error's message, and cancel
     * each show a long toast.
     */
    private UMShareListener listener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA media) {
            LogUtil.d("david", "onStart...");
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showLong("分享成功了");
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showLong("分享失败" + t.getMessage());
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showLong("分享取消了");
        }
    };

}

/*
 * Drives an app-update dialog that moves from a prompt, through download progress, to install. The
 * caller listens through OnClickListener. Confirm calls onClick until downFinish sets finish, and
 * calls onInstall after that. Cancel exits the app when setType marked the update as mandatory;
 * otherwise it dismisses and calls onDiss. setType, setProgress and downFinish update the bound
 * views, so initDialog must run before them.
 */
package com.peltanix.orgfarm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.utils.ActivityManagerUtils;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

public class UpdataDialog {

    private Dialog dialog;
    private Context context;
    private String content;
    private OnClickListener onClickL;
    private View view;
    @BindView(R.id.message_tv)
    AppCompatTextView messageTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;
    /**
     * Mandatory-update flag set by setType. When true, cancel exits the app instead of dismissing
     * the dialog.
     */
    private boolean isMushUpata;
    /**
     * Set only by downFinish; it switches confirm from starting the download to installing.
     */
    private boolean finish;


    public UpdataDialog(Context context, String content, OnClickListener onClickL) {
        this.context = context;
        this.content = content;
        this.onClickL = onClickL;
    }

    public Dialog initDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_updata, null);
        ButterKnife.bind(this, view);
        if (StringUtils.isNotEmpty(content)) {
            messageTv.setText(content);
        }
        dialog = DialogFactory.perfectDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, neither outside touches nor the back key close the dialog;
        // it closes only through cancelClick or through the caller.
        dialog.setCancelable(false);
        return dialog;
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        if (finish) {
            onClickL.onInstall();
        } else {
            onClickL.onClick();
        }
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        if (isMushUpata) {
            ToastUtils.showLong("请在更新后使用");
            ActivityManagerUtils.getInstance().appExit();
        }else {
            dialog.dismiss();
            onClickL.onDiss();
        }
    }

    /**
     * Changes only the toast and the confirm label; the dialog itself stays shown.
     */
    public void dissDig(){
        ToastUtils.showLong("后台更新中，请等待下载完成后，重新安装...");
        confirmTv.setText("更新中");
    }

    public void setType(boolean isMushUpata) {
        this.isMushUpata = isMushUpata;
        if(isMushUpata){
            cancelTv.setText("退出");
        }
    }

    public void setProgress(int progress) {
        messageTv.setText("下载中 . . .");
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        // Confirm stays disabled while the download runs and is enabled again by downFinish.
        confirmTv.setEnabled(false);
    }

    public void downFinish() {
        finish = true;
        progressBar.setProgress(100);
        messageTv.setText("下载完成");
        confirmTv.setText("立即安装");
        confirmTv.setEnabled(true);
    }

    public interface OnClickListener {
        void onClick();

        void onDiss();

        void onInstall();
    }

}

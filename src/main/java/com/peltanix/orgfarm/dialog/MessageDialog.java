/*
 * Shows a full-screen confirm or cancel dialog with optional title, message and button labels, and
 * reports which button was pressed through OnClickListener. initDialog inflates and binds the
 * layout, overwrites only the texts that were supplied and returns the Dialog for the caller to
 * show.
 */
package com.peltanix.orgfarm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.utils.StringUtils;

public class MessageDialog {
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.message_tv)
    AppCompatTextView messageTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;

    private Context context;
    private String title;
    private String message;
    private String left;
    private String right;
    private Dialog dialog;
    private OnClickListener onClickL;

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * Only the message is set here; title and button labels stay null, so the layout's own texts
     * are shown.
     */
    public MessageDialog(Context context, String message, OnClickListener onClickL) {
        this.context = context;
        this.message = message;
        this.onClickL = onClickL;
    }

    /**
     * left labels the cancel button and right the confirm button.
     */
    public MessageDialog(Context context, String title, String message, String left, String right, OnClickListener onClickL) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.left = left;
        this.right = right;
        this.onClickL = onClickL;
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        ButterKnife.bind(this, view);
        // Each text is applied only if StringUtils.isNotEmpty accepts it; otherwise the inflated
        // layout's text stays.
        if (StringUtils.isNotEmpty(title)) {
            titleTv.setText(title);
        }
        if (StringUtils.isNotEmpty(message)) {
            messageTv.setText(message);
        }
        if (StringUtils.isNotEmpty(left)) {
            cancelTv.setText(left);
        }
        if (StringUtils.isNotEmpty(right)) {
            confirmTv.setText(right);
        }
        dialog = DialogFactory.perfectDialog(context, view);
        // With cancelable off, neither Back nor an outside touch closes it; only the buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        // dialog is set by initDialog, which also binds these handlers.
        if (onClickL != null) onClickL.onCancelClick();
        dialog.dismiss();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        // The listener runs before dismiss (here and on cancel), the reverse of AgreementDialog.
        if (onClickL != null) onClickL.onConfirmClick();
        dialog.dismiss();
    }
}

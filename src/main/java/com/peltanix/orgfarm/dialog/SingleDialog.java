/*
 * Shows a message dialog that cannot be cancelled, with a title, a message and one confirm button,
 * and forwards taps on that button to OnClickListener.onConfirmClick. initDialog inflates and
 * binds the layout, overrides only the texts that are not empty and keeps the layout's own text
 * for the rest, then builds the dialog through DialogFactory.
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

public class SingleDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private String message;
    private String button;
    private OnClickListener onClickL;
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.message_tv)
    AppCompatTextView messageTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    public SingleDialog(Context context, String title, String message, String button,OnClickListener onClickL) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.button = button;
        this.onClickL = onClickL;
    }

    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);
        // Binding must come before the setText calls, which need the bound fields.
        ButterKnife.bind(this, view);
        if (StringUtils.isNotEmpty(title)) {
            titleTv.setText(title);
        }
        if (StringUtils.isNotEmpty(message)) {
            messageTv.setText(message);
        }
        if (StringUtils.isNotEmpty(button)) {
            confirmTv.setText(button);
        }
        dialog = DialogFactory.perfectDialog(context, view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Only the listener is called here and the dialog stays open, so closing it is left to the
     * listener or to whoever holds the Dialog returned by initDialog. A null listener makes the
     * tap do nothing.
     */
    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        if(onClickL != null){
            onClickL.onConfirmClick();
        }
    }

    public interface OnClickListener{
        void onConfirmClick();
    }

}

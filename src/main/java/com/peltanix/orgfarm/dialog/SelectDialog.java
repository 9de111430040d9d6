/*
 * Shows a bottom-anchored dialog with a WheelView of strings that cannot be cancelled, and reports
 * the chosen position through OnClickListener on confirm. initDialog inflates the layout, binds
 * the annotated views, builds the Dialog through initConfig, then fills the wheel and tracks its
 * selection in index. The binding class wires the outer view_layout and the cancel button to
 * onCancel and the confirm button to onConfirm, and both use the dialog field, so initDialog must
 * run before any click. Only confirm passes index to the listener; cancelling just dismisses.
 */
package com.peltanix.orgfarm.dialog;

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

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.view.WheelView;

import java.util.List;

public class SelectDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private OnClickListener onClickL;
    /**
     * Position handed to the listener on confirm. It starts at 0 and keeps its last value when
     * initDialog is given a negative index, so initDialog(list, -1) on a new instance selects
     * position 0.
     */
    private int index;
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.wheel_view)
    WheelView wheelView;
    @BindView(R.id.view_layout)
    View viewLayout;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    public SelectDialog(Context context, OnClickListener onClickL) {
        this.context = context;
        this.onClickL = onClickL;
    }

    public SelectDialog(Context context, String title, OnClickListener onClickL) {
        this.context = context;
        this.title = title;
        this.onClickL = onClickL;
    }

    public Dialog initDialog(List<String> list, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        // Binding has to come first, because titleTv and wheelView stay null until it fills them.
        ButterKnife.bind(this, view);
        initConfig(view);
        if (index >= 0) {
            this.index = index;
        }
        if (StringUtils.isNotEmpty(title)) {
            titleTv.setText(title);
        }
        wheelView.setItems(list);
        wheelView.setSeletion(this.index);
        wheelView.setOffset(1);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtil.d("david", "selectedIndex: " + selectedIndex + ", item: " + item);
                // With an offset of 1 the reported position is one higher than the stored one, so
                // a reported 3 is kept as 2 and passed to onClick on confirm.
                SelectDialog.this.index = selectedIndex - 1;
            }
        });
        return dialog;
    }

    private void initConfig(View view) {
        dialog = DialogFactory.perfectDialog(context, view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.select_down_dialog_style);
    }

    @OnClick({R.id.view_layout, R.id.cancel_tv})
    public void onCancel() {
        dialog.dismiss();
    }

    @OnClick(R.id.confirm_tv)
    public void onConfirm() {
        if (onClickL != null) {
            onClickL.onClick(index);
        }
        dialog.dismiss();
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}

/*
 * Builds a full-screen agreement dialog whose text carries two tappable links, each opening
 * OneWebActivity on a web page, and reports the user's choice through OnClickListener. Callers
 * construct it, call initDialog to inflate and bind the layout and get the Dialog, then show it;
 * the button handlers dismiss it and notify the listener. A scroll listener keeps two flags
 * recording whether the text is at its top or bottom.
 */
package com.peltanix.orgfarm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.view.ObservableScrollView;

public class AgreementDialog {
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.agreement_tv)
    AppCompatTextView agreementTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    private Context context;
    private Dialog dialog;
    private OnClickListener onClickL;

    public interface OnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    public AgreementDialog(Context context, OnClickListener onClickL) {
        this.context = context;
        this.onClickL = onClickL;
    }

    /**
     * Must run before either button can be tapped, since it binds the handlers and creates the
     * dialog they dismiss.
     */
    public Dialog initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        ButterKnife.bind(this, view);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (scrollView.getScrollY() == 0) {
                    isScrolledToTop = true;
                    isScrolledToBottom = false;
                } else if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                    isScrolledToBottom = true;
                    isScrolledToTop = false;
                } else {
                    isScrolledToTop = false;
                    isScrolledToBottom = false;
                }
            }
        });
        // setText starts the sentence and each link is appended after it, so the order of the
        // appends is the order on screen.
        agreementTv.setText("您可阅读");
        SpannableString privacy = new SpannableString("《隐私政策》");
        // The span covers the whole bracketed privacy policy title; tapping it opens
        // OneWebActivity with a title, indexType 1 and the page address as extras.
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://farm-portal.example/#/h5/privacyIndex");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super keeps the default link styling, then the color is replaced with the app's
                // blue.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        }, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.append(privacy);
        agreementTv.append("和");
        SpannableString agreement = new SpannableString("《服务协议》");
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://farm-portal.example/#/h5/agrmentIndex");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        }, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.append(agreement);
        // Without LinkMovementMethod the spans draw but taps on them are not delivered.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        dialog = DialogFactory.perfectDialog(context, view);
        // Back and outside touches cannot close it, so only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        // Dismissed before the listener runs, so the listener acts on an already closed dialog.
        dialog.dismiss();
        if (onClickL != null) onClickL.onCancelClick();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        dialog.dismiss();
        if (onClickL != null) onClickL.onConfirmClick();
    }

}

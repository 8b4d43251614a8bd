/*
 * Shows a confirm dialog that cannot be cancelled, whose message has the bracketed protocol title
 * turned into a blue link that opens ProtocolActivty.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.dialog.BaseConfirmDialog;

public class ProtocolAlertDialog extends BaseConfirmDialog {
    @Override
    public void initViews() {
        super.initViews();
        setCancelable(false);
        String info = ResUtils.getString(R.string.dialog_msg_confirm_protocol);
        int start = info.indexOf("《");
        // The span runs from 《 through 》 inclusive: with 《 at index 4 and 》 at index 9, end is 10
        // (exclusive), so indexes 4 to 9 are covered; the message needs both brackets in that
        // order.
        int end = info.indexOf("》") + 1;
        SpannableString spannable = new SpannableString(info);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(), ProtocolActivty.class));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.color_bg_tv_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan is still drawn, but taps never reach it.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

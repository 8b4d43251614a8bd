/*
 * Generic confirm dialog. Its title, content, button labels and click listeners are stored by
 * setters and only applied to the views when initViews builds them. The setters must therefore be
 * called before the dialog shows. Tapping either button runs that button's listener, if one was
 * set, and then closes the dialog.
 */
package com.zenbeno.jinjian._common.dialog;

import android.view.View;
import android.widget.TextView;

import com.zenbeno.baselib.ui.dialog.BaseFragmentDialog;
import com.zenbeno.jinjian.R;
import com.zenbeno.baselib.utils.TextUtils;

/**
 * des :通用确认对话框
 */
public class BaseConfirmDialog extends BaseFragmentDialog implements View.OnClickListener {

    //内容的TextView
    protected TextView contentTextView;

    //确认、取消按钮的TextView
    protected TextView yesButton ,noButton;
    //标题的TextView
    protected TextView titleView ;

    //确认、取消按钮的点击事件
    private View.OnClickListener yesListener ,noListener;

    /**
     * Values are held here until the views exist. setUpViews reads them once, so a change after
     * the views are built does not reach the screen.
     */
    private String yesText,noText,title,content;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nomal_confirm;
    }

    @Override
    public void initViews() {
        setUpViews();
    }

    private void setUpViews() {
        contentTextView = (TextView) contentView.findViewById(R.id.tv_alert_protocol_content);
        yesButton = (TextView) contentView.findViewById(R.id.btn_tv_alert_protocol_yes);
        noButton = (TextView) contentView.findViewById(R.id.btn_tv_alert_protocol_no);
        titleView = (TextView) contentView.findViewById(R.id.tv_confirm_title);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);


        // Only null is checked here, so an empty title or content still makes its view visible,
        // just with no text.
        if(null!=title){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if(null!=content){
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(content);
        }

        // A blank or null label keeps whatever text the layout gives the button.
        if(!TextUtils.isBlank(yesText)){
            yesButton.setText(yesText);
        }
        if(!TextUtils.isBlank(noText)){
            noButton.setText(noText);
        }

    }

    /**
     * This only stores the listener and the label. Nothing is bound until setUpViews runs.
     */
    public void setNoButton(View.OnClickListener onClickListener, String text) {
        noListener=onClickListener;
        noText=text;
    }


    public void setYesButton(View.OnClickListener onClickListener, String text) {
        yesListener = onClickListener;
        yesText=text;
    }

    public void setTitle(String str) {
        title=str;
    }

    public void setContent(String str) {
        content=str;
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are matched. Any other view routed here skips the listener but
        // still falls through to dismiss.
        switch (v.getId()) {
            case R.id.btn_tv_alert_protocol_no:
                if (noListener != null) {
                    noListener.onClick(v);
                }
                break;
            case R.id.btn_tv_alert_protocol_yes:
                if (yesListener != null) {
                    yesListener.onClick(v);
                }
                break;
        }
        // Dismiss runs after the listener for both buttons, even when no listener was set.
        dismiss();
    }
}

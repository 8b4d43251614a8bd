/*
 * A prompt dialog whose only wired behaviour is a sure button, looked up in initViews, that closes
 * the dialog.
 */
package com.zenbeno.jinjian.mine.module.realnameverification.dialog;

import android.view.View;
import android.widget.TextView;

import com.zenbeno.baselib.view.PromptDialogFragment;
import com.zenbeno.jinjian.R;

public class HomeIntoPrompt extends PromptDialogFragment {

    @Override
    public void initViews(View rootView) {
        //确定按钮
        TextView mSureButton = (TextView) rootView.findViewById(R.id.tv_dialog_sure_realname);
        // The click does nothing but dismiss, so no result is passed back to whoever showed the
        // dialog.
        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}

/*
 * Loading dialog that only supplies its layout. initViews does nothing, so it shows the layout as
 * it is, with no bound views or handlers.
 */
package com.zenbeno.jinjian._common.dialog;

import com.zenbeno.baselib.ui.dialog.BaseFragmentDialog;
import com.zenbeno.jinjian.R;

public class NomalLoadingDialog extends BaseFragmentDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_nomal_loading;
    }

    @Override
    public void initViews() {

    }
}

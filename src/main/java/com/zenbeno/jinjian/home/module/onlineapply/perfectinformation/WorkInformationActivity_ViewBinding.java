/*
 * Connects WorkInformationActivity to its layout. The constructor finds each required view by id,
 * checks its type and stores it in the matching activity field, then hooks the six clickable views
 * to the activity's onClick. Every click listener is a DebouncingOnClickListener, and each
 * clickable view is also kept in a field of this class. unbind reverses all of this by nulling the
 * activity fields, detaching the listeners and dropping the target, and it may run only once.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

/**
 * T lets the binding accept any subclass of the activity, since it writes only fields declared on
 * WorkInformationActivity.
 */
public class WorkInformationActivity_ViewBinding<T extends WorkInformationActivity> implements Unbinder {
    protected T target;
    /**
     * Clickable views are held here, not in the activity, so that unbind can remove their
     * listeners.
     */
    private View btnNextView;
    private View orgTypeView;
    private View orgProvinceView;
    private View dateOfEntryView;
    private View orgCityView;
    private View orgPositionView;

    @UiThread
    public WorkInformationActivity_ViewBinding(final T target, View source) {
        // The target reference also serves as the bound flag that unbind checks.
        this.target = target;

        // Each lookup fails with an exception naming the field from its description string if the
        // id is missing from source or the view has another type.
        target.etInputOrgName = Utils.findRequiredViewAsType(source, R.id.et_input_orgName, "field 'etInputOrgName'", EditText.class);
        target.tvSelectOrgType = Utils.findRequiredViewAsType(source, R.id.tv_select_orgType, "field 'tvSelectOrgType'", TextView.class);
        target.tvSelectOrgProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_orgProvince, "field 'tvSelectOrgProvince'", TextView.class);
        target.tvSelectOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_select_orgCity, "field 'tvSelectOrgCity'", TextView.class);
        target.etInputOrgAddress = Utils.findRequiredViewAsType(source, R.id.et_input_orgAddress, "field 'etInputOrgAddress'", EditText.class);
        target.etInputOrgTelCode = Utils.findRequiredViewAsType(source, R.id.et_input_orgTelCode, "field 'etInputOrgTelCode'", EditText.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
        target.etInputOrgDepartment = Utils.findRequiredViewAsType(source, R.id.et_input_orgDepartment, "field 'etInputOrgDepartment'", EditText.class);
        target.tvSelectOrgPosition = Utils.findRequiredViewAsType(source, R.id.tv_select_orgPosition, "field 'tvSelectOrgPosition'", TextView.class);
        target.tvSelectSateOfEntry = Utils.findRequiredViewAsType(source, R.id.tv_select_dateOfEntry, "field 'tvSelectSateOfEntry'", TextView.class);
        target.etInputOrgTelCodeExten = Utils.findRequiredViewAsType(source, R.id.et_input_orgTelCodeExten, "field 'etInputOrgTelCodeExten'", EditText.class);
        // One local is reused for each clickable view; the field assignment right after it keeps a
        // lasting reference.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        // Rapid repeat taps are debounced, and every listener passes the clicked view through so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_orgType, "method 'onClick'");
        orgTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_orgProvince, "method 'onClick'");
        orgProvinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_dateOfEntry, "method 'onClick'");
        dateOfEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_orgCity, "method 'onClick'");
        orgCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_orgPosition, "method 'onClick'");
        orgPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing the same bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInputOrgName = null;
        target.tvSelectOrgType = null;
        target.tvSelectOrgProvince = null;
        target.tvSelectOrgCity = null;
        target.etInputOrgAddress = null;
        target.etInputOrgTelCode = null;
        target.emptyLayout = null;
        target.etInputOrgDepartment = null;
        target.tvSelectOrgPosition = null;
        target.tvSelectSateOfEntry = null;
        target.etInputOrgTelCodeExten = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbinding.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        orgTypeView.setOnClickListener(null);
        orgTypeView = null;
        orgProvinceView.setOnClickListener(null);
        orgProvinceView = null;
        dateOfEntryView.setOnClickListener(null);
        dateOfEntryView = null;
        orgCityView.setOnClickListener(null);
        orgCityView = null;
        orgPositionView.setOnClickListener(null);
        orgPositionView = null;

        // Clearing target last marks the binding as released.
        this.target = null;
    }
}

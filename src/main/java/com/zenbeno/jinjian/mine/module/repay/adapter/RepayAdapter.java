/*
 * Displays one row per repayment contract from a RepayBean, showing the contract code, bank name
 * and account number. Each row has two buttons that open BankCardManageActivity through the
 * hosting RepayActivity, so the context must be that activity. The two bundles carry the same
 * OrgBizDeptId, ApplyId and PayNo and differ only in BankCardType, "FY" or "BF". setBean replaces
 * the whole bean and redraws the list each time RepayActivity gets a successful response.
 */
package com.zenbeno.jinjian.mine.module.repay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.mine.module.repay.activity.BankCardManageActivity;
import com.zenbeno.jinjian.mine.module.repay.activity.RepayActivity;
import com.zenbeno.jinjian.mine.module.repay.bean.RepayBean;

public class RepayAdapter extends RecyclerView.Adapter {

    /**
     * The constructor always overwrites this initial value.
     */
    private RepayBean repayBean = new RepayBean();
    private Context context;

    /**
     * getItemCount reads bean.getItems().size() directly, so neither the bean nor its item list
     * may be null.
     */
    public RepayAdapter(Context context, RepayBean bean) {
        this.context = context;
        this.repayBean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repay_item, parent, false);
        return new ViewHolder(view);
    }

    //viewHolder中包含当前item的view，这些view在这个方法中可以进行自由的控制
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取position位置在列表中的数据
        final RepayBean.ItemsBean item = repayBean.getItems().get(position);
        // The item is final so that both click listeners capture the contract bound at this
        // position.
        ViewHolder mholder = (ViewHolder) holder;
        mholder.contractCode.setText(item.getContractCode());
        mholder.repayBank.setText(item.getBankName());
        mholder.repayBankNum.setText(item.getBankAccountNo());
        mholder.fuyouBankCardChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The "FY" button asks the card management screen to show that channel's cards for
                // this contract.
                bundle.putString("BankCardType","FY");
                bundle.putString("OrgBizDeptId",item.getOrgBizDeptId());
                bundle.putString("ApplyId",item.getApplyId());
                bundle.putString("PayNo",item.getPayNo());
                ((RepayActivity)context).openActivity(BankCardManageActivity.class,bundle);
            }
        });
        mholder.baofuBankCardChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle is the same as the one above, except that the channel is "BF".
                bundle.putString("BankCardType","BF");
                bundle.putString("OrgBizDeptId",item.getOrgBizDeptId());
                bundle.putString("ApplyId",item.getApplyId());
                bundle.putString("PayNo",item.getPayNo());
                ((RepayActivity)context).openActivity(BankCardManageActivity.class,bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is exactly one row per item and no header or footer rows.
        return repayBean.getItems().size();
    }

    public void setBean(RepayBean bean) {
        // The whole bean is replaced rather than merged, so rows from the previous response
        // disappear.
        this.repayBean = bean;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once when a row is inflated and reused whenever the row is rebound.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout contractCodeLayout;
        private TextView contractCodeTitle;
        private TextView contractCode;
        private TextView repayBank;
        private TextView repayBankNum;
        private TextView fuyouBankCardChange;
        private TextView baofuBankCardChange;

        private ViewHolder(View view) {
            super(view);
            contractCodeLayout = (LinearLayout) view.findViewById(R.id.repay_item_contractcode_layout);
            contractCodeTitle = (TextView) view.findViewById(R.id.repay_item_contractcode_title);
            contractCode = (TextView) view.findViewById(R.id.repay_item_contractcode);
            repayBank = (TextView) view.findViewById(R.id.repay_item_repaybank);
            repayBankNum = (TextView) view.findViewById(R.id.repay_item_repaybanknum);
            fuyouBankCardChange = (TextView) view.findViewById(R.id.repay_item_fuyou_bankcardchange);
            baofuBankCardChange = (TextView) view.findViewById(R.id.repay_item_baofu_bankcardchange);
        }
    }


}

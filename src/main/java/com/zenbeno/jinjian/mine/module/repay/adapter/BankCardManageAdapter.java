/*
 * Lists the bank cards for one payment channel, named by cardType, and can add an extra "add card"
 * row after them. The row count includes this add row only when there are zero or one cards. Each
 * row inflates both a card layout and an add layout, and binding shows exactly one of them
 * depending on the position. Clicks go back to the hosting BankCardManageActivity to toggle a
 * card's selection, to start the change action for a card, or to open the add-card page for this
 * cardType, so the context passed in must be that activity.
 */
package com.zenbeno.jinjian.mine.module.repay.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.mine.module.repay.activity.BankCardManageActivity;
import com.zenbeno.jinjian.mine.module.repay.bean.BankCardManageBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardManageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor and setItems replace this list with the caller's list, and they keep that
     * list by reference.
     */
    private List<BankCardManageBean.ItemsBean> items = new ArrayList<BankCardManageBean.ItemsBean>();
    /**
     * The constructor overwrites this value, and it is passed on when the add row is clicked.
     */
    private String cardType = "FY";

    public BankCardManageAdapter(Context context, String cardType, List items) {
        this.context = context;
        this.cardType = cardType;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bankcardmanage_item, parent, false);
        return new ViewHolder(view);
    }

    //viewHolder中包含当前item的view，这些view在这个方法中可以进行自由的控制
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mholder = (ViewHolder) holder;
        // For example, with 1 card getItemCount is 2, so position 0 shows the card and position 1
        // shows the add row.
        if (position < items.size()) {
            // Both visibilities are set every time because a recycled holder may last have shown
            // the add row.
            mholder.cardLayout.setVisibility(View.VISIBLE);
            mholder.addLayout.setVisibility(View.GONE);
            //获取position位置在列表中的数据
            BankCardManageBean.ItemsBean bean = items.get(position);

            String bankIcon = bean.getBankCardIcon();
            String bankName = bean.getBankName();
            String bankAccountNo = bean.getBankAccountNo();
            String bBind = bean.getBBind();
            boolean selected = bean.isbSelected();

            Glide.with(context).load(bankIcon).centerCrop().into(mholder.bankIcon);
            mholder.bankName.setText(bankName);
            mholder.cardTypeText.setText("储蓄卡");
            mholder.bankCardCode.setText(bankAccountNo);

            // When bBind is "1", the bind icon is shown and the row cannot be toggled. Clearing
            // the listener stops a recycled holder from keeping an old toggle handler.
            if (bBind != null && bBind.equalsIgnoreCase("1")) {
                mholder.bindIcon.setVisibility(View.VISIBLE);
                mholder.selectLayout.setVisibility(View.GONE);
                mholder.cardLayout.setOnClickListener(null);
            } else if (bBind != null && bBind.equalsIgnoreCase("0")) {
                mholder.bindIcon.setVisibility(View.GONE);
                mholder.selectLayout.setVisibility(View.VISIBLE);
                // The click sends the position captured at bind time to the activity.
                mholder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BankCardManageActivity) context).toggleItemSelection(position);
                    }
                });
                // The checkbox image follows the item's isbSelected flag as read during this bind.
                if (selected) {
                    mholder.checkBox.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_activity_cardmanage_check));
                } else {
                    mholder.checkBox.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_activity_cardmanage_nocheck));
                }
            }
            // The change button is shown and wired for every card, whatever its bBind value.
            mholder.changeButton.setVisibility(View.VISIBLE);
            mholder.changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BankCardManageActivity) context).startDealForItem(position);
                }
            });
        } else if (position == items.size()) {
            // This is the trailing add row, and its click opens the add-card page for this
            // adapter's cardType.
            mholder.cardLayout.setVisibility(View.GONE);
            mholder.addLayout.setVisibility(View.VISIBLE);
            mholder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BankCardManageActivity) context).openAddCardPage(cardType);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // For example, 0 cards gives 1 row (only the add row), 1 card gives 2 rows, and 2 cards
        // give 2 rows with no add row. A null list gives 0 rows.
        if (items != null) {
            if (items.size() == 0 || items.size() == 1) {
                return items.size() + 1;
            } else if (items.size() >= 2) return items.size();
        }

        return 0;
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Each holder looks up its views once, covering both the card layout and the add layout, and
     * binding toggles which of the two is visible.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardLayout;
        private RelativeLayout itemLayout;
        private RelativeLayout leftLayout;
        private ImageView bankIcon;
        private TextView bankName;
        private TextView cardTypeText;
        private TextView bankCardCodesText;
        private TextView bankCardCode;
        private RelativeLayout rightLayout;
        private RelativeLayout selectLayout;
        private ImageView checkBox;
        private TextView changeButton;
        private ImageView bindIcon;

        private RelativeLayout addLayout;
        private ImageView addBankCardIcon;

        private ViewHolder(View view) {
            super(view);
            cardLayout = (CardView) view.findViewById(R.id.bankcardmanage_item_bankcardlayout);
            itemLayout = (RelativeLayout) view.findViewById(R.id.bankcardmanage_item_layout);
            leftLayout = (RelativeLayout) view.findViewById(R.id.bankcardmanage_item_left_layout);
            bankIcon = (ImageView) view.findViewById(R.id.bankcardmanage_item_bankicon);
            bankName = (TextView) view.findViewById(R.id.bankcardmanage_item_bankname);
            cardTypeText = (TextView) view.findViewById(R.id.bankcardmanage_item_cardtype);
            bankCardCodesText = (TextView) view.findViewById(R.id.bankcardmanage_item_bankcardcodes);
            bankCardCode = (TextView) view.findViewById(R.id.bankcardmanage_item_bankcardcode);
            rightLayout = (RelativeLayout) view.findViewById(R.id.bankcardmanage_item_right_layout);
            selectLayout = (RelativeLayout) view.findViewById(R.id.bankcardmanage_item_select_layout);
            checkBox = (ImageView) view.findViewById(R.id.bankcardmanage_item_checkbox);
            changeButton = (TextView) view.findViewById(R.id.bankcardmanage_item_changebtn);
            bindIcon = (ImageView) view.findViewById(R.id.bankcardmanage_item_bindicon);

            addLayout = (RelativeLayout) view.findViewById(R.id.bankcardmanage_item_addlayout);
            addBankCardIcon = (ImageView) view.findViewById(R.id.bankcardmanage_item_add_bankcard);
        }
    }


}

/*
 * Shows the bank cards fetched for one application and lets the user pick one and submit it as the
 * new card, or open the add and change screens. loadBankCards replaces bankCardManageBean with the
 * parsed reply and passes its items to the adapter. toggleItemSelection keeps at most one item
 * selected and mirrors that in selectedBankCardId, chgFlag and the change button's look. The
 * change button runs changeToSelectedCard, which submits through bindSelectedCard. A broadcast
 * from the success screen also triggers a reload.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.module.repay.ApiRepay;
import com.zenbeno.jinjian.mine.module.repay.adapter.BankCardManageAdapter;
import com.zenbeno.jinjian.mine.module.repay.bean.BankCardManageBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardManageActivity extends AppBaseActivity {

    @BindView(R.id.bankcard_recycleview)
    XRecyclerView bankcardRecycleview;
    @BindView(R.id.bankcardmanage_changebtn)
    Button bankcardmanageChangebtn;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;

    private BankCardManageAdapter adapter;


    /**
     * Overwritten from the BankCardType extra in onCreate, where a missing extra replaces this
     * default with null. Only "FY" or "BF", in any case, sets a header.
     */
    private String bankCardType = "FY";        //改类型 FY=富友 BF=宝付
    private String applyId = "";               //申请ID
    private String payNo = "";                 //还款申请编号
    private String orgBizDeptId = "";          //组织机构ID

    /**
     * Starts empty so initAdapter can hand its item list to the adapter before any reply arrives.
     * Each successful load replaces the whole object, and the selection and open methods read it
     * by position.
     */
    private BankCardManageBean bankCardManageBean = new BankCardManageBean();

    /**
     * Card id of the selected item. It is set to an empty string when the selection is cleared,
     * which makes changeToSelectedCard do nothing.
     */
    private String selectedBankCardId = "";     //被选中银行卡
    /**
     * Taken from the selected item. Only "1" lets changeToSelectedCard submit the change; any other
     * value shows the toast that the card is bound to another application.
     */
    private String chgFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            //类型
            bankCardType = getIntent().getStringExtra("BankCardType");
            //申請單Id
            applyId = getIntent().getStringExtra("ApplyId");
            //还款申请编号
            payNo = getIntent().getStringExtra("PayNo");
            //组织机构ID
            orgBizDeptId = getIntent().getStringExtra("OrgBizDeptId");
        }
        if(bankCardType != null && bankCardType.equalsIgnoreCase("FY")) {
            setHeader(true, "富友银行卡变更", null, null);
        }else if(bankCardType != null && bankCardType.equalsIgnoreCase("BF")) {
            setHeader(true, "宝付银行卡变更", null, null);
        }
        initRecyclerView();          //初始化视图


        // initRecyclerView sets the layout manager before initAdapter attaches the adapter and
        // sends the first list request.
        initAdapter();              //初始化列表适配器


        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshBankCardManageNotification");
        // refreshReceiver is set by a field initializer, so it already exists when onCreate
        // registers it here; onDestroy unregisters it.
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as the receiver not being registered, is printed
        // and not rethrown, so the rest of onDestroy is unaffected.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action string that BankCardDealSuccessActivity sends and that onCreate
            // added to the filter, then reloads the list.
            if (intent.getAction().equalsIgnoreCase("refreshBankCardManageNotification")) {
                loadBankCards();
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcardmanage;
    }


    /**
     * 初始化视图
     */
    private void initRecyclerView() {
        bankcardRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // loadBankCards takes no page argument, so only pull-to-refresh is used and onLoadMore
        // stays empty.
        bankcardRecycleview.setLoadingMoreEnabled(false);
        bankcardRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The pull indicator closes at once rather than after the reply; emptyLay's
                // loading state then covers the request.
                bankcardRecycleview.refreshComplete();
                loadBankCards();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * 查询银行卡列表
     */
    private void loadBankCards() {

        ApiRepay.getBankCardInfo(this, applyId, bankCardType, payNo, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                //显示加载中界面
                emptyLay.setErrorType(3);

            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // Only state 0 changes anything: the JSON in entity.data becomes the new
                // bankCardManageBean, and its items go to the adapter. Any other state keeps the
                // previous list on screen.
                switch (entity.state) {
                    case 0://查询成功
                        bankCardManageBean = new Gson().fromJson(entity.data, BankCardManageBean.class);
                        // After every successful load, the change button returns to the same
                        // unselected, unclickable look that toggleItemSelection uses when
                        // clearing, until a card is selected again.
                        bankcardmanageChangebtn.setBackground(getResources().getDrawable(R.mipmap.bg_activity_register_vercode_befor_btn_img));
                        bankcardmanageChangebtn.setTextColor(getResources().getColor(R.color.color_tv_666666));
                        bankcardmanageChangebtn.setClickable(false);
                        refreshAdapter();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                //设置空视图状态
                emptyLay.setErrorType(4);
            }
        });
    }

    /**
     * 提交银行卡变更
     */
    private void bindSelectedCard() {
        // Sends the selected card id for applyId. State 0 shows a confirmation toast and reloads
        // the list, which also disables the change button again; any other state shows the
        // server's message. changeToSelectedCard has already checked the id and chgFlag before
        // calling this.
        ApiRepay.bindBankCard(this, applyId, selectedBankCardId, bankCardType, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                //显示加载中界面
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                switch (entity.state) {
                    case 0://绑卡成功
                        ToastUtils.showToast("您已完成银行卡变更");
                        loadBankCards();
                        break;
                    default:
                        ToastUtils.showToast(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
            }

            @Override
            public void onAfter() {
                //设置空视图状态
                emptyLay.setErrorType(4);
            }
        });
    }





    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The null check makes this run once: it attaches the adapter to the empty starting list
        // and starts the first load. Later loads only swap items through refreshAdapter.
        if (adapter == null) {
            adapter = new BankCardManageAdapter(this, bankCardType, bankCardManageBean.getItems());
            bankcardRecycleview.setAdapter(adapter);
            loadBankCards();
        }
    }

    @OnClick({R.id.bankcardmanage_changebtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcardmanage_changebtn:
                changeToSelectedCard();
                break;
            default:
                break;
        }
    }


    //===================================================================
    //刷新列表
    private void refreshAdapter() {
        if (adapter != null) {
            // Passes the current bean's list. After a load, the adapter gets the new list object;
            // after a selection change, it gets the same list with updated flags.
            adapter.setItems(bankCardManageBean.getItems());
        }
    }

    /**
     * 条目选择
     *
     * @param position
     */
    public void toggleItemSelection(int position) {
        // Positions at or past the list size are ignored, which also covers an empty or missing
        // list.
        if (bankCardManageBean != null && bankCardManageBean.getItems() != null && bankCardManageBean.getItems().size() > position) {
            BankCardManageBean.ItemsBean item = bankCardManageBean.getItems().get(position);
            // Example with three cards: tapping an unselected card at position 1 clears the flags
            // on all three, selects card 1, stores its id and chgFlag, and enables the button.
            // Tapping card 1 again clears all flags, empties the id and disables the button. So at
            // most one card is selected at a time.
            if (!item.isbSelected()) {
                for (int i = 0; i < bankCardManageBean.getItems().size(); i++) {
                    bankCardManageBean.getItems().get(i).setbSelected(false);
                }
                selectedBankCardId = item.getBankCardId();
                chgFlag = item.getChgFlag();
                item.setbSelected(true);
                bankcardmanageChangebtn.setBackground(getResources().getDrawable(R.mipmap.bg_activity_register_vercode_after_btn_img));
                bankcardmanageChangebtn.setTextColor(getResources().getColor(R.color.color_bg_tv_white));
                bankcardmanageChangebtn.setClickable(true);
            }else{
                for (int i = 0; i < bankCardManageBean.getItems().size(); i++) {
                    bankCardManageBean.getItems().get(i).setbSelected(false);
                }
                // chgFlag is left unchanged here; changeToSelectedCard checks the emptied id
                // before it reads chgFlag.
                selectedBankCardId = "";
                item.setbSelected(false);
                bankcardmanageChangebtn.setBackground(getResources().getDrawable(R.mipmap.bg_activity_register_vercode_befor_btn_img));
                bankcardmanageChangebtn.setTextColor(getResources().getColor(R.color.color_tv_666666));
                bankcardmanageChangebtn.setClickable(false);
            }
            refreshAdapter();
        }
    }


    /**
     * 打开更换银行卡页面
     * @param position
     */
    public void startDealForItem(int position) {
        // Uses the same upper-bound check as toggleItemSelection. Opens the deal screen in change
        // mode: BankCardDeal "1" is the value the success screen treats as a change, and the
        // chosen card's id goes along as BankCardId.
        if (bankCardManageBean != null && bankCardManageBean.getItems() != null && bankCardManageBean.getItems().size() > position) {
            BankCardManageBean.ItemsBean item = bankCardManageBean.getItems().get(position);
            String userName = bankCardManageBean.getName();
            String bankCardId = item.getBankCardId();

            Bundle bundle = new Bundle();
            bundle.putString("ApplyId", applyId);
            bundle.putString("PayNo", payNo);
            bundle.putString("OrgBizDeptId", orgBizDeptId);
            bundle.putString("UserName", userName);
            bundle.putString("BankCardDeal", "1");
            bundle.putString("BankCardType", bankCardType);
            bundle.putString("BankCardId", bankCardId);
            openActivity(BankCardDealActivity.class, bundle);
        }
    }

    /**
     * 打开新增银行卡页面
     */
    public void openAddCardPage(String cardType) {
        // Only "FY" or "BF", in any case, opens the page; any other type, or null, does nothing.
        // BankCardDeal "0" is the value the success screen treats as an addition, and BankCardId
        // is left empty.
        if (cardType != null && (cardType.equalsIgnoreCase("FY") || cardType.equalsIgnoreCase("BF"))) {
            String userName = "";
            if (bankCardManageBean != null) {
                userName = bankCardManageBean.getName();
            }
            Bundle bundle = new Bundle();
            bundle.putString("ApplyId", applyId);
            bundle.putString("PayNo", payNo);
            bundle.putString("OrgBizDeptId", orgBizDeptId);
            bundle.putString("UserName", userName);
            bundle.putString("BankCardDeal", "0");
            bundle.putString("BankCardType", cardType);
            bundle.putString("BankCardId", "");
            openActivity(BankCardDealActivity.class, bundle);
        }
    }



    /**
     * 变更为选中的银行卡
     */
    public void changeToSelectedCard() {
        // Nothing happens unless a card is selected, since deselecting empties selectedBankCardId.
        // The chgFlag test below then decides between submitting and the toast.
        if(!TextUtils.isBlank(selectedBankCardId)) {
            if (chgFlag.equals("1")) {
                bindSelectedCard();
            } else {
                ToastUtils.showToast("当前银行卡已绑定其他进件，无法更换");
            }
        }
    }
}

/*
 * Shows the user's station messages in a pull-to-refresh list. loadMessages posts the request. On
 * state 0, msgList comes from the response's data object and initAdapter builds a new adapter over
 * it. Other states show a toast or an empty-layout error, and a failed request shows the
 * no-network view. Each row shows content and time plus one action button chosen by the message's
 * type and status. Tapping it either checks the real-name status and opens the matching
 * verification screen, or opens the image upload screen with the loaded applyId.
 */
package com.zenbeno.jinjian.mine.module.informationstation.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.UpdataInfoImgActivity;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.module.informationstation.ApiInformationStation;
import com.zenbeno.jinjian.mine.module.informationstation.bean.MsgBoxVo;
import com.zenbeno.jinjian.mine.module.informationstation.bean.MyInformationData;
import com.zenbeno.jinjian.mine.module.informationstation.bean.MyInformationStationBean;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInformationInStationActivity extends AppBaseActivity {
    /**
     * Rebuilt by initAdapter after each successful load. Until the first one, the list has no
     * adapter.
     */
    private CommonAdapter<MsgBoxVo> adapter;

    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;
    private String additionalStatus;
    /**
     * Filled only in openUploadPage, from the data of the last successful load.
     */
    private String applyId;

    @BindView(R.id.no_net)
    View noNet;

    @BindView(R.id.rv_information_station_lv)
    XRecyclerView mRvInformationStationLv;
    public String sampleJson = "{\"state\":0,\"message\":\"成功\",\"showMessage\":null,\"data\":[{status=1, msg_type='暂无记录', msg_title='暂无记录头部', msgContent='暂无记录内容：尊敬的用户您好！现在暂无数据记录', createTimeDesc='2016-12-19 11:30'},{status=2, msg_type='申请成功', msg_title='申请成功头部', msgContent='申请成功内容：尊敬的用户您好！恭喜您，申请成功', createTimeDesc='2016-12-19 11:30'},{status=3, msg_type='申请失败', msg_title='申请失败头部', msgContent='申请失败内容：尊敬的用户您好！不好意思，申请失败', createTimeDesc='2016-12-19 11:30'}]}";
    /**
     * These start as empty instances. Each successful load replaces them rather than updating
     * them.
     */
    MyInformationStationBean stationBean = new MyInformationStationBean();
    MyInformationData myInformationData = new MyInformationData();
    List<MsgBoxVo> msgList = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_information_station_main_page;
    }

    /**
     * Empty hook, called once from onCreate after the empty layout is set up.
     */
    public void bindHeaderViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "站内信", null, null);
        this.emptyLay.setTextNoDataError("暂无记录");
        this.emptyLay.setResNoDataError(R.mipmap.icon_stand_inside_letter_no_record);
        bindHeaderViews();
        loadMessages();
    }

    /**
     * Called from onCreate and from pull-to-refresh. Each call sends a new request tagged with
     * this activity, and each successful response replaces the stored data.
     */
    public void loadMessages() {
        ApiInformationStation.getAllInformation(this, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                handleSuccess(body, call, response);
            }

            public void handleSuccess(String body, Call call, Response response) {
                // Any delivered response hides the no-network view first, even one whose state is
                // an error.
                MyInformationInStationActivity.this.noNet.setVisibility(View.INVISIBLE);
                Logg.log("有站内信返回来的数据", body);
                Gson gson = new Gson();
                // The whole body maps onto MyInformationStationBean. Gson throws
                // JsonSyntaxException on a malformed body, inside this callback.
                MyInformationInStationActivity.this.stationBean = gson.fromJson(body, MyInformationStationBean.class);
                Logg.log("这是获取的返回值得转换json数据", MyInformationInStationActivity.this.stationBean.toString());
                // State 0 fills the list. 9000, 9999 and 1111 each show a toast, and 5100 sets
                // error type 5 on the empty layout. Any other state changes nothing beyond hiding
                // the no-network view.
                int state = MyInformationInStationActivity.this.stationBean.getState();
                if (state == 0) {
                    Logg.log("这是成功后获取站内信的数据:", MyInformationInStationActivity.this.myInformationData.toString());
                    MyInformationInStationActivity.this.myInformationData = MyInformationInStationActivity.this.stationBean.getData();
                    MyInformationInStationActivity.this.additionalStatus = MyInformationInStationActivity.this.myInformationData.getAdditionalStatus();
                    // msgList takes the list object from the response, and the adapter built below
                    // reads that object. If the response has no list, msgList is null and the size
                    // call in the loop throws NullPointerException.
                    MyInformationInStationActivity.this.msgList = MyInformationInStationActivity.this.myInformationData.getMsgBoxVO();
                    for (int i = 0; i < MyInformationInStationActivity.this.msgList.size(); i++) {
                        if (MyInformationInStationActivity.this.msgList.get(i).getMsgType().equals("8")) {
                        }
                    }
                    // Every successful load sets a new layout manager, adapter and loading
                    // listener, so afterwards the list shows the newly loaded msgList.
                    MyInformationInStationActivity.this.initAdapter();
                    MyInformationInStationActivity.this.mRvInformationStationLv.setAdapter(MyInformationInStationActivity.this.adapter);
                } else if (state == 9000) {
                    ToastUtils.showToast("传入参数有误");
                } else if (state == 9999) {
                    ToastUtils.showToast("系统异常");
                } else if (state == 1111) {
                    ToastUtils.showToast("token已失效");
                } else if (state == 5100) {
                    MyInformationInStationActivity.this.emptyLay.setErrorType(5);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logg.log("我是请求失败的接口:");
                MyInformationInStationActivity.this.noNet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the server for the real-name check status and routes on the checkStatus field of
     * entity.data. "1" opens RealNameVerificationActivity, and "2" opens VerificationStateActivity
     * with SUBSTATE 2. Any other value, or data that does not parse as JSON, opens nothing.
     */
    private void checkRealNameStatus() {
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                try {
                    Logg.log("--------" + entity.data);
                    JSONObject joData = new JSONObject(entity.data);
                    Bundle bundle = new Bundle();
                    // optString returns "" for a missing key, so the switch never gets null and a
                    // missing field simply matches no case.
                    switch (joData.optString("checkStatus")) {
                        case "1":
                            bundle.putString("state", "TabMineFragment1");
                            MyInformationInStationActivity.this.openActivity(RealNameVerificationActivity.class, bundle);
                            break;
                        case "2":
                            bundle.putInt("SUBSTATE", 2);
                            bundle.putString("state", "TabMineFragment2");
                            MyInformationInStationActivity.this.openActivity(VerificationStateActivity.class, bundle);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is dropped: no screen opens and no message shows.
            @Override
            public void onError(Entity entity, Exception e) {
            }

            // The empty layout switches to error type 3 before the request and to type 4 once it
            // ends.
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                MyInformationInStationActivity.this.emptyLay.setErrorType(3);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                MyInformationInStationActivity.this.emptyLay.setErrorType(4);
            }
        });
    }

    private void openUploadPage(String msgType) {
        // Uses the applyId from the last successful load, so it only works once data has loaded.
        // msgType, "8" or "6", is passed on as SCTPstatus.
        this.applyId = this.myInformationData.getApplyId();
        Logg.log("上传图片的参数11111:", msgType);
        Bundle bundle = new Bundle();
        bundle.putString(ApplyHelper.applyIdKey, this.applyId);
        // The upload screen receives two strings: the applyId under ApplyHelper.applyIdKey, which
        // is null if the loaded data had none, and the message type under SCTPstatus.
        bundle.putString("SCTPstatus", msgType);
        openActivity(UpdataInfoImgActivity.class, bundle);
    }

    /**
     * The adapter keeps the msgList reference it is given. It must be rebuilt whenever
     * loadMessages swaps in a new list, as handleSuccess does.
     */
    public void initAdapter() {
        this.mRvInformationStationLv.setLayoutManager(new LinearLayoutManager(this));
        // Rows use activity_information_station_item_page and are bound in msgList order.
        this.adapter = new CommonAdapter<MsgBoxVo>(this, R.layout.activity_information_station_item_page, this.msgList) {
            // Shared by all rows. convert reassigns it before each use, so it carries nothing from
            // one row to the next.
            Button button;

            @Override
            protected void convert(ViewHolder holder, final MsgBoxVo msgVo, int position) {
                holder.setText(R.id.activity_information_station_content, msgVo.getMsgContent());
                holder.setText(R.id.activity_information_station_time, msgVo.getCreateTimeDesc());
                // Button rules: type "0" with status "3" shows an enabled 重新认证 button, and type
                // "0" with status "2" hides it. Types "8" and "6" show 补充资料, enabled for status
                // "0" and greyed and disabled for status "1". Any other pair hides the button, as
                // the layout does. getMsgType() and getStatus() must be non-null.
                holder.getView(R.id.activity_information_station_recertification_txt).setVisibility(View.GONE);
                if (msgVo.getMsgType().equals("0")) {
                    if (msgVo.getStatus().equals("3")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setText("重新认证");
                        this.button.setVisibility(View.VISIBLE);
                        this.button.setEnabled(true);
                        Resources resource = MyInformationInStationActivity.this.getApplicationContext().getResources();
                        // Colour and background are set again on every visible path because a
                        // reused row may still carry the grey style of a disabled button.
                        this.button.setTextColor(resource.getColor(R.color.color_bg_tv_white));
                        this.button.setBackground(resource.getDrawable(R.mipmap.znx_btn));
                    } else if (msgVo.getStatus().equals("2")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setVisibility(View.GONE);
                    }
                } else if (msgVo.getMsgType().equals("8")) {
                    if (msgVo.getStatus().equals("0")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setText("补充资料");
                        this.button.setVisibility(View.VISIBLE);
                        this.button.setEnabled(true);
                        Resources resource = MyInformationInStationActivity.this.getApplicationContext().getResources();
                        this.button.setTextColor(resource.getColor(R.color.color_bg_tv_white));
                        this.button.setBackground(resource.getDrawable(R.mipmap.znx_btn));
                    } else if (msgVo.getStatus().equals("1")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setText("补充资料");
                        this.button.setVisibility(View.VISIBLE);
                        this.button.setEnabled(false);
                        Resources resource = MyInformationInStationActivity.this.getApplicationContext().getResources();
                        this.button.setTextColor(resource.getColor(R.color.color_tv_666666));
                        this.button.setBackground(resource.getDrawable(R.mipmap.znx_gray_btn));
                    }
                } else if (msgVo.getMsgType().equals("6")) {
                    if (msgVo.getStatus().equals("0")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setText("补充资料");
                        this.button.setVisibility(View.VISIBLE);
                        this.button.setEnabled(true);
                        Resources resource = MyInformationInStationActivity.this.getApplicationContext().getResources();
                        this.button.setTextColor(resource.getColor(R.color.color_bg_tv_white));
                        this.button.setBackground(resource.getDrawable(R.mipmap.znx_btn));
                    } else if (msgVo.getStatus().equals("1")) {
                        this.button = holder.getView(R.id.activity_information_station_recertification_txt);
                        this.button.setText("补充资料");
                        this.button.setVisibility(View.VISIBLE);
                        this.button.setEnabled(false);
                        Resources resource = MyInformationInStationActivity.this.getApplicationContext().getResources();
                        this.button.setTextColor(resource.getColor(R.color.color_tv_666666));
                        this.button.setBackground(resource.getDrawable(R.mipmap.znx_gray_btn));
                    }
                }
                // Clicks follow the same rules. Type "0" with status "3" runs checkRealNameStatus,
                // and type "8" or "6" with status "0" opens the upload screen with that type.
                // Disabled status-"1" buttons get no clicks.
                holder.setOnClickListener(R.id.activity_information_station_recertification_txt, new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        // The listener is set anew on every bind and captures that bind's msgVo,
                        // so the test always uses the row's current message.
                        if (msgVo.getMsgType().equals("0") && msgVo.getStatus().equals("3")) {
                            MyInformationInStationActivity.this.checkRealNameStatus();
                        } else if ((msgVo.getMsgType().equals("8") && msgVo.getStatus().equals("0")) || (msgVo.getMsgType().equals("6") && msgVo.getStatus().equals("0"))) {
                            String msgType = msgVo.getMsgType();
                            MyInformationInStationActivity.this.openUploadPage(msgType);
                            Logg.log("上传图片的参数:", msgType);
                        }
                    }
                });
            }
        };
        // Loading more is off, so only onRefresh of the listener does anything. It calls the
        // list's refreshComplete and then reloads all messages from the server.
        this.mRvInformationStationLv.setLoadingMoreEnabled(false);
        this.mRvInformationStationLv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override // com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener
            public void onRefresh() {
                // The pull indicator stops at once rather than when the response arrives. A failed
                // reload leaves the old list shown.
                MyInformationInStationActivity.this.mRvInformationStationLv.refreshComplete();
                MyInformationInStationActivity.this.loadMessages();
            }

            @Override // com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener
            public void onLoadMore() {
            }
        });
    }
}

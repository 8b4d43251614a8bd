/*
 * Login screen that reads a phone number and password, checks them locally, sends them to the
 * login API and acts on the returned state code. Saved credentials in the private userinfo
 * preferences fill the fields during onCreate. The remember toggle sets saveOnLogin, which decides
 * what the success branch writes back. A login whose agreement is already accepted, or is accepted
 * through the protocol dialog and checkAgreement, goes on to onLoginSuccess. That method stores
 * the user, registers the push alias, restarts location tracing and finishes with RESULT_OK. The
 * device rebind flow comes back through onActivityResult, which repeats doLogin with the phone and
 * password captured on the last click.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.zenbeno.baselib.ui.dialog.BaseFragmentDialog;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.LocationTraceHelper;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.utils.spiner.InputPassWordInput;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian._common.view.customeditext.MyClearnEditText;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.dialog.BindDeviceDialog;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.zenbeno.jinjian.mine.util.Md5Util;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */

public class MyLoginActivity extends AppBaseActivity {


    @BindView(R.id.free_register)
    TextView mFreeRegisterText;

    @BindView(R.id.forget_pass)
    TextView mForgetPassswordText;

    @BindView(R.id.input_login_after)
    Button mLoginBtnBlue;

    @BindView(R.id.login_down_line)
    View mLoginDownLine;

    @BindView(R.id.login_up_line)
    View mLoginUpLine;

    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    @BindView(R.id.pass_look_img)
    ImageView mLookSureBefore;

    /**
     * Found by id in initEditTexts, not through a binding annotation, so it stays null until
     * onCreate has run that method.
     */
    private MyClearnEditText passwordEdt;

    @BindView(R.id.ck_box_recode_pass_img)
    ImageView mCheck_Box_img;

    @BindView(R.id.rel_my_login_remember_pass)
    RelativeLayout mRecordePassRl;

    /**
     * True while the password is shown as plain text; the eye icon click flips it.
     */
    private boolean passwordVisible = false;

    private boolean rememberChecked = false;

    /**
     * Read by doLogin to choose between keeping the password in preferences or blanking it. It
     * starts true, and setRememberIcon always sets it opposite to rememberChecked.
     */
    private boolean saveOnLogin = true;

    private MyClearnEditText phoneEdt;

    /**
     * Trimmed values captured on the last login click; doLogin and the retry in onActivityResult
     * send these, not the current field text.
     */
    private String phone, password;

    private boolean initialized = false;

    private boolean autoFillEnabled = true;

    /**
     * Private preferences holding the keys upsph, upswd and checkboxBoolean; assigned in onCreate
     * before initContentView reads it.
     */
    private SharedPreferences prefs;

    private SharedPreferences.Editor prefsEditor;

    /**
     * Chooses the back behaviour: 0 returns to the main tab and 1 cancels and finishes. With no
     * extras it keeps the int default 0; with extras but no start_type it becomes 1.
     */
    private int startType;

    private TagAliasCallback aliasCallback;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_login_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "登录", null, null);

        prefs = getApplication().getApplicationContext().getSharedPreferences(
                "userinfo", MODE_PRIVATE);

         //绑定UI控件
        initEditTexts();
        // Runs after initEditTexts because fillSavedCredentials writes into phoneEdt and
        // passwordEdt.
        initContentView();

    }

    /**
     * Long press is disabled on both fields. The password field also refuses any selection action
     * mode, so it offers no copy or paste.
     */
    public void initEditTexts() {
        phoneEdt = (MyClearnEditText) findViewById(R.id.login_phone_edt);
        passwordEdt = (MyClearnEditText) findViewById(R.id.login_pass_edt);
        phoneEdt.setInputType(InputType.TYPE_CLASS_PHONE);
        setPasswordFilters();

        phoneEdt.setLongClickable(false);//禁止长按选择
        passwordEdt.setLongClickable(false);//长按粘贴无效
        // Returning false from onCreateActionMode stops the selection toolbar from starting, so no
        // clipboard actions appear for the password.
        passwordEdt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });

        // Keeps the input method from switching to its full-screen extract editor, so entry stays
        // in this layout, for example in landscape.
        passwordEdt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * LengthFilter caps input at 70 characters; the second filter receives the field itself.
     * TextView applies the filters in array order.
     */
    public void setPasswordFilters() {
        passwordEdt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(70),
                new InputPassWordInput(passwordEdt)});
    }

    /**
     * Reads the launch mode, colours both divider lines, routes the five clickable views to the
     * shared clickListener, then fills in saved credentials.
     */
    public void initContentView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startType = bundle.getInt("start_type", -1);
            // Example: extras without start_type give -1 here, which is stored as 1, so back
            // cancels with RESULT_CANCELED.
            if (startType == -1) {
                startType = 1;
            }
        }

        mLoginDownLine.setBackgroundColor(getResources().getColor(R.color.color_line_header_e7e7e7));
        mLoginUpLine.setBackgroundColor(getResources().getColor(R.color.color_line_header_e7e7e7));
        mLookSureBefore.setOnClickListener(clickListener);
        mLoginBtnBlue.setOnClickListener(clickListener);
        mFreeRegisterText.setOnClickListener(clickListener);
        mForgetPassswordText.setOnClickListener(clickListener);
        mRecordePassRl.setOnClickListener(clickListener);

        fillSavedCredentials();
    }

    /**
     * When checkboxBoolean is true, both saved values are loaded, falling back to the phone and
     * password fields, which are null before any login click. Otherwise the saved phone is loaded
     * and the password falls back to an empty string. The remember flags return to their defaults
     * without changing the icon.
     */
    private void fillSavedCredentials() {
        boolean checkboxBoolean = prefs.getBoolean("checkboxBoolean", false);
        if (checkboxBoolean) {
            phoneEdt.setText(prefs.getString("upsph", phone));
            passwordEdt.setText(prefs.getString("upswd", password));
        } else {
            phoneEdt.setText(prefs.getString("upsph", phone));
            rememberChecked = false;
            saveOnLogin = true;
            passwordEdt.setText(prefs.getString("upswd", ""));
        }
    }

    /**
     * Sets the remember icon and both flags in one call, so the image and the saving choice change
     * together.
     */
    private void setRememberIcon(int imgRes, boolean remember, boolean save) {
        mCheck_Box_img.setImageResource(imgRes);
        rememberChecked = remember;
        saveOnLogin = save;
    }

    /**
     * Sends the phone and the Md5Util.md5Upper form of the password. The plain password stays in
     * the field so the success branch can store it. The callback sets error type 3 on emptyLayout
     * before the request and type 4 after it, and branches on entity.state.
     */
    private void doLogin() {
        ApiMine.logon(this, phone, Md5Util.md5Upper(password), new CusStringCallBack() {

            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // State codes without a case here leave the fields and preferences unchanged and
                // show no message.
                switch (entity.state) {
                    case 0:
                        // The save branch writes over the current keys without clearing them. The
                        // other branch clears every key first, then keeps only the phone with a
                        // blank password.
                        if (saveOnLogin) {//保存密码
                            prefsEditor = prefs.edit();
                            prefsEditor.putString("upswd", password);
                            prefsEditor.putString("upsph", phone);
                            prefsEditor.putBoolean("checkboxBoolean", true);
                            prefsEditor.commit();
                        } else {//不保存密码
                            prefsEditor = prefs.edit();
                            prefsEditor.clear();
                            prefsEditor.putString("upsph", phone);
                            prefsEditor.putString("upswd", "");
                            prefsEditor.putBoolean("checkboxBoolean", false);
                            prefsEditor.commit();
                        }
                        // entity.data is parsed as JSON into UserInfoBean. isAgreement decides
                        // between finishing the login now or first showing the protocol dialog.
                        final UserInfoBean userInfo = new Gson().fromJson(entity.data, UserInfoBean.class);
                        if (userInfo.isAgreement()) {
                            onLoginSuccess(userInfo);
                        } else {
                            ProtocolAlertDialog dialog = new ProtocolAlertDialog();
                            dialog.setYesButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Agreeing sends the acceptance with the token from this
                                    // reply; onLoginSuccess runs only if that call returns state
                                    // 0.
                                    checkAgreement(userInfo);
                                }
                            }, "同意");
                            dialog.setNoButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, "不同意");
                            dialog.showIn(MyLoginActivity.this);
                        }

                        break;
                    case 1022:
                        ToastUtils.showToast("手机号或密码有误");
                        // Wrong credentials: the phone is stored with an empty password and the
                        // password field is cleared, whatever saveOnLogin is.
                        saveCredentials(saveOnLogin, phone, "");
                        break;

                    case 1011:
                        ToastUtils.showToast("用户未注册");
                        saveCredentials(saveOnLogin, phone, "");
                        break;
                    case 1099:
                        ToastUtils.showToast("该用户已被禁用不可进行登录");
                        break;
                    case 7400:
                        try {
                            // The data carries a mobile field, which is masked by
                            // StringEncryption.maskPhone and shown in BindDeviceDialog. A parse
                            // failure only prints the stack trace.
                            JSONObject jsonObject = new JSONObject(entity.data);
                            createAlertDialog(StringEncryption.maskPhone(jsonObject.getString("mobile"))).showIn(MyLoginActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7300:
                        /** 换绑新设备 */
                        Bundle bundle = new Bundle();
                        bundle.putString("tag_phone", phone);
                        // Opens UnBindDeviceActivity with the phone under tag_phone;
                        // onActivityResult matches request code 123 to retry the login.
                        Intent intent = new Intent(MyLoginActivity.this, UnBindDeviceActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 123);
                        break;
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {
            }

            @Override
            public void onAfter() {
                // Runs after success or error, so the layout leaves type 3 even when the dialog
                // path or the device rebind follows.
                emptyLayout.setErrorType(4);
            }
        });
    }

    /**
     * Confirms the agreement for the token from the login reply. This callback sets type 4 only on
     * a non-zero state or an error; state 0 goes straight to onLoginSuccess.
     */
    private void checkAgreement(final UserInfoBean userInfo) {
        ApiMine.getAgreement(this, userInfo.token, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                switch(entity.state) {
                    case 0:
                        onLoginSuccess(userInfo);
                        break;
                    default:
                        emptyLayout.setErrorType(4);
                        ToastUtils.showToast(entity.message);
                        break;
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onError(Entity entity, Exception e) {
                emptyLayout.setErrorType(4);
            }
        });
    }

    /**
     * A null bean only shows a toast and keeps the screen open.
     */
    private void onLoginSuccess(final UserInfoBean userInfo) {
        if (userInfo == null) {
            ToastUtils.showToast("系统异常，请重试！");
        } else {
            UserInfoUtils.getInstance().updateUserInfo(userInfo);
            // The push alias is the stored user id with every hyphen removed, for example a-1-b
            // becomes a1b. It is read back from UserInfoUtils after updateUserInfo.
            String userId = UserInfoUtils.getInstance().getUserInfo().getId().replaceAll("-", "");
            Logg.log("Login登录的userId:", userId);
            JPushInterface.setAlias(this, userId, aliasCallback);

            /** 停止轨迹服务*/
            LocationTraceHelper.stopTrace(MyLoginActivity.this);

            // Tracing stops now. After 500 ms a Handler on this thread restarts it for the user's
            // id card value, then sets RESULT_OK and finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    /** 初始化轨迹服务 */
                    LocationTraceHelper.startTraceForUser(MyLoginActivity.this, userInfo.getIdcard());
                    MyLoginActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Both branches write the same values: they clear the preferences, store the phone and the
     * given password, set checkboxBoolean to false and empty the password field. The save flag
     * does not change the result.
     */
    private void saveCredentials(boolean save, String phone, String password) {
        if (save) {
            prefsEditor = prefs.edit();
            prefsEditor.clear();
            prefsEditor.putString("upsph", phone);
            prefsEditor.putString("upswd", password);
            prefsEditor.putBoolean("checkboxBoolean", false);
            prefsEditor.commit();
            passwordEdt.setText("");
        } else {
            prefsEditor = prefs.edit();
            prefsEditor.clear();
            prefsEditor.putString("upsph", phone);
            prefsEditor.putString("upswd", password);
            prefsEditor.putBoolean("checkboxBoolean", false);
            prefsEditor.commit();
            passwordEdt.setText("");

        }
    }

    /**
     * Clears the stored user before leaving. startType 0 opens MainTabActivity on tab 0, and 1
     * cancels and finishes. Any other value matches neither case, so the screen stays open.
     */
    @Override
    public void onBackPressed() {
        UserInfoUtils.getInstance().clearUserInfo();
        switch (startType) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("key_tab_index", 0);
                openActivity(MainTabActivity.class, bundle, true);
                break;
            case 1:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * One listener serves all five clickable views, switched on view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pass_look_img:
                    if (passwordVisible) {
                        // Setting the selection to the text length after each display change keeps
                        // the cursor after the last character.
                        passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        mLookSureBefore.setImageResource(R.mipmap.ic_activity_login_eye_befor_img);
                        passwordEdt.setSelection(passwordEdt.getText().toString().length());
                        passwordVisible = false;
                    } else {
                        passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        mLookSureBefore.setImageResource(R.mipmap.ic_activity_login_eye_after_img);
                        passwordEdt.setSelection(passwordEdt.getText().toString().length());
                        passwordVisible = true;
                    }
                    break;
                case R.id.rel_my_login_remember_pass:
                    // A press while checked leaves it unchecked, with saving on and the after
                    // icon. A press while unchecked leaves it checked, with saving off and the
                    // before icon.
                    if (rememberChecked) {
                        setRememberIcon(R.mipmap.ic_activity_login_record_pass_after, false, true);
                    } else {
                        setRememberIcon(R.mipmap.ic_activity_login_record_pass_before, true, false);
                    }
                    break;
                case R.id.input_login_after:
                    // Both values are trimmed before the checks, so surrounding spaces never reach
                    // validation or the request.
                    phone = phoneEdt.getText().toString().trim();
                    password = passwordEdt.getText().toString().trim();
                    if (TextUtils.isBlank(phone)) {
                        ToastUtils.showToast("请输入手机号");
                        break;
                    }
                    if (TextUtils.isBlank(password)) {
                        ToastUtils.showToast("请输入密码");
                        break;
                    }

                    // The blank checks come first, each with its own message. A format failure in
                    // either field shows one shared message, the same text as the server's
                    // wrong-credentials reply.
                    if (!JudgeNumberLegal.isMobileNumber(phone)
                            || !JudgeNumberLegal.isPasswordLegal(password)) {
                        ToastUtils.showToast("手机号或密码有误");
                        break;
                    }

                    //登录接口的调用
                    doLogin();
                    break;
                case R.id.free_register:
                    openActivity(RegisterFirstActivity.class);
                    break;
                case R.id.forget_pass:
                    openActivity(FindPassFirstActivity.class);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Wraps the masked phone in a BindDeviceDialog; the caller only needs showIn from
     * BaseFragmentDialog.
     */
    private BaseFragmentDialog createAlertDialog(String phone) {
        BindDeviceDialog dialog = new BindDeviceDialog();
        dialog.setBoundMobile(phone);
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 123 with RESULT_OK reruns doLogin, using the phone and password from the
        // last click; other results are ignored.
        switch (requestCode) {
            case 123: //登录
                if (resultCode == RESULT_OK) {
                    doLogin();
                }
                break;
        }
    }
}

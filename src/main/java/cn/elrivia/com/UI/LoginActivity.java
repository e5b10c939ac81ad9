/*
 * One screen runs three flows, chosen by the mode field: password login, the first step of
 * registration and the first step of forgot password. setMode shows or hides the code row,
 * password fields and links to match the mode, and the single button calls login, register or
 * forget depending on it. Login stores the session in SharePrefUtil and opens HomeActivity.
 * Registration stores the phone and password and moves on, and forgot password passes the phone
 * and code on as extras. The SMS button sends the code request that fits the mode, then starts a
 * countdown on itself.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LoginResponse;
import cn.elrivia.com.Network.Response.LogonMessageResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.SmsTimeUtils;
import cn.elrivia.com.Utils.ToastUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 密码登录界面. The same screen takes the first step of registration (phone, SMS code, password;
 * then the certification photos in IdCardActivity and the form in FinishMessageActivity) and of
 * forgot password (phone and SMS code; the new password is set in ChangePasswordActivity).
 */
public class LoginActivity extends RxAppCompatActivity {
    /**
     * The mode values also serve as indexes into TITLES, and mode plus one is the SmsTimeUtils
     * type. For example FORGET = 2 gives the title 忘记密码 and type 3.
     */
    private static final int LOGIN = 0, REGISTER = 1, FORGET = 2;
    private static final String[] TITLES = {"登录", "注册", "忘记密码"};
    /**
     * Changed only through setMode, so the visible fields always match the current flow.
     */
    private int mode;
    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvSendMessage;
    private EditText etPhone;
    private EditText etMessage;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvBack = findViewById(R.id.tv_back);
        tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);
        etMessage = findViewById(R.id.et_yanzhengma);
        tvSendMessage = findViewById(R.id.tv_yanzhengma);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        btLogin = findViewById(R.id.bt_login);
        // The back control in the title bar only switches to login mode, and setMode hides it
        // while login mode is active.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(LOGIN);
            }
        });
        findViewById(R.id.tv_code_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, CodeLoginActivity.class));
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(REGISTER);
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(FORGET);
            }
        });
        findViewById(R.id.tv_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only: consent was already given, so the policy shows without its buttons.
                startActivity(new Intent(LoginActivity.this, YinsiActivity.class).putExtra("isLogin", false));
            }
        });
        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessage();
            }
        });
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode that is neither LOGIN nor REGISTER goes to forget().
                if (mode == LOGIN) {
                    login();
                } else if (mode == REGISTER) {
                    register();
                } else {
                    forget();
                }
            }
        });
        // Must come after every findViewById above, because setMode writes to those views; it also
        // sets the starting layout to login.
        setMode(LOGIN);
    }

    /**
     * FinishMessageActivity and ChangePasswordActivity come back here with CLEAR_TOP; the screen then
     * starts over at login.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setMode(LOGIN);
    }

    @Override
    public void onBackPressed() {
        // In register or forget mode, back returns to the login layout and does not close the
        // screen.
        if (mode != LOGIN) {
            setMode(LOGIN);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Login hides the code row and the second password field but shows the links. Register shows
     * the code row and both password fields. Forget shows the code row and no password field at
     * all. In login mode back is INVISIBLE rather than GONE, so it still takes up its space in the
     * title bar.
     */
    private void setMode(int mode) {
        this.mode = mode;
        tvTitle.setText(TITLES[mode]);
        tvBack.setVisibility(mode == LOGIN ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.ll_code).setVisibility(mode == LOGIN ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(mode == FORGET ? View.GONE : View.VISIBLE);
        etPasswordAgain.setVisibility(mode == REGISTER ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_links).setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        btLogin.setText(mode == LOGIN ? "登录" : "下一步");
    }

    /**
     * Reads the field again on each call, trimmed, so callbacks that call it later get whatever
     * the field holds at that moment.
     */
    private String phone() {
        return etPhone.getText().toString().trim();
    }

    /**
     * 密码登录: saves the same session as CodeLoginActivity, plus the password.
     */
    private void login() {
        // final so that the success callback below can save it.
        final String password = etPassword.getText().toString().trim();
        if (phone().equals("")) {
            ToastUtils.showToast("输入手机号");
            return;
        }
        if (password.equals("")) {
            ToastUtils.showToast("输入密码");
            return;
        }
        // bindToLifecycle ends the subscription at the matching lifecycle event of this activity,
        // so neither callback runs once the activity has been destroyed.
        RequestManager.getInstance().getRequestService()
                .login(phone(), password)
                .compose(this.<LoginResponse>bindToLifecycle())
                .compose(RxSchedulers.<LoginResponse>io_main())
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse o) {
                        // userId stores the doctor id from the response. phone is read again from
                        // the field when the callback runs, not when the request was sent.
                        SharePrefUtil.getInstance().saveString("userId", o.getResult().getDoctor_id());
                        SharePrefUtil.getInstance().saveString("token", o.getResult().getToken());
                        SharePrefUtil.getInstance().saveString("phone", phone());
                        SharePrefUtil.getInstance().saveString("password", password);
                        SharePrefUtil.getInstance().saveBoolean("is_login", true);
                        SharePrefUtil.getInstance().saveString("rong_token", o.getResult().getRong_token());
                        SharePrefUtil.getInstance().saveString("rong_id", o.getResult().getRong_id());
                        // finish takes the login screen off the back stack, so back from
                        // HomeActivity does not come here again.
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * 发送验证码: the registration code (sendregmessage) or the forgot-password code (sendmessage).
     */
    private void getMessage() {
        if (phone().equals("")) {
            ToastUtils.showToast("输入手机号");
            return;
        }
        // LOGIN also takes the else branch, but login mode hides the code row, so that branch in
        // practice sends the forgot-password code.
        if (mode == REGISTER) {
            RequestManager.getInstance().getRequestService().getLogonMessage(phone())
                    .compose(this.<LogonMessageResponse>bindToLifecycle())
                    .compose(RxSchedulers.<LogonMessageResponse>io_main())
                    .subscribe(new BaseObserver<LogonMessageResponse>() {
                        @Override
                        public void onSuccess(LogonMessageResponse o) {
                            // The countdown starts only after the server accepts the request, so a
                            // failed send starts none.
                            startCountdown();
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                    });
        } else {
            RequestManager.getInstance().getRequestService().sendMessage(phone())
                    .compose(this.<BaseResponse<String>>bindToLifecycle())
                    .compose(RxSchedulers.<BaseResponse<String>>io_main())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> o) {
                            startCountdown();
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                    });
        }
    }

    private void startCountdown() {
        // CodeLoginActivity sends type 1; registration and forgot password are 2 and 3.
        SmsTimeUtils.check(mode + 1, false);
        // Runs on the same view that the send click listener is on.
        SmsTimeUtils.startCountdown(tvSendMessage);
    }

    /**
     * 注册第一步: FinishMessageActivity registers with the phone and password kept here.
     */
    private void register() {
        // The checks run in order and only the first failure is shown: phone, code, password
        // length, then whether both passwords match.
        String password = etPassword.getText().toString().trim();
        if (phone().equals("")) {
            ToastUtils.showToast("输入手机号");
        } else if (etMessage.getText().toString().trim().equals("")) {
            ToastUtils.showToast("输入验证码");
        } else if (password.length() < 6) {
            ToastUtils.showToast("密码应大于等于6位");
        } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast("两次密码不一致");
        } else {
            SharePrefUtil.getInstance().saveString("phone", phone());
            // Saved under password1, a different key from the one login() writes.
            SharePrefUtil.getInstance().saveString("password1", password);
            // This screen is not finished, so the later screens can come back to it with
            // CLEAR_TOP, and onNewIntent then resets it to login.
            startActivity(new Intent(this, IdCardActivity.class));
        }
    }

    /**
     * 忘记密码第一步: the server checks the code when ChangePasswordActivity sends the new password.
     */
    private void forget() {
        String code = etMessage.getText().toString().trim();
        if (phone().equals("")) {
            ToastUtils.showToast("输入手机号");
        } else if (code.equals("")) {
            ToastUtils.showToast("输入验证码");
        } else {
            // The phone and code go along as extras; nothing is saved to SharePrefUtil in this
            // flow.
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            intent.putExtra("phone", phone());
            intent.putExtra("yanzhengma", code);
            startActivity(intent);
        }
    }
}

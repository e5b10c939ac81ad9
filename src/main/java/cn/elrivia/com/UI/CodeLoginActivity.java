/*
 * A login screen where the user types a phone number, asks for an SMS code, then signs in with the
 * phone and that code. onCreate wires both back controls to finish, the send-code text to
 * getMessage and the login button to codeLogin. Both requests go through the RequestManager
 * service and pass through RxSchedulers.io_main before subscribing, and a failure in either is
 * shown as a toast built from its error code. The code request is bound to the activity lifecycle
 * with bindToLifecycle; the login request is not. A successful login stores the session in
 * SharePrefUtil, opens HomeActivity and closes this screen.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LoginResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.SmsTimeUtils;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 验证码登录界面
 */
public class CodeLoginActivity extends RxAppCompatActivity {
    /**
     * View references are only assigned in onCreate after setContentView, so every click handler
     * below relies on onCreate having run first.
     */
    private ImageView ivBack;
    private LinearLayout llBack;
    private EditText etMessage;
    private TextView tvSendMessage;
    private EditText etPhone;
    private Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        // Both the icon and its surrounding layout close the screen, so either tap target returns
        // to the previous screen.
        ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llBack = (LinearLayout) findViewById(R.id.ll_back);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etMessage = (EditText) findViewById(R.id.et_yanzhengma);
        tvSendMessage = (TextView) findViewById(R.id.tv_yanzhengma);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessage();
            }
        });
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeLogin();
            }
        });

    }

    /**
     * 发送验证码
     */
    private void getMessage() {
        // The number is trimmed before the check, so input of only spaces counts as empty: "  "
        // becomes "" and shows the prompt without sending any request.
        if (etPhone.getText().toString().trim().equals("")) {
            ToastUtils.showToast("输入手机号");
            return;
        }
        // bindToLifecycle ends the subscription at the matching lifecycle event, so a slow reply
        // does not reach a screen that has already closed.
        RequestManager.getInstance().getRequestService().getLoginMessage(etPhone.getText().toString().trim())
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> o) {
                        // The countdown on the send control starts only here, after the server
                        // accepted the request; a failed send leaves the control as it was and
                        // only shows a toast.
                        LogUtil.e(o.getResult());
                        SmsTimeUtils.check(1, false);
                        SmsTimeUtils.startCountdown(tvSendMessage);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * 验证码登陆
     */
    private void codeLogin() {
        // The phone is checked before the code, so with both fields empty only the phone prompt
        // appears.
        if (etPhone.getText().toString().trim().equals("")) {
            ToastUtils.showToast("输入手机号");
            return;
        }
        if (etMessage.getText().toString().trim().equals("")) {
            ToastUtils.showToast("输入验证码");
            return;
        }
        // The trimmed phone is kept in a final local so the success callback saves exactly the
        // number that was sent, even if the field is edited while the request runs.
        final String phone = etPhone.getText().toString().trim();
        RequestManager.getInstance().getRequestService()
                .codeLogin(phone,
                        etMessage.getText().toString().trim())
                .compose(RxSchedulers.<LoginResponse>io_main())
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse o) {
        /*
        登录信息保存
         */
                        SharePrefUtil.getInstance().saveString("userId", o.getResult().getDoctor_id());
                        // These keys make up the saved login session, with the phone that was sent.
                        SharePrefUtil.getInstance().saveString("token", o.getResult().getToken());
                        SharePrefUtil.getInstance().saveString("phone", phone);
                        // is_login is saved alongside the token and ids, so the flag and the
                        // session values are written together on each successful login.
                        SharePrefUtil.getInstance().saveBoolean("is_login", true);
                        SharePrefUtil.getInstance().saveString("rong_token", o.getResult().getRong_token());
                        SharePrefUtil.getInstance().saveString("rong_id", o.getResult().getRong_id());
                        // HomeActivity is started before finish, so this login screen leaves the
                        // back stack and Back from the home screen does not return here.
                        startActivity(new Intent(CodeLoginActivity.this, HomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Any failure leaves the fields and stored session untouched; the user
                        // only sees the message mapped from the error code.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }
}

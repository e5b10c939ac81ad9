/*
 * Sets a new password for the phone number and verification code passed in the intent, then signs
 * the user out. The confirm button checks that the first field is non-empty and at least six
 * characters long, that the second is non-empty, and that both match after trimming, showing a
 * toast for the first check that fails. When all checks pass, both passwords go to changeWord
 * together with the phone and code. On success JPush is stopped, the stored login flag and
 * credentials are cleared, and LoginActivity is brought to the front. Both password fields filter
 * their input with SpaceFilter.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.FergetResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.SpaceFilter;
import cn.elrivia.com.Utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

public class ChangePasswordActivity extends AppCompatActivity {


    private TextView tvBack;
    private TextView tvFinish;
    private EditText etPassword;
    private EditText etPasswrodAgain;
    /**
     * Phone and code come only from the intent extras and are sent unchanged; they are null if the
     * caller omitted them.
     */
    private String phone;
    private String yanzhengma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        phone = getIntent().getStringExtra("phone");
        yanzhengma = getIntent().getStringExtra("yanzhengma");

        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPassword = findViewById(R.id.et_mima);
        // setFilters replaces any filters set in the layout, such as a maxLength declared in XML.
        etPassword.setFilters(new InputFilter[]{new SpaceFilter()});
        etPasswrodAgain = findViewById(R.id.et_zaicishurumima);
        etPasswrodAgain.setFilters(new InputFilter[]{new SpaceFilter()});
        // The confirm control is the view with id iv_more.
        tvFinish = findViewById(R.id.iv_more);

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etPassword.getText().toString().trim();
                if ("".equals(s)) {
                    ToastUtils.showToast("输入密码");
                } else if (s.length() < 6) {
                    ToastUtils.showToast("密码应大于等于6位");
                } else {
                    if (etPasswrodAgain.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("再次输入密码");
                    } else {
                        // Both values are trimmed before comparing, and the trimmed strings are
                        // also the ones sent.
                        if (etPassword.getText().toString().trim().equals(etPasswrodAgain.getText().toString().trim())) {
                            RequestManager.getInstance().getRequestService()
                                    .changeWord(phone, yanzhengma, etPassword.getText().toString().trim(), etPasswrodAgain.getText().toString().trim())
                                    .compose(RxSchedulers.io_main())
                                    .subscribe(new BaseObserver<FergetResponse>() {
                                        @Override
                                        public void onSuccess(FergetResponse o) {
                                            ToastUtils.showToast("修改成功");
                                            // Sign-out runs only after the server accepts the
                                            // change: push is stopped, then the login flag and the
                                            // stored phone, password, userId, token and rong_token
                                            // are overwritten with false and empty strings.
                                            JPushInterface.stopPush(App.instance);
                                            SharePrefUtil.getInstance().saveBoolean("is_login", false);
                                            SharePrefUtil.getInstance().saveString("phone", "");
                                            SharePrefUtil.getInstance().saveString("password", "");
                                            SharePrefUtil.getInstance().saveString("userId", "");
                                            SharePrefUtil.getInstance().saveString("token", "");
                                            SharePrefUtil.getInstance().saveString("rong_token", "");
                                            Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                            // With CLEAR_TOP plus SINGLE_TOP, if LoginActivity is
                                            // already in the task, the activities above it are
                                            // finished and the existing instance receives
                                            // onNewIntent instead of being recreated.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            // Also closes this screen, for the case where
                                            // LoginActivity was not already in the back stack.
                                            finish();
                                        }

                                        @Override
                                        public void onFail(ApiException e) {
                                            // On failure no stored value changes; only the message
                                            // for the error code is shown.
                                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                                        }
                                    });
                        } else {
                            ToastUtils.showToast("两次密码不一致");
                        }
                    }
                }
            }
        });

    }
}

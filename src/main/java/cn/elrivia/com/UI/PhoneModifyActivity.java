/*
 * Changes the account's phone number in two steps. Tapping the code label asks the server to send
 * a verification code to the typed number. On success a five-minute CountDownTimer starts, the
 * label and the number field are locked, and bCheckFlg is set. The confirm button checks for a
 * number, a code and that flag before modifyPhone() submits them; a SUCCESS_CODE reply posts the
 * new number as a sticky type 3 PersonMessageResponse for PersonalDetailsActivity and closes the
 * screen. Input and server errors are shown in a single-button CustomDialog.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.Constant;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonMessageResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class PhoneModifyActivity extends AppCompatActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView btYanzhengma;
    private Button btLogin;
    private CountDownTimer timer;
    private LinearLayout llBack;

    /**
     * True only from a successful code request until the timer finishes or back is tapped; confirm
     * is refused while it is false.
     */
    private boolean bCheckFlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_modify);
        bCheckFlg = false;
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_yanzhengma);

        btYanzhengma = findViewById(R.id.tv_yanzhengma);
        btYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty number after trimming sends no request; both dialog buttons just close
                // the dialog.
                if (etPhone.getText().toString().trim().equals("")) {
                    CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                    dialog.setMessage("请输入手机号").setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {

                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }

                RequestManager.getInstance().getRequestService().getTelverifycode(etPhone.getText().toString().trim())
                        .compose(RxSchedulers.io_main())
                        .subscribe(new BaseObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {

                                // Locking the number field means the number that received the code
                                // is the one modifyPhone() sends, at least until the timer runs
                                // out.
                                timer.start();
                                btYanzhengma.setEnabled(false);
                                etPhone.setEnabled(false);
                                bCheckFlg = true;
                            }

                            @Override
                            public void onFail(ApiException apiException) {

                                CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                                dialog.setMessage(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode())).setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();

                            }
                        });
            }
        });


        // 300000 ms with a 1000 ms tick gives a five-minute window. The timer is built here in
        // onCreate, before any tap can bring back a response, so the send-code callback finds it
        // assigned.
        timer = new CountDownTimer(300000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Integer division drops the milliseconds, so 299999 ms left reads 倒计时299秒.
                btYanzhengma.setText("倒计时" + millisUntilFinished / 1000 + "秒");

            }

            // Once the window ends the flag is cleared, so confirm needs a fresh code and the
            // number field can be edited again.
            public void onFinish() {
                btYanzhengma.setEnabled(true);
                btYanzhengma.setText("发送验证码");
                bCheckFlg = false;
                etPhone.setEnabled(true);
            }

        };

        btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etPhone.getText().toString().trim().equals("")) {

                    CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                    dialog.setMessage("输入手机号").setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                if (etCode.getText().toString().trim().equals("")) {

                    CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                    dialog.setMessage("输入验证码").setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                // Checked after the two field tests, so an empty form reports the missing input
                // first.
                if (!bCheckFlg){
                    CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                    dialog.setMessage("请先获取验证码，再进行绑定确认操作！").setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                modifyPhone();
            }
        });

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bCheckFlg = false;
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish cannot touch views after the screen is gone.
        timer.cancel();
    }

    /**
     * Sends the trimmed number and code. Because the post is sticky, PersonalDetailsActivity
     * receives the number either at once, while registered, or when it next registers. A reply
     * whose code is not SUCCESS_CODE but still reaches onSuccess leaves the screen open.
     */
    private void modifyPhone() {

        RequestManager.getInstance().getRequestService().modifyPhone(etPhone.getText().toString().trim(),etCode.getText().toString().trim())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.getCode() == Constant.SUCCESS_CODE) {

                            EventBus.getDefault().postSticky(new PersonMessageResponse(3,etPhone.getText().toString().trim()));
                            finish();
                        }

                    }

                    @Override
                    public void onFail(ApiException apiException) {

                        CustomDialog dialog = new CustomDialog(PhoneModifyActivity.this);
                        dialog.setMessage(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode())).setTitle("系统提示").setSingle(true).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
    }


}

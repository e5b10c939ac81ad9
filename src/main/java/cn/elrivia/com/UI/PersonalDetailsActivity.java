/*
 * Shows a personal profile fetched with getMyMessage() and sends the whole form back with
 * commit(). Edits made on other screens come back as sticky EventBus events: onEvent writes plain
 * text fields by type, and onEventSpinner writes pick-list fields. onEventSpinner also keeps the
 * department and title codes, province, city and birth date parts that commit() sends instead of
 * the shown labels. The server callback, both event handlers and commit() all use those seven
 * fields, and the last writer wins. The bus registration lasts from onCreate to onDestroy, so
 * events posted while another screen is in front still reach this one.
 */
package cn.elrivia.com.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.Network.Response.PersonMessageResponse;
import cn.elrivia.com.Network.Response.SpinnerListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 个人详情页
 */
public class PersonalDetailsActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_more)
    TextView ivMore;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @BindView(R.id.tv_shengshi)
    TextView tvShengshi;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @BindView(R.id.tv_hospital_tizhi)
    TextView tvHospitalTizhi;
    /**
     * Filled from the server's weixin value or by a type 4 event, and sent by commit() from its
     * shown text.
     */
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;

    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.revise)
    TextView revise;
    private AlertDialog.Builder builder;

    /**
     * Birth date parts kept as strings and sent separately by commit(); set from the server and
     * replaced by a type 10 spinner event.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Department and title codes sent by commit() in place of the shown labels; null until
     * getDetails() succeeds or a type 1 or 2 spinner event arrives.
     */
    private String ksCode;
    private String zcCode;
    /**
     * Province and city sent by commit(); tvShengshi shows them joined with a dash, for example
     * "A-B".
     */
    String hospitalCity;
    String hospitalProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        // Binding needs the layout set first; every @BindView field is null before this call.
        ButterKnife.bind(this);
        // Registering before getDetails() lets held sticky events apply at once. The server
        // response arrives later and overwrites the same fields and views.
        EventBus.getDefault().register(this);

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalDetailsActivity.this, EditActivity.class));
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A tap on ivMore submits the shown values through commit().
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        // The request is asynchronous, and the per-field edit listeners are attached only in its
        // success callback, so fields cannot open edit screens before the data has arrived.
        getDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Sends every profile field in one request. Text fields are read from their views at call
     * time. Department, title, province, city and birth date come from the fields filled by
     * getDetails() or the spinner events, so they are null if neither has run. The last argument
     * is the literal "0". On success it shows a toast and closes the screen; on failure
     * ResponseCodeUtils turns the error code into the toast text.
     */
    private void commit() {

        RequestManager.getInstance().getRequestService()
                .postMyMessage(tvName.getText().toString().trim(),
                        tvMail.getText().toString().trim(),
                        tvPhone.getText().toString().trim(),
                        ksCode,
                        zcCode,
                        hospitalProvince,
                        hospitalCity,
                        tvHospital.getText().toString().trim(),
                        tvHospitalLevel.getText().toString().trim(),
                        tvHospitalTizhi.getText().toString().trim(),
                        tvDizhi.getText().toString().trim(),
                        tvQq.getText().toString().trim(),
                        tvZhifubao.getText().toString().trim(),
                        year,
                        month,
                        day,
                        "0")


                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showLongToast("个人信息修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });

    }


    /**
     * Handles text edits on the main thread. The type picks the view: 1 name, 2 mail, 3 phone, 4
     * tvDizhi, 5 QQ, 6 Alipay, and any other type is ignored. PhoneModifyActivity posts type 3
     * with the new number, so a confirmed change appears here without a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PersonMessageResponse personMessageResponse) {
        // Taken off the bus once applied, so a later visit does not replay an edit it never saved.
        EventBus.getDefault().removeStickyEvent(personMessageResponse);
        switch (personMessageResponse.getType()) {

            case 1:
                tvName.setText(personMessageResponse.getMessage());
                break;
            case 2:
                tvMail.setText(personMessageResponse.getMessage());
                break;
            case 3:
                tvPhone.setText(personMessageResponse.getMessage());
                break;

            case 4:
                tvDizhi.setText(personMessageResponse.getMessage());
                break;
            case 5:
                tvQq.setText(personMessageResponse.getMessage());
                break;
            case 6:
                tvZhifubao.setText(personMessageResponse.getMessage());
                break;
        }
    }

    /**
     * Handles pick-list results. Types 1 and 2 show "one-two" and keep getCode() as the department
     * or title code. Type 3 keeps one and two as province and city, and types 4 to 6 show only
     * getOne(). Type 10 is a birth date with the year in one, the month in two and the day in
     * code: one "1990", two "5", code "12" shows 1990年5月12日, and commit() sends the three parts.
     * Other types are dropped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSpinner(SpinnerListResponse spinnerListResponse) {
        // Removed for the same reason as in onEvent.
        EventBus.getDefault().removeStickyEvent(spinnerListResponse);
        switch (spinnerListResponse.getType()) {

            case 1:
                tvKeshi.setText(spinnerListResponse.getOne() + "-" + spinnerListResponse.getTwo());
                ksCode = spinnerListResponse.getCode();
                break;
            case 2:
                tvZhicheng.setText(spinnerListResponse.getOne() + "-" + spinnerListResponse.getTwo());
                zcCode = spinnerListResponse.getCode();
                break;
            case 3:
                tvShengshi.setText(spinnerListResponse.getOne() + "-" + spinnerListResponse.getTwo());
                hospitalProvince = spinnerListResponse.getOne();
                hospitalCity = spinnerListResponse.getTwo();
                break;
            case 4:
                tvHospital.setText(spinnerListResponse.getOne());
                break;
            case 5:
                tvHospitalLevel.setText(spinnerListResponse.getOne());
                break;
            case 6:
                tvHospitalTizhi.setText(spinnerListResponse.getOne());
                break;
            case 10:
                year = spinnerListResponse.getOne();
                month = spinnerListResponse.getTwo();
                day = spinnerListResponse.getCode();
                tvBirth.setText(year + "年" + month + "月" + day + "日");

        }
    }

    /**
     * Loads the profile and fills the screen. On success it first copies the codes, province, city
     * and birth parts into fields, so commit() resends them unchanged. It then sets each view's
     * text and click listener. It is called from onCreate and again from onActivityResult; each
     * call installs the listeners afresh and overwrites the values that events had put into the
     * non-optional views.
     */
    private void getDetails() {

        RequestManager.getInstance().getRequestService().getMyMessage()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<PersonDetailsResponse>() {
                    @Override
                    public void onSuccess(PersonDetailsResponse response) {
                        ksCode = response.getResult().getDepartment_code();
                        zcCode = response.getResult().getTitle_code();
                        year = response.getResult().getBirth_year();
                        month = response.getResult().getBirth_month();
                        day = response.getResult().getBirth_day();
                        hospitalProvince = response.getResult().getHospital_province();
                        hospitalCity = response.getResult().getHospital_city();


                        tvName.setText(response.getResult().getName());
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                            }
                        });
                        tvMail.setText(response.getResult().getEmail());
                        tvMail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each edit screen gets a type extra equal to the event type that
                                // later updates the same view; here 2 matches onEvent's mail case.
                                Intent intent = new Intent(PersonalDetailsActivity.this, EditPersonActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                        tvPhone.setText(response.getResult().getTel());
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No type extra is needed; the result comes back as the type 3
                                // event that PhoneModifyActivity posts after a confirmed change.
                                Intent intent = new Intent(PersonalDetailsActivity.this, PhoneModifyActivity.class);
                                startActivity(intent);
                            }
                        });
                        tvKeshi.setText(response.getResult().getDepartment());
                        tvKeshi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tvZhicheng.setText(response.getResult().getTitle());
                        tvZhicheng.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Type 2 matches onEventSpinner's title case, which also replaces
                                // zcCode.
                                Intent intent = new Intent(PersonalDetailsActivity.this, SpinnerListActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        });
                        tvShengshi.setText(response.getResult().getHospital_province() + "-" + response.getResult().getHospital_city());
                        tvShengshi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tvHospital.setText(response.getResult().getHospital());
                        tvHospital.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        tvHospitalLevel.setText(response.getResult().getHospital_level());
                        tvHospitalLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PersonalDetailsActivity.this, SpinnerListActivity.class);
                                // Type 5 matches onEventSpinner's hospital level case.
                                intent.putExtra("type", 5);
                                startActivity(intent);
                            }
                        });
                        // Optional fields are written only when non-null and non-empty, so an
                        // empty server value leaves the layout's text or an earlier event's value
                        // in place.
                        if (response.getResult().getTi_zhi() != null&&!"".equals(response.getResult().getTi_zhi())) {
                            tvHospitalTizhi.setText(response.getResult().getTi_zhi());
                        }
                        tvHospitalTizhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PersonalDetailsActivity.this, SpinnerListActivity.class);
                                // Type 6 matches onEventSpinner's hospital type case.
                                intent.putExtra("type", 6);
                                startActivity(intent);
                            }
                        });

                        if (response.getResult().getWeixin()!=null&&!"".equals(response.getResult().getWeixin())) {
                            tvDizhi.setText(response.getResult().getWeixin());
                        }
                        tvDizhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PersonalDetailsActivity.this, EditPersonActivity.class);
                                // Type 4 matches onEvent's tvDizhi case.
                                intent.putExtra("type", 4);
                                startActivity(intent);
                            }
                        });
                        if (response.getResult().getQq()!=null&&!"".equals(response.getResult().getQq())) {
                            tvQq.setText(response.getResult().getQq());
                        }
                        tvQq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PersonalDetailsActivity.this, EditPersonActivity.class);
                                // Type 5 matches onEvent's QQ case.
                                intent.putExtra("type", 5);
                                startActivity(intent);
                            }
                        });
                        if (response.getResult().getAlipay_account() != null&&!"".equals(response.getResult().getAlipay_account())) {
                            tvZhifubao.setText(response.getResult().getAlipay_account());
                        }
                        tvZhifubao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Alipay and sex cannot be changed here; a tap only shows the
                                // contact-the-administrator dialog.
                                showDialog();
                            }
                        });
                        tvSex.setText(response.getResult().getSex());
                        tvSex.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDialog();
                            }
                        });
                        // Built from the raw server parts, so year "1990", month "5", day "12"
                        // shows 1990年5月12日, the same format onEventSpinner uses.
                        tvBirth.setText(response.getResult().getBirth_year() + "年" + response.getResult().getBirth_month() + "月" + response.getResult().getBirth_day() + "日");
                        // The picked date comes back as a sticky event of type 10.
                        tvBirth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(PersonalDetailsActivity.this, BirthdayActivity.class));
                            }
                        });

                        //认证标识
                        String auth = response.getResult().getIs_auth();

                        // Status "0" invites authentication and "3" reports failure, and neither
                        // adds a listener. "1" links to the stored picture. Any other value,
                        // including null, is treated as pending.
                        if ("0".equals(auth) || "3".equals(auth)) {
                            if ("0".equals(auth)) {
                                tvRenzheng.setText("点击认证");
                            } else {
                                tvRenzheng.setText("认证失败");
                            }
                        } else if ("1".equals(auth)) {
                            tvRenzheng.setText("点击查看");
                            tvRenzheng.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(PersonalDetailsActivity.this, LookPicActivity.class));
                                }
                            });

                        } else {
                            tvRenzheng.setText("认证中");
                            revise.setClickable(false);
                            revise.setText("认证中");
                            revise.setTextColor(Color.RED);

                        }


                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    @OnClick(R.id.revise)
    //修改认证信息
    public void revise() {
        // Request code 1; onActivityResult reloads the profile on return, so an updated
        // authentication status is shown.
        startActivityForResult(new Intent(this, RevisAttestationActivity.class), 1);
    }

    /**
     * Builds a new dialog on each call; the confirm button does nothing beyond AlertDialog's
     * default dismiss.
     */
    private void showDialog() {
        builder = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请联系管理员修改")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate; without it the bus would keep delivering to,
        // and holding, the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code, including a cancelled revise screen.
        getDetails();
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows one survey's details, chosen by the "id" intent extra, and lets the user share it, mark it
 * as a favourite and open the survey itself. onCreate binds the views, wires the click handlers
 * and starts getDetails. The getDetails callback fills the text views, sets the favourite
 * checkbox, stores the server status and turns the visit button on or off. A visit click while
 * status is 0 calls getLink, which either opens DiaoYanWebActivity directly or shows a department
 * selector that leads to getdepartmentlink. getdepartmentlink reuses the is_pc value that getLink
 * stored, so it depends on getLink having succeeded first.
 */
package cn.elrivia.com.UI;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.DiaoyanDetails;
import cn.elrivia.com.Network.Response.LinkResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bryant.selectorlibrary.DSelectorPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class DiaoYanDetailsActivity extends AppCompatActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call, so
     * no code may touch them before it.
     */
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.tv_zhuti)
    TextView tvZhuti;
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_fangshi)
    TextView tvFangshi;
    @BindView(R.id.tv_shichang)
    TextView tvShichang;
    @BindView(R.id.tv_duixiang)
    TextView tvDuixiang;
    @BindView(R.id.tv_jiezhi)
    TextView tvJiezhi;
    @BindView(R.id.tv_choujinrenzheng)
    TextView tvChoujinrenzheng;
    @BindView(R.id.tv_choujinfeirenzheng)
    TextView tvChoujinfeirenzheng;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.tv_shixiang)
    TextView tvShixiang;
    @BindView(R.id.tv_zhuyishixiang)
    TextView tvZhuyishixiang;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_wangzhi)
    TextView tvWangzhi;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_peie)
    TextView tvPeie;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_shoucang)
    CheckBox cbShoucang;
    @BindView(R.id.tv_zhifuLabel)
    TextView tvZhifuLabel;
    @BindView(R.id.tv_choujinLabel)
    TextView tvChoujinLabel;
    @BindView(R.id.ll_choujin_renzheng)
    LinearLayout llChoujinRenzheng;
    @BindView(R.id.ll_choujin_feirenzheng)
    LinearLayout llChoujinFeirenzheng;
    @BindView(R.id.tv_peie_title)
    TextView tvPeieTitle;
    @BindView(R.id.mainll)
    LinearLayout mainll;
    @BindView(R.id.wv_peie)
    WebView wv_peie;

    /**
     * id is the survey id taken from the intent and sent as a string in every request. status is
     * copied from the details response and read by the visit click handler. type comes from the
     * intent, and a value of 1 keeps the visit button disabled.
     */
    private int id, status,type;
    /**
     * This list is a field, so it survives between visit clicks and is refilled on each type-3
     * link response.
     */
    private ArrayList<String> departmentNames = new ArrayList<>();
    /**
     * Stays 0 until getLink gets a status 0 or 6 response, then holds that response's is_pc for
     * getdepartmentlink to forward.
     */
    private int is_pc=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diao_yan_details);
        // Must follow setContentView, because the bindings look up ids in the layout it inflated;
        // every listener set up below uses these fields.
        ButterKnife.bind(this);
        // The cache directory is set here, before getDetails makes any RichText.fromHtml call.
        RichText.initCacheDir(this);
        // A missing extra yields 0, so the requests below would then be sent for id "0".
        id = getIntent().getIntExtra("id", 0);
        type=getIntent().getIntExtra("type", 0);

        // Only success and error do anything: success shows a toast and error logs the message.
        // The start and cancel callbacks are empty. The share click handler below captures this
        // listener.
        UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showToast("分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to the logger.
                Log.e("sjd", String.valueOf(t.getMessage()));
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        ivFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is only made on API 23 and above, and the share panel
                // opens right after it without waiting for the user's answer to request code 123.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_LOGS};
                    ActivityCompat.requestPermissions(DiaoYanDetailsActivity.this, mPermissionList, 123);
                }
                // The shared web page link carries the survey id as a query parameter, so each
                // shared survey points to its own page.
                UMWeb web = new UMWeb("https://survey.example/share/index.html?id=" + id);
                web.setTitle("参加医学调研，体现专业价值");//标题
                web.setThumb(new UMImage(DiaoYanDetailsActivity.this, R.drawable.baidi_logo));  //缩略图
                web.setDescription("示例平台是业内知名医学媒体，邀你参加有偿调研！");//描述


                // The panel offers three platforms, and results come back through shareListener;
                // onActivityResult must forward results to UMShareAPI for those callbacks to
                // arrive.
                new ShareAction(DiaoYanDetailsActivity.this).withMedia(web).withText("参加医学调研，体现专业价值")
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).open();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox flips its own checked state when clicked; collect only reports the
                // server's answer in a toast and never sets the box itself.
                collect();
            }
        });
        // The request is asynchronous, so until it answers, status keeps its default of 0. If the
        // button can be clicked before then, a click goes straight to getLink.
        getDetails();
        tvVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 0 leads to a link request; any other status just swaps the button
                // background. getDetails already disables the button in that case.
                if (status == 0) {
                    getLink();
                }
                else {
                    tvVisit.setBackgroundResource(R.drawable.cannt);
                }

            }
        });
    }

    /**
     * Asks the server for the survey link and acts on the result status. Status 0 or 6 opens the
     * survey according to the link type. Statuses 1 to 5 each show their own toast, and any other
     * status does nothing visible.
     */
    private void getLink() {
        DiaoyanRequestManager.getInstance().getRequestService().getLink("" + id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<LinkResponse>() {
                    @Override
                    public void onSuccess(final LinkResponse linkResponse) {
                        // This path accepts status 6 as well as 0, whereas getdepartmentlink opens
                        // the survey only on status 0.
                        if (linkResponse.getResult().getStatus() == 0||linkResponse.getResult().getStatus() == 6) {
                            final Intent intent = new Intent(DiaoYanDetailsActivity.this, DiaoYanWebActivity.class);
                            // Stored in the field rather than a local, because the later
                            // department request (case 3) has no is_pc of its own to send.
                            is_pc=linkResponse.getResult().getIs_pc();
                            intent.putExtra("url", linkResponse.getResult().getLink());
                            intent.putExtra("is_pc", is_pc);
                            // Type 1 opens the survey at once, type 2 first shows the notice text
                            // as a long toast, and type 3 asks for a department. Any other type
                            // opens nothing.
                            switch (linkResponse.getResult().getType()) {
                                case 1:
                                    startActivity(intent);

                                    break;
                                case 2:
                                    ToastUtils.showLongToast(linkResponse.getResult().getNotice_info());
                                    startActivity(intent);
                                    break;
                                case 3:
                                    // let the user pick a department before opening the survey
                                    departmentNames.clear();
                                    // Names are appended in department_info order, so each list
                                    // position lines up with the department whose code is sent on
                                    // selection. The list outlives each click, which is why
                                    // it is cleared first so names are not duplicated.
                                    for (LinkResponse.ResultBean.DepartmentInfoBean department : linkResponse.getResult().getDepartment_info()) {
                                        departmentNames.add(department.getName());
                                    }
                                    // The popup is built from the freshly filled name list and
                                    // anchored over mainll, the root layout, before its listener
                                    // is attached.
                                    final DSelectorPopup dSelectorPopup = new DSelectorPopup(getActivity(), departmentNames);
                                    dSelectorPopup.setTitleText("请选择您的科室");
                                    dSelectorPopup.setButtonText("确定");
                                    dSelectorPopup.build();
                                    dSelectorPopup.popOutShadow(mainll);
                                    dSelectorPopup.setSelectorListener(new DSelectorPopup.SelectorClickListener() {
                                        @Override
                                        public void onSelectorClick(int position, String itemText) {
                                            // The selector position is treated as one-based:
                                            // position 1 maps to department_info index 0. This
                                            // holds only while the list is built in the same order as
                                            // department_info.
                                            getdepartmentlink(linkResponse.getResult().getDepartment_info().get(position - 1).getCode());
                                            dSelectorPopup.dismissPopup();
                                        }
                                    });

                                    break;
                            }
                        }

                        // These checks are separate ifs, but each compares the same single status
                        // value, so at most one toast appears. Status 6 and unknown values show
                        // none here.
                        if (linkResponse.getResult().getStatus() == 1) {
                            ToastUtils.showToast("调研已终止");
                        }
                        if (linkResponse.getResult().getStatus() == 2) {
                            ToastUtils.showToast("调研已暂停");
                        }
                        if (linkResponse.getResult().getStatus() == 3) {
                            ToastUtils.showToast("调研已结束");
                        }
                        if (linkResponse.getResult().getStatus() == 4) {
                            ToastUtils.showToast("调研人数已满，请联系客服");
                        }
                        if (linkResponse.getResult().getStatus() == 5) {
                            ToastUtils.showToast("未通过认证，不可参与调研答题");
                        }


                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Failures are turned into a user message by looking up the error code,
                        // the same way every request in this class handles them.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Toggles the favourite on the server. A result of "2" is reported as removed, and any other
     * result as added.
     */
    private void collect() {
        DiaoyanRequestManager.getInstance().getRequestService().collect("" + id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(final BaseResponse<String> collectResponse) {
                        if (collectResponse.getResult().equals("2")) {
                            ToastUtils.showToast("取消收藏成功");
                        } else {
                            ToastUtils.showToast("收藏成功");
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Requests the survey link for the chosen department code. Only status 0 opens
     * DiaoYanWebActivity, and it passes along the is_pc that getLink stored from the response that
     * built the selector.
     */
    private void getdepartmentlink(String department_code) {
        // Logs the survey id together with the department code that is about to be sent.
        LogUtil.e("id1:"+id+",id2:"+department_code);
        DiaoyanRequestManager.getInstance().getRequestService().getdepartmentlink("" + id,department_code)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<LinkResponse>() {
                    @Override
                    public void onSuccess(final LinkResponse linkResponse) {
                        if (linkResponse.getResult().getStatus() == 0) {
                            final Intent intent = new Intent(DiaoYanDetailsActivity.this, DiaoYanWebActivity.class);
                            intent.putExtra("url", linkResponse.getResult().getLink());
                            intent.putExtra("is_pc", is_pc);
                            startActivity(intent);
                        }
                        if (linkResponse.getResult().getStatus() == 1) {
                            ToastUtils.showToast("调研已终止");
                        }
                        if (linkResponse.getResult().getStatus() == 2) {
                            ToastUtils.showToast("调研已暂停");
                        }
                        if (linkResponse.getResult().getStatus() == 3) {
                            ToastUtils.showToast("调研已结束");
                        }
                        if (linkResponse.getResult().getStatus() == 4) {
                            ToastUtils.showToast("调研人数已满，请联系客服");
                        }
                        if (linkResponse.getResult().getStatus() == 5) {
                            ToastUtils.showToast("未通过认证，不可参与调研答题");
                        }


                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the results of activities that the share flow starts in order to
        // deliver outcomes to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the survey details once and fills every view from the single response. This callback
     * is also where status, the favourite checkbox and the visit button state are set.
     */
    private void getDetails() {
        DiaoyanRequestManager.getInstance().getRequestService().getDiaoyanDetails("" + id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<DiaoyanDetails>() {
                    @Override
                    public void onSuccess(final DiaoyanDetails details) {
                        // The intro and the notes both arrive as HTML and are rendered by RichText
                        // into their text views.
                        RichText.fromHtml(details.getResult().getIntro()).bind(getActivity())
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(tvJieshao);
                        RichText.fromHtml(details.getResult().getNeed_attention()).bind(getActivity())
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(tvZhuyishixiang);
                        // A type of "2" hides the reward and payment rows. A null type or any
                        // other value leaves them visible.
                        if (details.getResult().getType()!=null) {
                            if ("2".equals(details.getResult().getType())){
                                tvChoujinLabel.setVisibility(View.GONE);
                                llChoujinRenzheng.setVisibility(View.GONE);
                                tvZhifuLabel.setVisibility(View.GONE);
                                tvZhifu.setVisibility(View.GONE);
                                llChoujinFeirenzheng.setVisibility(View.GONE);
                            }
                        }
                        tvZhuti.setText(details.getResult().getTitle());
                        tvBianhao.setText(details.getResult().getNum());
                        tvFangshi.setText(details.getResult().getMethod());
                        // Concatenating with "" makes this a CharSequence, so setText shows the
                        // number as text. Passing the int directly would pick setText(int), which
                        // treats it as a resource id.
                        tvShichang.setText("" + details.getResult().getTotal_minute());
                        tvDuixiang.setText(details.getResult().getPeople());
                        tvJiezhi.setText(details.getResult().getEnd_date());
                         // Matching prices collapse into one line: for example "50" and "50" give
                         // a single reward line and hide the non-certified view. "50" and "30"
                         // fill both lines with their labels.
                         if (details.getResult().getAuth_price().equals(details.getResult().getNot_auth_price())) {
                            tvChoujinrenzheng.setText("用户酬金："+details.getResult().getAuth_price());
                             tvChoujinfeirenzheng.setVisibility(View.GONE);
                        } else {
                            tvChoujinrenzheng.setText("认证用户酬金:"+details.getResult().getAuth_price());
                            tvChoujinfeirenzheng.setText("非认证用户酬金:"+details.getResult().getNot_auth_price());
                        }
                        tvZhifu.setText(details.getResult().getPay_method());
                        tvShixiang.setText(details.getResult().getImportant_notice());
                        tvPhone.setText("电话："+details.getResult().getTel());
                        tvWeixin.setText("微信："+details.getResult().getWeixin());
                        tvWangzhi.setText("网址："+details.getResult().getWeb_site());
                        tvDizhi.setText("地址："+details.getResult().getAddress());
                        // The quota heading shows the date on which the quota was last updated.
                        tvPeieTitle.setText("配额（" + details.getResult().getUpdate_date() + "更新)");
                        LogUtil.e(details.getResult().getPeople_quota());
                        // The quota HTML is set on tvPeie twice: first through RichText, then
                        // directly through Html.fromHtml on the next line. The same HTML is then
                        // also loaded into wv_peie.
                        RichText.fromHtml(details.getResult().getPeople_quota()).bind(getActivity())
                                .showBorder(false)
                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                .into(tvPeie);
                        tvPeie.setText(Html.fromHtml(details.getResult().getPeople_quota()));
                        WebSettings wSet = wv_peie.getSettings();
                        wSet.setJavaScriptEnabled(true);
                        wSet.setSupportZoom(false);
                        wSet.setBuiltInZoomControls(false);
                        wSet.setDisplayZoomControls(false);
                        // The HTML string is loaded with null as the base URL and null as the
                        // history URL, in UTF-8.
                        wv_peie.loadDataWithBaseURL(null,details.getResult().getPeople_quota(), "text/html",  "utf-8", null);
                        LogUtil.e(details.getResult().getPeople_quota());

                        // An is_collected of 0 leaves the box unchecked, and any other value
                        // checks it.
                        if (details.getResult().getIs_collected() == 0) {
                            cbShoucang.setChecked(false);
                        } else {
                            cbShoucang.setChecked(true);
                        }
                        // The status is saved here so the visit click handler can read it.
                        status = details.getResult().getStatus();
                        // A type of 1 from the intent disables the button whatever the status is.
                        // Otherwise only status 0 enables it.
                        if (type==1){
                            tvVisit.setBackgroundResource(R.drawable.cannt_visit);
                            tvVisit.setEnabled(false);
                        } else {
                            if (status == 0) {
                                tvVisit.setBackgroundResource(R.drawable.can_visit);
                                tvVisit.setEnabled(true);
                            } else {
                                tvVisit.setBackgroundResource(R.drawable.cannt_visit);
                                tvVisit.setEnabled(false);
                            }
                        }


                        // Any value other than 1 shows this dialog each time the details load. The
                        // positive button opens the dialer with the number filled in through
                        // ACTION_DIAL, which needs no call permission. The negative button only
                        // closes the dialog.
                        if (details.getResult().getIs_alipay() != 1) {
                            new AlertDialog.Builder(getActivity()).setTitle("提示")
                                    .setMessage("请完善您的支付宝信息，\n否则将会影响您的酬金支付。\n电话：010-55501234\n           010-55505678\n服务时间：9:00-18:00")
                                    .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:01055501234"));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).create().show();
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // A failed details load leaves the views as the layout defines them and
                        // status at 0; the user only sees the mapped error toast.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Returns this activity so the anonymous listeners and observers can pass an Activity without
     * writing DiaoYanDetailsActivity.this.
     */
    private Activity getActivity() {
        return this;
    }
}

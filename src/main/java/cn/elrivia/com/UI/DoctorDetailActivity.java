/*
 * Shows one doctor's profile and lets the user remove that doctor as a contact, go back, or open a
 * report screen. onCreate reads the "targetId" extra into doctor_id, and every later action uses
 * that field. getDoctorDetail fetches the profile and fills the bound views. deleteDoctorClick
 * deletes the friend on the server, then drops the local private conversation, then returns to
 * HomeActivity. reportOnClick forwards the id to ReportActivity.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.DoctorInfoRespone;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.ReportActivity;
import cn.elrivia.com.Utils.CircleImageView;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class DoctorDetailActivity extends RxAppCompatActivity {
    @BindView(R.id.contactdetail_headimg)
    CircleImageView head_img;
    @BindView(R.id.contactdetail_name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.bt_delectcontact)
    Button bt_delectcontact;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.report)
    TextView report;
    /**
     * Id of the doctor on screen, taken from the launching Intent; it is null when the extra is
     * absent and is then passed to each request as is.
     */
    private String doctor_id;
    @BindView(R.id.ll_back)
    LinearLayoutCompat llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // Must follow setContentView, because binding looks the views up in the layout just set,
        // and getDoctorDetail's callback writes into these fields.
        ButterKnife.bind(this);
        // The key "targetId" must match the extra the launching screen puts into the Intent.
        doctor_id = getIntent().getStringExtra("targetId");
        getDoctorDetail(doctor_id);
    }

    /**
     * 获取医生详情
     *
     * @param doctor_id
     */
    private void getDoctorDetail(String doctor_id) {


        LogUtil.e("id" + doctor_id);

        // The result object supplies the image URL and the four text values; a failure is only
        // logged, so the views keep whatever the layout shows by default.
        RequestManager.getInstance().getRequestService()
                .getdoctorinfo(doctor_id).compose(RxSchedulers.<DoctorInfoRespone>io_main())
                .subscribe(new BaseObserver<DoctorInfoRespone>() {
                    @Override
                    public void onSuccess(DoctorInfoRespone result) {
                        LogUtil.e(result.getCode());
                        Glide.with(DoctorDetailActivity.this).load(result.getResult().getHeadimg()).into(head_img);
                        name.setText(result.getResult().getName());
                        hospital.setText(result.getResult().getHospital());
                        department.setText(result.getResult().getDepartment());
                        // The resume view is filled from the doctor's title, not from a separate
                        // field.
                        resume.setText(result.getResult().getTitle());


                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        LogUtil.e(apiException.message);
                        LogUtil.e(apiException.getErrorCode());
                    }
                });
    }


    /**
     * 删除好友
     */

    @OnClick(R.id.bt_delectcontact)
    public void deleteDoctorClick() {
        // Deletion runs in a fixed order: the server call first, then removal of the local private
        // conversation with the same id. The screen closes only if both succeed. A server failure
        // shows a toast with the text ResponseCodeUtils maps from the error code, and nothing
        // local changes.
        RequestManager.getInstance().getRequestService()
                .delFriend(doctor_id).compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> resultBean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, doctor_id, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.e("succcess");
                                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity in
                                // this task to the front and clears the activities above it,
                                // rather than stacking a new copy.
                                finish();
                                startActivity(new Intent(DoctorDetailActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // By this point the server-side deletion has already succeeded,
                                // but the screen stays open and only the error code is logged.
                                LogUtil.e("failed:" + errorCode);
                            }
                        });
                    }


                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * The handler is bound to the ll_back container rather than iv_back, so a tap anywhere in that
     * area goes back.
     */
    @OnClick(R.id.ll_back)
    public void iv_backOnclick() {
        onBackPressed();
    }

    /**
     * 举报对方
     */
    @OnClick(R.id.report)
    public void reportOnClick() {
        // ReportActivity receives the id under "target_id", a different key from the "targetId"
        // this screen reads.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("target_id", doctor_id);
        startActivity(intent);
    }
}

/*
 * Shows a chat contact's profile, looked up by the IM target id passed in the "targetId" extra.
 * The screen offers remark editing, health data and record screens, friend removal and reporting.
 * onCreate binds views with ButterKnife and fetches the profile. The success callback stores the
 * server user id, the data-visibility flag and the full result, which the click handlers read
 * later. Saving a remark runs the same fetch again, and deleting a friend removes them on the
 * server, then drops the private IM conversation, then returns to HomeActivity.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.UserDetailResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.ReportActivity;
import cn.elrivia.com.Utils.CircleImageView;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.elrivia.com.Widget.EdittextDialog;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class UserDetailActivity extends RxAppCompatActivity {

    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age_sex)
    TextView age_sex;
    @BindView(R.id.item1)
    LinearLayout item1;
    @BindView(R.id.item2)
    LinearLayout item2;
    @BindView(R.id.item3)
    LinearLayout item3;
    @BindView(R.id.item4)
    LinearLayout item4;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.report)
    TextView report;
    /**
     * IM target id from the launching intent. It is used for the profile lookup, for removing the
     * conversation and for the report screen.
     */
    String rong_id;
    @BindView(R.id.ll_back)
    LinearLayoutCompat llBack;
    /**
     * Visibility flag from the profile. A value of 1 lets item2 and item3 open the health screens,
     * 0 shows a notice, and any other value does nothing. It stays 0 until the profile loads, so
     * early taps show the notice.
     */
    private int is_open_data;
    /**
     * Server-side user id, separate from rong_id. It is null until getUserDetail succeeds, and it
     * is sent with the remark, health and delete requests.
     */
    private String userId;
    private UserDetailResponse.ResultBean resultBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Binding must come after setContentView so that the annotated views already exist.
        ButterKnife.bind(this);
        rong_id = getIntent().getStringExtra("targetId");
        LogUtil.e(rong_id);
        getUserDetail(rong_id);
    }

    private void getUserDetail(String rong_id) {
        // bindToLifecycle ties this request to the activity's lifecycle, so its callback is
        // disposed when the activity is destroyed.
        RequestManager.getInstance().getRequestService().getPersonDetails(rong_id).compose(bindToLifecycle()).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<UserDetailResponse>() {
            @Override
            public void onSuccess(UserDetailResponse userDetailResponse) {
                LogUtil.e(""+userDetailResponse.getResultBean().getName());
                Glide.with(UserDetailActivity.this).load(userDetailResponse.getResultBean().getHeadimg()).into(head_img);
                name.setText(userDetailResponse.getResultBean().getName());
                // Age and sex share one line, e.g. age 30 and sex "男" show as "30岁   男".
                age_sex.setText(userDetailResponse.getResultBean().getAge()+"岁   "+userDetailResponse.getResultBean().getSex());
                is_open_data = userDetailResponse.getResultBean().getIs_open_data();
                userId = userDetailResponse.getResultBean().getId();
                resultBean = userDetailResponse.getResultBean();
            }

            @Override
            public void onFail(ApiException apiException) {
                // Failures are only logged and the fields keep their previous values, so before a
                // first success item2 and item3 see is_open_data as 0.
                LogUtil.e(apiException);
            }
        });
    }

    @OnClick(R.id.item1)
    public void item1OnClick(){
        // The text the user enters arrives in getname. close does nothing here.
        new EdittextDialog.Builder(this).setTitle("好友备注").setMessage("请输入好友备注").
                setButton(new EdittextDialog.DialogListener() {
                    @Override
                    public void getname(String name) {
                        // After a remark is saved, the profile is reloaded so the shown name picks
                        // it up. A failure shows the server's error as a toast.
                        RequestManager.getInstance().getRequestService().postuserremark(userId,name).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
                            @Override
                            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                                getUserDetail(rong_id);
                            }

                            @Override
                            public void onFail(ApiException apiException) {
                                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }
                }).create().show();
    }

    @OnClick(R.id.item2)
    public void item2OnClick(){
        if (is_open_data == 0) {
            ToastUtils.showLongToast("用户未开放权限");
        }else if (is_open_data == 1){
            Intent intent = new Intent(this, JiangkangshujuActivity.class);
            intent.putExtra("user_id",userId);
            startActivity(intent);
        }

    }


    @OnClick(R.id.item3)
    public void item3OnClick(){
        if (is_open_data == 0){
            ToastUtils.showLongToast("用户未开放权限");
        }else if (is_open_data == 1){
            Intent intent = new Intent(this, JiankangdanganActivity.class);
            intent.putExtra("user_id",userId);
            // is_open_data can only be 1 after a successful load, and that load also set
            // resultBean, so resultBean is non-null here. Age is converted to a string for the
            // extra.
            intent.putExtra("img",resultBean.getHeadimg());
            intent.putExtra("name",resultBean.getName());
            intent.putExtra("age",resultBean.getAge()+"");
            intent.putExtra("sex",resultBean.getSex());
            startActivity(intent);
        }

    }


    @OnClick(R.id.item4)
    public void item4OnClick(){
        ToastUtils.showLongToast("暂未开放");
    }

    @OnClick(R.id.ll_back)
    public void iv_backOnclick(){
        // The back row uses the normal back handling rather than calling finish directly.
        onBackPressed();
    }

    @OnClick(R.id.delete)
    public void delete(){
        deleteUserFriend();
    }

    private void deleteUserFriend() {
        // The server removal runs first. The IM conversation is removed only if that succeeds, and
        // the activity closes only if the conversation removal succeeds.
        RequestManager.getInstance().getRequestService().delFriend(userId).compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, rong_id, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtil.e("succcess");
                        // CLEAR_TOP together with SINGLE_TOP clears the activities above an
                        // existing HomeActivity in the task and reuses that instance instead of
                        // creating a new one.
                        finish();
                        startActivity(new Intent(UserDetailActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On an IM error the screen stays open and only the error code is logged.
                        LogUtil.e("failed:" +
                                errorCode);
                    }
                });
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }


    @OnClick(R.id.report)
    public void reportOnClick(){
        Intent intent = new Intent(this, ReportActivity.class);
        // The report screen gets the IM target id under "target_id", not the server user id.
        intent.putExtra("target_id",rong_id);
        startActivity(intent);
    }


}

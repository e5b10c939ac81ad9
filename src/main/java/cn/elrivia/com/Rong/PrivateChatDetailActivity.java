package cn.elrivia.com.Rong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.UserDetailResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.UI.MyFriendActivity;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.EdittextDialog;

/**
 * Details of a private chat with the user whose IM id is the extra "targetId": edit the remark
 * shown for that user, or start a new group chat (the contacts picker).
 */
public class PrivateChatDetailActivity extends AppCompatActivity {
    Button btFriendDetailrevisenote;
    Button btCreateGroup;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat_detail);
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("targetId");
        btFriendDetailrevisenote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EdittextDialog.Builder(PrivateChatDetailActivity.this).setTitle("好友备注").setMessage("请输入好友备注")
                        .setButton(new EdittextDialog.DialogListener() {
                            @Override
                            public void getname(String name) {
                                postRemark(name);
                            }

                            @Override
                            public void close() {

                            }
                        }).create().show();
            }
        });
        btCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrivateChatDetailActivity.this, MyFriendActivity.class));
            }
        });
    }

    /**
     * The remark is stored under the user's id, which the profile lookup by IM id gives.
     */
    private void postRemark(final String remark) {
        RequestManager.getInstance().getRequestService().getPersonDetails(targetId).compose(RxSchedulers.<UserDetailResponse>io_main()).subscribe(new BaseObserver<UserDetailResponse>() {
            @Override
            public void onSuccess(UserDetailResponse userDetailResponse) {
                RequestManager.getInstance().getRequestService().postuserremark(userDetailResponse.getResultBean().getId(), remark).compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showToast("修改成功");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }
}

/*
 * Lets the user tick contacts and then create a group chat, add members to a group, or remove
 * members from it. The intent extra "type" (0, 1 or 2) chooses both which list fills the adapter
 * in onCreate and which method the finish button calls; "group_id" names the group for types 1 and
 * 2. Each loader converts its server result into the shared UserInfo shape of head image, name and
 * rong id. The row checkboxes keep selectedRongIds in step with what is ticked. The submit methods
 * join those ids with commas and close the screen when the server accepts the request.
 */
package cn.elrivia.com.UI;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ChatgrouplistResponse;
import cn.elrivia.com.Network.Response.CreateGropResponse;
import cn.elrivia.com.Network.Response.FriendListResponse;
import cn.elrivia.com.Network.Response.GroupInfoResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFriendActivity extends AppCompatActivity {

    private RecyclerView rv;

    private MyCollectClassAdapter myCollectClassAdapter;
    private TextView tvBack;
    private LinearLayout llBack;
    private TextView tvFinish;

    /**
     * 点击的是哪个按钮0=创建群聊，1=新加成员，2=移除成员
     */
    private int type;
    /**
     * Rong ids of the ticked rows, in the order they were ticked; written only by the row checkbox
     * listener and read by the three submit methods.
     */
    private ArrayList<String> selectedRongIds;
    /**
     * 群id，添加和删除成员时，必传
     */
    private String group_id;

    {
        // Created in an instance initializer, so the list exists before onCreate runs and before
        // any row is bound.
        selectedRongIds = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; one of the three loaders below appends rows when its request succeeds.
        myCollectClassAdapter = new MyCollectClassAdapter(null);
        rv.setAdapter(myCollectClassAdapter);


        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvFinish = findViewById(R.id.tv_finish);
        /**
         * 根据type判断是哪种操作
         */
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads type at click time, after onCreate has set it from the intent; a type
                // outside 0 to 2 matches no case, so the button does nothing.
                switch (type) {
                    case 0:
                        createGroup();
                        break;
                    case 1:
                        addMember();
                        break;
                    case 2:
                        deleteMember();
                        break;
                }
            }
        });

        // Defaults to 0, so an intent without the extra opens the create-group screen; group_id
        // may then be absent, and createGroup does not use it.
        type = getIntent().getIntExtra("type", 0);
        group_id = getIntent().getStringExtra("group_id");
        switch (type) {
            case 0:
                getContactDocList();
                tvBack.setText("创建新群聊");
                break;
            case 1:
                getchatgrouplist(group_id);
                tvBack.setText("添加成员");
                break;
            case 2:
                getGroupInfo(group_id);
                tvBack.setText("移除成员");
                break;

        }
    }

    private void deleteMember() {
        // Besides asking the user to choose someone, this guard makes sure the joined string below
        // ends with a comma before its last character is cut off.
        if (selectedRongIds.size() == 0) {
            ToastUtils.showToast("请选择用户");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : selectedRongIds) {
            stringBuilder.append(s).append(",");
        }
        LogUtil.e(Arrays.toString(selectedRongIds.toArray()) + "," + group_id);
        LogUtil.e(stringBuilder.substring(0, stringBuilder.length()));
        // With ticked ids "a" and "b" the builder holds "a,b,", and substring(0, length - 1) sends
        // "a,b" to postchatgroupdismiss together with group_id.
        RequestManager.getInstance().getRequestService().postchatgroupdismiss(group_id, stringBuilder.substring(0, stringBuilder.length() - 1)).compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // Success closes the screen with no toast; failure shows the mapped error message
                // and leaves the ticks in place so the user can submit again.
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });


    }

    private void getGroupInfo(String chatgroup_id) {
        RequestManager.getInstance().getRequestService().getchatgroupinfo(chatgroup_id).compose(RxSchedulers.<GroupInfoResponse>io_main()).subscribe(new BaseObserver<GroupInfoResponse>() {

            @Override
            public void onSuccess(GroupInfoResponse result) {
                LogUtil.e(result.getCode());
                // Each current member of the group becomes one row, so the remove screen lists who
                // can be removed; on failure this loader only logs the message and code, with no
                // toast.
                List<GroupInfoResponse.MemberBean> members = result.getResult().getMember();
                for (GroupInfoResponse.MemberBean member : members) {
                    FriendListResponse.ResultBean.UserInfo userInfo = new FriendListResponse.ResultBean.UserInfo(member.getHeadimg(), member.getName(), member.getRong_id());
                    myCollectClassAdapter.addData(userInfo);
                }
            }

            @Override
            public void onFail(ApiException e) {
                LogUtil.e(e.message);
                LogUtil.e(e.getErrorCode());

            }
        });
    }

    /**
     * 获取全部通讯录联系人
     */
    private void getContactDocList() {
        RequestManager.getInstance().getRequestService().getFriendList().compose(RxSchedulers.<FriendListResponse>io_main()).subscribe(new BaseObserver<FriendListResponse>() {

            @Override
            public void onSuccess(FriendListResponse resultBean) {
                // Friends are added first and doctors after them; the two lists use different
                // getters for the rong id, but both end up in the same UserInfo shape.
                List<FriendListResponse.ResultBean.FriendBean> friends = resultBean.getResult().getFriend();
                for (FriendListResponse.ResultBean.FriendBean friend : friends) {
                    FriendListResponse.ResultBean.UserInfo userInfo = new FriendListResponse.ResultBean.UserInfo(friend.getHeadimg(), friend.getName(), friend.getUser_rong_id());
                    myCollectClassAdapter.addData(userInfo);
                }

                List<FriendListResponse.ResultBean.DoctorBean> doctors = resultBean.getResult().getDoctor();
                for (FriendListResponse.ResultBean.DoctorBean doctor : doctors) {
                    FriendListResponse.ResultBean.UserInfo userInfo = new FriendListResponse.ResultBean.UserInfo(doctor.getHeadimg(), doctor.getName(), doctor.getRongId());
                    myCollectClassAdapter.addData(userInfo);
                }
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    private void getchatgrouplist(String group_id) {
        RequestManager.getInstance().getRequestService().getchatgrouplist(group_id).compose(RxSchedulers.<ChatgrouplistResponse>io_main()).subscribe(new BaseObserver<ChatgrouplistResponse>() {

            @Override
            public void onSuccess(ChatgrouplistResponse chatgrouplistResponse) {
                // Fills the add-member screen from the friend list that getchatgrouplist returns
                // for this group id.
                List<ChatgrouplistResponse.FriendBean> friends = chatgrouplistResponse.getResult().getFriend();
                for (ChatgrouplistResponse.FriendBean friend : friends) {
                    FriendListResponse.ResultBean.UserInfo userInfo = new FriendListResponse.ResultBean.UserInfo(friend.getHeadimg(), friend.getName(), friend.getUser_rong_id());
                    myCollectClassAdapter.addData(userInfo);
                }
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }


    private void addMember() {
        if (selectedRongIds.size() == 0) {
            ToastUtils.showToast("请选择用户");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : selectedRongIds) {
            stringBuilder.append(s).append(",");
        }
        LogUtil.e(Arrays.toString(selectedRongIds.toArray()) + "," + group_id);
        // Sends the ids, joined as in deleteMember, to postchatgroupjoin; success closes the
        // screen, and failure keeps the selection for another try.
        RequestManager.getInstance().getRequestService().postchatgroupjoin(group_id, stringBuilder.substring(0, stringBuilder.length() - 1)).compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });

    }


    private void createGroup() {
        if (selectedRongIds.size() == 0) {
            ToastUtils.showToast("请选择用户");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : selectedRongIds) {
            stringBuilder.append(s).append(",");
        }
        LogUtil.e(Arrays.toString(selectedRongIds.toArray()));
        // createDoctorGroup takes only the joined ids and no group id; its response supplies the
        // new group's rong id, name and head image.
        RequestManager.getInstance().getRequestService().createDoctorGroup(stringBuilder.substring(0, stringBuilder.length() - 1)).compose(RxSchedulers.<CreateGropResponse>io_main()).subscribe(new BaseObserver<CreateGropResponse>() {

            @Override
            public void onSuccess(CreateGropResponse resultBean) {
                ToastUtils.showToast("创建成功");
                // Stores the new group's name and rong id under "im_name" and "group_id" in shared
                // preferences, then refreshes RongIM's cached group info so its chat screens show
                // this name and avatar.
                SharePrefUtil.getInstance().saveString("im_name", resultBean.getResult().getGroup_name());
                SharePrefUtil.getInstance().saveString("group_id", resultBean.getResult().getGroup_rong_id());

                RongIM.getInstance().refreshGroupInfoCache(new Group(resultBean.getResult().getGroup_rong_id(), resultBean.getResult().getGroup_name(), Uri.parse(resultBean.getResult().getGroup_headimg())));

                // finish comes last, after the preferences and the RongIM cache have both been
                // updated.
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }


    /**
     * Each row shows a name, a circular avatar and a checkbox that adds or removes its rong id
     * from selectedRongIds.
     */
    class MyCollectClassAdapter extends BaseQuickAdapter<FriendListResponse.ResultBean.UserInfo, BaseViewHolder> {
        public MyCollectClassAdapter(List<FriendListResponse.ResultBean.UserInfo> data) {
            super(R.layout.layout_myfriend_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final FriendListResponse.ResultBean.UserInfo item) {

            ImageView ivAvatar = helper.getView(R.id.ivAvatar);
            TextView tvCity = helper.getView(R.id.tvCity);
            tvCity.setText(item.getName());
            // Glide's CircleCrop transform draws the avatar as a circle, and Glide.with ties the
            // load to this activity's lifecycle.
            Glide.with(MyFriendActivity.this).load(item.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);

            CheckBox cb = helper.getView(R.id.cb);

            // The listener is set on every bind so a reused view acts on the item it now shows;
            // the old one is dropped first so showing this item's tick changes no selection.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(selectedRongIds.contains(item.getRong_id()));
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Because convert checks this list with contains when binding, a tick
                        // survives the row scrolling off screen and back.
                        selectedRongIds.add(item.getRong_id());
                    } else {
                        selectedRongIds.remove(item.getRong_id());
                    }
                }
            });
        }
    }


}

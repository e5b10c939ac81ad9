/*
 * Shows and edits the settings of one group chat: its name, member grid, pin state, dissolving and
 * reporting. onCreate reads the group id and wires the views. onStart calls getGroupInfo, which
 * refills the shared member list, builds a new adapter and re-attaches the pin checkbox listener.
 * Toggling the checkbox pins the conversation in the Rong client first, then calls postGropTop.
 * Every server call goes through RequestManager's request service, is composed with
 * RxSchedulers.io_main and handled by a BaseObserver.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.GroupInfoResponse;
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

import java.util.ArrayList;
import java.util.List;

//群组设置页

public class GroupSettingActivity extends RxAppCompatActivity {
    private LinearLayout llBack;
    private TextView tvBack;
    private Button tvJiesan;
    /**
     * Replaced with a new instance on every successful group-info load, never updated in place.
     */
    private MemberAdapter memberAdapter;
    private CheckBox checkBox;
    private String groupId;
    private TextView tv_group_name;
    private RecyclerView memberList;
    private TextView report;
    /**
     * Shared with the adapter by reference. getGroupInfo clears and refills this same list, so the
     * adapter reads it directly.
     */
    private List<memberInfo> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        // The group id from the intent. It is used as the Rong group target, in every group
        // request and as the report target.
        groupId = getIntent().getStringExtra("group_id");
        initView();
    }

    /**
     * onStart runs again whenever the activity comes back into view, such as after
     * MyFriendActivity or ReportActivity closes. Each return reloads the group, so member or pin
     * changes made elsewhere show up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getGroupInfo(groupId);
    }

    private void initView() {

        // The button sends the dissolve request at once, with no confirmation step.
        tvJiesan = findViewById(R.id.tv_quite);
        tvJiesan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiesan();
            }
        });

        checkBox = findViewById(R.id.cb_check);

        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tv_group_name = findViewById(R.id.group_name);


        memberList = findViewById(R.id.member_list);
        // Six cells per row, with the two action cells counted. For example, 10 members plus 2
        // action cells make 12 items, which fill two rows.
        memberList.setLayoutManager(new GridLayoutManager(this, 6));

        // Tapping the group name opens the rename dialog; there is no separate edit button.
        tv_group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGroupName();
            }
        });


        report = findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupSettingActivity.this, ReportActivity.class);
                intent.putExtra("target_id", groupId);
                startActivity(intent);
            }
        });


    }

    /**
     * 群组置顶
     */

    private void postGropTop(final boolean istop) {
        // istop only picks the toast text. The request itself carries just the group id, so
        // pinning and unpinning send the same call.
        RequestManager.getInstance()
                .getRequestService()
                .postgrouptop(groupId)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        ToastUtils.showLongToast(istop ? "置顶成功" : "取消置顶");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Error codes are turned into user-facing text by ResponseCodeUtils.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }

    /**
     * 群组信息
     */


    private void getGroupInfo(String ConversationId) {
        // Runs on every onStart and again when a local Rong pin change fails. On success it
        // rebuilds the name, the member list and the checkbox; on failure it only logs, and the
        // views keep their previous contents.
        RequestManager.getInstance()
                .getRequestService()
                .getchatgroupinfo(ConversationId)
                .compose(RxSchedulers.<GroupInfoResponse>io_main())
                .subscribe(new BaseObserver<GroupInfoResponse>() {

                    @Override
                    public void onSuccess(GroupInfoResponse result) {
                        LogUtil.e(result.getCode());
                        // Cleared before refilling, so repeated loads don't add members twice.
                        dataList.clear();
                        tv_group_name.setText(result.getResult().getGroup_name());
                        for (GroupInfoResponse.MemberBean bean : result.getResult().getMember())
                            dataList.add(new memberInfo(bean.getHeadimg(), bean.getName()));
                        // A new adapter is set on each load rather than notifying the old one.
                        // Both adapters point at the same dataList.
                        memberAdapter = new MemberAdapter(GroupSettingActivity.this,dataList);
                        memberList.setAdapter(memberAdapter);
                        // A nonzero is_top means the group is pinned. The checked state is applied
                        // with no listener attached (the previous load's is removed first), and
                        // this load's listener is attached after it.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(result.getResult().getIs_top() != 0);
                        LogUtil.e(result.getResult().getIs_top() +"");
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                                LogUtil.e("b:" + b);

                                // The conversation is pinned in the local Rong client first. The
                                // server is notified only if that succeeds; an error here sends
                                // nothing, is shown, and the page reloads the saved pin state.
                                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, groupId, b, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        LogUtil.e("aBoolean:" + aBoolean);
                                        // The server is told only after the local pin change has
                                        // succeeded, so both sides are updated in that order.
                                        postGropTop(b);
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {
                                        ToastUtils.showToast(b ? "置顶失败" : "取消置顶失败");
                                        getGroupInfo(groupId);
                                    }
                                });


                            }
                        });
                    }

                    // Nothing is shown to the user here. The checkbox keeps whatever listener and
                    // state the last successful load gave it.
                    @Override
                    public void onFail(ApiException e) {
                        LogUtil.e(e.message);
                        LogUtil.e(e.getErrorCode());

                    }
                });


    }

    private void changeGroupName() {
        // The dialog hands the typed name to getname. The rename request is sent as is, with no
        // check for an empty string.
        new EdittextDialog.Builder(this).setTitle("修改群名称").setMessage("请输入群名称")
                .setButton(new EdittextDialog.DialogListener() {
                    @Override
                    public void getname(final String name) {

                        RequestManager.getInstance()
                                .getRequestService()
                                .postchatgroupname(groupId, name)
                                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                                .subscribe(new BaseObserver<BaseResponse<String>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<String> response) {
                                        // The label changes only after the server accepts the new
                                        // name, and nothing is reloaded. A failed rename is silent
                                        // and the old name stays.
                                        tv_group_name.setText(name);
                                    }

                                    @Override
                                    public void onFail(ApiException e) {

                                    }
                                });


                    }

                    @Override
                    public void close() {

                    }
                }).create().show();


    }


    /**
     * Shows one cell per member, followed by two fixed action cells. The first action cell adds
     * members and the second removes them.
     */
    class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
        private Context context;
        private LayoutInflater mInflater;
        private List<memberInfo> data;

        public MemberAdapter(Context context, List<memberInfo> data) {
            this.context = context;
            this.data = data;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(mInflater.inflate(R.layout.item_member_group, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Positions map as follows. With 3 members, getItemCount is 5: positions 0 to 2 are
            // members, 3 is the add cell (i == size) and 4 is the remove cell (i == size + 1).
            if (i < data.size()) {
                memberInfo memberInfo = data.get(i);
                viewHolder.name.setText(memberInfo.getName());
                Glide.with(context).load(memberInfo.getHeadImg()).into(viewHolder.headimg);
                // Holders are recycled, so a holder that last showed an add or remove cell would
                // keep that click listener. Setting it to null keeps member avatars from opening
                // MyFriendActivity.
                viewHolder.headimg.setOnClickListener(null);

                LogUtil.e(data.get(i).getName());

            } else if (i == data.size()) {
                viewHolder.name.setText("");
                // getDrawable here belongs to the enclosing activity, which this non-static inner
                // class can reach.
                Glide.with(context).load(getDrawable(R.drawable.add_member)).into(viewHolder.headimg);
                viewHolder.headimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupSettingActivity.this, MyFriendActivity.class);
                        // The add cell passes type 1 and the remove cell passes type 2; everything
                        // else in the two intents is the same.
                        intent.putExtra("type", 1);
                        intent.putExtra("group_id", groupId);
                        startActivity(intent);
                    }
                });
            } else if (i == data.size() + 1) {
                viewHolder.name.setText("");
                Glide.with(context).load(getDrawable(R.drawable.delete_member)).into(viewHolder.headimg);
                viewHolder.headimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupSettingActivity.this, MyFriendActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("group_id", groupId);
                        startActivity(intent);
                    }
                });

            }

        }


        @Override
        public int getItemCount() {
            // Two more than the member count, for the add and remove cells. An empty group still
            // shows both action cells.
            return data.size() + 2;
        }

        /**
         * Looks up the avatar and name views once per inflated item_member_group layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView headimg;
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                headimg = itemView.findViewById(R.id.head_img);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * Sends the dissolve request for groupId. On success it shows a toast and closes the page; on
     * failure it shows the mapped error text and stays open.
     */
    private void jiesan() {
        RequestManager.getInstance()
                .getRequestService()
                .jiesanGroup(groupId)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        ToastUtils.showToast("解散成功");
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });
    }





    /**
     * Holds the avatar URL and display name for one member cell, copied from each
     * GroupInfoResponse.MemberBean during a load.
     */
    public static class memberInfo {
        private String headImg;
        private String name;

        public memberInfo(String headImg, String name) {
            this.headImg = headImg;
            this.name = name;
        }

        public String getHeadImg() {

            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}

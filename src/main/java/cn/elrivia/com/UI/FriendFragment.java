/*
 * Shows the user's contacts in three collapsible sections: users, doctors and groups. Each section
 * has its own RecyclerView, list and adapter. When the view is created, the fragment registers
 * with EventBus and starts two requests. One badges the friend_new entry with the count of
 * new-friend entries whose status is "0". The other is getContactDocList, which clears and refills
 * all three lists, sets each list's height from its item count and caches names and avatars in
 * RongIM. While registered, a TongxunluResponse event reruns both requests, and a
 * RefreshContactsListEvent reruns only the list request.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.App;
import cn.elrivia.com.Eventbus.RefreshContactsListEvent;
import cn.elrivia.com.Eventbus.TongxunluResponse;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.FriendListResponse;
import cn.elrivia.com.Network.Response.NewFriendResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.UI.Copy.CityAdapter;
import cn.elrivia.com.UI.Copy.CityBean;
import cn.elrivia.com.Utils.log.LogUtil;

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 通讯录
 */

public class FriendFragment extends Fragment {
    private RecyclerView mRv,doctor_rv,group_rv;
    private TextView user_title,doctor_title,group_title;
    private LinearLayout friend_new;
    private SuspensionDecoration mDecoration_doctor,mDecoration;
    private SwipeMenuLayout sml;
    private SwipeDelMenuAdapter mAdapter,doctor_adapter,group_adapter;
    /**
     * The three lists are created once with the fragment and handed to their adapters in initView.
     * getContactDocList refills them in place, so each adapter keeps pointing at the same list
     * object across refreshes.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private List<CityBean> mDatas_doctor = new ArrayList<>();
    private List<CityBean> mDatas_group = new ArrayList<>();
    private LinearLayoutManager mManager,mManager_doctor,mManager_group;
    /**
     * The click handlers treat true as collapsed. The first click on a title shows its list and
     * switches the arrow to ▼; the next click hides it again.
     */
    private boolean isUserHide = true;
    private boolean isDoctorHide = true;
    private boolean isGroupHide = true;
    /**
     * Created on the first badge result for each view of friend_new and reused while that view
     * lives, so each refresh updates one badge on friend_new instead of adding another.
     */
    QBadgeView qBadgeView ;
    public FriendFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        initView(view);
        // EventBus throws if the same subscriber registers twice; onDestroyView unregisters, so a
        // view recreated while this instance lives on registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBadge();
        getContactDocList();
        return view;
    }
    private void initView(View view) {
        // Vertical scrolling is turned off for all three lists. Instead, getContactDocList sets
        // each list's height to fit every row.
        mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        mManager_doctor = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        mManager_group = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        mRv= (RecyclerView) view.findViewById(R.id.rv);
        doctor_rv= (RecyclerView) view.findViewById(R.id.doctor_rv);
        group_rv= (RecyclerView) view.findViewById(R.id.group_rv);
        friend_new= (LinearLayout) view.findViewById(R.id.friend_new);
        // Only the group list has nested scrolling switched off; the other two rely on their
        // non-scrolling layout managers alone.
        group_rv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(mManager);
        doctor_rv.setLayoutManager(mManager_doctor);
        group_rv.setLayoutManager(mManager_group);
        // Each adapter wraps the matching data list directly, so clearing and refilling that list
        // changes what the adapter shows once it is notified.
        mAdapter =new SwipeDelMenuAdapter(getActivity(),mDatas);
        doctor_adapter =new SwipeDelMenuAdapter(getActivity(),mDatas_doctor);
        group_adapter =new SwipeDelMenuAdapter(getActivity(),mDatas_group);
        mRv.setAdapter(mAdapter);
        doctor_rv.setAdapter(doctor_adapter);
        group_rv.setAdapter(group_adapter);
        user_title= (TextView) view.findViewById(R.id.user_title);
        doctor_title= (TextView) view.findViewById(R.id.doctor_title);
        group_title= (TextView) view.findViewById(R.id.group_title);
        // The title text and visibility are changed together with the flag, so the arrow always
        // matches whether the list is shown.
        user_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUserHide){
                    user_title.setText("▼用户");
                    mRv.setVisibility(View.VISIBLE);
                    isUserHide=false;
                }else {
                    user_title.setText("▶用户");
                    mRv.setVisibility(View.GONE);
                    isUserHide=true;
                }
            }
        });
        doctor_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoctorHide){
                    doctor_title.setText("▼医生");
                    doctor_rv.setVisibility(View.VISIBLE);
                    isDoctorHide=false;
                }else {
                    doctor_title.setText("▶医生");
                    doctor_rv.setVisibility(View.GONE);
                    isDoctorHide=true;
                }
            }
        });
        group_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("group_title"+isGroupHide);
                if (isGroupHide){
                    group_title.setText("▼群组");
                    group_rv.setVisibility(View.VISIBLE);
                    isGroupHide=false;
                }else {
                    group_title.setText("▶群组");
                    group_rv.setVisibility(View.GONE);
                    isGroupHide=true;
                }
            }
        });
        friend_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(App.instance, NewFriendActivity.class));
            }
        });
    }
    /**
     * Counts the new-friend entries whose status equals "0" and shows that count as a badge on
     * friend_new. For example, statuses "0", "1", "0" give a badge of 2. A failed request leaves
     * any existing badge unchanged.
     */
    private void getBadge(){
        RequestManager.getInstance().getRequestService().getNewFriendList().compose(RxSchedulers.<NewFriendResponse>io_main()).subscribe(new BaseObserver<NewFriendResponse>() {
            @Override
            public void onSuccess(NewFriendResponse newFriendResponse) {
                int i=0;
                for (NewFriendResponse.ResultBean bean : newFriendResponse.getResult()) {
                    if (bean.getStatus().equals("0")){
                        i++;
                    }
                }
                LogUtil.e(Integer.valueOf(i));
                // After the view is recreated, friend_new is a new object, so the old badge's
                // target no longer matches and a new badge is bound to the current view.
                if (qBadgeView != null && qBadgeView.getTargetView() == friend_new){
                    qBadgeView.setBadgeNumber(i);
                }else {
                    qBadgeView = new QBadgeView(friend_new.getContext());
                    qBadgeView.bindTarget(friend_new)
                            .setBadgeGravity(Gravity.CENTER)
                            .setBadgeNumber(i);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    /**
     * Because this subscription is sticky, the last TongxunluResponse posted before registration
     * is delivered as soon as the view registers. In that case, each new view refreshes both the
     * list and the badge a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTongzhi(TongxunluResponse message){
        LogUtil.e("刷新通讯录列表");
        getContactDocList();
        getBadge();
    }
    // Posted by MyReceiveMessageListener on the IM "add"/"delete" contact commands.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshContacts(RefreshContactsListEvent event){
        getContactDocList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events arriving while no view exists are
        // not delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Requests the friend list and rebuilds all three sections from it. A failed request leaves
     * the lists and heights as they were.
     */
    private void getContactDocList(){
        RequestManager.getInstance().getRequestService().getFriendList().compose(RxSchedulers.<FriendListResponse>io_main()).subscribe(new BaseObserver<FriendListResponse>() {
            @Override
            public void onSuccess(FriendListResponse resultBean) {
                // The lists are cleared first so that a repeated refresh replaces the rows instead
                // of adding to them.
                mDatas.clear();
                mDatas_doctor.clear();
                mDatas_group.clear();
                ViewGroup.LayoutParams layoutParams= group_rv.getLayoutParams();
                // Each list's height is the dp_70 dimension times its item count, because the list
                // cannot scroll. For example, if dp_70 resolves to 210 px, three groups give 630
                // px, and an empty section gets height 0.
                layoutParams.height= App.instance.getResources().getDimensionPixelSize(R.dimen.dp_70)*resultBean.getResult().getGroup().size();
                group_rv.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1= doctor_rv.getLayoutParams();
                layoutParams1.height=App.instance.getResources().getDimensionPixelSize(R.dimen.dp_70)*resultBean.getResult().getDoctor().size();
                doctor_rv.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams2= mRv.getLayoutParams();
                layoutParams2.height=App.instance.getResources().getDimensionPixelSize(R.dimen.dp_70)*resultBean.getResult().getFriend().size();
                mRv.setLayoutParams(layoutParams2);
                for (int i = 0; i <resultBean.getResult().getFriend().size() ; i++) {
                    // Friends supply their user_rong_id and user_id, while doctors below supply
                    // rongId and friend_id. The last CityBean argument is false for both of these
                    // and true for groups.
                    mDatas.add(new CityBean(resultBean.getResult().getFriend().get(i).getName(),resultBean.getResult().getFriend().get(i).getHeadimg(),resultBean.getResult().getFriend().get(i).getUser_rong_id(),resultBean.getResult().getFriend().get(i).getUser_id(),false));
                    // Puts this id, name and avatar into RongIM's user info cache so that IM
                    // screens can show them for this contact.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getResult().getFriend().get(i).getUser_rong_id(),resultBean.getResult().getFriend().get(i).getName(), Uri.parse(resultBean.getResult().getFriend().get(i).getHeadimg())));
                }
                for (int i = 0; i <resultBean.getResult().getDoctor().size() ; i++) {
                    mDatas_doctor.add(new CityBean(resultBean.getResult().getDoctor().get(i).getName(),resultBean.getResult().getDoctor().get(i).getHeadimg(),resultBean.getResult().getDoctor().get(i).getRongId(),resultBean.getResult().getDoctor().get(i).getFriend_id(),false));
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getResult().getDoctor().get(i).getRongId(),resultBean.getResult().getDoctor().get(i).getName(), Uri.parse(resultBean.getResult().getDoctor().get(i).getHeadimg())));
                }
                for (FriendListResponse.ResultBean.GroupBean bean : resultBean.getResult().getGroup()) {
                    // Groups pass group_id both as the second id and as the third id.
                    mDatas_group.add(new CityBean(bean.getName(),bean.getGroup_headimg(),bean.getGroup_id(),bean.getGroup_id(),true));
                    RongIM.getInstance().refreshGroupInfoCache(new Group((bean.getGroup_id()), bean.getName(), Uri.parse(bean.getGroup_headimg())));
                }
                //刷新数据
                mAdapter.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();
                doctor_adapter.setDatas(mDatas_doctor);
                doctor_adapter.notifyDataSetChanged();
                group_adapter.setDatas(mDatas_group);
                group_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    /**
     * Uses the item_city_swipe row layout for every row; binding is left entirely to CityAdapter.
     */
    private class SwipeDelMenuAdapter extends CityAdapter {

        public SwipeDelMenuAdapter(Context mContext, List<CityBean> datas) {
            super(mContext, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.item_city_swipe, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
        }
    }
}

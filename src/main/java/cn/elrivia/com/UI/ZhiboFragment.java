/*
 * Lists live broadcasts returned by getLiveListInfo("1","4","") in a pull-to-refresh RecyclerView.
 * onCreateView creates one adapter that lasts as long as the view, then starts the first load, and
 * each swipe starts another. Every successful response clears the adapter's data, refills it and
 * notifies the adapter. Each row shows date, title, time, author and avatar, plus a state label
 * taken from video_type. A tap opens LiveActivity for a live item, opens ZhibohuikanActivity for
 * other items that have a video, and otherwise shows a toast.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LiveListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZhiboFragment extends Fragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ZhiboAdapter zhiboAdapter;
    /**
     * Empty when the adapter is built, so the list starts with no rows. Later loads fill the
     * adapter's data directly rather than this list.
     */
    private ArrayList<LiveListResponse.ResultBean> livelist = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhibo, null);
        recyclerView = view.findViewById(R.id.rv_zhibo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built with null and then given livelist's contents, so the RecyclerView has an adapter
        // before any response arrives.
        zhiboAdapter = new ZhiboAdapter(null);
        zhiboAdapter.addData(livelist);
        recyclerView.setAdapter(zhiboAdapter);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // swipeRefreshLayout is assigned just above, before the first request, because both
        // callbacks call setRefreshing on it.
        getLiveList();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveList();
            }
        });
        return view;

    }

    private void getLiveList(){
        RequestManager.getInstance().getRequestService().getLiveListInfo("1","4","")
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<LiveListResponse>() {
                    @Override
                    public void onSuccess(LiveListResponse liveListResponse) {
                        // Changes the adapter's backing list in place: clear, then addAll, then
                        // notifyDataSetChanged, so the RecyclerView redraws from the new contents.
                        // An empty result leaves the list empty.
                        zhiboAdapter.getData().clear();
                        zhiboAdapter.getData().addAll(liveListResponse.getResult());
                        // The size check keeps get(0) from failing when the server returns no
                        // broadcasts.
                        if (!liveListResponse.getResult().isEmpty()) {
                            LogUtil.e(liveListResponse.getResult().get(0).toString());
                        }
                        zhiboAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Unlike the survey fragments, the error toast shows whether or not the
                        // fragment is marked visible.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Stores "type" = "4" in shared preferences on every visibility change, for both visible and
     * hidden. No reload is triggered here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SharePrefUtil.getInstance().saveString("type","4");
    }

    class ZhiboAdapter extends BaseQuickAdapter<LiveListResponse.ResultBean,BaseViewHolder>{

        public ZhiboAdapter(List<LiveListResponse.ResultBean> item) {
            super(R.layout.layout_zhibo_item, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveListResponse.ResultBean item) {
            // Binds one broadcast row. The time label gets "直播时间：" (broadcast time) in front of
            // hour_minute, and the avatar is loaded by Glide from author_img.
            TextView tvData = helper.getView(R.id.tv_date);
            tvData.setText(item.getTime());
            TextView tvTitle=helper.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            TextView tvTime=helper.getView(R.id.tv_live_time);
            tvTime.setText("直播时间："+item.getHour_minute());
            TextView tvAuth=helper.getView(R.id.tv_auth);
            tvAuth.setText(item.getAuthor());
            ImageView ivface=helper.getView(R.id.iv_face);
            Glide.with(getContext()).load(item.getAuthor_img()).into(ivface);
            TextView tvZhibo = helper.getView(R.id.tv_zhibo);
            // video_type 1 reads "直播中" (live now), 2 "往期直播" (past broadcast) and 3 "准备中"
            // (preparing). Other values leave the label as the recycled view last had it.
            switch (item.getVideo_type()){
                case 1:
                    tvZhibo.setText("直播中");
                    break;
                case 2:
                    tvZhibo.setText("往期直播");
                    break;
                case 3:
                    tvZhibo.setText("准备中");
                    break;
            }
            helper.setOnClickListener(R.id.ll_zhu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A live item (type 1) passes id, room number and is_mudu to LiveActivity. Any
                    // other type opens the replay screen with just the id if has_video is 1, and
                    // otherwise shows the long toast "处理中..." (processing).
                    if (item.getVideo_type() == 1) {
                        Intent intent = new Intent(getContext(), LiveActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("room",item.getRoom_num());
                        intent.putExtra("is_mudu",item.getIs_mudu());
                        startActivity(intent);
                    } else {
                        if (item.getHas_video()==1){
                            Intent intent = new Intent(getContext(), ZhibohuikanActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        }else {
                            ToastUtils.showLongToast("处理中...");
                        }
                    }
                }
            });

        }
    }
}

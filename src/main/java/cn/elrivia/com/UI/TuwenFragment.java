/*
 * Shows a paged list of image-and-text articles under a banner, with pull-to-refresh and
 * load-on-scroll. onCreateView wires the adapter and listeners, then fires the first list request
 * and the banner request. The shared page counter decides which page loadMore asks for, and
 * refresh resets it to 1 before fetching again. Every request goes through RxSchedulers.io_main,
 * so the success callbacks update the adapter and the refresh spinner on the main thread. Tapping
 * an article or a banner page opens a details activity with that item's id.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassBannerResponse;
import cn.elrivia.com.Network.Response.TuwenResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TuwenFragment extends Fragment {
    private RecyclerView recyclerView;

    private MZBannerView mMZBanner;
    private TuwenAdapter tuwenAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number of the last list page requested. It starts at 1, goes up before each load-more
     * request and goes back down when that request fails, e.g. 1 -> 2 -> failure -> 1.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root view.
        View view = inflater.inflate(R.layout.fragment_kecheng, null);
        mMZBanner = view.findViewById(R.id.kecheng_banner);
        recyclerView = view.findViewById(R.id.rv_kecheng);
        // The adapter starts with no data and is filled by getTuweneList's success callback.
        tuwenAdapter = new TuwenAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(tuwenAdapter);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The list request and the banner request run independently, so their results can arrive
        // in either order.
        getTuweneList();
        getTuwenBanner();
        // Registering with the RecyclerView lets the adapter call this when the user scrolls to
        // its load-more footer. page is advanced first so that loadMore reads the new value.
        tuwenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadMore();
            }
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page here makes the next load-more after a refresh ask for page 2
                // again.
                page = 1;
                getTuweneList();
            }
        });
        return view;
    }

    private void getTuweneList() {
        // The page is passed as the literal "1" rather than read from the page field, and the
        // second argument is "2" in both list requests.
        RequestManager.getInstance().getRequestService().getTuwenListInfo("1","2", "") .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<TuwenResponse>() {
                    @Override
                    public void onSuccess(TuwenResponse response) {

                        // Clearing before adding replaces the list instead of appending to it, so
                        // a refresh shows only the first page.
                        tuwenAdapter.setNewData(null);
                        tuwenAdapter.addData(response.getResult());
                        tuwenAdapter.notifyDataSetChanged();
                        // Stops the pull-to-refresh spinner. This also runs after the initial
                        // load, when no refresh was in progress.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void loadMore() {
        // page was already incremented by the load-more listener, e.g. the second scroll to the
        // end sends "2".
        RequestManager.getInstance().getRequestService().getTuwenListInfo(page + "","2", "") .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<TuwenResponse>() {
                    @Override
                    public void onSuccess(TuwenResponse response) {
                        tuwenAdapter.addData(response.getResult());
                        tuwenAdapter.notifyDataSetChanged();
                        // Lets the adapter show its footer again, so the next scroll can trigger
                        // another page.
                        tuwenAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        // Undoing the increment makes a later request ask for the same page again.
                        // loadMoreEnd then marks the footer as having no more data.
                        page--;
                        tuwenAdapter.loadMoreEnd();
                    }
                });
    }

    private void getTuwenBanner() {
        // Banner type "2" is requested. On failure the banner view is hidden rather than left
        // empty.
        RequestManager.getInstance().getRequestService().getBanner("2") .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ClassBannerResponse>() {
                    @Override
                    public void onSuccess(final ClassBannerResponse response) {

                        // Builds one page entry per result item, and each entry is the whole
                        // response. The click listener then uses the page index to pick a result,
                        // e.g. three results give three pages, and tapping page 1 opens result 1's
                        // id.
                        List<ClassBannerResponse> imgRes = new ArrayList<>();
                        for (int i = 0; i < response.getResult().size(); i++) {
                            imgRes.add(response);
                        }
                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int i) {
                                Intent intent = new Intent(getContext(), ClassDetailsActivity.class);
                                intent.putExtra("id", response.getResult().get(i).getId());
                                startActivity(intent);
                            }
                        });
                        // Pages are drawn by KechengFragment.BannerViewHolder, not by the
                        // BannerViewHolder nested in this class.
                        mMZBanner.setPages(imgRes, new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new KechengFragment.BannerViewHolder();
                            }
                        });

                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        mMZBanner.setVisibility(View.GONE);
                    }
                });
    }



    /**
     * Banner page holder that inflates banner_item and shows an Integer drawable resource id in
     * its image view. createView must run before onBind, because onBind uses the view that
     * createView stores.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }

    /**
     * Declared as an inner, non-static class so it can reach the fragment's context and
     * startActivity.
     */
    class TuwenAdapter extends BaseQuickAdapter<TuwenResponse.ResultBean, BaseViewHolder> {

        public TuwenAdapter(List<TuwenResponse.ResultBean> data) {
            super(R.layout.layout_tuwen_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TuwenResponse.ResultBean tuwenResponse) {
            TextView title = helper.getView(R.id.tv_title);
            title.setText(tuwenResponse.getTitle());
            TextView date = helper.getView(R.id.tv_date);
            date.setText(tuwenResponse.getPublish_time());
            ImageView imageView = helper.getView(R.id.iv_tuwen);
            // Glide is given the fragment's context and loads the item's image URL into the row's
            // image view.
            Glide.with(TuwenFragment.this.getContext()).load(tuwenResponse.getImg()).into(imageView);
            helper.setOnClickListener(R.id.ll_center, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TuwenFragment.this.getContext(), TuwenDetailsActivity.class);
                    // The article id is sent under the "url" extra key, so the details screen must
                    // read it by that key.
                    intent.putExtra("url", tuwenResponse.getId());
                    startActivity(intent);
                }
            });
        }
    }

}

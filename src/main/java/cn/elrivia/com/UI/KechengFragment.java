/*
 * Shows a course tab: a banner carousel above a two-column grid of courses that pages in as the
 * user scrolls. getList and getBanner run together on view creation and again on pull-to-refresh,
 * and each clears the refresh indicator when it finishes. The page field is shared by refresh and
 * load-more: refresh resets it to 1, load-more raises it before requesting and lowers it again on
 * failure. Tapping a banner page or a grid card opens ClassDetailsActivity with that entry's id.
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassBannerResponse;
import cn.elrivia.com.Network.Response.ClassListResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KechengFragment extends Fragment {

    private MZBannerView mMZBanner;
    private RecyclerView recyclerView;
    private KechengAdapter kechengAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of the last list page held by the adapter; page 1 is always loaded by getList.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_kecheng, null);
        mMZBanner = view.findViewById(R.id.kecheng_banner);
        recyclerView = view.findViewById(R.id.rv_kecheng);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter starts with no items; getList fills it.
        kechengAdapter = new KechengAdapter(null);
        recyclerView.setAdapter(kechengAdapter);
        // Binding the listener to the RecyclerView makes it fire when the user scrolls near the
        // end of the grid.
        kechengAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadMoreData();
            }
        }, recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        getList();
        getBanner();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next load-more ask for page 2 again; getList itself
                // always requests "1".
                page = 1;
                getList();
                getBanner();
            }
        });
        return view;
    }

    /**
     * Loads the banner, shows it when there are entries and hides it when the result is empty or
     * the request fails.
     */
    private void getBanner() {
        RequestManager.getInstance().getRequestService().getBanner("3")
                .compose(RxSchedulers.<ClassBannerResponse>io_main())
                .subscribe(new BaseObserver<ClassBannerResponse>() {
                    @Override
                    public void onSuccess(final ClassBannerResponse classBannerResponse) {
                        // The banner library needs one item per page, so the list holds the same
                        // response once for each entry; with 3 entries it is [r, r, r], and page 2
                        // shows r.getResult().get(2).
                        if (classBannerResponse.getResult().size() > 0) {
                            List<ClassBannerResponse> list = new ArrayList<>();
                            for (int i = 0; i < classBannerResponse.getResult().size(); i++) {
                                list.add(classBannerResponse);
                            }
                            // The page index i also indexes the result list, so each tap opens the
                            // entry shown on that page.
                            mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                                @Override
                                public void onPageClick(View view, int i) {
                                    Intent intent = new Intent(getContext(), ClassDetailsActivity.class);

                                    intent.putExtra("id", classBannerResponse.getResult().get(i).getId());
                                    startActivity(intent);
                                }
                            });
                            mMZBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            mMZBanner.setVisibility(View.VISIBLE);
                        } else {
                            mMZBanner.setVisibility(View.GONE);
                        }
                        // getList also clears the indicator, so it stops as soon as the first of
                        // the two requests finishes.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed banner request shows no toast; it only hides the carousel.
                        mMZBanner.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void loadMoreData() {
        // The page is raised before the request, so with page 1 this requests "2".
        page++;
        RequestManager.getInstance().getRequestService().getListInfo(page + "", "3", "")
                .compose(RxSchedulers.<ClassListResponse>io_main())
                .subscribe(new BaseObserver<ClassListResponse>() {
                    @Override
                    public void onSuccess(ClassListResponse classListResponse) {
                        // Ending the loading state lets the next scroll to the end trigger another
                        // load, and the new items are appended after the existing ones.
                        kechengAdapter.loadMoreComplete();
                        kechengAdapter.addData(classListResponse.getResult());
                        kechengAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure marks the end of loading, and page-- undoes the earlier
                        // increment so page again matches the data shown.
                        kechengAdapter.loadMoreEnd();
                        page--;
                    }
                });
    }

    private void getList() {

        RequestManager.getInstance().getRequestService().getListInfo("1", "3", "")
                .compose(RxSchedulers.<ClassListResponse>io_main())
                .subscribe(new BaseObserver<ClassListResponse>() {
                    @Override
                    public void onSuccess(ClassListResponse classListResponse) {
                        // Clearing the items first makes a refresh replace the list instead of
                        // appending page 1 to it.
                        kechengAdapter.setNewData(null);
                        kechengAdapter.addData(classListResponse.getResult());
                        kechengAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling of the banner stops while the fragment is paused and restarts in
        // onResume.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whether the flag is true or false, and each time writes "3" under the "type" key.
        SharePrefUtil.getInstance().saveString("type", "3");
    }

    /**
     * Banner page view: createView inflates one image per page, and onBind loads the image of the
     * entry at that position from the shared response.
     */
    public static class BannerViewHolder implements MZViewHolder<ClassBannerResponse> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ClassBannerResponse classBannerResponse) {
            Glide.with(context).load(classBannerResponse.getResult().get(position).getImg()).into(mImageView);
        }
    }

    /**
     * Non-static, so its click handler can call the fragment's startActivity.
     */
    class KechengAdapter extends BaseQuickAdapter<ClassListResponse.ResultBean, BaseViewHolder> {

        public KechengAdapter(@Nullable List<ClassListResponse.ResultBean> data) {
            super(R.layout.layout_kecheng_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClassListResponse.ResultBean item) {
            ImageView iv_kecheng = helper.getView(R.id.iv_kecheng);
            Glide.with(getContext()).load(item.getImg()).into(iv_kecheng);

            ImageView iv_yigou = helper.getView(R.id.iv_yigou);
            // Both branches set visibility because recycled item views keep their last state;
            // is_buy 0 hides the badge and any other value shows it.
            if (item.getIs_buy() == 0) {
                iv_yigou.setVisibility(View.GONE);
            } else {
                iv_yigou.setVisibility(View.VISIBLE);
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getTitle());
            ImageView iv_face = helper.getView(R.id.iv_face);
            Glide.with(getContext()).load(item.getAuthor_img()).into(iv_face);

            TextView tv_auth = helper.getView(R.id.tv_auth);
            tv_auth.setText(item.getAuthor());
            CardView cv_kc = helper.getView(R.id.cv_kc);

            // Uses the same "id" extra as the banner click, so ClassDetailsActivity gets the same
            // input from either path.
            helper.setOnClickListener(R.id.cv_kc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ClassDetailsActivity.class);

                    intent.putExtra("id", item.getId());
                    startActivity(intent);

                }
            });

        }
    }
}

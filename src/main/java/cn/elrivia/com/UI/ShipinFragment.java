/*
 * Shows a banner above a two-column grid of videos and pages through the list; onCreateView wires
 * everything and fires the first list and banner requests. The page field is shared:
 * pull-to-refresh resets it to 1 and replaces the list, load-more increments it first and appends,
 * and a failed load-more steps it back. The banner starts with an empty page list, which is
 * replaced when the banner request returns, or the banner is hidden if that request fails. Tapping
 * a grid item opens ShipinDetailsActivity, and tapping a banner page opens ClassDetailsActivity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassBannerResponse;
import cn.elrivia.com.Network.Response.ShipinResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShipinFragment extends Fragment {

    private MZBannerView mMZBanner;
    private RecyclerView recyclerView;

    private ShipinAdapter shipinAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based number of the last page requested; after a successful load-more it names the page
     * just appended.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kecheng, null);
        List<String> title = new ArrayList<>();
        ArrayList<Integer> resData = new ArrayList<>();

        mMZBanner = (MZBannerView) view.findViewById(R.id.kecheng_banner);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_kecheng);

        // Gives the banner an empty Integer page list and a holder creator up front, so it has
        // pages set before the network banner arrives.
        mMZBanner.setPages(resData, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        // Starts with no data; the first list request fills it.
        shipinAdapter = new ShipinAdapter(null);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(shipinAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // Both requests go out together; neither waits for the other, and either may finish first.
        getShipinList();
        getShipinBanner();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting, so the refresh asks for page 1 and the next load-more
                // asks for page 2.
                page = 1;
                getShipinList();
            }
        });

        shipinAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so loadMore sends the next page. Example: after
                // the first page, page becomes 2, and if that request fails, loadMore puts it back
                // to 1.
                page++;
                loadMore();
            }
        }, recyclerView);

        return view;
    }

    private void getShipinList() {
        RequestManager.getInstance().getRequestService().getShipinListInfo(page, "1", "")
                .compose(RxSchedulers.<ShipinResponse>io_main()).subscribe(new BaseObserver<ShipinResponse>() {
            @Override
            public void onSuccess(ShipinResponse o) {
                // Empties the list before adding, so a refresh replaces the rows instead of
                // appending to them.
                shipinAdapter.setNewData(null);
                shipinAdapter.addData(o.getResult());
                shipinAdapter.notifyDataSetChanged();
                // Stopped on both success and failure, so the spinner never stays up after a
                // response.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        LogUtil.e("loadMore:" + page);
        RequestManager.getInstance().getRequestService().getShipinListInfo(page, "1", "")
                .compose(RxSchedulers.<ShipinResponse>io_main()).subscribe(new BaseObserver<ShipinResponse>() {
            @Override
            public void onSuccess(ShipinResponse o) {
                // Marks this load as finished so the adapter can ask again when the end of the
                // list is reached.
                shipinAdapter.loadMoreComplete();
                shipinAdapter.addData(o.getResult());
                shipinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                // loadMoreEnd tells the adapter there is no more to load, and page is stepped back
                // so it again names the last page actually shown.
                shipinAdapter.loadMoreEnd();
                page--;
            }
        });

    }

    class ShipinAdapter extends BaseQuickAdapter<ShipinResponse.ResultBean, BaseViewHolder> {

        public ShipinAdapter(List<ShipinResponse.ResultBean> data) {
            super(R.layout.layout_shipin_item, data);
        }

        /**
         * Binds one grid cell: the cover image and author avatar through Glide, the title and
         * author text, and a click on the cell's ll_zhu view that starts ShipinDetailsActivity
         * with the "id" and "type" extras that activity reads in onCreate.
         */
        @Override
        protected void convert(BaseViewHolder helper, final ShipinResponse.ResultBean item) {
            ImageView imageView = helper.getView(R.id.iv_kecheng);

            Glide.with(getContext()).load(item.getImg()).into(imageView);

            TextView title = helper.getView(R.id.tv_title);
            title.setText(item.getTitle());

            TextView tv_man = helper.getView(R.id.tv_auth);
            tv_man.setText(item.getAuthor());

            ImageView face = helper.getView(R.id.iv_face);

            Glide.with(getContext()).load(item.getAuthor_img()).into(face);

            helper.setOnClickListener(R.id.ll_zhu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ShipinDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", item.getVideo_type());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Banner holder whose data is a drawable resource id; onBind shows that resource, and it is
     * only given the empty Integer list set in onCreateView.
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回自定义视图
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }


        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }

    /**
     * Requests the banner with argument "1". On success it builds one page per result item, each
     * page holding the whole response, and renders them with KechengFragment's holder; tapping
     * page i opens ClassDetailsActivity with the id of result item i. On failure the banner is
     * hidden.
     */
    private void getShipinBanner() {
        RequestManager.getInstance().getRequestService().getBanner("1").compose(RxSchedulers.<ClassBannerResponse>io_main())
                .subscribe(new BaseObserver<ClassBannerResponse>() {
                    @Override
                    public void onSuccess(final ClassBannerResponse o) {
                        List<ClassBannerResponse> res = new ArrayList<>();
                        for (int i = 0; i < o.getResult().size(); i++) {
                            res.add(o);
                        }
                        mMZBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int i) {
                                    Intent intent = new Intent(getContext(), ClassDetailsActivity.class);
                                    intent.putExtra("id", o.getResult().get(i).getId());
                                    startActivity(intent);
                            }
                        });
                        mMZBanner.setPages(res, new MZHolderCreator() {
                            @Override
                            public MZViewHolder createViewHolder() {
                                return new KechengFragment.BannerViewHolder();
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mMZBanner.setVisibility(View.GONE);
                    }
                });
    }
}

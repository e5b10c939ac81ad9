/*
 * Shows the user's collected videos in a vertical list. The collection is requested when the view
 * is created and again on each onResume; each reply replaces the rows, and a failure clears them
 * without a message. Rows show a title and a Glide image, and tapping one opens
 * ShipinDetailsActivity with the item id as a string extra.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.CollectClassResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏页面之我的视频
 */
public class CollectShipinFragment extends Fragment {
    private RecyclerView rvCollectShipin;
    private MyCollectShipinAdapter myCollectShipinAdapter;

    public CollectShipinFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs "onCreate" at error level each time the fragment is created.
        LogUtil.e("onCreate");
    }


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_shipin, container, false);
        rvCollectShipin = (RecyclerView) view.findViewById(R.id.rv_collect_shipin);

        rvCollectShipin.setLayoutManager(new LinearLayoutManager(getContext()));
        // BaseQuickAdapter treats the null list as empty, so no rows show until the request
        // returns.
        myCollectShipinAdapter = new MyCollectShipinAdapter(null);
        rvCollectShipin.setAdapter(myCollectShipinAdapter);
        getCollectShipin();
        return view;
    }

    /**
     * 获取收藏的视频
     */
    private void  getCollectShipin() {
        // Same request as the class and news tabs; only the second argument differs, "1" here.
        RequestManager.getInstance().getRequestService().getCollectClass("1","1")
                .compose(RxSchedulers.<CollectClassResponse>io_main())
                .subscribe(new BaseObserver<CollectClassResponse>() {
                    @Override
                    public void onSuccess(CollectClassResponse o) {
                        // setNewData swaps in the whole result, so the two requests on first
                        // display (here and in onResume) leave one copy of each item.
                        myCollectShipinAdapter.setNewData(o.getResult());
                        myCollectShipinAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // A failed request empties the list and gives no message.
                        myCollectShipinAdapter.setNewData(null);
                        myCollectShipinAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, so items removed on the details screen
        // drop out on return.
        getCollectShipin();
    }

    /**
     *收藏视频适配器
     */
    class MyCollectShipinAdapter extends BaseQuickAdapter<CollectClassResponse.ResultBean,BaseViewHolder>{

        public MyCollectShipinAdapter(List<CollectClassResponse.ResultBean> data) {
            super(R.layout.layout_my_class_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CollectClassResponse.ResultBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            ImageView imageView = helper.getView(R.id.iv_face);
            Glide.with(getContext()).load(item.getImg()).into(imageView);
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShipinDetailsActivity.class);
                    // The id is turned into a String, for example 15 becomes "15", so
                    // ShipinDetailsActivity must read the "id" extra as a String.
                    intent.putExtra("id", item.getId() + "");
                    startActivity(intent);
                }
            });

        }
    }
}

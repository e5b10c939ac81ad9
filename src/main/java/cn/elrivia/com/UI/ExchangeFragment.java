/*
 * Lists the user's courses and opens a course's detail screen on tap. onCreateView sets up a
 * vertical RecyclerView with an empty MyCollectClassAdapter and then calls getMyClass. On success
 * getMyClass appends the fetched items to that adapter; on failure it shows a toast with the
 * mapped error text. Each row shows the course title and cover image, and tapping it passes the
 * course id as the String extra "id" to ClassDetailsActivity.
 */
package cn.elrivia.com.UI;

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

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.CollectClassResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExchangeFragment extends Fragment {
    private RecyclerView rvCollectClass;
    private MyCollectClassAdapter myCollectClassAdapter;

    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ExchangeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exchange, container, false);
        rvCollectClass = (RecyclerView) view.findViewById(R.id.rv_collect_class);
        rvCollectClass.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no rows, and items appear when getMyClass returns. A new adapter
        // is made each time the view is created, so rows from an earlier view are not carried
        // over.
        myCollectClassAdapter = new MyCollectClassAdapter(null);
        rvCollectClass.setAdapter(myCollectClassAdapter);
        // The request starts only after the adapter is attached, so its success callback always
        // finds myCollectClassAdapter set.
        getMyClass();
        return view;
    }

    //  请求兑换类网络请求
    private void getMyClass() {
        RequestManager.getInstance().getRequestService().getMyClass().compose(RxSchedulers.<CollectClassResponse>io_main()).subscribe(new BaseObserver<CollectClassResponse>() {
            @Override
            public void onSuccess(CollectClassResponse o) {
                // addData appends to the current rows rather than replacing them; here the list is
                // empty before the first result arrives.
                myCollectClassAdapter.addData(o.getResult());

                myCollectClassAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

            }
        });

    }

    //    我的课程列表适配器
    class MyCollectClassAdapter extends BaseQuickAdapter<CollectClassResponse.ResultBean, BaseViewHolder> {
        public MyCollectClassAdapter(List<CollectClassResponse.ResultBean> data) {
            super(R.layout.layout_my_class_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CollectClassResponse.ResultBean item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
            ImageView iv = helper.getView(R.id.iv_face);
            // Glide is given the fragment's context, taken from getContext when the row is bound.
            Glide.with(getContext()).load(item.getImg()).into(iv);
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(),ClassDetailsActivity.class);
                    // The numeric id is turned into a String with "" + so the detail screen can
                    // read it as a String extra.
                    intent.putExtra("id",""+item.getId());
                    startActivity(intent);
                }
            });

        }


    }
}

/*
 * Shows the user's collected classroom items in a vertical list. onCreateView builds the list with
 * an empty adapter and fetches the collection once; the reply is appended to the adapter. Each row
 * shows a title and an image loaded with Glide, and tapping it opens ClassDetailsActivity with the
 * item id as a string extra. The list is not reloaded in onResume, unlike the sibling collection
 * fragments.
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
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏页面之我的课堂
 */
public class CollectClassFragment extends Fragment {
    /**
     * Both are set in onCreateView and replaced each time the fragment's view is recreated.
     */
    private RecyclerView rvCollectClass;
    private MyCollectClassAdapter myCollectClassAdapter;

    public CollectClassFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_class, container, false);
        rvCollectClass = (RecyclerView) view.findViewById(R.id.rv_collect_class);
        rvCollectClass.setLayoutManager(new LinearLayoutManager(getContext()));
        // BaseQuickAdapter turns a null list into an empty one, so the list shows no rows until
        // the request returns.
        myCollectClassAdapter = new MyCollectClassAdapter(null);
        rvCollectClass.setAdapter(myCollectClassAdapter);
        getCollectClass();
        return view;
    }

    /**
     * 获取收藏的课堂
     */
    private void  getCollectClass() {
        // The same call serves the other collection tabs: news passes "2" and videos "1" as the
        // second argument, with the same first argument.
        RequestManager.getInstance().getRequestService().getCollectClass("1","3")
                .compose(RxSchedulers.<CollectClassResponse>io_main())
                .subscribe(new BaseObserver<CollectClassResponse>() {
                    @Override
                    public void onSuccess(CollectClassResponse o) {
                        // addData appends to the current rows instead of replacing them; because a
                        // fresh adapter is created with each view and this fetch runs once per
                        // view, the rows are not doubled.
                        myCollectClassAdapter.addData(o.getResult());
                        myCollectClassAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // On failure the existing rows stay as they are; only a toast is shown.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }
    /**
     * 收藏的课堂的适配器
     */
    class MyCollectClassAdapter extends BaseQuickAdapter<CollectClassResponse.ResultBean,BaseViewHolder>{
        public MyCollectClassAdapter(List<CollectClassResponse.ResultBean> data) {
            super(R.layout.layout_my_class_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CollectClassResponse.ResultBean item) {
             helper.setText(R.id.tv_title,item.getTitle());
            ImageView ivFace=helper.getView(R.id.iv_face);
            Glide.with(getContext()).load(item.getImg()).into(ivFace);
            helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent=new Intent(getContext(),ClassDetailsActivity.class);
                   // The id is concatenated with "" so it travels as a String extra, for example
                   // 42 becomes "42"; the details screen has to read it as a String.
                   intent.putExtra("id",item.getId()+"");
                  startActivity(intent);
                }
            });
        }
    }
}

/*
 * Lists surveys of type "2", fetched through DiaoyanRequestManager, in a pull-to-refresh
 * RecyclerView. The first load and each pull call getList. On success, getList builds a new
 * YcAdapter over the result and installs it, then stops the refresh indicator. On failure, it
 * shows a toast only when getUserVisibleHint is true, and it also stops the indicator. Each row
 * shows number and title, survey target, end date and a status tag styled by status 0 to 3.
 * Tapping a row in any of those states opens DiaoYanDetailsActivity with the survey_id as "id".
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.DiaoyanRequestManager;
import cn.elrivia.com.Network.Response.DiaoyanResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GongyiFragment extends Fragment {
    private RecyclerView rvYouchang;
    private ArrayList<String>list=new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private YcAdapter ycAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_youchang, null);
        rvYouchang= (RecyclerView) view.findViewById(R.id.rv_youchang);
        rvYouchang.setLayoutManager(new LinearLayoutManager(getContext()));
        // An adapter with null data is attached so that the list has an adapter before the first
        // response arrives. Each successful load replaces it.
        ycAdapter= new YcAdapter(null);
        rvYouchang.setAdapter(ycAdapter);
        swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        getList();
        return view;
    }

    private void getList(){
        DiaoyanRequestManager.getInstance().getRequestService().getDiaoyanByType("2").compose(RxSchedulers.<DiaoyanResponse>io_main()).subscribe(new BaseObserver<DiaoyanResponse>() {
            @Override
            public void onSuccess(DiaoyanResponse diaoyanResponse) {
                // A new adapter is built for each response instead of updating the old one, so the
                // rows are exactly the latest result.
                ycAdapter = new YcAdapter(diaoyanResponse.getResult());
                rvYouchang.setAdapter(ycAdapter);
                ycAdapter.notifyDataSetChanged();
                // The indicator is stopped in both the success and failure paths, so a pull always
                // ends either way.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(ApiException e) {
                // getUserVisibleHint is true by default. Pager adapters such as
                // FragmentPagerAdapter set it to false for pages that are not shown, so errors on
                // such pages stay silent.
                if (getUserVisibleHint()) {
                    ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Binds one survey per row from layout_diaoyan_list. The tag's drawable, text and text color
     * depend on the status value.
     */
    class YcAdapter extends BaseQuickAdapter<DiaoyanResponse.ResultBean, BaseViewHolder> {
        public YcAdapter( List<DiaoyanResponse.ResultBean> data) {
            super(R.layout.layout_diaoyan_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DiaoyanResponse.ResultBean item) {
            TextView tvTitle=helper.getView(R.id.tv_title);
            // The number and title are joined by three spaces; for example, num 3 and title
            // "Sleep" give "3   Sleep".
            tvTitle.setText(item.getNum()+"   "+item.getTitle());
            TextView textView=helper.getView(R.id.tv_duixiag);
            textView.setText("调研对象："+item.getPeople());
            TextView tvShijian=helper.getView(R.id.tv_shijian);
            tvShijian.setText("截止时间："+item.getEnd_date());
            TextView tvStutas=helper.getView(R.id.tv_stutas);
            // Each of the four status values 0, 1, 2 and 3 sets its own drawable, label and opaque
            // ARGB color, and then attaches the same click handler. Other values set none of these
            // in this method.
            if (item.getStatus()==0){
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang);
                tvStutas.setText("参与调研");
                tvStutas.setTextColor(0xff128a96);
                LinearLayout ll= helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        // The survey_id is passed under the key "id" for DiaoYanDetailsActivity.
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus()==1){
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_zanting);
                tvStutas.setText("已暂停");
                tvStutas.setTextColor(0xffffa500);
                LinearLayout ll= helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus()==2){
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yicanyu);
                tvStutas.setText("已参与");
                tvStutas.setTextColor(0xffff0000);
                LinearLayout ll= helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
            if (item.getStatus()==3){
                tvStutas.setBackgroundResource(R.drawable.diaoyan_xiaokuangkuang_yijieshu);
                tvStutas.setText("已结束");
                tvStutas.setTextColor(0xffb5b5b5);
                LinearLayout ll= helper.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(getActivity(),DiaoYanDetailsActivity.class);
                        intent.putExtra("id",item.getSurvey_id());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}

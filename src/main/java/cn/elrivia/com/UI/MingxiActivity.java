/*
 * Pages through the wallet ledger. The first page loads in onCreate, and each load-more request
 * from the adapter raises page by one and fetches the next page, whose rows are appended. A
 * failure lowers page again and calls loadMoreEnd, so the list stops asking for further pages.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MxResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 沃豆明细: the wallet ledger (Api4/Doctor/wodoudetail), a page more each time the list is scrolled
 * to its end, until a request fails (1057: no more pages).
 */
public class MingxiActivity extends AppCompatActivity {
    private MxAdapter adapter;
    /**
     * 1-based number of the page most recently requested; it is sent to the server as a string.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingxi);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvMingxi = findViewById(R.id.rv_mingxi);
        rvMingxi.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows are added only by getMxList's success callback.
        adapter = new MxAdapter(null);
        rvMingxi.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request and lowered again in onFail. For example, a failed
                // page 3 leaves the counter at 2.
                page++;
                getMxList();
            }
        }, rvMingxi);
        getMxList();
    }

    private void getMxList() {
        RequestManager.getInstance().getRequestService().getMxList(String.valueOf(page))
                .compose(RxSchedulers.<MxResponse>io_main())
                .subscribe(new BaseObserver<MxResponse>() {
                    @Override
                    public void onSuccess(MxResponse o) {
                        // loadMoreComplete lets the adapter request another page when the user
                        // scrolls to the end of the rows just added.
                        adapter.loadMoreComplete();
                        adapter.addData(o.getResult());
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        page--;
                        // loadMoreEnd turns load-more off, so after any failure, a network error
                        // included, no more pages are requested on this screen.
                        adapter.loadMoreEnd();
                        // 1057 ends the list silently; every other code shows its text as a toast.
                        if (apiException.getErrorCode() != 1057) {
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                    }
                });
    }

    /**
     * Inner, non-static adapter that binds each entry's title, num and create_time to its own
     * TextView in the row layout.
     */
    class MxAdapter extends BaseQuickAdapter<MxResponse.ResultBean, BaseViewHolder> {
        MxAdapter(List<MxResponse.ResultBean> data) {
            super(R.layout.layout_mingxi_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MxResponse.ResultBean item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
            ((TextView) helper.getView(R.id.tv_num)).setText(item.getNum());
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreate_time());
        }
    }
}

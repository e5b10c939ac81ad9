/*
 * Lists incoming friend requests and lets the user accept or decline each one. getList replaces
 * the adapter contents with the server's result. A row whose status is "0" shows accept and
 * decline buttons, and any other status shows an outcome label instead. Either button calls
 * agreeOrDisagree with the requester's user id, and a successful answer runs getList again so
 * every row is redrawn from the server's current status.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.NewFriendResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewFriendActivity extends AppCompatActivity {

    private TextView tvBack;
    private LinearLayout llBack;

    private RecyclerView rv;
    private MyCollectClassAdapter myCollectClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        tvBack = findViewById(R.id.tv_back);
        llBack = findViewById(R.id.ll_back);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with no data; getList fills it once the request succeeds.
        myCollectClassAdapter = new MyCollectClassAdapter(null);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myCollectClassAdapter);

        getList();

    }

    private void getList() {
        RequestManager.getInstance().getRequestService().getNewFriendList().compose(RxSchedulers.<NewFriendResponse>io_main()).subscribe(new BaseObserver<NewFriendResponse>() {

            @Override
            public void onSuccess(NewFriendResponse newFriendResponse) {
                // Clearing with setNewData(null) before addData makes each call replace the list
                // instead of appending to it, which matters because getList runs again after every
                // accept or decline.
                myCollectClassAdapter.setNewData(null);
                myCollectClassAdapter.addData(newFriendResponse.getResult());
                myCollectClassAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the list keeps whatever rows it already showed.
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }

    /**
     * type is "1" from the accept button and "2" from the decline button, sent with the
     * requester's user id. Success reloads the whole list so the row switches to its outcome
     * label.
     */
    private void agreeOrDisagree(String id, String type) {
        LogUtil.e("id:" + id + ",type:" + type);

        RequestManager.getInstance().getRequestService().agree(id, type).compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                getList();
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
            }
        });
    }


    class MyCollectClassAdapter extends BaseQuickAdapter<NewFriendResponse.ResultBean, BaseViewHolder> {
        public MyCollectClassAdapter(List<NewFriendResponse.ResultBean> data) {
            super(R.layout.item_new_friend, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final NewFriendResponse.ResultBean item) {

            ImageView ivAvatar = helper.getView(R.id.ivAvatar);
            // The avatar is drawn as a circle through Glide's CircleCrop transform, with loading
            // tied to this activity.
            Glide.with(NewFriendActivity.this).load(item.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);

            TextView city = helper.getView(R.id.tvCity);
            city.setText(item.getName());

            TextView tongyi = helper.getView(R.id.tv_tongyi);
            TextView jujue = helper.getView(R.id.tv_jujue);

            // Listeners are set on every bind because row views are recycled; each click then acts
            // on the item most recently bound to this view.
            tongyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeOrDisagree(item.getUser_id(), "1");
                }
            });
            jujue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeOrDisagree(item.getUser_id(), "2");
                }
            });


            TextView tvStatus = helper.getView(R.id.tv_status);
            // Status "0" means the request has no answer yet, so only then are the buttons shown;
            // the else branch hides them so that a recycled row shows the label in their place.
            if (item.getStatus().equals("0")) {
                tongyi.setVisibility(View.VISIBLE);
                jujue.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);

            } else {
                tongyi.setVisibility(View.GONE);
                jujue.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                // Only "1" gets the accepted label; "2", or any other value besides "0", gets the
                // declined label.
                if (item.getStatus().equals("1")) {
                    tvStatus.setText("已同意");
                } else {
                    tvStatus.setText("已拒绝");
                }
            }

        }
    }


}

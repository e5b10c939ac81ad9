/*
 * Screen that shows a value fetched by getWodouDetails and offers links to ChongzhiActivity and
 * MingxiActivity. Two other entries only show a "not open yet" toast. The views and their click
 * handlers are set up once in onCreate. The value is fetched again in every onStart, so it is
 * refreshed whenever the screen becomes visible, including after returning from the linked
 * screens.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.WodouResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PackgetActivity extends RxAppCompatActivity {
    private LinearLayout llBack;
    private TextView tvWodou;
    /**
     * Despite the tv prefix, this field and the two below hold LinearLayout rows, so the whole row
     * is the click target.
     */
    private LinearLayout tvChongzhi;
    private LinearLayout tvTixian;
    private LinearLayout tvMingxi;
    private ImageView ivAddCard;
    private TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packget);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvWodou = findViewById(R.id.tv_wodewodou);
        tvChongzhi = findViewById(R.id.ll_chongzhi);
        tvTixian = findViewById(R.id.ll_tixian);
        tvMingxi = findViewById(R.id.ll_mingxi);

        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PackgetActivity.this, ChongzhiActivity.class));
            }
        });
        tvTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No screen is opened here; the tap only shows a toast. The add-card icon below
                // behaves the same way.
                ToastUtils.showToast("暂未开放，敬请期待");
            }
        });

        tvMingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PackgetActivity.this, MingxiActivity.class));
            }
        });
        ivAddCard = findViewById(R.id.iv_more);

        ivAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("暂未开放，敬请期待");
            }
        });
    }

    /**
     * bindToLifecycle is applied before the io_main scheduler transform. RxLifecycle then disposes
     * the subscription at the lifecycle event opposite to the one it was made in; since the call
     * is made in onStart, that is onStop, so a late reply does not update a stopped screen.
     */
    private void getWodou() {
        RequestManager.getInstance()
                .getRequestService()
                .getWodouDetails()
                .compose(this.<WodouResponse>bindToLifecycle())
                .compose(RxSchedulers.<WodouResponse>io_main())
                .subscribe(new BaseObserver<WodouResponse>() {
                    @Override
                    public void onSuccess(WodouResponse response) {
                        // Concatenating with an empty string turns the result into text whatever
                        // its type; a null reference would show as "null".
                        tvWodou.setText("" + response.getResult());
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate means the value is reloaded each time the
        // screen returns to the foreground.
        getWodou();
    }
}

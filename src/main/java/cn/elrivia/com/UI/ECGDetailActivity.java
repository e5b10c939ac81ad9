/*
 * Shows six ECG lead images for one record. A caller starts the screen with
 * startECGDetailActivity, which stores the user id and record id in the Intent under USERID and
 * ID. onCreate finds the views, reads those extras back into fields, and requests the record. On
 * success, Glide loads each of the six image URLs into its ImageView; on failure, only the message
 * and code are logged. initIntentData must run before initNetData, because the request reads
 * user_id and id.
 */
package cn.elrivia.com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ECGDetailResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.log.LogUtil;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ECGDetailActivity extends RxAppCompatActivity {
    /**
     * Extra keys shared by startECGDetailActivity and initIntentData; a caller that builds the
     * Intent itself must use these same constants.
     */
    public static String USERID = "user_id";
    public static String ID = "id";
    private ImageView iv_back;
    private ImageView heart_i;
    private ImageView heart_ii;
    private ImageView heart_iii;
    private ImageView heart_avl;
    private ImageView heart_avf;
    private ImageView heart_avr;
    private String user_id;
    private String id;

    /**
     * Builds the Intent with both ids under the shared keys, so callers need not know the key
     * strings.
     */
    public static void startECGDetailActivity(Context context, String user_id, String id) {
        Intent intent = new Intent(context, ECGDetailActivity.class);
        intent.putExtra(USERID, user_id);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecgdetail);
        initView();
        initIntentData();
        initNetData();

    }

    /**
     * Finds the six lead image views by id and makes the back arrow act like the system back
     * button.
     */
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        heart_i = findViewById(R.id.heart_i);
        heart_ii = findViewById(R.id.heart_ii);
        heart_iii = findViewById(R.id.heart_iii);
        heart_avl = findViewById(R.id.heart_avl);
        heart_avf = findViewById(R.id.heart_avf);
        heart_avr = findViewById(R.id.heart_avr);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initNetData() {
        RequestManager.getInstance().getRequestService()
                .getEcgDeteail(user_id, id)
                // bindToLifecycle disposes the request when the screen is destroyed, so a late
                // reply loads no image into a closed screen.
                .compose(this.<ECGDetailResponse>bindToLifecycle())
                .compose(RxSchedulers.<ECGDetailResponse>io_main())
                .subscribe(new BaseObserver<ECGDetailResponse>() {
                    @Override
                    public void onSuccess(ECGDetailResponse result) {
                        // Each lead is loaded by its own Glide request; the six requests do not
                        // depend on one another.
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_i_img()).into(heart_i);
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_ii_img()).into(heart_ii);
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_iii_img()).into(heart_iii);
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_avl_img()).into(heart_avl);
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_avf_img()).into(heart_avf);
                        Glide.with(ECGDetailActivity.this).load(result.getResult().getHeart_avr_img()).into(heart_avr);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        LogUtil.e(apiException.message);
                        LogUtil.e(apiException.getErrorCode());
                    }
                });
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Either value is null if the caller left out that extra, and it then reaches the request
        // unchanged.
        user_id = intent.getStringExtra(USERID);
        id = intent.getStringExtra(ID);
    }
}

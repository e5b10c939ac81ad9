/*
 * Requests the certification images once, when the screen is created, and loads each returned URL
 * into its own ImageView with Glide. A failed request shows a toast with the text for its error
 * code and loads no image.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PicResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import com.bumptech.glide.Glide;

/**
 * Shows the certification pictures of a certified doctor (Api4/Doctor/authimage).
 */
public class LookPicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pic);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request runs only in onCreate, so the images show what the server returned when the
        // screen opened.
        RequestManager.getInstance().getRequestService().getPic()
                .compose(RxSchedulers.<PicResponse>io_main())
                .subscribe(new BaseObserver<PicResponse>() {
                    @Override
                    public void onSuccess(PicResponse o) {
                        // The four result fields map one-to-one to four view ids; each URL goes to
                        // Glide exactly as it came back.
                        show(R.id.iv_one, o.getResult().getIdcard_one());
                        show(R.id.iv_two, o.getResult().getIdcard_two());
                        show(R.id.iv_yyzgz, o.getResult().getZige());
                        show(R.id.iv_yyzyz, o.getResult().getZhiye());
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * Looks the view up again on each call. Glide.with(this) ties the load to this activity's
     * lifecycle, so a load still running when the activity is destroyed is cancelled.
     */
    private void show(int id, String url) {
        Glide.with(this).load(url).into((ImageView) findViewById(id));
    }
}

/*
 * Plays back a past broadcast. It reads the "id" extra, requests getLiveDetails(id, "4"), fills
 * the text views from the result and hands play_url to the MyPlayer view. ButterKnife binds the
 * fields after the layout is set. The player is released both when the back row is tapped and when
 * back is pressed.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.LiveResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.MyPlayer;

public class ZhibohuikanActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    @BindView(R.id.vv)
    MyPlayer vv;
    @BindView(R.id.tv_kechengjiangshi)
    TextView tvKechengjiangshi;
    @BindView(R.id.tv_learn)
    TextView tvLearn;
    @BindView(R.id.tv_fuzeren)
    TextView tvFuzeren;
    @BindView(R.id.tv_xueximudi)
    TextView tvXueximudi;
    /**
     * Read from the launching intent as a String, and sent unchanged as the first argument of the
     * details request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibohuikan);
        // Must follow setContentView, since binding looks up the ids in the layout just set, and
        // every later line uses the bound fields.
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the player before finishing, so playback stops when the user leaves by
                // the on-screen back row.
                vv.release();
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        vv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vv.startWindowFullscreen(ZhibohuikanActivity.this,true,true);
            }
        });
        // Runs once, after id is read, because the request needs that id.
        getLiveDetails();

    }


    private void getLiveDetails() {
        RequestManager.getInstance().getRequestService().getLiveDetails(id, "4")
                .compose(RxSchedulers.<LiveResponse>io_main())
                .subscribe(new BaseObserver<LiveResponse>() {
                    @Override
                    public void onSuccess(LiveResponse liveResponse) {

                        tvTitle.setText(liveResponse.getResult().getTitle());
                        tvJieshao.setText(liveResponse.getResult().getIntro());
                        // A count of 12 shows as "12人已看" (12 people watched).
                        tvLearn.setText(liveResponse.getResult().getLearned_people() + "人已看");
                        // tvFuzeren shows the teacher with the "讲   师" label, and
                        // tvKechengjiangshi shows the person in charge with the "负 责 人" label.
                        tvFuzeren.setText("讲   师：" + liveResponse.getResult().getTeacher());
                        tvKechengjiangshi.setText("负 责 人:" + liveResponse.getResult().getPerson_in_charge());
                        tvXueximudi.setText(liveResponse.getResult().getPurpose_of_learning());
                        vv.setUp(liveResponse.getResult().getPlay_url(), true, "");
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }

    /**
     * The system back path releases the player too, after super has started finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        vv.release();
    }
}

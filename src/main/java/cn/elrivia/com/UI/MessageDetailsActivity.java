/*
 * Shows one message's content. The id comes from the intent (MessageActivity passes the message id
 * for statuses 1 and 7). The screen fetches that message's details and renders the returned HTML
 * into tvDetails. ButterKnife fills the annotated view fields.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MessageDetailsResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

public class MessageDetailsActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.cb_shoucang)
    CheckBox cbShoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    /**
     * The message id from the intent. getStringExtra returns null if the extra is missing or was
     * stored as another type.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // This must follow setContentView, because the binding looks views up in the window's
        // decor view and throws if a required view is missing.
        ButterKnife.bind(this);

          llBack.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  MessageDetailsActivity.this.finish();
              }
          });

          id=  getIntent().getStringExtra("id");

          getDetails();
    }

    private void getDetails() {
        RequestManager.getInstance()
                .getRequestService()
                .getMessageDetails(id)
                .compose(RxSchedulers.<MessageDetailsResponse>io_main())
                .subscribe(new BaseObserver<MessageDetailsResponse>() {


                    @Override
                    public void onSuccess(MessageDetailsResponse response) {

                        // Html.fromHtml turns basic tags into styled text. With no ImageGetter
                        // supplied, images are not loaded. getResult() must be non-null here.
                        tvDetails.setText(Html.fromHtml(response.getResult().getContent()));
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                    }
                });

    }

}

/*
 * Shows a help screen with two topic links fetched from the server and a customer-service button
 * that offers to dial a support number. onCreate wires the back row and the service dialog, then
 * requests the help list. The success callback fills the two text views and attaches click
 * handlers that open HelpWebActivity with each topic's detail URL. Until the response arrives, the
 * two text views have no click handlers.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.HelpResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.CustomDialog;

public class UserHelpActivity extends AppCompatActivity {
    private TextView tvOne;
    private TextView tvTwo;
    private LinearLayout llBack;
    private ImageView ivKefu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);

        // The view with id iv_more acts as the customer-service button.
        ivKefu = findViewById(R.id.iv_more);
        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digits-only form of the number shown in the dialog message, used to build the
                // tel: URI.
                final String phoneNum="4000000000";
                final CustomDialog dialog = new CustomDialog(UserHelpActivity.this);
                // setSingle(false) and the bottom listener make a two-button dialog: the positive
                // button dials and the negative one only closes it.
                dialog.setMessage("400-000-0000"+"\n"+"服务时间：9:00-18:00").setTitle("联系客服").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        getHelp();
    }

    private void getHelp() {
        RequestManager.getInstance().getRequestService().getHelp().compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<HelpResponse>() {
                    @Override
                    public void onSuccess(final HelpResponse response) {
                        // Entries are read by index 0 and 1, so the response is expected to hold
                        // at least two. Any further entries are not shown.
                        tvOne.setText(response.getResult().get(0).getTitle());
                        tvTwo.setText(response.getResult().get(1).getTitle());
                        // The listeners capture the final response, so each click reads the URL
                        // from the same result that set its title.
                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(UserHelpActivity.this, HelpWebActivity.class);
                                intent.putExtra("url", response.getResult().get(0).getDetail_url());
                                startActivity(intent);
                            }
                        });
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(UserHelpActivity.this, HelpWebActivity.class);
                                intent.putExtra("url", response.getResult().get(1).getDetail_url());
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // On failure only a toast appears. The titles keep their layout text and
                        // stay unclickable.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }


}

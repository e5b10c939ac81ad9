/*
 * Redeems a code that the user types. Tapping the send view calls exchange, which rejects blank
 * input with a toast and otherwise sends the text to getCourse with "1" as the second argument. On
 * success the field is cleared and a success toast shows. On failure the toast shows the text
 * ResponseCodeUtils maps from the error code.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

public class ExchangeActivity extends AppCompatActivity {

    private LinearLayout llBack;

    private EditText etInput;
    private TextView tvSend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // The back container simply finishes this screen, with no confirmation.
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput = (EditText) findViewById(R.id.et_input);

        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }


        });
    }

    //  请求兑换类网络请求
    private void exchange() {
        // A blank or spaces-only input stops here, before any request is made.
        if (etInput.getText().toString().trim().equals("")) {
            ToastUtils.showToast("输入兑换码");
            return;
        }
        // The blank check uses trimmed text, while the request sends the text exactly as typed,
        // including any spaces.
        RequestManager.getInstance().getRequestService().getCourse(etInput.getText().toString(), "1").compose(RxSchedulers.<BaseResponse<String>>io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> o) {
                // Clearing the field means a second tap without new input hits the blank check
                // instead of sending the same code again.
                etInput.setText("");
                ToastUtils.showToast("兑换成功");
            }


            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));

            }
        });

    }
}

/*
 * Lets the user type a code and submit it. The back row closes the screen, and the submit view
 * calls chongzhi(). chongzhi() trims the input, rejects an empty result with a toast, and
 * otherwise sends the code through the shared request service composed with
 * RxSchedulers.io_main(). On failure, the error code is turned into a message by
 * ResponseCodeUtils.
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

public class ChongzhiActivity extends AppCompatActivity {
    private LinearLayout llBack;
    private EditText etInput;
    private TextView tvChongzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput=findViewById(R.id.et_input);
        tvChongzhi=findViewById(R.id.tv_send);
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongzhi();
            }
        });
    }
    private void chongzhi(){
        // Trimming means input made only of spaces counts as empty, and no request is made. The
        // same trimmed text is what gets sent.
        if (etInput.getText().toString().trim().equals("")){
            ToastUtils.showToast("输入兑换码");
        }else{
            // On success only a toast is shown. The response body is not read, and the input field
            // keeps what was typed, so a second tap resends the same code.
            RequestManager.getInstance().getRequestService().chongzhi(etInput.getText().toString().trim())
                    .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onSuccess(BaseResponse<String> listResponse) {
                    ToastUtils.showToast("充值成功");
                }

                @Override
                public void onFail(ApiException apiException) {
                    ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                }
            });
        }
    }
}

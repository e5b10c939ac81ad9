/*
 * Lets the user type a text report for the current task and submit it. onCreate reads the task id
 * stored under task_id in shared preferences, finds the views by id and wires the buttons.
 * postBaogao checks the input, sends it through RequestManager on RxSchedulers.io_main and shows a
 * toast for the outcome.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.ToastUtils;

public class DoReportActivity extends AppCompatActivity {
    private TextView tvBack;
    private EditText etInput;
    private Button btUpdate;
    private Button btShaohou;

    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_report);


        // Read once in onCreate; if nothing is stored, the empty string is sent as the task id.
        taskId = SharePrefUtil.getInstance().getString("task_id","");

        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        etInput = findViewById(R.id.et_report);
        // The button with id bt_photo submits through postBaogao, while the bt_commit button below
        // only closes the screen.
        btUpdate = findViewById(R.id.bt_photo);
        btShaohou = findViewById(R.id.bt_commit);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postBaogao();
            }
        });
        btShaohou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    private void postBaogao() {
        // Trimmed text that is empty, including input of only spaces, shows a prompt and sends
        // nothing.
        if (etInput.getText().toString().trim().equals("")){
            ToastUtils.showToast("填写内容");
        }else {
            // Sends the task id, the fixed value "1", the trimmed report text and an empty string
            // as the fourth argument.
            RequestManager.getInstance().getRequestService().postBaogao(
                    taskId,
                    "1",
                    etInput.getText().toString().trim(),
                    ""
            )
                    .compose(RxSchedulers.<BaseResponse<String>>io_main())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // Success only shows a toast; the screen stays open with the text
                            // still in the field.
                            ToastUtils.showToast("提交完成");
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            // ResponseCodeUtils turns the error code into a message, which is
                            // shown as a toast.
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                    });
        }
    }
}

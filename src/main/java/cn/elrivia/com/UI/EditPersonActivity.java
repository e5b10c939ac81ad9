/*
 * Lets the user enter one profile value and returns it to the caller through a sticky EventBus
 * event. The int extra "type" chooses the field: it sets the hint and keyboard kind in onCreate
 * and decides which checks run when the confirm view is tapped. A value that passes is posted as a
 * PersonMessageResponse holding the type and the trimmed text, and then the screen closes.
 * postSticky keeps the event, so a subscriber that registers later still receives it.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.Response.PersonMessageResponse;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EditPersonActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_more)
    TextView ivMore;
    private int type;
    private String regexPhone = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person);
        ButterKnife.bind(this);
        // The default 0 matches no case below, so the layout's hint and input type stay and only
        // the empty check runs.
        type = getIntent().getIntExtra("type", 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switch (type) {
            case 1:
                etInput.setHint("请输入您的姓名");
                break;
            case 2:
                etInput.setHint("请输入您的邮箱");
                break;
            case 3:
                etInput.setHint("请输入您的手机号");
                break;
            case 4:
                etInput.setHint("请输入您的微信账号");
                // The visible-password variation gives a plain text keyboard without suggestions
                // or autocorrect.
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case 5:
                etInput.setHint("请输入您的QQ账号");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 6:
                etInput.setHint("请输入您的支付宝账号");
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast; the text is
                // trimmed each time it is read, so leading or trailing spaces never reach the
                // event.
                if (etInput.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入修改信息");
                    return;
                }
                if (type == 2 && !isEmail(etInput.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确的邮箱");
                    return;
                }
                // For type 3, only the trimmed length is checked, and it must be exactly 11
                // characters.
                if (type == 3 && etInput.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                // The event is posted before finish, so it is already stored when the previous
                // screen resumes.
                EventBus.getDefault().postSticky(new PersonMessageResponse(type, etInput.getText().toString().trim()));

                finish();
            }
        });
    }

    public static boolean isEmail(String email) {
        if (email == null || "".equals(email)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches())
            return true;
        else
            return false;
    }
}

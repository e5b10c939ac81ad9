/*
 * Lets the user find someone to add, either by typing an id or by scanning a code with the zxing
 * capture screen, and hands the result to AddFriendListActivity. A typed id is sent with type "1"
 * and a scanned code's decoded text with type "2", both under the "id" extra. The scan starts
 * CaptureActivity for a result with request code 100, and onActivityResult picks up its text.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;

import com.yzq.zxinglibrary.android.CaptureActivity;

public class AddFriendActivity extends AppCompatActivity {


    /**
     * Bound to tv_back but never given a listener; going back is handled through llBack.
     */
    private TextView ivBack;
    private EditText etId;
    private TextView tvSousuo;
    private LinearLayout llBack;
    private TextView tvSaoyisao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        etId = findViewById(R.id.et_id);
        ivBack = findViewById(R.id.tv_back);

        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSaoyisao = findViewById(R.id.tv_saoyisao);
        tvSaoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddFriendActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        // The search button is the view with id iv_more.
        tvSousuo = findViewById(R.id.iv_more);
        tvSousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input does nothing; otherwise the trimmed id is sent,
                // e.g. "  42 " becomes "42".
                if (etId.getText().toString().trim().length() == 0) {

                } else {
                    Intent intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
                    intent.putExtra("id", etId.getText().toString().trim());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; when the scanner closes without returning data, data
        // is null and nothing opens. The scanned text is read from the codedContent extra.
        if (requestCode == 100 && data != null) {
            Intent intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
            intent.putExtra("id", data.getExtras().getString("codedContent"));
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }
}

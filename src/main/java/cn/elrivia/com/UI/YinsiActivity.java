/*
 * Privacy agreement screen. The agree and disagree bar is shown unless the launching intent sets
 * isLogin to false. Agreeing initializes the SDK, opens the login screen and closes this one.
 * Disagreeing or going back only closes it.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.App;
import cn.elrivia.com.R;

public class YinsiActivity extends AppCompatActivity {
    private TextView tvBack;
    private Button disagree;
    private Button agree;
    private LinearLayout bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        tvBack = findViewById(R.id.tv_back);
        disagree = findViewById(R.id.disagree);
        agree = findViewById(R.id.agree);
        bottom = findViewById(R.id.bottom);
        // The value defaults to true when the extra is missing, as in the splash screen's launch,
        // so the agreement buttons stay visible.
        boolean b = getIntent().getBooleanExtra("isLogin",true);
        if (!b){
           // Hiding the bar leaves only the back control, so the screen becomes read-only.
           bottom.setVisibility(View.GONE);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SDK is initialized only after consent on this path, and before the login
                // screen opens.
                App.instance.initSdk();
                startActivity(new Intent(YinsiActivity.this, LoginActivity.class));
                // Finishing removes the agreement screen from the back stack, so Back from login
                // does not return to it.
                finish();
            }
        });
    }
}

package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;

/**
 * 往期评估 (past assessments), opened from VideoAskActivity without extras. No patient or task
 * reaches it and the server has no call for past assessments, so it only shows the empty state.
 */
public class WangqipingguActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangqipinggu);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

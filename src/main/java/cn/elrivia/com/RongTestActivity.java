/*
 * Activity that only inflates the activity_rong_test layout in onCreate and adds no behavior of
 * its own.
 */
package cn.elrivia.com;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RongTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_test);

    }
}

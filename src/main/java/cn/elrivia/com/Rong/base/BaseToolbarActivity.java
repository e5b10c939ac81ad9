/*
 * Builds each subclass screen inside a shared title-bar layout: onCreate sets that frame, keeps
 * its title and right-hand text views, inflates the subclass layout into the content area and then
 * calls init. Subclasses set the title, right text and click handlers from init or later; the left
 * icon does nothing until setTopLeft is called.
 */
package cn.elrivia.com.Rong.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.R;

/**
 * Screen with a title bar (left back icon, centred title, right text button) above the content
 * of getLayoutId(); init runs once the content is in place.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * Click callback without the View argument, used by setTopLeft.
     */
    public interface OnClickListener {
        void onClick();
    }

    private TextView tvTitle;
    private TextView tvRight;

    protected abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_toolbar);
        tvTitle = findViewById(R.id.toolbar_center_title);
        tvRight = findViewById(R.id.toolbar_right_text);
        // Attaches the subclass layout as children of toolbar_content, so its views can be found
        // with findViewById from init.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.toolbar_content), true);
        init(savedInstanceState);
    }

    /**
     * Each call replaces the previous handler on the left icon; the listener must not be null,
     * since it is called on every tap.
     */
    public void setTopLeft(final OnClickListener listener) {
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /**
     * tvTitle and tvRight are set only in onCreate, so these setters work from init onward.
     */
    public void setToolbarCenterTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtRightText(String text) {
        tvRight.setText(text);
    }

    public void setBtRightTextOnClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}

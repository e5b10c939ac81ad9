/*
 * Builds a two-button prompt whose texts and flags are stored by chained setters and applied in
 * onCreate on the first show(). Both buttons only forward to the optional listener, so the dialog
 * stays open until the handler dismisses it. In single mode the negative button and the divider
 * column_line are hidden, but the negative button's click listener is still attached.
 */
package cn.elrivia.com.Widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.elrivia.com.R;

/**
 * Prompt with a title, a message and a positive and a negative button. setSingle(true) leaves only
 * the positive one. The setters return the dialog so calls can be chained before show().
 */
public class CustomDialog extends Dialog {
    /**
     * Applied only in onCreate. A null value leaves the TextView empty, because TextView shows
     * null as empty text.
     */
    private String title;
    private String message;
    /**
     * Label for the positive button. While it is null, the label from the dialog_custom layout is
     * kept.
     */
    private String positive;
    private boolean single;
    private OnClickBottomListener onClickBottomListener;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window refuses feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        Button btPositive = findViewById(R.id.bt_positive);
        Button btNegtive = findViewById(R.id.bt_negtive);
        // Only a non-null value overrides the layout text, so setPositive(null) keeps the default
        // label.
        if (positive != null) {
            btPositive.setText(positive);
        }
        // Hides the divider together with the negative button so that no stray separator remains
        // beside the lone positive button.
        if (single) {
            btNegtive.setVisibility(View.GONE);
            findViewById(R.id.column_line).setVisibility(View.GONE);
        }
        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set is ignored and leaves the dialog showing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        btNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this overload, which only
     * stores the text for tv_title and returns the dialog for chaining, since the window's own
     * title bar is turned off in onCreate.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CustomDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CustomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}

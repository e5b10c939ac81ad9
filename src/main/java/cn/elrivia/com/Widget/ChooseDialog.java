/*
 * Shows a dialog with an example image and three buttons: album, camera and an optional cancel.
 * The image is fixed at construction. The single flag and the listener are stored by the chained
 * setters and read when the dialog is first shown. The album and camera buttons only forward to
 * the listener and do not close the dialog, so the caller's handler has to dismiss it. Only cancel
 * closes it directly.
 */
package cn.elrivia.com.Widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.elrivia.com.R;

/**
 * Shows an example picture of the document to photograph, then offers the album (positive) or the
 * camera (negative). setSingle(true) drops the extra cancel button.
 */
public class ChooseDialog extends Dialog {
    /**
     * Drawable resource id shown in iv_example. It is fixed for the dialog's lifetime because
     * there is no setter.
     */
    private final int drawable;
    /**
     * Read only in onCreate, which runs on the first show(), so setSingle has to be called before
     * show() to have any effect.
     */
    private boolean single;
    private OnClickBottomListener onClickBottomListener;

    public ChooseDialog(Context context, int drawable) {
        super(context);
        this.drawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose);
        ((ImageView) findViewById(R.id.iv_example)).setImageResource(drawable);
        findViewById(R.id.bt_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        findViewById(R.id.bt_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        View cancel = findViewById(R.id.bt_cancel);
        // With single set, GONE removes the cancel button from the layout entirely rather than
        // leaving an empty gap.
        cancel.setVisibility(single ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ChooseDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public ChooseDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /** 相册 */
        void onPositiveClick();

        /** 相机 */
        void onNegtiveClick();
    }
}

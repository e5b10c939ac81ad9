/*
 * Two-row pick dialog built on ListDialog. A tap on the first row calls onNan and a tap on the
 * second calls onNv on the listener set through the chained setter. With no listener, taps are
 * ignored and the dialog stays open.
 */
package cn.elrivia.com.Widget;

import android.content.Context;

/**
 * Picks 男 or 女.
 */
public class SexDialog extends ListDialog {
    private OnClickBottomListener onClickBottomListener;

    public SexDialog(Context context) {
        super(context, "男", "女");
    }

    public SexDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    void onItem(int index) {
        if (onClickBottomListener == null) {
            return;
        }
        // Only two rows exist, so any index other than 0 is the second row.
        if (index == 0) {
            onClickBottomListener.onNan();
        } else {
            onClickBottomListener.onNv();
        }
    }

    public interface OnClickBottomListener {
        void onNan();

        void onNv();
    }
}

/*
 * Five-row pick dialog built on ListDialog. The listener set through the chained setter receives
 * one callback per row. The row position chooses the callback through a switch, so the order of
 * the labels passed to super must match onTv1 to onTv5. With no listener, taps are ignored and the
 * dialog stays open.
 */
package cn.elrivia.com.Widget;

import android.content.Context;

/**
 * Picks a hospital level; rows 1 to 5 call onTv1 to onTv5.
 */
public class YiyuandengjiDialog extends ListDialog {
    private OnClickBottomListener onClickBottomListener;

    public YiyuandengjiDialog(Context context) {
        // Label order fixes the indices 0 to 4 that onItem switches on. Reordering them changes
        // which callback each label triggers.
        super(context, "三级甲等医院", "三级医院", "二级医院", "一级医院", "其他");
    }

    public YiyuandengjiDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    void onItem(int index) {
        if (onClickBottomListener == null) {
            return;
        }
        switch (index) {
            case 0:
                onClickBottomListener.onTv1();
                break;
            case 1:
                onClickBottomListener.onTv2();
                break;
            case 2:
                onClickBottomListener.onTv3();
                break;
            case 3:
                onClickBottomListener.onTv4();
                break;
            // Covers index 4, the last row. ListDialog only passes 0 to 4 here, so no other value
            // reaches this branch.
            default:
                onClickBottomListener.onTv5();
                break;
        }
    }

    public interface OnClickBottomListener {
        void onTv1();

        void onTv2();

        void onTv3();

        void onTv4();

        void onTv5();
    }
}

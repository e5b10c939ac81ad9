/*
 * Four-row pick dialog built on ListDialog. The row position tapped is turned by a switch into one
 * of four listener callbacks, set through the chained setter. The label order passed to super
 * therefore decides which callback each label fires. Taps with no listener are ignored and leave
 * the dialog open.
 */
package cn.elrivia.com.Widget;

import android.content.Context;

/**
 * Picks a title; rows 1 to 4 call onTv1 to onTv4.
 */
public class ZhichengDialog extends ListDialog {
    private OnClickBottomListener onClickBottomListener;

    public ZhichengDialog(Context context) {
        // Index order here is what onItem maps. For example, a tap on the third label gives index
        // 2, which calls onTv3.
        super(context, "住院医师", "主治医师", "主任医师", "副主任医师");
    }

    public ZhichengDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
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
            // Index 3, the last of the four rows, is the only value that reaches this branch.
            default:
                onClickBottomListener.onTv4();
                break;
        }
    }

    public interface OnClickBottomListener {
        void onTv1();

        void onTv2();

        void onTv3();

        void onTv4();
    }
}

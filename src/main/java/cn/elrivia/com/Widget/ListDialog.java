/*
 * Base for pick-one dialogs: the constructor builds a vertical list with one centred text row per
 * label. A tap on a row calls onItem with that row's position in the label array. Subclasses map
 * the position to their own listener. Rows never dismiss the dialog, so that is left to the
 * subclass's listener.
 */
package cn.elrivia.com.Widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the pick-one dialogs (SexDialog, ZhichengDialog, YiyuandengjiDialog): one row per item,
 * a tap on row i calls onItem(i). The callers' handlers dismiss the dialog themselves.
 */
abstract class ListDialog extends Dialog {

    /**
     * The whole view is built here rather than in onCreate, so the rows exist as soon as the
     * subclass constructor returns.
     */
    ListDialog(Context context, String... items) {
        super(context);
        // Requested before setContentView at the end of the constructor, which Android requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px of vertical padding and
        // 96 px (three times pad) on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // A final per-row copy of i for the anonymous listener, so row i always reports i
            // rather than the loop's final value.
            final int index = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextSize(16);
            row.setTextColor(Color.DKGRAY);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad * 3, pad, pad * 3, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem(index);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }

    /**
     * Receives a position from 0 to items.length - 1, in the order the labels were passed to the
     * constructor.
     */
    abstract void onItem(int index);
}

// Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout: the row container; the app's rows hold no swipe menu, so it only lays out its content.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

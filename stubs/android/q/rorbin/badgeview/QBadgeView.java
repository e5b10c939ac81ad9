// Stand-in for q.rorbin.badgeview.QBadgeView: a red number badge drawn over a target view (through its overlay).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private final BadgeDrawable drawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        super(context);
    }

    /** Shows the badge over target; it moves with target's size and does not change the view tree. */
    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) target.getOverlay().remove(drawable);
        target = targetView;
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (v == target) drawable.setBounds(0, 0, r - l, b - t);
        });
        return this;
    }

    @Override
    public View getTargetView() {
        return target;
    }

    /** 0 hides the badge; above 99 shows "99+". */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        drawable.invalidateSelf();
        if (target != null) target.invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is stored here; QBadgeView accepts only its listed corner and centre
        // combinations and throws IllegalStateException for any other.
        this.gravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    private class BadgeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // A negative number also hides the badge here, whereas QBadgeView draws a bare dot for
            // one.
            if (number <= 0) return;
            float d = getResources().getDisplayMetrics().density;
            String text = number > 99 ? "99+" : String.valueOf(number);
            paint.setTextSize(10 * d);
            float h = 16 * d;
            float w = Math.max(h, paint.measureText(text) + 8 * d);
            Rect out = new Rect();
            Gravity.apply(gravity, (int) w, (int) h, getBounds(), out, target.getLayoutDirection());
            paint.setColor(Color.RED);
            canvas.drawRoundRect(out.left, out.top, out.right, out.bottom, h / 2, h / 2, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

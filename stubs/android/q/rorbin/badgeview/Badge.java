// Stand-in for QBadgeView's Badge interface: the chainable badge settings.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge bindTarget(View targetView);

    View getTargetView();
}

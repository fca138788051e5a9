// Stand-in for QBadgeView's Badge interface (q.rorbin:badgeview is not on Maven Central).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** Shows the badge over target. */
    Badge bindTarget(View target);

    /** Number shown: above 0 the number, -1 a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** Corner of the target the badge sits in (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offset, boolean isDpValue);
}

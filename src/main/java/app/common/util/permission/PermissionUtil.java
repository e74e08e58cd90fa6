package app.common.util.permission;

import android.content.pm.PackageManager;

/** Reads the results of a runtime permission request. */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** True when at least one permission was asked for and every one was granted. */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array returns false, so a request that reported no results never counts
        // as granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

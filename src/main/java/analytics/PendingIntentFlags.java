/*
 * Yields PendingIntent.FLAG_MUTABLE on Android 12 (API S) and later, and 0 on older releases.
 */
package analytics;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE
            : 0;
}

/*
 * Static wrappers that each make one newer Android API call: building video codec performance
 * points, setting or clearing the package that may post notifications on the app's behalf, setting
 * an audio capture policy, and saving a CoordinatorLayout's styleable attribute data.
 */
package app.platform;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garnolia.vpn.R;

public abstract class PlatformCompat {

    /**
     * Used when no size is requested: 1280 by 720 pixels at 60 frames per second.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int w, int h, int fps) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(w, h, fps);
    }

    public static void enableGmsNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        // Passing null removes any delegate set by enableGmsNotificationDelegate.
        manager.setNotificationDelegate(null);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context ctx, int[] attrs, AttributeSet set, TypedArray arr) {
        // The default style attribute is the coordinatorLayoutStyle theme attribute, and the
        // default style resource is 0, meaning none.
        layout.saveAttributeDataForStyleable(ctx, attrs, set, arr, R.attr.coordinatorLayoutStyle, 0);
    }
}

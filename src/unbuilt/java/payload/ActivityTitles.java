/*
 * Derives a display title for an Activity and turns comma-separated strings into JSON arrays.
 * getPageTitle starts from the window title and lets a non-empty title from getActionBarTitle
 * override it. Only when both are empty does it fall back to the activity's manifest label from
 * the PackageManager. getActionBarTitle checks the platform ActionBar first, then a
 * getSupportActionBar method found by reflection. Failures in either method yield null instead of
 * propagating.
 */
package payload;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.tracking.SdkHolder;
import app.workdb.CheckUtils;
import j.p_2;

import java.util.HashSet;

import org.json.JSONArray;

public abstract class ActivityTitles {

    public static final HashSet seenActivities = new HashSet();

    public static String getPageTitle(Activity activity) {
        try {
            String title = null;
            if (!TextUtils.isEmpty(activity.getTitle())) {
                title = activity.getTitle().toString();
            }

            // The action bar title wins whenever it is non-empty: window title "Main" with bar
            // title "Inbox" gives "Inbox".
            String actionBarTitle = getActionBarTitle(activity);
            if (CheckUtils.isNotEmpty(actionBarTitle)) {
                title = actionBarTitle;
            }

            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            // Reached only when both titles are empty.
            PackageManager pkgManager = activity.getPackageManager();
            if (CheckUtils.isNotNull(pkgManager)) {
                PackageItemInfo info = pkgManager.getActivityInfo(activity.getComponentName(), 0);
                if (CheckUtils.isNotNull(info) && CheckUtils.isNotEmpty(info.loadLabel(pkgManager).toString())) {
                    title = info.loadLabel(pkgManager).toString();
                }
            }
            // Still null if the PackageManager is missing or the label is empty.
            return title;
        } catch (Exception e) {

        }
        // Any exception, such as getActivityInfo not finding the component, produces null.
        return null;
    }

    public static String getActionBarTitle(Activity activity) {
        try {
            // AssistActivity only uses its own window title
            if ("com.tencent.connect.common.AssistActivity".equals(activity.getClass().getCanonicalName())) {
                if (!TextUtils.isEmpty(activity.getTitle())) {
                    return activity.getTitle().toString();
                }
                return null;
            }

            // When a platform ActionBar exists, its title, or null if empty, is final, so the
            // reflective lookup below runs only when getActionBar returns null.
            ActionBar actionBar = activity.getActionBar();
            if (CheckUtils.isNotNull(actionBar)) {
                if (!TextUtils.isEmpty(actionBar.getTitle())) {
                    return actionBar.getTitle().toString();
                }
                return null;
            }
        } catch (Exception e) {
            // Errors in this first stage are logged and return null, so the reflective stage is
            // never attempted.
            SdkHolder.instance.getEventCache().logException(e);
            return null;
        }
        try {
            Class<?> cls = null;
            // reading the field fails when the class is unavailable
            try {
                int probe = p_2.a;
                cls = p_2.class;
            } catch (Throwable e2) {
            }
            if (cls == null) {
                try {
                    int probe = p_2.a;
                    cls = p_2.class;
                } catch (Throwable e2) {
                }
            }
            // getSupportActionBar and getTitle are looked up by name on the runtime classes, so no
            // compile-time type is needed; a missing method throws and ends in the catch that
            // returns null.
            if (CheckUtils.isNotNull(cls) && cls.isInstance(activity)) {
                Object bar = activity.getClass().getMethod("getSupportActionBar").invoke(activity);
                if (CheckUtils.isNotNull(bar)) {
                    CharSequence barTitle = (CharSequence) bar.getClass().getMethod("getTitle").invoke(bar);
                    // Unlike the platform branch, an empty title here comes back as "" rather than
                    // null.
                    if (CheckUtils.isNotNull(barTitle)) {
                        return barTitle.toString();
                    }
                }
            }
            return null;
        } catch (Exception e3) {
            return null;
        }
    }

    // splits a comma-separated list into a JSON array
    public static JSONArray splitToJsonArray(String value) {
        // String.split drops trailing empty strings, so "a,b," gives ["a","b"] and a lone ","
        // gives an empty array, while "" gives [""]; a null value throws, is logged and returns
        // null.
        try {
            JSONArray jsonArray = new JSONArray();
            String[] result = value.split(",");
            int length = result.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    jsonArray.put(result[i]);
                }
            }
            return jsonArray;
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
            return null;
        }
    }
}

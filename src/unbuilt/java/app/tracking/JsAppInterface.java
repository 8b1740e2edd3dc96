/*
 * Answers a JavaScript request from a WebView. The page calls getSEAppData with a scheme URL that
 * names a callback. The method builds a JSON object of app, account and device identifiers plus
 * device and app properties, then evaluates "callback(<quoted JSON>)" in the WebView. An empty
 * scheme, a wrong prefix, or a missing or invalid function name is logged as record 20010, and
 * nothing is sent.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;
import app.util2.SharedUtils;
import app.workdb.CheckUtils;
import common.CollectionUtils;
import payload.DeviceInfo;
import payload.PrefsStore;
import text.StringUtils;

public final class JsAppInterface {
    /**
     * Set only when a request carries a valid function name; later failed requests leave it
     * unchanged.
     */
    public String funcName;

    /**
     * Page JavaScript can call this method only because of this annotation.
     */
    @JavascriptInterface
    public void getSEAppData(String scheme) {
        SdkGlobal sdk = DeviceUtils.global;
        sdk.getEventCache().debug("TorleLiaSDK.SEJsAppInterface", "get Js scheme:" + scheme);

        // Stays empty on the success path. Each failure branch sets it and falls through to the
        // single 20010 record at the end.
        String errorMsg = "";
        if (TextUtils.isEmpty(scheme)) {
            sdk.getEventCache().warn("TorleLiaSDK.SEJsAppInterface", "get Js scheme is null");
            errorMsg = "get Js scheme is null";

        } else if (!scheme.startsWith("sesdk://interface/getSEAppData")) {
            sdk.getEventCache().warn("TorleLiaSDK.SEJsAppInterface", "scheme is illegal");
            errorMsg = "scheme is illegal";

        } else {
            String funcName = "";
            try {
                URI uri = new URI(scheme);
                String query = uri.getQuery();
                if (CheckUtils.isNotNull(query)) {
                    // Takes the first funcName pair. For example, the query
                    // "funcName=cb.onData&x=1" yields "cb.onData". "funcName=a=b" splits into
                    // three parts and is skipped. So is "funcName=", because split drops the
                    // trailing empty string and leaves one part.
                    for (String pair : query.split("&")) {
                        String[] kv = pair.split("=");
                        if (kv.length == 2 && kv[0].equals("funcName")) {
                            funcName = kv[1];
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A URI syntax error is only logged. funcName stays empty, and the request ends in
                // the "js function is null" branch.
                sdk.getEventCache().logException(e);
            }

            // The name is placed unquoted into the script that gets evaluated, so only dotted
            // identifier chains pass; anything else is treated as missing.
            if (!TextUtils.isEmpty(funcName) && !isFunctionName(funcName)) {
                funcName = "";
            }

            if (!TextUtils.isEmpty(funcName)) {
                this.funcName = funcName;
                CommonUtils.logSdkRecord(20011, StringUtils.concat("get js request success! jsFunction :", funcName), null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);

                JSONObject appData = null;
                try {
                    SdkGlobal env = DeviceUtils.global;
                    Context context = env.context;
                    JSONObject data = new JSONObject();
                    String appKey = env.appId;
                    // Each identifier is added only when non-empty, so absent ids leave their keys
                    // out instead of sending empty strings.
                    if (CheckUtils.isNotEmpty(appKey)) data.put("_appkey", appKey);

                    String accountId = env.getAccountManager().getAccountId();
                    if (CheckUtils.isNotEmpty(accountId)) data.put("_account_id", accountId);

                    String visitorId = env.getAccountManager().getVisitorId();
                    if (CheckUtils.isNotEmpty(visitorId)) data.put("_visitor_id", visitorId);

                    String sessionId = env.sessionId;
                    if (CheckUtils.isNotEmpty(sessionId)) data.put("_session_id", sessionId);

                    env.getUserInfo().getClass();

                    String uuid = PrefsStore.getString("UUID");
                    if (CheckUtils.isNotEmpty(uuid)) data.put("_uuid", uuid);

                    String gaId = PrefsStore.getString("adid");
                    if (CheckUtils.isNotEmpty(gaId)) data.put("_gaid", gaId);

                    String androidId = PrefsStore.getString("android_id");
                    if (CheckUtils.isNotEmpty(androidId)) data.put("_android_id", androidId);

                    data.put("_package_type", 2);

                    // Any failure here drops both distinct-id keys together. This includes a
                    // missing distinctIdType, because unboxing null throws.
                    try {
                        HashMap idMap = DeviceInfo.getDistinctIdMap();
                        String distinctId = (String) idMap.get("distinctId");
                        int distinctIdType = (int) idMap.get("distinctIdType");
                        if (CheckUtils.isNotEmpty(distinctId) && CheckUtils.isNotNull(distinctId)) {
                            data.put("_distinct_id", distinctId.trim());
                            data.put("_distinct_id_type", distinctIdType);
                        }
                    } catch (Exception ignored) {

                    }

                    // _out is the current wall-clock time in ms. _upt subtracts time since boot,
                    // giving the wall-clock boot time; for example, 1,000,000 - 400,000 = 600,000.
                    data.put("_out", System.currentTimeMillis());
                    data.put("_upt", System.currentTimeMillis() - SystemClock.elapsedRealtime());

                    JSONObject properties = new JSONObject();
                    properties.put("_language", Locale.getDefault().getLanguage());
                    properties.put("_locale", DeviceInfo.getLocale());
                    properties.put("_time_zone", DeviceInfo.getTimeZone());

                    String manufacturer = Build.MANUFACTURER;
                    String trimmedManufacturer = manufacturer == null ? "" : manufacturer.trim();
                    if (CheckUtils.isNotEmpty(trimmedManufacturer)) {
                        properties.put("_manufacturer", trimmedManufacturer);
                    }

                    properties.put("_platform", 1);
                    properties.put("_os_version", Build.VERSION.RELEASE);
                    properties.put("_screen_height", DeviceInfo.getScreenHeight(context));
                    properties.put("_screen_width", DeviceInfo.getScreenWidth(context));
                    properties.put("_device_model", DeviceInfo.getDeviceModel());
                    properties.put("_device_type", DeviceInfo.isTablet(context) ? 2 : 1);
                    properties.put("_network_type", CollectionUtils.getNetworkType(context));
                    properties.put("_app_version", DeviceInfo.getAppVersionName(context));
                    properties.put("_app_version_code", String.valueOf(DeviceInfo.getAppVersionCode(context)));
                    // With a null context, put receives null, which JSONObject treats as removing
                    // the key, so _package_name is then absent.
                    properties.put("_package_name", context == null ? null : context.getPackageName());
                    properties.put("_app_name", DeviceInfo.getAppName(context));

                    String channel = env.getAccountManager().channel;
                    // Falls back to DeviceInfo's default channel when the account manager has
                    // none.
                    properties.put("_channel", TextUtils.isEmpty(channel) ? DeviceInfo.getDefaultChannel(context) : channel);

                    properties.put("_lib", 1);
                    properties.put("_lib_version", "1.2.7.4");

                    data.put("properties", properties);
                    appData = data;

                } catch (JSONException ignored) {
                }

                // Any JSONException above leaves appData null. That becomes an empty string here
                // and ends in the 20013 failure record.
                String sendData = appData != null ? appData.toString() : "";
                if (CheckUtils.isNotEmpty(sendData)) {
                    // JSONObject.quote wraps the JSON text as one JavaScript string literal, so
                    // the callback receives a string to parse, not an object. For example:
                    // cb("{\"_appkey\":...}").
                    String jsCode = funcName + "(" + JSONObject.quote(sendData) + ")";

                    if (CheckUtils.isNotNull(jsCode)) {
                        CommonUtils.logSdkRecord(20012, StringUtils.concat("send appData to js success! jsCode :", jsCode), null, "TorleLiaSDK.SEJsAppInterface", "webviewEvaluateJs()", 0);
                        SharedUtils.evaluateJsInWebView(jsCode);
                    }

                } else {
                    CommonUtils.logSdkRecord(20013, "send appData to js failed! app data compose failed!", null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
                }
                // Returning here keeps a handled request from reaching the 20010 error record
                // below.
                return;
            }

            sdk.getEventCache().warn("TorleLiaSDK.SEJsAppInterface", "js function is null");
            errorMsg = "js function is null";
        }

        CommonUtils.logSdkRecord(20010, errorMsg, null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
    }

    /**
     * Accepts dot-separated Java identifiers such as "window.app.cb", and rejects "a..b", ".cb",
     * "cb." and "cb()". The -1 limit keeps trailing empty parts, so a trailing dot fails.
     * Identifier-ignorable characters are rejected even though isJavaIdentifierPart accepts them.
     */
    private static boolean isFunctionName(String name) {
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }
}

/*
 * Keeps a kind code plus two untyped slots, and gives the slots meaning through whichever
 * constructor and methods a caller uses: work-dependency queries over a database, random data and
 * temp files, emoji handling for an edit text, resource lookups, event-report responses, font
 * results and rule execution. Only equals, hashCode and toString branch on kind, and only for kind
 * 5. Every other method casts first and second to the type it expects, so a holder must be built
 * with matching slot contents or the cast throws ClassCastException. The constructors fill the
 * slots, and some methods later replace them, such as createRandomFile setting second and
 * buildHandler filling defaults.
 */
package app.workdb;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.color.ByteCursor;
import app.rollout.KeyValueEntry;
import app.telemetry.CrashController;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;
import app.util.CommonUtils;
import async.LoadRequest;
import async.ResultContinuation;
import callbacks.FontCallback;
import common.ResourceUtils;
import database.AppDatabase;
import database.BoundQuery;
import events.EventInfo;
import fonts.FontResult;
import fonts.FontSuccessTask;
import http.HttpResponse;
import listeners.ResponseListener;
import payload.PrefsStore;
import requests.RequestCallback;

import com.google.android.gms.internal.ads.sr0;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.gson.internal.ObjectConstructor;
import com.garnolia.vpn.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

// Two-slot holder; which of the methods below apply depends on kind.
public final class TaggedHolder
        implements RequestCallback, b0_2, ResultContinuation, ObjectConstructor, ResponseListener {
    /**
     * Picks the slot setup in the int constructor and turns on pair semantics in equals, hashCode
     * and toString when it is 5.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Trace by kind: 7 leaves both slots null; 8 puts a HashMap in second only; 9 pairs a
     * ConcurrentHashMap with an AtomicInteger at 0; 13 makes two TreeMaps for executeRules; 19
     * leaves both null; 24 puts a Random in first for randomBytes and createRandomFile; any other
     * value gets two LinkedHashMaps.
     */
    public TaggedHolder(int i) {
        kind = i;
        if (i != 7) {
            if (i == 8) {
                second = new HashMap();
                return;
            }
            if (i != 9) {
                if (i == 13) {
                    first = new TreeMap();
                    second = new TreeMap();
                    return;
                }
                if (i == 19) {
                    return;
                }
                if (i != 24) {
                    first = new LinkedHashMap();
                    second = new LinkedHashMap();
                } else {
                    first = new Random();
                }
            }
            else {
                first = new ConcurrentHashMap();
                second = new AtomicInteger(0);
            }
        }
    }

    /**
     * Unlike the single-int constructor, this leaves both slots null for every kind, and the
     * second argument has no effect.
     */
    public TaggedHolder(int kind, int ignored) {
        this.kind = kind;
    }

    /**
     * Kind 0. The database in first backs getPrerequisiteIds and hasNoUnfinishedPrerequisites; the
     * adapter in second receives this holder.
     */
    public TaggedHolder(AppDatabase database) {
        kind = 0;
        first = database;
        second = new EntityAdapter(this, database, 0);
    }

    /**
     * Kind 12. Stores the package that owns a known string resource, so getStringResource resolves
     * names inside that package rather than the caller's.
     */
    public TaggedHolder(Context context) {
        kind = 12;
        CheckUtils.checkNotNull(context);
        Resources resources = context.getResources();
        first = resources;
        second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 1. The edit text and its emoji helper back filterKeyListener, applyAttributes and
     * onCreateInputConnection.
     */
    public TaggedHolder(EditText editText) {
        kind = 1;
        first = editText;
        second = new textinput.EditTextEmojiHelper(editText);
    }

    /**
     * Stores the arguments in order: the second parameter goes to first and the third to second.
     */
    public TaggedHolder(int i, Object file, Object file2) {
        kind = i;
        first = file;
        second = file2;
    }

    public TaggedHolder(String s) {
        kind = 16;
        first = s;
    }

    /**
     * The argument order is reversed against the three-argument constructor above: the first
     * parameter ends up in second.
     */
    public TaggedHolder(Object file2, Object file, int i) {
        this.kind = i;
        this.second = file2;
        this.first = file;
    }

    /**
     * Assigns the value to the scope in first under the name held in second, then returns that
     * same scope.
     */
    @Override
    public VariableScope b(com.google.android.gms.internal.measurement.n_2 value) {
        ((VariableScope) first).assign((String) second, value);
        return (VariableScope) first;
    }

    /**
     * Collects the names of null slots before failing. For example, both slots null gives " key
     * value" and the message "Missing required properties: key value"; both present yields an
     * entry with both slots cast to String.
     */
    public KeyValueEntry buildEntry() {
        String str = "";
        if (first == null) {
            str = " key";
        }
        if (second == null) {
            str = str.concat(" value");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new KeyValueEntry((String) first, (String) second);
    }

    /**
     * Removes the temp file that createRandomFile stored in second; does nothing if no file was
     * created.
     */
    public void deleteFile() {
        File file = (File) second;
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Needs a Context in first and a non-empty string in second; otherwise it logs and returns
     * without touching preferences.
     */
    public final void preInit() {
        if (first == null || TextUtils.isEmpty((String) second)) {
            Log.e("TorleLiaSDK.PreInitManager", "solar engine sdk preInit failed!");
            return;
        }
        // The store must be initialised before the flag can be written.
        PrefsStore.init((Context) first);
        PrefsStore.putBoolean("is_pre_init", true);
        Log.i("TorleLiaSDK.PreInitManager", "solar engine sdk preInit success!");
    }

    @Override
    public boolean equals(Object obj) {
        switch (kind) {
            // Compares against an ObjectPair, not another holder, so two kind-5 holders never
            // compare equal to each other.
            case 5: {
                if (!(obj instanceof pairs.ObjectPair)) {
                    return false;
                }
                pairs.ObjectPair pair = (pairs.ObjectPair) obj;
                Object otherFirst = pair.first;
                Object ownFirst = first;
                // Null-safe per slot: two nulls match, and a null against a non-null does not.
                if (otherFirst != ownFirst && (otherFirst == null || !otherFirst.equals(ownFirst))) {
                    return false;
                }
                Object otherSecond = pair.second;
                Object ownSecond = second;
                return otherSecond == ownSecond || (otherSecond != null && otherSecond.equals(ownSecond));
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public LoadRequest then(Object obj) {
        settings.AppSettings appSettings = (settings.AppSettings) obj;
        // With null settings, nothing is sent and the pending result is left as is; either way the
        // same completed value is returned.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            // Prepares the controller, sends cached reports on the executor in first, then
            // completes its pending result, in that order.
            CrashController.prepare((CrashController) ((ControllerHolder) ((androidx.loader.content.h_2) second).c).controller);
            CrashController controller = (CrashController) ((ControllerHolder) ((androidx.loader.content.h_2) second).c).controller;
            controller.reporter.send(null, (Executor) first);
            ((CrashController) ((ControllerHolder) ((androidx.loader.content.h_2) second).c).controller).pendingResult.complete(null);
        }

        return sr0.m(null);
    }

    /**
     * Fills the array in 64000-byte chunks from the Random in first. For example, size 130000
     * gives 2 full chunks covering bytes 0 to 127999, then a 2000-byte tail at offset 128000. Size
     * 0 returns an empty array, and a negative size throws when the array is allocated.
     */
    public final byte[] randomBytes(int size) {
        int chunks = size / 64000;
        int remainder = size % 64000;
        byte[] result = new byte[size];
        for (int index = 0; index < chunks; index++) {
            byte[] buffer = new byte[64000];
            ((Random) first).nextBytes(buffer);
            System.arraycopy(buffer, 0, result, index * 64000, 64000);
        }
        if (remainder > 0) {
            byte[] tail = new byte[remainder];
            ((Random) first).nextBytes(tail);
            System.arraycopy(tail, 0, result, chunks * 64000, remainder);
        }
        return result;
    }

    /**
     * Each call replaces the file in second, so deleteFile removes only the latest. On success the
     * caller owns the returned open file, positioned after the written data, and must close it and
     * call deleteFile.
     */
    public final RandomAccessFile createRandomFile(int size) throws IOException {
        byte[] buffer;
        TaggedHolder taggedHolder = this;
        int length = size;
        taggedHolder.second = File.createTempFile("speed-test-random", ".tmp");
        RandomAccessFile rf = new RandomAccessFile(((File) taggedHolder.second).getAbsolutePath(), "rw");
        try {
            // Presizes the file to the full length; the writes below use the same chunk split as
            // randomBytes.
            rf.setLength(length);
            int chunks = length / 64000;
            int remainder = length % 64000;
            for (int index = 0; index < chunks; index++) {
                buffer = new byte[64000];
                ((Random) taggedHolder.first).nextBytes(buffer);
                rf.write(buffer);
            }
            if (remainder > 0) {
                buffer = new byte[remainder];
                ((Random) taggedHolder.first).nextBytes(buffer);
                rf.write(buffer);
            }
        } catch (IOException e) {
            rf.close();
            taggedHolder.deleteFile();
            throw e;
        }
        return rf;
    }

    @Override
    public int hashCode() {
        switch (kind) {
            // XOR of the null-safe slot hashes. For example, hashes 3 and null give 3 ^ 0 = 3, and
            // two slots with equal hashes give 0.
            case 5: {
                Object firstValue = first;
                int hashCode = firstValue == null ? 0 : firstValue.hashCode();
                Object secondValue = second;
                return hashCode ^ (secondValue != null ? secondValue.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * The first block only validates and logs the response. A null body, empty body or missing
     * status returns early, which skips the install bookkeeping below.
     */
    @Override
    public void onResponse(ByteCursor httpResponseAdapter) {
        try {
            HttpResponse httpResponse = (HttpResponse) httpResponseAdapter.data;
            if (httpResponse == null) {
                SdkHolder.instance.getEventCache().logError("TorleLiaSDK.Api", "response body is null");
                return;
            }

            String responseBody = httpResponse.body();
            SdkGlobal sdk = SdkHolder.instance;
            sdk.getEventCache().logInfo("TorleLiaSDK.Api", "event report response : " + responseBody);
            if (TextUtils.isEmpty(responseBody)) {
                sdk.getEventCache().logError("TorleLiaSDK.Api", "body result is empty");
                return;
            }

            JSONObject jsonObject = new JSONObject(responseBody);
            if (!jsonObject.has("status")) {
                sdk.getEventCache().logError("TorleLiaSDK.Api", "data object no status");
                return;
            }
        } catch (Exception e) {
            // An exception here, such as a body that is not JSON, is logged and execution
            // continues into the bookkeeping block.
            SdkHolder.instance.getEventCache().logException(e);
        }
        try {
            boolean isInstallReported = PrefsStore.prefs.getBoolean("install_send", false);
            // Runs only for an install event that has not been flagged yet. The flag is set first,
            // so later responses skip this branch.
            if (((EventInfo) first).eventName.equals("_appInstall") && !isInstallReported) {
                PrefsStore.putBoolean("install_send", true);
                PrefsStore.putInt(202, "install_state");
                String attributionCache = PrefsStore.getString("attribution_cache");
                // Attribution is requested only when none is cached, and the request time is
                // recorded before the fetch starts.
                if (TextUtils.isEmpty(attributionCache)) {
                    PrefsStore.putLong(System.currentTimeMillis(), "first_request_attr_time");
                    ResourceUtils.attribution.fetch();
                }
                CommonUtils.logSdkEvent(20006, "appinstall_send_success", (EventInfo) first, "TorleLiaSDK.Api", "sendReport()");
            }
            SdkHolder.instance.getEventCache().logInfo("TorleLiaSDK.Api", "event report success!");
        } catch (Exception e) {
            SdkHolder.instance.getEventCache().logException(e);
        }
    }

    @Override
    public Object construct() {
        try {
            // A null argument array means the constructor in first is called with no arguments.
            return ((Constructor) first).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + ((Constructor) first) + " with no args", e);
        } catch (InvocationTargetException e) {
            // Wraps the exception the constructor itself threw, not the reflection wrapper.
            throw new RuntimeException("Failed to invoke " + ((Constructor) first) + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            // An access failure is treated as impossible and escalates to an Error instead of a
            // RuntimeException.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite is the given id. A null
     * id binds SQL NULL, which matches no row under "=", so the list is empty.
     */
    public ArrayList getPrerequisiteIds(String str) {
        BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((AppDatabase) first).assertNotSuspendingTransaction();
        // The assertion runs before the query is issued; the list capacity comes from the cursor's
        // row count.
        Cursor cursor = CheckUtils.query((AppDatabase) first, query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Number key listeners pass through unchanged; any other listener is wrapped by the emoji
     * helper in second.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        return keyListener instanceof NumberKeyListener ? keyListener : ((emoji.EmojiHelperImpl) ((textinput.EditTextEmojiHelper) second).impl).wrapKeyListener(keyListener);
    }

    public final String getStringResource(String str) {
        int identifier = ((Resources) first).getIdentifier(str, "string", (String) second);
        // getIdentifier returns 0 for an unknown name, and that case maps to null instead of
        // throwing.
        return identifier == 0 ? null : ((Resources) first).getString(identifier);
    }

    /**
     * The query yields 1 when no dependency of this work spec points at a spec whose state is not
     * 2. For example, no such rows gives COUNT(*) of 0, the expression is 1, and the method
     * returns true. A result of 0 returns false, and an empty cursor also returns false.
     */
    public boolean hasNoUnfinishedPrerequisites(String str) {
        boolean ready = true;
        BoundQuery query = BoundQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((AppDatabase) first).assertNotSuspendingTransaction();
        Cursor cursor = CheckUtils.query((AppDatabase) first, query);
        try {
            boolean result = false;
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    ready = false;
                }
                result = ready;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = ((EditText) first).getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styles.StyleableAttrs.TEXT_VIEW, defStyleAttr, 0);
        boolean enabled = true;
        try {
            // The boolean at index 14 defaults to true when the attribute is absent.
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((emoji.EmojiHelperImpl) ((textinput.EditTextEmojiHelper) second).impl).setEnabled(enabled);
    }

    /**
     * Logs the message carried in extra, which must be a String.
     */
    @Override
    public void onFailure(ByteCursor httpResponseAdapter) {
        SdkHolder.instance.getEventCache().logError("TorleLiaSDK.Api", (String) httpResponseAdapter.extra);
    }

    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        textinput.EditTextEmojiHelper helper = (textinput.EditTextEmojiHelper) second;
        // A null connection is returned as null without wrapping; any other connection is wrapped
        // together with the editor info.
        if (inputConnection == null) {
            helper.getClass();
            return null;
        }
        return ((emoji.EmojiHelperImpl) helper.impl).wrapInputConnection(inputConnection, editorInfo);
    }

    public final void postResult(FontResult result) {
        int status = result.status;
        // Status 0 posts a success task carrying the typeface; any other status posts a callback
        // task with that status. Both run on the Handler in second, not on the caller's thread.
        if (status == 0) {
            ((Handler) second).post(new FontSuccessTask(this, (FontCallback) first, result.typeface, 0));
        } else {
            ((Handler) second).post(new tasks.CallbackTask(this, (FontCallback) first, status, 3));
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5: {
                // For example, first "a" and second 2 give "Pair{a 2}".
                return "Pair{" + first + " " + second + "}";
            }
            default:
                return super.toString();
        }
    }

    /**
     * Runs the rules in each TreeMap of a kind-13 holder in ascending key order, all sharing one
     * wrapper around the rule context.
     */
    public final void executeRules(VariableScope scope, rules.RuleContext ruleContext) {
        z7_2 wrapper = new z7_2(ruleContext);
        for (Integer key : (Set<Integer>) ((TreeMap) first).keySet()) {
            // The context's current value is cloned before each first-map rule so that rule's
            // effects can be undone.
            com.google.android.gms.internal.measurement.c_2 snapshot = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) ruleContext.current).clone();
            com.google.android.gms.internal.measurement.n_2 outcome = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap) first).get(Integer.valueOf(key.intValue()))).a(scope, Collections.singletonList(wrapper));
            int code;
            if (outcome instanceof com.google.android.gms.internal.measurement.g_2) {
                code = s4_2.A(outcome.f());
            } else {
                code = -1;
            }
            // A code of 2, or an outcome that is not the coded type (-1), restores the snapshot,
            // undoing that rule's changes to the context.
            if (code == 2 || code == -1) {
                ruleContext.current = snapshot;
            }
        }
        // Second-map rules run without snapshots; their result codes are computed but never
        // restore the context.
        for (Integer key : (Set<Integer>) ((TreeMap) second).keySet()) {
            com.google.android.gms.internal.measurement.n_2 outcome = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap) second).get(Integer.valueOf(key.intValue()))).a(scope, Collections.singletonList(wrapper));
            if (outcome instanceof com.google.android.gms.internal.measurement.g_2) {
                s4_2.A(outcome.f());
            }
        }
    }

    /**
     * Missing slots get defaults stored back into the holder, so later calls reuse the same mapper
     * and looper, while each call returns new settings.
     */
    public final api.ApiSettings buildHandler() {
        if (first == null) {
            first = new errors.ErrorMapper(5);
        }

        if (second == null) {
            second = Looper.getMainLooper();
        }

        return new api.ApiSettings((errors.ErrorMapper) first, (Looper) second);
    }
}

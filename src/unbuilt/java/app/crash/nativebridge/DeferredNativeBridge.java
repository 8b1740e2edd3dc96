/*
 * Stands in for a native crash bridge until a real one is placed in delegate. Session opens are
 * not run directly; each is queued on the bus as a DeferredCall listener. Queries read delegate
 * each time and fall back when it is null: hasSession and isNativeAvailable give false, and
 * findSessionFiles gives EMPTY_SESSION. The constructor registers a listener holding this bridge
 * with the bus. bus must be a PrivacyConfig, or the casts throw ClassCastException.
 */
package app.crash.nativebridge;

import a3.GetIntContinuation;

import android.util.Log;

import c7.DeferredCall;

import com.google.android.gms.internal.ads.wl1;
import com.google.firebase.messaging.a0_2;

import java.util.concurrent.atomic.AtomicReference;

import pa.PrivacyConfig;

import app.rollout.SessionData;

import nb.DeferredProvider;

public final class DeferredNativeBridge implements NativeBridge {
    /**
     * Shared fallback returned by findSessionFiles while no delegate is set.
     */
    public static final wl1 EMPTY_SESSION = new wl1();
    public final DeferredProvider bus;
    /**
     * Starts null. Each query reads it once into a local, so a concurrent set cannot swap the
     * bridge in the middle of a call.
     */
    public final AtomicReference<NativeBridge> delegate = new AtomicReference<>(null);

    @Override // app.crash.nativebridge.NativeBridge
    public final void openSession(String sessionId, String opener, long timeMs, SessionData sessionData) {
        String message = GetIntContinuation.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((PrivacyConfig) this.bus).addListener(new DeferredCall(sessionId, opener, timeMs, sessionData, 3));
    }

    @Override // app.crash.nativebridge.NativeBridge
    public final boolean hasSession(String sessionId) {
        NativeBridge nativeBridge = this.delegate.get();
        return nativeBridge != null && nativeBridge.hasSession(sessionId);
    }

    @Override // app.crash.nativebridge.NativeBridge
    public final boolean isNativeAvailable() {
        NativeBridge nativeBridge = this.delegate.get();
        return nativeBridge != null && nativeBridge.isNativeAvailable();
    }

    @Override // app.crash.nativebridge.NativeBridge
    public final NativeSessionFiles findSessionFiles(String sessionId) {
        NativeBridge nativeBridge = this.delegate.get();
        return nativeBridge == null ? EMPTY_SESSION : nativeBridge.findSessionFiles(sessionId);
    }

    public DeferredNativeBridge(DeferredProvider bus) {
        this.bus = bus;
        ((PrivacyConfig) bus).addListener(new a0_2(14, this));
    }
}

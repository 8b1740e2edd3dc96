/*
 * Native crash sessions: open one, test for one by id, fetch its files, and report whether native
 * support exists.
 */
package app.crash.nativebridge;

import app.rollout.SessionData;

public interface NativeBridge {
    NativeSessionFiles findSessionFiles(String sessionId);

    boolean hasSession(String sessionId);

    boolean isNativeAvailable();

    void openSession(String sessionId, String opener, long timeMs, SessionData sessionData);
}

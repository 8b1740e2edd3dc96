/*
 * Holds one crash handler, set at construction and final for the holder's lifetime.
 */
package app.telemetry;

public final class SessionHolder {
   public final CrashHandler handler;

   public SessionHolder(CrashHandler handler) {
      this.handler = handler;
   }
}

/*
 * Writes a user ID with its timestamp through the controller's metadata writer unless the session
 * state exists and reports ready. It always returns null.
 */
package app.telemetry;

import java.util.concurrent.Callable;

public final class UserIdTask implements Callable {
   public final CrashController controller;
   public final long timestamp;
   public final String userId;

   public UserIdTask(CrashController controller, long timestamp, String userId) {
      this.controller = controller;
      this.timestamp = timestamp;
      this.userId = userId;
   }

   @Override
   public final Object call() {
      CrashController controller = this.controller;
      SessionState session = controller.sessionState;
      // A null session state counts as not ready, so the write happens.
      if (session == null || !session.ready.get()) {
         controller.metadata.writer.writeUserId(this.timestamp, this.userId);
      }

      return null;
   }
}

/*
 * Persists a fatal crash for the open session and then, when the controller's policy is enabled,
 * chains sending onto the pending settings task. The call flushes the controller's writer, writes
 * a crash event with its thread and time in seconds, records the fatal timestamp, caches settings
 * and finalizes sessions before checking the policy. With no open session it logs an error and
 * writes nothing.
 */
package app.telemetry;

import android.util.Log;

import com.google.android.gms.internal.ads.sr0;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import tasksource.TaskSource;
import continuations.SendContinuation;
import shared.AppSettings;
import recording.EventRecorder;

public final class FatalCrashTask implements Callable {
   public final CrashController controller;
   public final boolean includeAllSessions;
   public final AppSettings settings;
   public final long timestamp;
   public final Throwable throwable;
   public final Thread thread;

   public FatalCrashTask(CrashController controller, long timestamp, Throwable throwable, Thread thread, AppSettings settings) {
      this.controller = controller;
      this.timestamp = timestamp;
      this.throwable = throwable;
      this.thread = thread;
      this.settings = settings;
      // Always false here, so finalizing receives false.
      this.includeAllSessions = false;
   }

   @Override
   public final Object call() {
      // Whole seconds by truncation: 12345 ms gives 12.
      long timeSeconds = this.timestamp / 1000L;
      CrashController controller = this.controller;
      String sessionIdx = controller.getCurrentSessionId();
      if (sessionIdx == null) {
         Log.e("FirebaseCrashlytics", "Tried to write a fatal exception while no session was open.", (Throwable)null);
         return sr0.m((Object)null);
      } else {
         controller.writer.flush();
         Throwable thrown = this.throwable;
         Thread throwingThread = this.thread;
         EventRecorder recorder = controller.crashRecorder;
         recorder.getClass();
         String message = "Persisting fatal event for session ".concat(sessionIdx);
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable)null);
         }

         recorder.writeEvent(thrown, throwingThread, sessionIdx, "crash", timeSeconds, true);
         controller.recordFatalTimestamp(this.timestamp);
         AppSettings settings = this.settings;
         controller.cacheSettings(false, settings);
         new DeviceUtils(controller.context);
         CrashController.finalizeFatal(controller, DeviceUtils.sessionFilter, this.includeAllSessions);
         // With the policy disabled, the event written above is kept and nothing is chained for
         // sending.
         if (!controller.policy.isEnabled()) {
            return sr0.m((Object)null);
         } else {
            Executor executor = (Executor)controller.dispatcher.executor;
            // The send continuation runs on the dispatcher's executor after the settings task
            // completes, carrying this task and the session ID.
            return ((TaskSource)((AtomicReference)settings.settingsTask).get()).task.continueWithTask(executor, new SendContinuation(this, executor, sessionIdx, 29));
         }
      }
   }
}

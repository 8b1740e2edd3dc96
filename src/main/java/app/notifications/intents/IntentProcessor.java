/*
 * Handles an intent with a context; the Continuation parameter and Object return follow Kotlin's
 * suspend-function convention when called from Java.
 */
package app.notifications.intents;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface IntentProcessor {
    Object processFromContext(@NotNull Context context, @NotNull Intent intent, @NotNull Continuation<? super Unit> continuation);
}

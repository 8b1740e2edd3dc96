/*
 * Suspending storage operations for OneSignal in-app messages: list the stored messages, save one
 * message and clear the cached ones, each completing through a Kotlin continuation.
 */
package inapp;

import com.onesignal.inAppMessages.internal.InAppMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface InAppRepository {
    Object cleanCachedInAppMessages(@NotNull Continuation<? super Unit> continuation);

    Object listInAppMessages(@NotNull Continuation<? super List<InAppMessage>> continuation);

    Object saveInAppMessage(@NotNull InAppMessage inAppMessage, @NotNull Continuation<? super Unit> continuation);
}

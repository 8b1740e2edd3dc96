package app.notifications.intents;

import android.app.Activity;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for handling HMS (Huawei Mobile Services) notification open intents.
 */
public interface HmsIntentHandler {
    /**
     * Handles processing of an HMS notification open intent.
     *
     * @param activity The activity that is handling the intent
     * @param intent The intent containing notification data
     * @param continuation Continuation for coroutine
     */
    Object handleHMSNotificationOpenIntent(@NotNull Activity activity, Intent intent, @NotNull Continuation<? super Unit> continuation);
}

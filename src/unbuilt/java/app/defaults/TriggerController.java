/*
 * Declares three checks of a message against its triggers, one limited to given trigger ids, and
 * re-declares subscribe, unsubscribe and a subscriber query from i_2, all taking untyped handlers.
 */
package app.defaults;

import com.onesignal.common.events.i_2;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TriggerController extends i_2 {
    boolean evaluateMessageTriggers(@NotNull com.onesignal.inAppMessages.internal.b_2 message);

    boolean isTriggerOnMessage(@NotNull com.onesignal.inAppMessages.internal.b_2 message, @NotNull Collection<String> triggerIds);

    boolean messageHasOnlyDynamicTriggers(@NotNull com.onesignal.inAppMessages.internal.b_2 message);

    @Override
    void subscribe(Object triggerHandler);

    @Override
    void unsubscribe(Object triggerHandler);

    @Override
    public boolean getHasSubscribers();
}

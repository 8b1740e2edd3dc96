/*
 * Trigger callbacks: changes and completions carry a non-null trigger id, while condition changes
 * carry none.
 */
package app.defaults;

import org.jetbrains.annotations.NotNull;

public interface TriggerListener {
    void onTriggerChanged(@NotNull String triggerId);

    void onTriggerConditionChanged();

    void onTriggerCompleted(@NotNull String triggerId);
}

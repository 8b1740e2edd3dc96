/*
 * Identifies an in-app message by a string id that is declared non-null.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface Message {
    @NotNull
    String getMessageId();
}

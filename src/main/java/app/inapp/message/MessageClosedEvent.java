/*
 * Wraps the non-null Message that a close event refers to.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface MessageClosedEvent {
    @NotNull
    Message getMessage();
}

/*
 * Wraps the non-null Message that a will-close event refers to.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface MessageWillCloseEvent {
    @NotNull
    Message getMessage();
}

/*
 * Wraps the non-null Message that a will-show event refers to.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface MessageWillShowEvent {
    @NotNull
    Message getMessage();
}

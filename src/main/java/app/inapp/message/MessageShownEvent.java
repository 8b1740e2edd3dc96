/*
 * Wraps the non-null Message that a shown event refers to.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface MessageShownEvent {
    @NotNull
    Message getMessage();
}

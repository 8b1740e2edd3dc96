/*
 * Pairs a non-null Message with a non-null ActionResult.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public interface MessageWithResult {
    @NotNull
    Message getMessage();

    @NotNull
    ActionResult getResult();
}

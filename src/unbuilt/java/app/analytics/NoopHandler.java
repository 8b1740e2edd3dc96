/*
 * An ActionHandler implementation with no members beyond an empty constructor.
 */
package app.analytics;

import action.ActionHandler;

public final class NoopHandler implements ActionHandler {
    public NoopHandler() {
    }
}

/*
 * Abstract base with no members that gives its subclasses the viewmodel Event type.
 */
package app.splash;

import app.viewmodel.Event;

public abstract class BasePlacement implements Event {
}

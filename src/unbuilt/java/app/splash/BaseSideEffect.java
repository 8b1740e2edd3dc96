/*
 * Empty abstract base that gives its subclasses the ErrorMarker type and adds nothing else.
 */
package app.splash;

import app.viewmodel.ErrorMarker;

public abstract class BaseSideEffect implements ErrorMarker {
}

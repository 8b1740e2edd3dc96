/*
 * Outcome of a message action: its id, its URL and UrlTarget, and whether it closes the message.
 */
package app.inapp.message;

public interface ActionResult {
    String getActionId();

    boolean getClosingMessage();

    String getUrl();

    UrlTarget getUrlTarget();
}

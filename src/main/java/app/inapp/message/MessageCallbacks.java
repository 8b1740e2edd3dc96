/*
 * Four no-argument hooks for a message's action, error, close and show.
 */
package app.inapp.message;

public interface MessageCallbacks {
    void handleAction();

    void handleError();

    void handleMessageClose();

    void handleMessageShow();
}

/*
 * Three URL destinations, each printing as its own lower-case text.
 */
package app.inapp.message;

import org.jetbrains.annotations.NotNull;

public enum UrlTarget {
    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement");


    @NotNull
    public static final UrlTargetCompanion Companion = new UrlTargetCompanion(null);
    @NotNull
    final String text;

    UrlTarget(String text) {
        this.text = text;
    }

    /**
     * Returns text rather than the constant name, so BROWSER prints as browser.
     */
    @NotNull
    public String toString() {
        return this.text;
    }
}

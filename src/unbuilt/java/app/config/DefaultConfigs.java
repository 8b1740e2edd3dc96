/*
 * Exposes one static composable lambda wrapping ConfigSource.defaultSource, created once and also
 * returned by getConfig.
 */
package app.config;

public abstract class DefaultConfigs {
    public static final compose.ComposableLambda config = new compose.ComposableLambda(ConfigSource.defaultSource, false, -1755650964);

    public static compose.ComposableLambda getConfig() {
        return config;
    }
}

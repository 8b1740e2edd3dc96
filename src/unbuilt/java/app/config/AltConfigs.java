/*
 * Exposes one static composable lambda wrapping ConfigSource.altSource, created once at class
 * load.
 */
package app.config;

public abstract class AltConfigs {
    public static final compose.ComposableLambda config = new compose.ComposableLambda(ConfigSource.altSource, false, -60766621);
}

package app.compose.util;

import core.FontLoader;

import runtime.StateHolder;

/**
 * Shared holder created from the default value factory.
 */
public abstract class CompositionDefaults {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final StateHolder defaultHolder = FontLoader.createLocal(DefaultValueFactory.INSTANCE);
}

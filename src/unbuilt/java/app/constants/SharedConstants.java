/*
 * Holds one process-wide SharedStore, created with 0 when the class loads.
 */
package app.constants;

import mi.SharedStore;

public abstract class SharedConstants {
    public static final SharedStore instance = new SharedStore(0);
}

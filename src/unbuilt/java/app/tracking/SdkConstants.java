/*
 * Holds one process-wide AnalyticsBridge instance, created when the class loads.
 */
package app.tracking;

import app.platform.AnalyticsBridge;

public abstract class SdkConstants {
    public static final AnalyticsBridge sharedHelper = new AnalyticsBridge(12);
}

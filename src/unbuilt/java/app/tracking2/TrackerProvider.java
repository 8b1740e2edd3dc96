/*
 * Single-method interface through which a caller obtains a ResourceUtils tracker.
 */
package app.tracking2;

import app.resources.ResourceUtils;

public interface TrackerProvider {
    ResourceUtils getTracker();
}

/*
 * Returns the given TrackEvent unchanged, without building any payload.
 */
package app.tracking2;

import app.resources.ResourceUtils;

public final class PassThroughTracker extends ResourceUtils {
    @Override
    public final TrackEvent composeProperties(TrackEvent trackEvent) {
        return trackEvent;
    }
}

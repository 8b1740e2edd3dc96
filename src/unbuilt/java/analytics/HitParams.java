/*
 * Holds a hit's client id, opt-out flag and parameters, after checking that the hit type and
 * client id are not empty.
 */
package analytics;

import app.workdb.CheckUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HitParams {
    public final String clientId;
    public final boolean optOut;
    public Map params;

    public HitParams(String hitType, String clientId, boolean optOut, long hitTime, Map params) {
        CheckUtils.checkNotEmpty(hitType);
        CheckUtils.checkNotEmpty(clientId);
        this.clientId = clientId;
        this.optOut = optOut;

        // A null map becomes an immutable empty map; otherwise the entries are copied, so later
        // changes to the caller's map don't show here.
        if (params != null) {
            this.params = new HashMap(params);
        } else {
            this.params = Collections.emptyMap();
        }
    }
}

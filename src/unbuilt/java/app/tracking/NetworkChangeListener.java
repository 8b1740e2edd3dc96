/*
 * Reacts to connectivity callbacks. A lost network reports type 0 at once. A capability change
 * hands the new capabilities to a type-0 PooledTask on a fresh single-thread executor, which
 * classifies the network and reports it.
 */
package app.tracking;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.SharedUtils;
import app.workdb.CheckUtils;

public final class NetworkChangeListener extends ConnectivityManager.NetworkCallback {
    /**
     * Written by PooledTask type 0, for cellular networks only.
     */
    public int networkType;

    @Override
    public final void onAvailable(Network network) {
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        if (CheckUtils.isNotNull(networkCapabilities)) {
            // Runs the classification off the callback thread. shutdown lets the submitted task
            // finish and then releases the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new PooledTask(0, this, networkCapabilities));
            executor.shutdown();
        }
    }

    @Override
    public final void onLost(Network network) {
        SharedUtils.reportNetworkType(0);
    }
}

/*
 * Passes one IBinder from a service-binding callback to a waiting thread. onServiceConnected puts
 * the binder into a one-slot queue, and awaitBinder blocks on that queue for up to timeoutMillis.
 * Each instance serves a single wait.
 */
package app.tracking;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BinderWaiter implements ServiceConnection {
    /**
     * Capacity 1, so a second onServiceConnected blocks in put until the slot is emptied.
     */
    public final LinkedBlockingQueue binderQueue;
    public final long timeoutMillis;
    public boolean used;

    public BinderWaiter(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.used = false;
        this.binderQueue = new LinkedBlockingQueue(1);
    }

    public final IBinder awaitBinder() throws InterruptedException {
        // A second call throws, even if the first call timed out.
        if (this.used) {
            throw new IllegalStateException();
        }
        this.used = true;
        // Returns null when no binder arrived within the timeout.
        return (IBinder) this.binderQueue.poll(this.timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}

/*
 * Minimal proxy: it holds the remote binder and only hands it back.
 */
package unnamed;

import android.os.IBinder;

/**
 * A MediationAdapterListener that lives in another process, reached through its binder.
 */
public final class MediationAdapterListenerProxy implements MediationAdapterListener {
    public final IBinder remote;

    public MediationAdapterListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Writing this proxy into a parcel therefore passes on the same remote object it was made
        // from.
        return remote;
    }
}

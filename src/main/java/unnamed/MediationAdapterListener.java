package unnamed;

import android.os.IInterface;

/**
 * Receives an adapter's load events; in another process, reached through
 * MediationAdapterListenerProxy.
 */
public interface MediationAdapterListener extends IInterface {
}

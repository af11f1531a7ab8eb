package unnamed;

import android.os.IInterface;

/**
 * A native ad's adapter, handed across a binder.
 */
public interface MediationNative extends IInterface {
}

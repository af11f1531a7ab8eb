package unnamed;

import android.os.IInterface;

/**
 * A banner ad's adapter, handed across a binder.
 */
public interface MediationBanner extends IInterface {
}

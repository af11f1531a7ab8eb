package unnamed;

import android.os.IInterface;

/**
 * An interstitial ad's adapter, handed across a binder.
 */
public interface MediationInterstitial extends IInterface {
}

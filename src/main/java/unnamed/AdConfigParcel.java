/*
 * Holds an ad configuration's Bundle; CREATOR rebuilds one from the Bundle that BundleParcel
 * writes.
 */
package unnamed;

import android.os.Bundle;

/**
 * An ad's configuration, carried through a parcel.
 */
public final class AdConfigParcel extends BundleParcel {
    public static final Creator<AdConfigParcel> CREATOR = creator(AdConfigParcel::new, AdConfigParcel[]::new);

    public AdConfigParcel(Bundle values) {
        super(values);
    }
}

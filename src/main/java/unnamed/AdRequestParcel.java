/*
 * Holds an ad request's Bundle; CREATOR rebuilds one from the Bundle that BundleParcel writes.
 */
package unnamed;

import android.os.Bundle;

/**
 * An ad request's values, carried through a parcel.
 */
public final class AdRequestParcel extends BundleParcel {
    public static final Creator<AdRequestParcel> CREATOR = creator(AdRequestParcel::new, AdRequestParcel[]::new);

    public AdRequestParcel(Bundle values) {
        super(values);
    }
}

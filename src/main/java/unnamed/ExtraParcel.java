/*
 * Holds a call's extra values as a Bundle; CREATOR rebuilds one from it.
 */
package unnamed;

import android.os.Bundle;

/**
 * Extra values of a call, carried through a parcel.
 */
public final class ExtraParcel extends BundleParcel {
    public static final Creator<ExtraParcel> CREATOR = creator(ExtraParcel::new, ExtraParcel[]::new);

    public ExtraParcel(Bundle values) {
        super(values);
    }
}

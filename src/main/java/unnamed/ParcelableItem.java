/*
 * Holds one list item as a Bundle; CREATOR rebuilds one from it.
 */
package unnamed;

import android.os.Bundle;

/**
 * One item of a list, carried through a parcel.
 */
public final class ParcelableItem extends BundleParcel {
    public static final Creator<ParcelableItem> CREATOR = creator(ParcelableItem::new, ParcelableItem[]::new);

    public ParcelableItem(Bundle values) {
        super(values);
    }
}

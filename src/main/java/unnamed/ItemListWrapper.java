package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A list of items handed across a binder.
 */
public interface ItemListWrapper extends IInterface {
    String DESCRIPTOR = "unnamed.ItemListWrapper";

    /** Null for null, the local object when it is in this process, else a proxy over the binder. */
    static ItemListWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ItemListWrapper ? (ItemListWrapper) local : () -> binder;
    }
}

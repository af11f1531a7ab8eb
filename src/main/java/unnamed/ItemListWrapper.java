/*
 * Binder interface for item lists; asInterface turns a received binder into one.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A list of items handed across a binder.
 */
public interface ItemListWrapper extends IInterface {
    String DESCRIPTOR = "unnamed.ItemListWrapper";

    static ItemListWrapper asInterface(IBinder binder) {
        // With no matching local object, the lambda wraps the binder, and its asBinder returns
        // that same binder.
        return BinderBase.asInterface(binder, DESCRIPTOR, ItemListWrapper.class, remote -> () -> remote);
    }
}

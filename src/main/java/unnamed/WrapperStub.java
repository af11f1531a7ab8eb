package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A wrapper handed across a binder.
 */
public interface WrapperStub extends IInterface {
    String DESCRIPTOR = "unnamed.WrapperStub";

    /** Null for null, the local object when it is in this process, else a proxy over the binder. */
    static WrapperStub asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof WrapperStub ? (WrapperStub) local : () -> binder;
    }
}

/*
 * Binder interface for a wrapper; asInterface turns a received binder into one.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A wrapper handed across a binder.
 */
public interface WrapperStub extends IInterface {
    String DESCRIPTOR = "unnamed.WrapperStub";

    static WrapperStub asInterface(IBinder binder) {
        // With no matching local object, the lambda's asBinder returns the received binder.
        return BinderBase.asInterface(binder, DESCRIPTOR, WrapperStub.class, remote -> () -> remote);
    }
}

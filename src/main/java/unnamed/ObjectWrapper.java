/*
 * Binder interface whose Stub gives subclasses descriptor registration and asInterface, but
 * handles no codes itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * An object handed across a binder.
 */
public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "unnamed.ObjectWrapper";

    /** The local side of an ObjectWrapper. */
    abstract class Stub extends BinderBase implements ObjectWrapper {
        public Stub() {
            super(DESCRIPTOR);
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            // With no matching local object, the result is a lambda whose asBinder returns the
            // received binder.
            return BinderBase.asInterface(binder, DESCRIPTOR, ObjectWrapper.class, remote -> () -> remote);
        }

        @Override
        public boolean doTransact(int code, Parcel data, Parcel reply, int flags) {
            // Every code is declined, so after the token check each call goes on to
            // Binder.onTransact.
            return false;
        }
    }
}

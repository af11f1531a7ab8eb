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

        /** Null for null, the local object when it is in this process, else a proxy over the binder. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : () -> binder;
        }

        @Override
        public boolean doTransact(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }
}

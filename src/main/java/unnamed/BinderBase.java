/*
 * Base for local binder objects. The constructor registers the object under its descriptor, and
 * asInterface turns a received IBinder back into a typed interface. onTransact checks each
 * incoming call's interface token before handing the call to the subclass's doTransact, and codes
 * that doTransact declines fall through to Binder's own handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Function;

/**
 * A Binder that is its own IInterface, attached under its descriptor so that queryLocalInterface
 * finds it. Each call must carry the descriptor as its interface token.
 */
public abstract class BinderBase extends Binder implements IInterface {
    public final String descriptor;

    public BinderBase(String descriptor) {
        this.descriptor = descriptor;
        // Without this registration, queryLocalInterface on this binder finds nothing, and callers
        // in this process would get a proxy instead of the object itself.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Null for null, the local object of that type when it is in this process, else a proxy over the binder. */
    public static <T extends IInterface> T asInterface(IBinder binder, String descriptor, Class<T> type,
            Function<IBinder, T> proxy) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        // A local object of some other type under the same descriptor also ends up behind the
        // proxy.
        return type.isInstance(local) ? type.cast(local) : proxy.apply(binder);
    }

    /** Handles one call, and gives false for a code that it does not take. */
    public abstract boolean doTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // enforceInterface throws SecurityException when the token in data is not this descriptor,
        // so a mismatched call never reaches doTransact.
        data.enforceInterface(descriptor);
        return doTransact(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }
}

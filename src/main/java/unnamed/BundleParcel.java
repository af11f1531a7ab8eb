/*
 * Base for parcelables that keep all their state in one Bundle. writeToParcel writes that Bundle,
 * and the Creator from creator() reads it back and passes it to the subclass's Bundle constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * A Parcelable whose values travel as one Bundle.
 */
public abstract class BundleParcel implements Parcelable {
    public final Bundle values;

    protected BundleParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Bundle is the whole state, so write and read stay in step: createFromParcel reads
        // exactly this one Bundle back.
        dest.writeBundle(values);
    }

    /** The CREATOR of a subclass, which makes it from the Bundle read back. */
    public static <T> Creator<T> creator(Function<Bundle, T> make, IntFunction<T[]> arrays) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // Passing this class's loader lets the Bundle rebuild values of this library's
                // classes that it holds.
                return make.apply(source.readBundle(BundleParcel.class.getClassLoader()));
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }
}

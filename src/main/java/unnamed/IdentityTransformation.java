package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A resource transformation that does nothing, returning the original unchanged resource.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every T. The unchecked cast in get() holds because transform only
     * returns its argument.
     */
    public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> get() {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing to the digest, so applying this transformation leaves cache keys unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}

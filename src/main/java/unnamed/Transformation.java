/*
 * Two transforms that produce different output must write different bytes into the digest, or
 * one's cached result would be served for the other.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Changes a resource, and adds what tells the change apart to the disk cache key.
 */
public interface Transformation<T> {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);

    void updateDiskCacheKey(MessageDigest messageDigest);
}

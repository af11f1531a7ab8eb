/*
 * Holds what an adapter reports about its video controller, as a Bundle; CREATOR rebuilds one from
 * it.
 */
package unnamed;

import android.os.Bundle;

/**
 * What an adapter tells of its video controller, carried through a parcel.
 */
public final class VideoControllerHandle extends BundleParcel {
    public static final Creator<VideoControllerHandle> CREATOR = creator(VideoControllerHandle::new, VideoControllerHandle[]::new);

    public VideoControllerHandle(Bundle values) {
        super(values);
    }
}

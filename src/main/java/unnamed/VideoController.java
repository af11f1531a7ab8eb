package unnamed;

import android.os.IInterface;

/**
 * Controls an ad's video, handed across a binder.
 */
public interface VideoController extends IInterface {
}

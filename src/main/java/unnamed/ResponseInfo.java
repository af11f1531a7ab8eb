package unnamed;

import android.os.IInterface;

/**
 * What an ad response tells, handed across a binder.
 */
public interface ResponseInfo extends IInterface {
}

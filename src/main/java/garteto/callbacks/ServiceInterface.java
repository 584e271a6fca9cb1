package garteto.callbacks;

import android.os.IInterface;

/**
 * The remote service that a Connection2 binds to.
 */
public interface ServiceInterface extends IInterface {
}

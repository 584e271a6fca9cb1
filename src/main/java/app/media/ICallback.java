package app.media;

import android.os.IInterface;

/**
 * The remote listener interface that a listener request carries as a binder.
 */
public interface ICallback extends IInterface {
}

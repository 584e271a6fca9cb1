package app.media;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The binder callback through which the service hands back its reply bundle.
 */
public interface ResultCallbackInterface extends IInterface {
    void onResult(Bundle bundle);
}

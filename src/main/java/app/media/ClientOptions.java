package app.media;

import android.os.Parcelable;

/** The options that a module's client sends the module's creator as it connects; each kind of client writes its own. */
public interface ClientOptions extends Parcelable {
}

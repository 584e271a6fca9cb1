package app.media;

import android.os.IInterface;

/** The service interface of a client that reads values out of a frame (each result one value). */
public interface ServiceCallback extends IInterface {
}

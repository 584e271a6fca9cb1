package app.media;

import android.os.IInterface;

/** The service interface that a module's creator hands a detecting client: it finds the detections in a frame. */
public interface DetectorService extends IInterface {
}

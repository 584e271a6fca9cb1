package garteto.splitservice;

import android.os.Binder;

/**
 * The service side of ISplitService; a client reads initMarker so that this class is loaded
 * before it wraps a binder.
 */
public abstract class SplitServiceStub extends Binder implements ISplitService {
    public static int initMarker;
}

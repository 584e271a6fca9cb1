package app.media;

import android.content.Context;

/** A client of a module whose service reads values out of a frame ({@link ServiceCallback}); its kind connects it. */
public abstract class ClientHandle extends BaseServiceClient {
    public ClientHandle(Context context, String tag, String moduleName) {
        super(context, tag, moduleName);
    }
}

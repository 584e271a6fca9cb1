package app.media;

import android.content.Context;

import garteto.appcontext.AppContextHolder;

/**
 * A context holder of the media code: the application context, and the context it was made from.
 */
public class AppContext extends AppContextHolder {
    public final Context baseContext;

    public AppContext(Context baseContext) {
        super(baseContext.getApplicationContext());
        this.baseContext = baseContext;
    }
}

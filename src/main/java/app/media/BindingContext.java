package app.media;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

/**
 * A service that binds to itself while it has work (ServiceBindingHandler.java): id names it in the
 * log, and serviceIntent is the intent it binds with.
 */
public abstract class BindingContext extends Service {
    public ComponentName id;
    public Intent serviceIntent;
}

package app.media;

import android.os.Handler;

/** The dialog launcher whose dialog results come back on its handler. */
public final class HandlerDialogLauncher implements DialogLauncher {
    public final Handler handler;

    public HandlerDialogLauncher(Handler handler) {
        this.handler = handler;
    }
}

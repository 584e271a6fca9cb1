package app.media;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Handles the broadcasts that match its intent filters, once it is registered for them.
 */
public interface BroadcastHandler {
    ArrayList getIntentFilters();

    void onReceive(Context context, Intent intent);
}

package garteto.util2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

import garteto.registration.RegistrationListener;

/**
 * The in-app update calls: fetch the update status, start an update flow, complete a downloaded
 * update, and drop a status listener.
 */
public interface InstallApi {
    boolean startUpdate(InstallSessionState updateType, com.appsflyer.internal.c activityRef) throws IntentSender.SendIntentException;

    Task<InstallSessionState> fetchStatus();

    boolean startUpdateForResult(InstallSessionState updateType, int requestCode, Activity activity) throws IntentSender.SendIntentException;

    void unregisterListener(RegistrationListener listener);

    Task<Void> completeUpdate();
}

package garteto.util2;

import android.app.PendingIntent;

import java.util.Map;

/**
 * The app store's answer about an update: its availability, two sizes, and the intents that
 * start an immediate or a flexible update (each also in a form that may delete asset packs to
 * make room). An update flow launches from one state only once.
 */
public final class InstallSessionState {
    public final int availability;
    public final long reportedValue;
    public final long localSize;
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateDestructiveIntent;
    public final PendingIntent flexibleDestructiveIntent;
    /** The id sets that the answer lists, under each intent's key. */
    public final Map idSets;
    public boolean launched;

    public InstallSessionState(int availability, long reportedValue, long localSize, PendingIntent immediateIntent,
            PendingIntent flexibleIntent, PendingIntent immediateDestructiveIntent,
            PendingIntent flexibleDestructiveIntent, Map idSets) {
        this.availability = availability;
        this.reportedValue = reportedValue;
        this.localSize = localSize;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
        this.immediateDestructiveIntent = immediateDestructiveIntent;
        this.flexibleDestructiveIntent = flexibleDestructiveIntent;
        this.idSets = idSets;
    }

    /**
     * The intent for the update type that the options name (1 immediate, 0 flexible); the form
     * that may delete asset packs only when the options allow it and the plain one is missing.
     * Null when the answer has none.
     */
    public PendingIntent intentFor(InstallResult options) {
        int type = options.getErrorCode();
        boolean allowDeletion = options.isSuccess();
        if (type == 1) {
            if (immediateIntent != null) {
                return immediateIntent;
            }
            return allowDeletion ? immediateDestructiveIntent : null;
        }
        if (type == 0) {
            if (flexibleIntent != null) {
                return flexibleIntent;
            }
            return allowDeletion ? flexibleDestructiveIntent : null;
        }
        return null;
    }
}

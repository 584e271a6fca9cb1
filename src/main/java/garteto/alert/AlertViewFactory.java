package garteto.alert;

/** Shared state of the notification views. */
public final class AlertViewFactory {
    /** Whether the last remote image of a notification view failed to download. */
    public static boolean imageDownloadFailed;

    private AlertViewFactory() {
    }
}

package app.media;

/** Told the status of a keyed request to a Play services client (a failed one reports 1, 2 or 4). */
public interface RequestStatusListener {
    void onStatus(String key, int status);
}

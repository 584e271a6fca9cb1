package app.media;

import android.os.ConditionVariable;

/** The result that opening a session gives, and the gate that opens once it is set. */
public final class SessionResultHolder {
    public Results result;
    public final ConditionVariable gate = new ConditionVariable();
}

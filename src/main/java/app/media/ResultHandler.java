package app.media;

import android.content.Intent;
import android.os.Bundle;

/**
 * A flow host's record of the flow: the state it was entered in, the state it is in now, and whether
 * its start has been logged. It comes from the launch intent the first time, and from the saved
 * state after the screen is made again.
 */
public final class ResultHandler {
    public static final String EXTRA_ENTRY_STATE = "flow_entry_state";
    public static final String EXTRA_CURRENT_STATE = "flow_current_state";
    public static final String EXTRA_STARTED = "flow_started";

    public FlowState entryState;
    public FlowState currentState;
    public boolean started;

    public ResultHandler(FlowState initialState) {
        this.entryState = initialState;
        this.currentState = initialState;
    }

    public void restore(Intent intent, Bundle savedState) {
        if (savedState != null) {
            entryState = stateOr((FlowState) savedState.getSerializable(EXTRA_ENTRY_STATE), entryState);
            currentState = stateOr((FlowState) savedState.getSerializable(EXTRA_CURRENT_STATE), currentState);
            started = savedState.getBoolean(EXTRA_STARTED);
        } else if (intent != null) {
            entryState = stateOr((FlowState) intent.getSerializableExtra(EXTRA_ENTRY_STATE), entryState);
            currentState = entryState;
        }
    }

    public void save(Bundle state) {
        state.putSerializable(EXTRA_ENTRY_STATE, entryState);
        state.putSerializable(EXTRA_CURRENT_STATE, currentState);
        state.putBoolean(EXTRA_STARTED, started);
    }

    private static FlowState stateOr(FlowState state, FlowState fallback) {
        return state == null ? fallback : state;
    }
}

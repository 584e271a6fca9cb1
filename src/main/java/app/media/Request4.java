package app.media;

import androidx.lifecycle.Lifecycle;

/**
 * The lifecycle that a call from the car host is checked against: its current state.
 */
public interface Request4 {
    Lifecycle.State getState();
}

package app.media;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** The base of the media views' saved states: androidx's AbsSavedState, under the name the media code gives it. */
public abstract class SavedStateBase extends AbsSavedState {
    public SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}

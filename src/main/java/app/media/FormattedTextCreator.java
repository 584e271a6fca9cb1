package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

/**
 * Reads a FormattedText back in the order its writeToParcel writes it: the flag as an int, then the
 * text as a parcel value.
 */
public final class FormattedTextCreator implements Parcelable.Creator {
    public FormattedTextCreator(int i) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean flag = parcel.readInt() != 0;
        CharSequence text = (CharSequence) parcel.readValue(FormattedText.class.getClassLoader());
        return new FormattedText(new SpannableString(text), flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FormattedText[size];
    }
}

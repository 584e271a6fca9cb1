package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** The extras of a {@link JsonPayload}: a Bundle of values, written as field 1, with a JSON view of them. */
public class Extras extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new JsonCreator(5);
    public final Bundle values;

    public Extras(Bundle values) {
        this.values = values;
    }

    /** Each value under its key; a null Bundle gives an empty object. */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = JsonFactory.newObject();
        if (values != null) {
            for (String key : values.keySet()) {
                json.put(key, JSONObject.wrap(values.get(key)));
            }
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBundle(this.values, parcel, 1);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}

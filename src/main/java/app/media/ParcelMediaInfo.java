package app.media;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A media item's texts, size, list of texts, state and bounds, as ParcelFactory's type 30 reads them. The
 * list starts empty, for Parcel.readStringList fills it in place.
 */
public final class ParcelMediaInfo {
    public String firstText;
    public long longValue;
    public String secondText;
    public final List textList = new ArrayList();
    public int intValue;
    public Integer state;
    public RectF bounds;
}

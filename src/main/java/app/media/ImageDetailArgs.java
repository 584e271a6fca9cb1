package app.media;

import android.os.Parcelable;

import java.util.List;

/**
 * An image's detail arguments: its meta entry, whether it may be edited, its width and height, its detail and photo
 * modes, its URL, id and prompt, one more text, a list of strings and two flags, in the order ConfigCreator reads them.
 */
public final class ImageDetailArgs {
    public static final Parcelable.Creator CREATOR = new ConfigCreator();

    public final MetaEntry meta;
    public final Boolean editable;
    public final Integer width;
    public final Integer height;
    public final Integer detailMode;
    public final Integer photoMode;
    public final String imageUrl;
    public final String imageId;
    public final String prompt;
    public final String text;
    public final List items;
    public final boolean flag;
    public final boolean secondFlag;

    public ImageDetailArgs(MetaEntry meta, Boolean editable, Integer width, Integer height, Integer detailMode,
            Integer photoMode, String imageUrl, String imageId, String prompt, String text, List items, boolean flag,
            boolean secondFlag) {
        this.meta = meta;
        this.editable = editable;
        this.width = width;
        this.height = height;
        this.detailMode = detailMode;
        this.photoMode = photoMode;
        this.imageUrl = imageUrl;
        this.imageId = imageId;
        this.prompt = prompt;
        this.text = text;
        this.items = items;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }
}

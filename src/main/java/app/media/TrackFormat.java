package app.media;

import android.graphics.RectF;
import android.os.Parcel;

/**
 * The format that a video track is encoded to: its width and height in pixels, and how a source frame is placed
 * on the output: the source's size and rotation, the crop (in unit coordinates), the output's size and rotation,
 * mirroring and letterboxing.
 */
public class TrackFormat {
    public int width;
    public int height;
    public int sourceWidth;
    public int sourceHeight;
    public int sourceRotation;
    public RectF cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
    public int outputWidth;
    public int outputHeight;
    public int rotation;
    public Integer mirrorMode;
    public boolean letterbox;
    /** The encode settings: the encoded size, the rotation the player applies, the source track's rotation. */
    public int encodedWidth;
    public int encodedHeight;
    public int displayRotation;
    public int trackRotation;
    public int frameRate;
    public int iFrameInterval;
    public int bitrate;
    public Integer colorFormat;
    public int quality;
    public boolean mirrored;
    public boolean hdr;
    public TrackKey key;
    /** The overlays drawn on the video, if any. */
    public java.util.List overlays;
    /** How the encoded size was reached, for the logs. */
    public String debugInfo;

    public TrackFormat() {
    }

    /** Reads a format as ParcelFactory's type 33 hands it over, in the order of the fields. */
    public TrackFormat(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.sourceWidth = in.readInt();
        this.sourceHeight = in.readInt();
        this.sourceRotation = in.readInt();
        this.cropRect = in.readParcelable(RectF.class.getClassLoader());
        this.outputWidth = in.readInt();
        this.outputHeight = in.readInt();
        this.rotation = in.readInt();
        this.mirrorMode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.letterbox = in.readInt() != 0;
    }
}

package app.media;

/** The base of the passkey request options: a safe-parcelable value. */
public abstract class AbstractRequestOptions extends ParcelableBase3 {
}

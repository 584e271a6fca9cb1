package app.media;

/** The base of a safe-parcel message whose fields are described by a NodeGroupParcel schema. */
public abstract class MessageSchema extends ParcelableBase3 {
}

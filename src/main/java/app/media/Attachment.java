package app.media;

/** What a bundle of values may carry beside them (BundleApi.getAttachment). */
public interface Attachment {
}

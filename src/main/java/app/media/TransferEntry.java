package app.media;

import android.os.ParcelFileDescriptor;

/** A file transfer of a cache client: the descriptors of its two ends (either may be null). */
public final class TransferEntry {
    public final ParcelFileDescriptor primaryDescriptor;
    public final ParcelFileDescriptor secondaryDescriptor;

    public TransferEntry(ParcelFileDescriptor primaryDescriptor, ParcelFileDescriptor secondaryDescriptor) {
        this.primaryDescriptor = primaryDescriptor;
        this.secondaryDescriptor = secondaryDescriptor;
    }
}

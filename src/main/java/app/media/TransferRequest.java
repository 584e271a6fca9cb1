package app.media;

import android.os.Parcel;

/**
 * One file to be fetched: the asset it holds, the size and hash it must have, and the key it is
 * tracked under while pending. A size of -1, or no hash or algorithm, leaves that check out.
 */
public class TransferRequest {
    public final Asset asset;
    public final long size;
    /** The digest the hash is taken with: 0 or 1 (FlagLabels names them). */
    public final Integer algorithm;
    /** The digest of the file's bytes as lower-case hex. */
    public final String expectedHash;
    public final Request request;

    public TransferRequest(Asset asset, long size, Integer algorithm, String expectedHash, Request request) {
        this.asset = asset;
        this.size = size;
        this.algorithm = algorithm;
        this.expectedHash = expectedHash;
        this.request = request;
    }

    /**
     * Reads a request as ParcelFactory's type 21 hands it over: the asset's name and kind, the size, the
     * algorithm, the hash and the pending key, in the order of the fields.
     */
    public TransferRequest(Parcel in) {
        ClassLoader classLoader = TransferRequest.class.getClassLoader();
        this.asset = new Asset(in.readString(), in.readValue(classLoader));
        this.size = in.readLong();
        this.algorithm = (Integer) in.readValue(classLoader);
        this.expectedHash = in.readString();
        this.request = new Request(in.readString());
    }

    /** What the file is: its name and its kind. */
    public static final class Asset {
        public final String name;
        public final Object type;

        public Asset(String name, Object type) {
            this.name = name;
            this.type = type;
        }
    }

    /** The key that a pending transfer is counted under. */
    public static final class Request {
        public final String key;

        public Request(String key) {
            this.key = key;
        }
    }
}

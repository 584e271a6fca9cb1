/*
 * Abstract holder of a Uri, a segments list and a headers list. equals and hashCode both use all
 * three. The constructor rejects a non-empty headers list, so at construction headers is always
 * empty. emptyList is set from a copy made through ArrayFactory.unmodifiableCopy of a list that
 * the constructor never adds to.
 */
package app.media;

import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

public abstract class UriRequest {
    @Deprecated
    public final List emptyList;
    public final List headers;
    public final List segments;
    public final Uri uri;

    public UriRequest(Uri uri, List segments, List headers) {
        this.uri = uri;
        this.segments = segments;
        this.headers = headers;
        LinkedList newLinkedList = Errors.newLinkedList();
        // A headers list with one or more elements throws, so a null headers list fails on size()
        // before that check.
        if (0 < headers.size()) {
            headers.get(0);
            throw SharedHelpers.newIllegalArgumentException(decodeString(0, 9, 2800));
        }
        this.emptyList = ArrayFactory.unmodifiableCopy(newLinkedList);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriRequest)) {
            return false;
        }
        UriRequest uriRequest = (UriRequest) obj;
        // Compares all three fields with equals; a null uri on this instance throws
        // NullPointerException.
        if (this.uri.equals(uriRequest.uri) && this.segments.equals(uriRequest.segments) && this.headers.equals(uriRequest.headers)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal requests give equal hashes.
        return (HashUtils.combineHashes(SharedHelpers.hashOf(this.uri) * 31 * 31 * 31, this.segments.hashCode()) + this.headers.hashCode()) * 31;
    }

    private static short[] encodedChars = {2706, 2693, 2713, 2716, 2708, 2725, 2688, 2719, 2718};

    /**
     * XORs the shorts in encodedChars from index o up to but not including i with key, giving a
     * string of i - o chars.
     */
    private static String decodeString(int o, int i, int key) {
        char[] chars = new char[i-o];
        for (int ind = 0; ind < i-o; ++ind) {
            chars[ind] = (char) (encodedChars[o+ind] ^ key);
        }
        return new String(chars);
    }
}

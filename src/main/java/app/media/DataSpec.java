/*
 * Describes a single media data request: Uri, read position, length, size hint, optional post
 * body, key, flags, and a RequestOptions whose header map carries the headers. The short
 * constructors delegate to the eight-argument one. The header methods edit options.headers in
 * place, and toString prints every field and then those headers.
 */
package app.media;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DataSpec {

  /**
   * Read only through decode. It must stay declared above EMPTY, because static fields initialize
   * in textual order and EMPTY calls decode while the class loads.
   */
  private static short[] ENCODED = {3562, 3562, 3562, 3507, 3579, 3580, 3582, 3576, 3583, 3570, 3570, 3574, 3507, 3582,
          3570, 3568, 22589, 22552, 22541, 22552, 22570, 22537, 22556, 22554, 22562, 20612, 20616};

  public final Uri uri;

  public final long position;

  public final long sizeHint;

  public final RequestOptions options;

  public final int flags;

  public final byte[] postBody;

  public final long length;

  public final Map requestHeaders;

  public final String key;

  /**
   * Builds end minus start chars, each being ENCODED[start + i] XORed with key and narrowed to
   * char, so decode(0, 16, k) yields 16 chars.
   */
  private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
          chars[index] = (char) (ENCODED[start + index] ^ key);
      }
      return new String(chars);
  }

  public DataSpec(Uri uri) {
      this(uri, new RequestOptions(), null, null, 0, 0, 0, -1);
  }

  public DataSpec(Uri uri, long position, long sizeHint) {
      // position fills both the length and the position slots, so DataSpec(uri, 100, 50) ends with
      // position 100, length 100 and sizeHint 50.
      this(uri, new RequestOptions(), null, null, 0, position, position, sizeHint);
  }
  
  public static final DataSpec EMPTY = new DataSpec(Uri.parse(decode(0, 16, 3485)), new RequestOptions(), null, null, 0, 0, 0, -1);

  public DataSpec(Uri uri, RequestOptions options, String key, byte[] postBody, int flags, long length, long position, long sizeHint) {
      // requestHeaders is always an unmodifiable empty map here; headers set later go into
      // options.headers instead.
      Map requestHeaders = Collections.emptyMap();
      // options is checked before any field is set, since the header methods and toString
      // dereference it.
      Preconditions3.checkNotNull(options);
      this.uri = uri;
      this.postBody = postBody;
      this.requestHeaders = Collections.unmodifiableMap(new HashMap(requestHeaders));
      this.position = position;
      this.length = length + (position - position);
      this.sizeHint = sizeHint;
      this.key = key;
      this.flags = flags;
      this.options = options;
  }

  public void putRequestHeader(String name, String value) {
      // A null value is ignored, leaving any earlier header of that name in place.
      if (value != null) {
          this.options.headers.put(name, value);
      }
  }

  public void setRequestHeaders(Map headers) {
      Map thisHeaders = this.options.headers;
      // Clearing first makes the result hold only the given entries; passing options.headers
      // itself therefore leaves it empty.
      thisHeaders.clear();
      Iterator iterator = CollectionFactory.entrySetIterator(headers);
      while (iterator.hasNext()) {
          ArrayStore.putEntryInto(CollectionFactory.nextEntry(iterator), thisHeaders);
      }
  }

    @Override
    public String toString() {
        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        stringBuilder.append(decode(16, 25, 22649));
        SharedHelpers.appendObject(this.uri, stringBuilder);
        String separator = decode(25, 27, 20648);
        stringBuilder.append(separator);
        // Arrays.toString prints a null postBody as null rather than failing.
        stringBuilder.append(Arrays.toString(this.postBody));
        stringBuilder.append(separator);
        stringBuilder.append(this.length);
        stringBuilder.append(separator);
        stringBuilder.append(this.position);
        stringBuilder.append(separator);
        stringBuilder.append(this.sizeHint);
        stringBuilder.append(separator);
        stringBuilder.append(this.key);
        stringBuilder.append(separator);
        stringBuilder.append(this.flags);
        stringBuilder.append(separator);
        RequestOptions requestOptions = this.options;
        SharedHelpers.appendObject(requestOptions, stringBuilder);
        stringBuilder.append(separator);
        return AndroidUtils.appendSuffixed(requestOptions.headers.toString(), stringBuilder);
    }
}

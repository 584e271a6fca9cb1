/*
 * Renders a list of ProjectNameLabelFilter items as a map with one entry, whose value joins each
 * item's owner label with Errors.appendSeparator between labels. A null or empty list gives an
 * empty map.
 */
package app.media;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class MessageListDetails implements Mappable {
  public final ImmutableList messages;

  public MessageListDetails(ImmutableList messages) {
    this.messages = messages;
  }

  @Override
  public ImmutableMap toMap() {
    ImmutableMap.Builder builder = ImmutableMap.builder();
    ImmutableList list = messages;
    if (list != null && !list.isEmpty()) {
      StringBuilder joined = SharedHelpers.newBuilder();
      // Each element is cast to ProjectNameLabelFilter, so any other element type throws
      // ClassCastException.
      for (Object item : list) {
        ProjectNameLabelFilter chain = (ProjectNameLabelFilter) item;
        // The first label is recognized by the builder still being empty, so an empty first label
        // also skips the separator before the second one.
        if (joined.length() > 0) {
          Errors.appendSeparator(joined);
        }
        joined.append(chain.owner.label);
      }
      builder.put(
          decode(0, 11, -6536),
          joined.toString());
    }
    ImmutableMap map = builder.build();
    SharedChecks.checkNotNull(map);
    return map;
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-6626, -6639, -6636, -6644,
      -6627, -6646, -6602, -6631, -6635, -6627, -6645};
}

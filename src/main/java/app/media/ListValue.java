/*
 * Represents a CBOR array of CborValues with type id 4, ordered by type id, then element count,
 * then element by element. Its depth is one more than its deepest element and is checked at
 * construction against a limit of 8. toString joins each element's text with a decoded separator
 * inside decoded brackets.
 */
package app.media;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;

public final class ListValue extends CborValue {
	private static short[] encodedStrings = {5523, 5550, 5557, 5555, 5555, 5554, 5555, 5554, 5622, 5557, 5539, 5538, 5561, 5552, 5552, 5622, 5562, 5567, 5563, 5567, 5538, 5622, 5552, 5561, 5540, 5622, 5563, 5559, 5550, 5622, 5554, 5555, 5542, 5538, 5566, 5622, 5561, 5552, 5622, 5557, 5556, 5561, 5540, 5622, 5536, 5559, 5562, 5539, 5555, 20282, 20284, 17685, 16470, 16508, 16508, 18801, 18775, 18813, 18813, 30469, 30548, 30590, 30590, 22894, 22841};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final CborItemList elements;
  public final int depth;

  public ListValue(CborItemList elements) throws EncodingException {
    this.elements = elements;
    int depth = 0;
    // Takes the maximum element depth, starting from 0, so leaves and an empty list add nothing.
    for (int i = 0; i < this.elements.size(); i++) {
      int elementDepth = this.elements.get(i).getDepth();
      if (depth < elementDepth) {
        depth = elementDepth;
      }
    }
    // For example, elements of depth 0 and 2 give depth 3, and an empty list gets depth 1;
    // anything above 8 throws EncodingException.
    this.depth = depth + 1;

    if (this.depth > 8) {
      throw new EncodingException(decodeString(0, 49, 5590));
    }
  }

  @Override
  public final int getTypeId() {
    return 4;
  }

  @Override
  public final int getDepth() {
    return depth;
  }

  @Override
  public final int compareTo(Object o) {
    CborValue other = (CborValue) o;
    int thisTag = 4;
    int otherTag = other.getTypeId();
    if (thisTag != otherTag) {
      return thisTag - otherTag;
    }
    ListValue that = (ListValue) other;
    CborItemList thisArray = this.elements;
    CborItemList thatArray = that.elements;

    // Length decides before contents, so a two-element list sorts after any one-element list, e.g.
    // [9] comes before [1, 2].
    int sizeComp = thisArray.size() - thatArray.size();
    if (sizeComp != 0) {
      return sizeComp;
    }
    // Equal lengths are compared position by position. The first unequal pair decides, and if
    // every pair is equal the result is 0.
    for (int i = 0; i < thisArray.size(); i++) {
      int comp = thisArray.get(i).compareTo(thatArray.get(i));
      if (comp != 0) {
        return comp;
      }
    }
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListValue that = (ListValue) o;
    return elements.equals(that.elements);
  }

  @Override
  public final int hashCode() {
    Object[] fields = ArrayFactory.newObjectArray();
    SharedHelpers.setTag(fields, 4);
    return SharedHelpers.hashCodeOf(elements, fields, 1);
  }

  @Override
  public final String toString() {
    if (elements.isEmpty()) {
      // An empty list short-circuits to a fixed decoded text without building the joined form.
      return decodeString(49, 51, 20321);
    }
    AbstractCollection<String> stringElements = SharedHelpers.newList();
    for (int i = 0; i < elements.size(); i++) {
      // Each element's text has one decoded substring replaced by another before joining.
      String unwrapped = elements.get(i).toString().replace(decodeString(51, 52, 17695), decodeString(52, 55, 16476));
      stringElements.add(unwrapped);
    }
    String separator = decodeString(55, 59, 18781);
    StringBuilder builder = ExceptionFactory2.newStringBuilder(decodeString(59, 63, 30558));
    Iterator<String> iterator = stringElements.iterator();
    // The separator is appended only between parts, never after the last one. Appendable declares
    // IOException, which is rethrown unchecked.
    try {
      if (iterator.hasNext()) {
        CharSequence part = Strings2.toCharSequence(iterator.next());
        while (true) {
          ((Appendable) builder).append(part);
          if (!iterator.hasNext()) {
            break;
          }
          ((Appendable) builder).append(separator);
          part = Strings2.toCharSequence(iterator.next());
        }
      }
    } catch (IOException e) {
      throw CheckedFailures.toUnchecked(e);
    }
    return SharedHelpers.wrap(decodeString(63, 65, 22884), builder);
  }

}

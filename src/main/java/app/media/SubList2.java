/*
 * A fixed-size window over an indexed source list that copies no elements. get shifts each index
 * by offset and reads the source at call time. subList wraps the same source with combined
 * offsets, so windows never nest. checkRange validates bounds on both paths.
 */
package app.media;

import java.util.List;

public final class SubList2<E> extends kotlin.collections.AbstractList<E> implements IndexedCollection<E>
{
  private static short[] encoded = {-7031, -7011, -7040, -7038, -7002, -7039, -7029, -7030, -7017, -6955, -6961, -7261,
      -7235, -7261, -7177, -7188, -7222, -7187, -7193, -7194, -7173, -7239, -7261, -3362, -3374, -3450, -3427,
      -3397, -3428, -3434, -3433, -3446, -3384, -3374, -6118, -6122, -6075, -6049, -6068, -6061, -6132, -6122};
  public final IndexedCollection source;
  public final int offset;
  public int size;

  // Decodes the XOR-masked slice [start, end) of the encoded table.
  private static String decode(int start, int end, int key)
  {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++)
    {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  public static final void checkRange(int from, int to, int listSize)
  {
    String msg = decode(0, 11, -6929);
    // Bounds past either end throw IndexOutOfBoundsException, and from > to inside the range takes
    // the argument-error branch. from == to passes and gives an empty window.
    if (from < 0 || to > listSize)
    {
      StringBuilder builder = StringBuilders.builderOf(msg).append(from).append(decode(23, 34, -3342)).append(to);
      String message = StringBuilders.describe(decode(34, 42, -6090), builder, listSize);
      throw new IndexOutOfBoundsException(message);
    }
    else if (from > to)
    {
      StringBuilder builder = StringBuilders.builderOf(msg).append(from);
      throw StringBuilders.illegalArgument(StringBuilders.describe(decode(11, 23, -7293), builder, to));
    }
  }

  public SubList2(IndexedCollection source, int offset, int to)
  {
    this.source = source;
    this.offset = offset;

    checkRange(offset, to, ((List) source).size());
    // The size is fixed here; for example, a source of size 10 with offset 2 and to 5 gives size
    // 3.
    this.size = to - offset;
  }

  public int getSize()
  {
    return size;
  }

  @Override
  public E get(int index)
  {
    // The index is checked against the window's size, not the source's.
    Preconditions4.checkIndex(index, size);
    return (E) ((List) source).get(offset + index);
  }

  @Override
  public List<E> subList(int from, int to)
  {
    checkRange(from, to, size);
    // For example, subList(1, 3) on a window at offset 2 with size 3 yields SubList2(source, 3,
    // 5), which has size 2.
    return new SubList2(source, from + offset, to + offset);
  }
}

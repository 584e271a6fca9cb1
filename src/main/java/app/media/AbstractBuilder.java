/*
 * Builder helpers. addAllChecked appends elements from an iterable to a list and rejects null
 * elements. mergeFrom parses a byte array into the builder's message. When addAllChecked meets a
 * null element, it removes everything it appended during that call, bringing the list back to its
 * starting size, and then throws. A ByteStringList source is appended with one addAll. mergeFrom
 * makes the builder mutable, looks up the schema for the message's class and merges the bytes,
 * then rethrows any failure without declaring it.
 */
package app.media;

import X.Ecg;
import X.FXI;
import X.FgV;
import X.HDG;
import X.HIx;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractBuilder implements MessageBuilder, Cloneable {
   private static short[] encoded = new short[]{-6342, -6381, -6374, -6382, -6374, -6383, -6389, -6305, -6370, -6389, -6305, -6378, -6383, -6373, -6374, -6393, -6305, -7411, -7356, -7330, -7411, -7357, -7336, -7359, -7359, -7421, -4562, -4601, -4594, -4602, -4594, -4603, -4577, -4533, -4598, -4577, -4533, -4606, -4603, -4593, -4594, -4589, -4533, -5584, -5511, -5533, -5584, -5506, -5531, -5508, -5508, -5570, -8507, -8462, -8458, -8461, -8450, -8455, -8464, -8521, -8463, -8475, -8456, -8454, -8521, -8459, -8466, -8477, -8462, -8521, -8458, -8475, -8475, -8458, -8466, -8521, -8476, -8449, -8456, -8478, -8453, -8461, -8521, -8455, -8456, -8477, -8521, -8477, -8449, -8475, -8456, -8480, -8521, -8482, -8488, -8494, -8465, -8460, -8462, -8473, -8477, -8450, -8456, -8455, -8519};

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public static void addAllChecked(Iterable iterable, List list) {
      Charset charset = Charsets2.CHARSET;
      // A null iterable is rejected before any element is read or added.
      if (iterable == null) {
         throw MapFactory.nullArgument();
      } else if (iterable instanceof HIx) {
         List elements = ((HIx)iterable).getElements();
         HIx target = (HIx)list;
         // The list size before appending is the point that a later rollback restores.
         int start = list.size();
         Iterator iterator = elements.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (element == null) {
               StringBuilder builder = StringBuilders.newStringBuilder().append(decode(0, 17, -6273)).append(MediaStrings.formatIndex(target, start));
               String message = StringBuilders.toStringWith(decode(17, 26, -7379), builder);
               // Removes from the last index down to start. For example, start 3 and size 6
               // removes indexes 5, 4 and 3, leaving the original 3 elements.
               int index = target.size() - 1;
               if (start <= index) {
                  while(true) {
                     target.remove(index);
                     if (index == start) {
                        break;
                     }

                     --index;
                  }
               }

               throw StringBuilders.exceptionOf(message);
            }

            if (element instanceof TargetId) {
               target.addTargetId((TargetId)element);
            } else {
               target.add(element);
            }
         }

      } else if (iterable instanceof ByteStringList) {
         ((List)list).addAll((Collection)iterable);
      } else {
         // When the list is an ArrayList and the source is a sized Collection, capacity is grown
         // once up front instead of during each add.
         if (list instanceof ArrayList && iterable instanceof Collection) {
            ((ArrayList)list).ensureCapacity(list.size() + ((Collection)iterable).size());
         }

         int start = list.size();
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            if (element == null) {
               StringBuilder builder = StringBuilders.newStringBuilder().append(decode(26, 43, -4501)).append(MediaStrings.formatIndex(list, start));
               String message = StringBuilders.toStringWith(decode(43, 52, -5616), builder);
               // Same rollback as the HIx branch: everything appended since start is removed
               // before the throw.
               int index = list.size() - 1;
               if (start <= index) {
                  while(true) {
                     list.remove(index);
                     if (index == start) {
                        break;
                     }

                     --index;
                  }
               }

               throw StringBuilders.exceptionOf(message);
            }

            list.add(element);
         }

      }
   }

   @Override
   public Object clone() {
      // Cloning is not supported; this method always throws.
      throw UnsupportedOperations.createAndThrow();
   }

   public void mergeFrom(byte[] data) {
      try {
         // The whole array is merged, from offset 0 for data.length bytes.
         int length = data.length;
         HandshakeBuilderInstance builder = (HandshakeBuilderInstance)this;
         FgV registry = FgV.empty();
         // ensureMutable runs before the schema is fetched, so the merge writes into a mutable
         // instance.
         builder.ensureMutable();

         try {
            // Never runs; lets the checked exception be caught below.
            if (false) {
               throw (Ecg)null;
            }

            // The schema is chosen by the runtime class of builder.instance.
            HDG schema = FXI.INSTANCE.schemaFor(((Object)builder.instance).getClass());
            HandshakeBuilder message = builder.instance;
            schema.mergeFromBytes(new ArrayReader(registry), message, data, 0, length);
            return;
         } catch (Ecg exception) {
            throw exception;
         } catch (IndexOutOfBoundsException exception) {
            throw Ecg.truncated();
         } catch (IOException exception) {
            throw MapFactory.wrapException(decode(52, 105, -8553), exception);
         }
      } catch (Throwable thrown) {
         // Whatever escapes the inner block, including the wrapped IOException, is rethrown as is.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

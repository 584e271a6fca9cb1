/*
 * Renders a message object as indented text through reflection. printMessage scans the declared
 * methods of the message's class and sorts the suitable ones into lookup tables. It then walks the
 * getters in key order (getters is a TreeMap) and decides which fields to output, passing each
 * name and value to printField. printField writes one line per scalar, repeats the name for each
 * list element or map entry, and recurses into nested messages and map entries two spaces deeper.
 * Indentation is copied from the shared INDENT_SPACES buffer, which the static initializer fills
 * with spaces.
 */
package app.media;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class MessageTextPrinter {

   private static short[] encryptedStrings = new short[] {
      (short)-5504
      , (short)-5502
      , (short)-5485
      , (short)-448
      , (short)-439
      , (short)-421
      , (short)-1702
      , (short)-1716
      , (short)-1699
      , (short)-4857
      , (short)-4830
      , (short)-4808
      , (short)-4801
      , (short)-5693
      , (short)-5634
      , (short)-5682
      , (short)-5639
      , (short)-5659
      , (short)-5664
      , (short)-5656
      , (short)-5655
      , (short)-5634
      , (short)-5696
      , (short)-5659
      , (short)-5633
      , (short)-5640
      , (short)-1708
      , (short)-1672
      , (short)-1687
      , (short)-7313
      , (short)-7340
      , (short)-7335
      , (short)-7352
      , (short)-7330
      , (short)-6698
      , (short)-6708
      , (short)-6706
      , (short)-2357
      , (short)-1803
      , (short)-5891
      , (short)-5978
      , (short)-9609
      , (short)-9607
      , (short)-9627
      , (short)-10213
      , (short)-10228
      , (short)-10239
      , (short)-10216
      , (short)-10232
      , (short)-1066
      , (short)-1076
   };
   /**
    * Holds 80 spaces; deeper indentation is appended from it in chunks of at most 80.
    */
   public static final char[] INDENT_SPACES = new char[80];


   /**
    * Builds a string from table entries start (inclusive) to end (exclusive), XOR-ing each entry
    * with key.
    */
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encryptedStrings[start + index] ^ key);
      }
      return new String(chars);
   }

   // Reflectively collects the message's accessors and prints every field that is set or differs from its default.
   public static void printMessage(MessageBase message, StringBuilder messageText, int indentLevel) {
      // collected holds names of methods starting with collectedPrefix. mapped and getters are
      // filled by AccessorCalls.sortAccessor, and mapped is later searched for presence accessors.
      AbstractCollection collected = CollectionCalls.newCollection();
      AbstractMap mapped = CollectionCalls.newMap();
      AbstractMap getters = new TreeMap<>();
      Method[] declaredMethods = message.getClass().getDeclaredMethods();
      int length = declaredMethods.length;
      int methodIndex = 0;
      String pairedPrefix;
      String mapPrefix;
      String collectedPrefix;
      while(true) {
         // Decoded before the exit test, so the three prefixes are set even when the class
         // declares no methods.
         pairedPrefix = decodeString(0, 3, -5401);
         mapPrefix = decodeString(3, 6, -472);
         collectedPrefix = decodeString(6, 9, -1751);
         if(methodIndex >= length) {
            break;
         }
         Method method = declaredMethods[methodIndex];
         // Every prefix compared here is three characters long, so shorter names can never match
         // and are skipped, as are static methods.
         if(!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
            // These methods are only recorded by name; a plain field is later printed only if
            // collectedPrefix plus its suffix is among them.
            if(method.getName().startsWith(collectedPrefix)) {
               collected.add(method.getName());
            } else if(MemberCalls.isPublicMember(method) && method.getParameterTypes().length == 0) {
               AccessorCalls.sortAccessor(method, mapped, getters);
            }
         }
         methodIndex++;
      }

      Iterator iterator = CollectionCalls.entryIterator(getters);
      while(iterator.hasNext()) {
         Map.Entry entry = CollectionCalls.nextEntry(iterator);
         // Drops the three-character prefix of the getter key, leaving the suffix used to build
         // field names and related lookups.
         String suffix = IteratorCalls.keyString(entry).substring(3);
         String listEnding = decodeString(9, 13, -4789);
         Method getter;
         String fieldName;
         // List field: the suffix has the four-character list ending, lacks the longer
         // thirteen-character ending, and is longer than the ending itself. The getter must also
         // return exactly List. Such a list is printed whole under the name without its ending.
         if(!suffix.endsWith(listEnding) || suffix.endsWith(decodeString(13, 26, -5748)) || suffix.equals(listEnding)
               || (getter = (Method)entry.getValue()) == null || !getter.getReturnType().equals(List.class)) {
            String mapEnding = decodeString(26, 29, -1767);
            // Map field: the suffix has the three-character ending and is longer than it, and the
            // getter returns exactly Map, is public and not @Deprecated. It is printed whole under
            // the name without that ending.
            if(!suffix.endsWith(mapEnding) || suffix.equals(mapEnding) || (getter = (Method)entry.getValue()) == null
                  || !getter.getReturnType().equals(Map.class) || getter.isAnnotationPresent(Deprecated.class)
                  || !MemberCalls.isPublicMember(getter)) {
               // Any other getter is a plain field, printed only if the matching collectedPrefix
               // method was seen.
               if(collected.contains(StringCalls.concat(collectedPrefix, suffix))) {
                  // A suffix with the five-character ending is skipped when getters also has
                  // pairedPrefix plus the suffix without those five characters, so that field is
                  // not printed twice.
                  if(suffix.endsWith(decodeString(29, 34, -7379))) {
                     StringBuilder keyBuilder = CommonCalls.builderOf(pairedPrefix);
                     if(getters.containsKey(CommonCalls.appendToString(suffix.substring(0, suffix.length() - 5), keyBuilder))) {
                        continue;
                     }
                  }
                  Method valueGetter = (Method)entry.getValue();
                  // A presence accessor, when found, decides alone whether the field is printed,
                  // regardless of its value.
                  Method presenceCheck = (Method)mapped.get(StringCalls.concat(mapPrefix, suffix));
                  if(valueGetter != null) {
                     Object value = GeneratedMessage.invokeMethod(valueGetter, message);
                     defaultCheck: {
                        if(presenceCheck == null) {
                           // Without a presence accessor, fields holding their default value are skipped.
                           boolean isDefault;
                           typedCheck: {
                              // Values treated as default and skipped: Boolean false, Integer 0,
                              // Float with raw bits 0, Double +0.0, empty String, ByteData.EMPTY,
                              // Enum with ordinal 0. Any value of another type is printed.
                              if(!(value instanceof Boolean)) {
                                 int bits;
                                 if(value instanceof Integer) {
                                    bits = CommonCalls.intValue(value);
                                 } else if(value instanceof Float) {
                                    // Raw bits are compared, so only +0.0f counts as zero; -0.0f
                                    // has a non-zero bit pattern and is printed.
                                    bits = Float.floatToRawIntBits(CommonCalls.floatValue(value));
                                 } else if(!(value instanceof Double)) {
                                    Object defaultValue;
                                    if(value instanceof String) {
                                       defaultValue = "";
                                       isDefault = value.equals(defaultValue);
                                       break typedCheck;
                                    }
                                    if(value instanceof ByteData) {
                                       defaultValue = ByteData.EMPTY;
                                       isDefault = value.equals(defaultValue);
                                       break typedCheck;
                                    }
                                    if(value instanceof MessageBase) {
                                       // A nested message is skipped only if it is the very object
                                       // returned by runMethod(KindCodes.NONE, null); any other
                                       // message is printed.
                                       if(value == ((GeneratedMessage)value).runMethod(KindCodes.NONE, null)) {
                                          continue;
                                       }
                                       break defaultCheck;
                                    }
                                    if(!(value instanceof Enum)) {
                                       break defaultCheck;
                                    }
                                    bits = ((Enum)value).ordinal();
                                 } else {
                                    long rawBits = Double.doubleToRawLongBits(NumberCalls.doubleValue(value));
                                    // Squeezes the long bit pattern into -1, 0 or 1 so the shared
                                    // int test works. For example, -0.0 has negative raw bits and
                                    // gives -1, so it is printed.
                                    bits = rawBits < 0L ? -1 : rawBits == 0L ? 0 : 1;
                                 }
                                 if(bits == 0) {
                                    continue;
                                 }
                                 break defaultCheck;
                              }
                              isDefault = !CommonCalls.booleanValue(value);
                           }
                           if(isDefault) {
                              continue;
                           }
                        } else if(!CommonCalls.booleanValue(GeneratedMessage.invokeMethod(presenceCheck, message))) {
                           continue;
                        }
                     }
                     printField(messageText, indentLevel, suffix, value);
                  }
               }
               continue;
            }
            fieldName = suffix.substring(0, suffix.length() - 3);
         } else {
            fieldName = suffix.substring(0, suffix.length() - 4);
         }
         // List and map values are passed whole; printField expands them into one entry per
         // element.
         printField(messageText, indentLevel, fieldName, GeneratedMessage.invokeMethod(getter, message));
      }

      // Unknown fields are printed after all known ones, named by their tag shifted right by three
      // bits; for example, tag 26 gives the name 3.
      UnknownFieldSet unknownFields = ((GeneratedMessage)message).unknownFields;
      if(unknownFields != null) {
         for(int index = 0; index < unknownFields.count; index++) {
            printField(messageText, indentLevel, String.valueOf(unknownFields.tags[index] >>> 3), unknownFields.values[index]);
         }
      }
   }

   /**
    * A List or Map value is not printed itself: each element or entry goes back through printField
    * under the same name. Each scalar starts a new line at the given indentation.
    */
   public static void printField(StringBuilder messageText, int indentLevel, String name, Object value) {
      String fieldName = name;
      if(value instanceof List) {
         Iterator iterator = IteratorCalls.iteratorOf(value);
         while(iterator.hasNext()) {
            printField(messageText, indentLevel, name, iterator.next());
         }
      } else if(value instanceof Map) {
         Iterator iterator = CollectionCalls.mapEntryIterator((Map)value);
         while(iterator.hasNext()) {
            printField(messageText, indentLevel, name, iterator.next());
         }
      } else {
         messageText.append('\n');
         int chunk;
         // For example, indentLevel 170 is written as 80, 80 and then 10 spaces.
         for(int remaining = indentLevel; remaining > 0; remaining -= chunk) {
            chunk = 80;
            if(remaining <= 80) {
               chunk = remaining;
            }
            messageText.append(INDENT_SPACES, 0, chunk);
         }
         // The name is rebuilt character by character: the first comes from MemberCalls.firstChar,
         // the rest from TextCalls.nextChar, which also receives the builder so far. Each
         // character is lower-cased. An empty name is written unchanged.
         if(!name.isEmpty()) {
            StringBuilder converted = CommonCalls.newBuilder();
            converted.append(Character.toLowerCase(MemberCalls.firstChar(name)));
            for(int index = 1; index < name.length(); index++) {
               converted.append(Character.toLowerCase(TextCalls.nextChar(name, converted, index)));
            }
            fieldName = converted.toString();
         }
         messageText.append(fieldName);
         boolean isString = value instanceof String;
         String valuePrefix = decodeString(34, 37, -6676);
         String escaped;
         if(isString) {
            messageText.append(valuePrefix);
            String text = (String)value;
            ByteOperations operations = ByteData.OPERATIONS;
            // Strings are turned into bytes with TextEncodings.DEFAULT and escaped by ByteEscaper
            // the same way as ByteData values; both end with the closing quote appended below.
            byte[] bytes = text.getBytes(TextEncodings.DEFAULT);
            escaped = ByteEscaper.escape(new ByteArrayData(bytes));
         } else {
            if(!(value instanceof ByteData)) {
               boolean isMessage = value instanceof GeneratedMessage;
               String blockCloseEnd = decodeString(37, 38, -2378);
               String blockCloseStart = decodeString(38, 39, -1793);
               String blockOpen = decodeString(39, 41, -5923);
               // Nested messages open a block and print their own fields two spaces deeper through
               // printMessage.
               if(isMessage) {
                  messageText.append(blockOpen);
                  printMessage((LiteMessage)value, messageText, indentLevel + 2);
               } else {
                  // Any value that is not a message, map entry, String or ByteData is appended
                  // through its toString after a separator, with no quoting and no block.
                  if(!(value instanceof Map.Entry)) {
                     messageText.append(decodeString(49, 51, -1044));
                     messageText.append(value);
                     return;
                  }
                  // A map entry becomes a block with two children, key and value, each printed at
                  // indentLevel + 2, so nested lists or messages inside them expand as usual.
                  messageText.append(blockOpen);
                  Map.Entry entry = (Map.Entry)value;
                  int childIndent = indentLevel + 2;
                  printField(messageText, childIndent, decodeString(41, 44, -9700), entry.getKey());
                  String valueName = decodeString(44, 49, -10131);
                  printField(messageText, childIndent, valueName, entry.getValue());
               }
               // The closing line returns to the block's own indentation. indentLevel is reused as
               // the loop counter because the method returns right after.
               messageText.append(blockCloseStart);
               for(; indentLevel > 0; indentLevel -= chunk) {
                  chunk = 80;
                  if(indentLevel <= 80) {
                     chunk = indentLevel;
                  }
                  messageText.append(INDENT_SPACES, 0, chunk);
               }
               messageText.append(blockCloseEnd);
               return;
            }
            // ByteData goes straight to the escaper without re-encoding.
            messageText.append(valuePrefix);
            escaped = ByteEscaper.escape((ByteData)value);
         }
         messageText.append(escaped);
         messageText.append('"');
      }
   }

   static {
      // Must run before any printing, since indentation is copied from this buffer.
      Arrays.fill(INDENT_SPACES, ' ');
   }
}

/*
 * Records typed operations into one shared BitBuffer. Each public encode method picks a singleton
 * ParamSet operation, pushes it, writes its int and object arguments into numbered slots, and then
 * compares the buffer's intMask and objectMask with the masks BaseEncoder expects for that
 * operation. If either mask differs, it builds two name lists through Alphabet2, one for the int
 * slots and one for the object slots whose bits BaseEncoder reports as nonzero, and passes both
 * lists and their counts to BaseEncoder.reportMissing. Separators and the single null-check
 * message come from decodeString, which XORs a slice of ENCODED with a key chosen by the caller.
 * No method here clears the buffer, so each call adds to whatever earlier calls left in it.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each encode method follows the same steps: push the operation, fill its slots, check the masks,
 * and on a mismatch report. They differ only in the operation used, the slot each argument goes
 * to, and the slice and key used for the separator.
 */
public final class EncodingTable extends BaseEncoder {

  // XOR-masked text; decodeString recovers one slice of it
  private static short[] ENCODED = {-3825, -3837, -9068, -9064, -1286, -1290, -3397, -3401, -2580, -2592, -3439, -3427,
      -5414, -5418, -3120, -3108, -1799, -1803, -5330, -5342, -6860, -6856, -119, -123, -6069, -6073, -1974,
      -1978, -5168, -5156, -3045, -3072, -3047, -3047, -2987, -3050, -3052, -3045, -3045, -3046, -3071, -2987,
      -3049, -3056, -2987, -3050, -3052, -3066, -3071, -2987, -3071, -3046, -2987, -3045, -3046, -3045, -2984,
      -3045, -3072, -3047, -3047, -2987, -3071, -3060, -3067, -3056, -2987, -3019, -3026, -3024, -3059, -3071,
      -3056, -3045, -3066, -3044, -3046, -3045, -3021, -3072, -3045, -3050, -3071, -3044, -3046, -3045, -3039,
      -3060, -3067, -3056, -3032, -2987, -3042, -3046, -3071, -3047, -3044, -3045, -2981, -3021, -3072, -3045,
      -3050, -3071, -3044, -3046, -3045, -3001, -2999, -3042, -3046, -3071, -3047, -3044, -3045, -2981, -3020,
      -3045, -3060, -2998, -2983, -2987, -3042, -3046, -3071, -3047, -3044, -3045, -2981, -3020, -3045, -3060,
      -2998, -2983, -2987, -3042, -3046, -3071, -3047, -3044, -3045, -2981, -3040, -3045, -3044, -3071, -2997,
      -7450, -7446, -3712, -3700, -2729, -2725};

  /**
   * The one buffer that every encode method writes to. It is created once in the constructor and
   * never replaced, so calls on the same instance pile up in it in call order, and the mask checks
   * read the state left by the current push.
   */
  public final BitBuffer buffer;

  /**
   * Each instance gets its own fresh BitBuffer, so two EncodingTable objects never share pushed
   * operations or masks.
   */
  public EncodingTable() {
    buffer = new BitBuffer();
  }

  /**
   * Rebuilds a string of length end minus start by XORing each table entry in that range with key.
   * For example, decodeString(0, 2, -3805) XORs ENCODED[0] and ENCODED[1] with -3805 and returns
   * two chars. If start equals end the result is an empty string. If end is less than start the
   * array allocation throws NegativeArraySizeException, and a range past the table throws
   * ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int start, int end, int key) {
    // Length is the exclusive end minus the start, so every slice the callers pass is a half-open
    // range such as 147 to 149 for two entries.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // The short entry is widened to int before the XOR, and the cast to char keeps only the low
      // 16 bits. Because of that, a negative key works the same as its 16-bit equivalent.
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  /**
   * Encodes ParamSetG with one int argument in slot 0. Nothing happens after the push unless the
   * resulting masks differ from what BaseEncoder expects for ParamSetG.
   */
  public void encodeGroup0(int value) {
    BitBuffer buffer = this.buffer;
    // Operations are singletons, so the same ParamSetG instance is pushed on every call. Its
    // intCount and objectCount drive both the expected masks and the length of the name scans.
    var operation = ParamSetG.INSTANCE;
    buffer.push(operation);
    // The value goes into int slot 0. Setting a slot is what changes buffer.intMask, and the check
    // below reads that mask.
    Bits.setInt(buffer, 0, value);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    // Both masks must match exactly. A set of int slots that is right but an object mask that is
    // wrong still takes the reporting path.
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      // The separator is decoded only on the mismatch path, so a successful encode never touches
      // ENCODED.
      String separator = decodeString(0, 2, -3805);
      // Walks every int slot the operation declares and lists only the ones for which intArgBit
      // returns nonzero. listedInts counts them, and the separator goes before every name except
      // the first.
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      // Both lists pass through checkNotNull before reaching reportMissing.
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      // objectIndex was set to 0 above, so for a plain push the object scan covers every declared
      // object slot from the first.
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      // Receives the operation, both joined lists, and how many names each list holds, so it can
      // word the message from the counts.
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Same steps as encodeGroup0, but using ParamSetN and the separator slice 2 to 4 with its own
   * key.
   */
  public void encodeGroup1(int value) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetN.INSTANCE;
    buffer.push(operation);
    // The single int always lands in slot 0, whatever intCount ParamSetN declares. If ParamSetN
    // declares more int slots, the rest stay unset and the mask check below fails.
    Bits.setInt(buffer, 0, value);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      // Each method decodes its own two-entry slice with its own key, so slices are never shared
      // between methods.
      String separator = decodeString(2, 4, -9032);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetS with one int in slot 0. Same check and report steps as the other single-int
   * methods, with the separator from slice 4 to 6.
   */
  public void encodeGroup2(int value) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetS.INSTANCE;
    buffer.push(operation);
    Bits.setInt(buffer, 0, value);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      // The key -1322 applies only to entries 4 and 5. Decoding other entries with it would give
      // different characters.
      String separator = decodeString(4, 6, -1322);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetV with one int in slot 0, using the separator slice 6 to 8 when reporting.
   */
  public void encodeGroup3(int value) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetV.INSTANCE;
    buffer.push(operation);
    // Slot 0 is the only int written, so the expected int mask for ParamSetV is met only if the
    // operation declares exactly the slots this write fills.
    Bits.setInt(buffer, 0, value);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      String separator = decodeString(6, 8, -3433);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetQ with two ints: first goes to slot 0 and second to slot 1, in argument order.
   */
  public void encodeGroup4(int first, int second) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetQ.INSTANCE;
    buffer.push(operation);
    Bits.setInt(buffer, 0, first);
    // Both slots must be written before intMask is read. Otherwise the check would see a partial
    // mask and report.
    Bits.setInt(buffer, 1, second);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      // Separator from slice 8 to 10, joining the names of the flagged int and object slots.
      String separator = decodeString(8, 10, -2624);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetO with three ints, but not in argument order: first goes to slot 1, second to
   * slot 0, and third to slot 2.
   */
  public void encodeGroup5(int first, int second, int third) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetO.INSTANCE;
    buffer.push(operation);
    // The slot index, not the argument position, decides where a value is stored and which name
    // Alphabet2 prints for it. Swapping the first two calls would swap which slot each value
    // fills.
    Bits.setInt(buffer, 1, first);
    Bits.setInt(buffer, 0, second);
    Bits.setInt(buffer, 2, third);
    // The order of the three writes does not matter to the mask; only which slots end up set does.
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int objectIndex = 0;
      int listedInts = 0;
      // Separator from slice 10 to 12, used for both name lists of ParamSetO.
      String separator = decodeString(10, 12, -3395);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetK with source as its only argument. It uses pushWithObject instead of push
   * followed by setObject.
   */
  public void encodeSource(Source source) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetK.INSTANCE;
    // The boolean from pushWithObject picks where the object-name scan starts. True gives 1, so
    // slot 0 is left out of the listing; false gives 0, so every slot is scanned.
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, source) ? 1 : 0;
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    // The object count is not written by this method, so whether the masks match depends on how
    // pushWithObject filled the buffer.
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 12 to 14.
      String separator = decodeString(12, 14, -5386);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      // The loop continues from the objectIndex set at the push, rather than from a fresh 0, so
      // the pushWithObject result changes which names appear.
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetL. source goes through pushWithObject, and target is written to object slot 1.
   */
  public void encodeSourceTo(Source source, Target target) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetL.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, source) ? 1 : 0;
    // Slot 1 is set explicitly, so the object mask can match only if slot 0 was filled by
    // pushWithObject.
    Bits.setObject(buffer, target, 1);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 14 to 16.
      String separator = decodeString(14, 16, -3076);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetM with three objects: source through pushWithObject, target in object slot 1,
   * and mode2 in object slot 2.
   */
  public void encodeSourceWithMode(Source source, Target target, Mode2 mode2) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetM.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, source) ? 1 : 0;
    Bits.setObject(buffer, target, 1);
    // mode2 must go in slot 2 and target in slot 1. Putting them in other slots would change the
    // names Alphabet2 prints for them.
    Bits.setObject(buffer, mode2, 2);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 16 to 18.
      String separator = decodeString(16, 18, -1835);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetH. source goes through pushWithObject, and the untyped value goes in object
   * slot 1.
   */
  public void encodeSourceValue(Source source, Object value) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetH.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, source) ? 1 : 0;
    // value is stored as a plain Object, so this class places no type rule on what ends up in slot
    // 1.
    Bits.setObject(buffer, value, 1);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 18 to 20.
      String separator = decodeString(18, 20, -5374);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetY. Unlike the other source methods, value is the argument sent through
   * pushWithObject, source goes in object slot 1, and the int i goes in int slot 0.
   */
  public void encodeSourceValueAt(Source source, Object value, int i) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetY.INSTANCE;
    // Because value is pushed here, the boolean that sets the start of the object scan depends on
    // value, not on source.
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, value) ? 1 : 0;
    Bits.setObject(buffer, source, 1);
    // This is the only source method that also writes an int, so ParamSetY's expected int mask has
    // to cover slot 0.
    Bits.setInt(buffer, 0, i);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 20 to 22.
      String separator = decodeString(20, 22, -6888);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetJ. The callback goes through pushWithObject, and context4 goes in object slot
   * 1, which is the reverse of the parameter order.
   */
  public void encodeContext(Context4 context4, ErrorCallback2 errorCallback2) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetJ.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, errorCallback2) ? 1 : 0;
    // context4 is set after the push, so it fills slot 1 whatever pushWithObject did with slot 0.
    Bits.setObject(buffer, context4, 1);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 22 to 24.
      String separator = decodeString(22, 24, -91);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetP with the handler as its only argument, sent through pushWithObject. No ints
   * or further objects are written.
   */
  public void encodeHandler(Handler2 handler) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetP.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, handler) ? 1 : 0;
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 24 to 26.
      String separator = decodeString(24, 26, -6041);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetT with one untyped object sent through pushWithObject, in the same shape as
   * encodeHandler.
   */
  public void encodeValue(Object value) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetT.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, value) ? 1 : 0;
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 26 to 28.
      String separator = decodeString(26, 28, -1946);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetZ with one object in slot 0 and one int in slot 0. It uses a plain push and
   * fixed counts instead of reading them from the operation.
   */
  public void encodeValueAt(Object value, int i) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetZ.INSTANCE;
    buffer.push(operation);
    // With a plain push, the object has to be set explicitly into slot 0. Nothing else fills it.
    Bits.setObject(buffer, value, 0);
    Bits.setInt(buffer, 0, i);
    int pushedInts = buffer.intMask;
    // -1 >>> 31 shifts in zeros from the top and leaves only the lowest bit, so expectedMask is 1.
    // Both masks must therefore equal exactly 1, meaning only slot 0 is set.
    int expectedMask = -1 >>> 31;
    // The same expected value is used for both masks because this operation writes exactly one int
    // slot and one object slot, both at index 0.
    if (pushedInts != expectedMask || buffer.objectMask != expectedMask) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 28 to 30. It is needed only if both lists could hold names, but it is
      // decoded once for the whole report.
      String separator = decodeString(28, 30, -5124);
      // The bound 1 stands in for intCount, so only int slot 0 is ever checked or named.
      for (int intIndex = 0; intIndex < 1; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int listedObjects = 0;
      // The object scan is reduced to the single slot 0. If its bit is nonzero it is named once
      // and listedObjects becomes 1.
      if (BaseEncoder.objectArgBit(buffer, 0) != 0) {
        if (listedObjects > 0) {
          objectNames.append(separator);
        }
        Alphabet2.appendObjectName(operation, objectNames, 0);
        listedObjects = 1;
      }

      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetU. value goes through pushWithObject, and the two-argument settings function
   * goes in object slot 1 after a null check and a type check.
   */
  public void encodeValueWith(Object value, Function2 settings) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetU.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, value) ? 1 : 0;
    // The message comes from the long slice 30 to 147. Java evaluates arguments first, so it is
    // decoded on every call, even when settings is not null.
    SharedChecks.requireNonNull(settings, decodeString(30, 147, -2955));
    // checkType receives settings together with the count 2 before the function is stored. If the
    // check fails, the method leaves before slot 1 is written.
    MapCast.checkType(settings, 2);
    // settings is written only after both checks, so slot 1 never holds a value that failed them.
    Bits.setObject(buffer, settings, 1);
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 147 to 149, the entries just after the message slice.
      String separator = decodeString(147, 149, -7478);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetR with a no-argument action as its only argument, sent through pushWithObject.
   */
  public void encodeAction(Function0 action) {
    BitBuffer buffer = this.buffer;
    var operation = ParamSetR.INSTANCE;
    int objectIndex = BaseEncoder.pushWithObject(operation, buffer, action) ? 1 : 0;
    int pushedInts = buffer.intMask;
    int intCount = operation.intCount;
    if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
      StringBuilder intNames = StringBuilders.newBuilder();
      int listedInts = 0;
      // Separator from slice 149 to 151.
      String separator = decodeString(149, 151, -3668);
      for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
        if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
          if (listedInts > 0) {
            intNames.append(separator);
          }
          Alphabet2.appendIntName(operation, intNames, intIndex);
          listedInts += 1;
        }
      }
      String intList = intNames.toString();
      SharedChecks.checkNotNull(intList);
      StringBuilder objectNames = StringBuilders.newBuilder();
      int objectCount = operation.objectCount;
      int listedObjects = 0;
      for (; objectIndex < objectCount; objectIndex += 1) {
        if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
          if (listedObjects > 0) {
            objectNames.append(separator);
          }
          Alphabet2.appendObjectName(operation, objectNames, objectIndex);
          listedObjects += 1;
        }
      }
      String objectList = objectNames.toString();
      SharedChecks.checkNotNull(objectList);
      BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
      // unreachable: reportMissing does not return
      throw null;
    }
  }

  /**
   * Encodes ParamSetI with the whole array stored as one object in slot 0. An empty array returns
   * at once, and nothing is pushed.
   */
  public void encodeArray(Object[] values) {
    // The length check comes before the push, so a zero-length array leaves the buffer and its
    // masks untouched. A null array throws NullPointerException here, before any push.
    if (values.length != 0) {
      BitBuffer buffer = this.buffer;
      var operation = ParamSetI.INSTANCE;
      buffer.push(operation);
      // The array reference itself goes into slot 0; its elements are not spread across slots.
      Bits.setObject(buffer, values, 0);
      int pushedInts = buffer.intMask;
      int intCount = operation.intCount;
      if (pushedInts != BaseEncoder.expectedIntMask(intCount) || buffer.objectMask != BaseEncoder.expectedObjectMask(operation)) {
        StringBuilder intNames = StringBuilders.newBuilder();
        int objectIndex = 0;
        int listedInts = 0;
        // Separator from slice 151 to 153, the last two entries of ENCODED.
        String separator = decodeString(151, 153, -2693);
        for (int intIndex = 0; intIndex < intCount; intIndex += 1) {
          if (BaseEncoder.intArgBit(buffer, intIndex) != 0) {
            if (listedInts > 0) {
              intNames.append(separator);
            }
            Alphabet2.appendIntName(operation, intNames, intIndex);
            listedInts += 1;
          }
        }
        String intList = intNames.toString();
        SharedChecks.checkNotNull(intList);
        StringBuilder objectNames = StringBuilders.newBuilder();
        int objectCount = operation.objectCount;
        int listedObjects = 0;
        for (; objectIndex < objectCount; objectIndex += 1) {
          if (BaseEncoder.objectArgBit(buffer, objectIndex) != 0) {
            if (listedObjects > 0) {
              objectNames.append(separator);
            }
            Alphabet2.appendObjectName(operation, objectNames, objectIndex);
            listedObjects += 1;
          }
        }
        String objectList = objectNames.toString();
        SharedChecks.checkNotNull(objectList);
        BaseEncoder.reportMissing(operation, intList, objectList, listedInts, listedObjects);
        // unreachable: reportMissing does not return
        throw null;
      }
    }
  }
}

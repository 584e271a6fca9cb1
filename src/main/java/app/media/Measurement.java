package app.media;

public class Measurement {
   private static short[] encoded = {17250, 17270, 17271, 17260, 18080, 23002, 22977, 22987, 22986, 22985, 22982, 22977,
         22986, 22987};
   public final float value;
   public final Integer unit;
   /**
    * Pairs UNSET_UNIT with a NaN value. Note that the constructor takes the unit first, then the
    * value.
    */
   public static final Measurement UNSET = new Measurement(SharedConstants.UNSET_UNIT, Float.NaN);

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Measurement(Integer unit, float value) {
      this.value = value;
      this.unit = unit;
   }

   public boolean equals(Object other) {
      boolean isMeasurement = other instanceof Measurement;
      boolean falseResult = false;
      boolean result;
      if(isMeasurement) {
         Measurement that = (Measurement)other;
         Integer ownUnit = this.unit;
         // Units are compared by Integer identity, so callers must pass the shared SharedConstants unit
         // instances.
         if(ownUnit != that.unit) {
            result = false;
            return result;
         }

         // Units without a meaningful value compare equal regardless of it.
         result = true;
         // For NO_UNIT and UNSET_UNIT the value is ignored. Other units compare values with
         // Float.compare, so NaN matches NaN and 0.0 differs from -0.0.
         if(ownUnit != SharedConstants.NO_UNIT) {
            compare: {
               if(ownUnit != SharedConstants.UNSET_UNIT) {
                  float ownValue = this.value;
                  float otherValue = that.value;
                  if(Float.compare(ownValue, otherValue) != 0) {
                     break compare;
                  }
               }

               result = true;
               return result;
            }

            result = falseResult;
         }
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      Integer ownUnit = this.unit;
      int valueBits = ownUnit == SharedConstants.NO_UNIT || ownUnit == SharedConstants.UNSET_UNIT ? 0
            : Float.floatToIntBits(this.value);
      byte unitHash;
      // A null unit throws NullPointerException here. Codes 0 to 5 map to themselves and any other
      // code maps to 6, which is added to the raw float bits (zero for units that ignore the value).
      switch(ownUnit.intValue()) {
      case 0:
         unitHash = 0;
         break;
      case 1:
         unitHash = 1;
         break;
      case 2:
         unitHash = 2;
         break;
      case 3:
         unitHash = 3;
         break;
      case 4:
         unitHash = 4;
         break;
      case 5:
         unitHash = 5;
         break;
      default:
         unitHash = 6;
      }

      return valueBits + unitHash;
   }

   public String toString() {
      String text;
      // Only codes 0 to 3 print. Code 1 prints the bare value, code 2 adds a one-character suffix,
      // and any other code throws.
      switch(this.unit.intValue()) {
      case 0:
         text = decode(5, 14, 22959);
         break;
      case 1:
         text = Float.toString(this.value);
         break;
      case 2:
         StringBuilder builder = SharedHelpers.newBuilder().append(this.value);
         text = SharedHelpers.appendToString(decode(4, 5, 18053), builder);
         break;
      case 3:
         text = decode(0, 4, 17155);
         break;
      default:
         throw ExceptionFactory2.unexpectedCase();
      }

      return text;
   }
}

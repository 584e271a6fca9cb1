/*
 * Holds one outcome of a credential operation (an assertion, an attestation or an error) and
 * renders it as a JSON string. The constructor keeps its own handle on the client data bytes and
 * rejects inputs unless exactly one outcome object is set and either an error is present or both
 * the credential id and client data are present. toJson writes the top-level fields, then one
 * nested object built from whichever outcome is set. For an attestation it parses the CBOR
 * attestation object, walks the authenticator data to reach an embedded CBOR key map, and derives
 * the algorithm and, for two key shapes, a public key encoding. Every JSON key and message comes
 * from decodeString, which XORs slices of one shared table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.fido.common.Transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is final and assigned once in the constructor; FactoryProvider supplies the toBytes
 * helper used by toString.
 */
public class AuthenticatorResponse extends FactoryProvider {
   /**
    * Read only through decodeString, where each string is a start-end slice plus a key. Moving or
    * resizing any slice therefore means updating the bounds at every call that reads it.
    */
   private static short[] encryptedStrings = {8901, 8957, 8955, 8956, 8872, 8952, 8954, 8935, 8958, 8929, 8940, 8941, 8872, 8937,
            8872, 8954, 8941, 8955, 8952, 8935, 8934, 8955, 8941, 8872, 8935, 8938, 8930, 8941, 8939, 8956, 8870, 7557,
            7613, 7611, 7612, 7656, 7608, 7610, 7591, 7614, 7585, 7596, 7597, 7656, 7585, 7596, 7656, 7593, 7590, 7596,
            7656, 7610, 7593, 7615, 7553, 7596, 7656, 7585, 7598, 7656, 7590, 7591, 7612, 7656, 7593, 7590, 7656, 7597,
            7610, 7610, 7591, 7610, 7656, 7610, 7597, 7611, 7608, 7591, 7590, 7611, 7597, 7654, -7614, -7599, -7609,
            -7559, -7596, -5588, -5576, -5575, -5595, -5592, -5597, -5575, -5596, -5586, -5588, -5575, -5598, -5569,
            -5620, -5575, -5575, -5588, -5586, -5595, -5600, -5592, -5597, -5575, -3590, -3593, -3586, -3605, -1872,
            -1859, -6706, -6695, -6705, -6708, -6701, -6702, -6705, -6695, -5643, -5638, -5633, -5645, -5640, -5662,
            -5678, -5641, -5662, -5641, -5668, -5691, -5671, -5672, -2345, -2365, -2366, -2338, -2349, -2344, -2366,
            -2337, -2347, -2345, -2366, -2343, -2364, -2318, -2345, -2366, -2345, -4028, -4002, -4016, -4007, -4010,
            -4029, -4030, -4027, -4014, -8100, -8102, -8116, -8101, -8095, -8120, -8121, -8115, -8123, -8116, -4152,
            -4097, -4097, -4126, -4097, -4179, -4120, -4125, -4114, -4126, -4119, -4124, -4125, -4118, -4179, -4148,
            -4104, -4103, -4123, -4120, -4125, -4103, -4124, -4114, -4116, -4103, -4126, -4097, -4148, -4098, -4098,
            -4120, -4097, -4103, -4124, -4126, -4125, -4129, -4120, -4098, -4099, -4126, -4125, -4098, -4120, -4179,
            -4103, -4126, -4179, -4153, -4130, -4158, -4157, -4179, -4126, -4113, -4121, -4120, -4114, -4103, -6209,
            -6224, -6219, -6215, -6222, -6232, -6248, -6211, -6232, -6211, -6250, -6257, -6253, -6254, -2882, -2901,
            -2901, -2886, -2900, -2901, -2882, -2901, -2890, -2896, -2895, -2928, -2883, -2891, -2886, -2884, -2901,
            -2204, -2187, -2194, -2178, -2203, -2200, -6944, -6938, -6923, -6918, -6937, -6940, -6917, -6938, -6944,
            -6937, -5091, -5111, -5112, -5100, -5064, -5091, -5112, -5091, -8483, -8495, -8499, -8485, -8514, -8459,
            -8453, -8473, -8514, -8461, -8457, -8467, -8467, -8457, -8464, -8455, -8514, -8468, -8453, -8465, -8469,
            -8457, -8468, -8453, -8454, -8514, -8456, -8457, -8453, -8462, -8454, -8467, -4500, -4512, -4484, -4502,
            -4593, -4532, -4544, -4544, -4515, -4533, -4538, -4543, -4530, -4517, -4534, -4516, -4593, -4530, -4515,
            -4534, -4593, -4517, -4537, -4534, -4593, -4520, -4515, -4544, -4543, -4536, -4593, -4516, -4538, -4523,
            -4534, -7075, -7082, -7045, -7065, -7083, -7065, -7095, -7080, -7077, -7041, -7094, -7079, -7062, -7046,
            -7136, -7085, -7087, -7103, -7095, -7079, -7077, -7041, -7094, -7079, -7062, -7046, -7136, -7084, -7087,
            -7103, -7053, -7084, -7103, -7049, -7087, -7083, -10108, -10102, -10074, -10050, -10101, -10088, -10096,
            -10099, -10110, -9989, -10081, -10050, -10104, -10064, -10100, -10104, -8474, -8462, -8461, -8465, -8478,
            -8471, -8461, -8466, -8476, -8474, -8461, -8472, -8459, -8509, -8474, -8461, -8474, -2096, -2091, -2110,
            -2100, -2103, -2109, -2069, -2107, -2087, -2079, -2100, -2105, -2097, -2094, -2103, -2092, -2104, -2099,
            -3393, -3398, -3411, -3421, -3418, -3412, -3452, -3414, -3402, -10, -6, -26, -16, -107, -34, -48, -52, -107,
            -36, -39, -39, -104, -45, -38, -57, -40, -48, -47, -1552, -1564, -1563, -1543, -1579, -1552, -1563, -1552,
            -1615, -1547, -1538, -1548, -1566, -1615, -1537, -1538, -1563, -1615, -1544, -1537, -1550, -1539, -1564,
            -1547, -1548, -1615, -1550, -1565, -1548, -1547, -1548, -1537, -1563, -1544, -1552, -1539, -1615, -1547,
            -1552, -1563, -1552, -992, -987, -987, -924, -977, -986, -965, -988, -980, -979, -919, -984, -964, -963,
            -991, -980, -985, -963, -992, -982, -984, -963, -986, -965, -919, -979, -984, -963, -984, -7300, -7319,
            -7319, -7304, -7314, -7319, -7300, -7319, -7308, -7310, -7309, -7363, -7310, -7297, -7305, -7304, -7298,
            -7319, -7363, -7312, -7308, -7314, -7314, -7308, -7309, -7302, -7363, -7300, -7320, -7319, -7307, -7335,
            -7300, -7319, -7300, -2290, -2278, -2277, -2297, -2261, -2290, -2277, -2290, -2225, -2279, -2290, -2301,
            -2278, -2294, -2225, -2297, -2290, -2276, -2225, -2280, -2275, -2304, -2303, -2296, -2225, -2277, -2282,
            -2273, -2294, -5661, -5660, -5652, -5655, -5664, -5663, -5723, -5647, -5654, -5723, -5643, -5660, -5641,
            -5642, -5664, -5723, -5660, -5647, -5647, -5664, -5642, -5647, -5660, -5647, -5652, -5654, -5653, -5723,
            -5654, -5657, -5649, -5664, -5658, -5647, -3699, -3702, -3710, -3705, -3698, -3697, -3637, -3681, -3708,
            -3637, -3685, -3702, -3687, -3688, -3698, -3637, -3672, -3676, -3656, -3666, -3637, -3712, -3698, -3694,
            -9180, -9176, -9181, -9182, -6563, -6571, -6589, -6589, -6575, -6569, -6571, -5018, -5007, -5007, -5012,
            -5007, -1432, -1441, -1441, -1470, -1441, -1523, -1464, -1469, -1458, -1470, -1463, -1468, -1469, -1462,
            -1523, -1428, -1448, -1447, -1467, -1464, -1469, -1447, -1468, -1458, -1460, -1447, -1470, -1441, -1432,
            -1441, -1441, -1470, -1441, -1409, -1464, -1442, -1443, -1470, -1469, -1442, -1464, -1523, -1447, -1470,
            -1523, -1433, -1410, -1438, -1437, -1523, -1470, -1457, -1465, -1464, -1458, -1447, -6070, -6019, -6019,
            -6048, -6019, -6097, -6038, -6047, -6036, -6048, -6037, -6042, -6047, -6040, -6097, -6066, -6022, -6021,
            -6041, -6038, -6047, -6021, -6042, -6036, -6034, -6021, -6048, -6019, -6066, -6021, -6021, -6038, -6020,
            -6021, -6034, -6021, -6042, -6048, -6047, -6051, -6038, -6020, -6017, -6048, -6047, -6020, -6038, -6097,
            -6021, -6048, -6097, -6075, -6052, -6080, -6079, -6097, -6048, -6035, -6043, -6038, -6036, -6021, -8238,
            -8227, -8232, -8236, -8225, -8251, -8204, -8247, -8251, -8236, -8225, -8254, -8232, -8226, -8225, -8221,
            -8236, -8254, -8252, -8227, -8251, -8254, -5497, -5456, -5456, -5459, -5456, -5406, -5465, -5460, -5471,
            -5459, -5466, -5461, -5460, -5467, -5406, -5486, -5449, -5472, -5458, -5461, -5471, -5495, -5465, -5445,
            -5503, -5456, -5465, -5466, -5465, -5460, -5450, -5461, -5469, -5458, -5406, -5450, -5459, -5406, -5496,
            -5487, -5491, -5492, -5406, -5459, -5472, -5464, -5465, -5471, -5450, 29238, 29203, 29188, 29194, 29199,
            29189, 29229, 29187, 29215, 29221, 29204, 29187, 29186, 29187, 29192, 29202, 29199, 29191, 29194, 29213,
            29292, 29254, 29199, 29186, 29275, 29249, 28752, 28763, 28759, 28797, 28759, 28675, 28686, 28679, 28690,
            28746, 28752, 18660, 18671, 18659, 18633, 18659, 18609, 18594, 18612, 18570, 18599, 18686, 18647, 18651,
            18673, 18651, 18569, 18590, 18588, 18578, 18568, 18575, 18590, 18569, 18601, 18590, 18568, 18571, 18580,
            18581, 18568, 18590, 18630, 19188, 19192, 19154, 19192, 19115, 19121, 19135, 19126, 19082, 19133, 19115,
            19112, 19127, 19126, 19115, 19133, 19173, 21604, 21608, 21570, 21608, 21549, 21562, 21562, 21543, 21562,
            21530, 21549, 21563, 21560, 21543, 21542, 21563, 21549, 21621, 20417, 20429, 20455, 20429, 20360, 20373,
            20377, 20360, 20355, 20382, 20356, 20354, 20355, 20382, 20398, 20353, 20356, 20360, 20355, 20377, 20386,
            20376, 20377, 20381, 20376, 20377, 20382, 20432, 16992, 17004, 16966, 17004, 16941, 16953, 16952, 16932,
            16937, 16930, 16952, 16933, 16943, 16941, 16952, 16931, 16958, 16909, 16952, 16952, 16941, 16943, 16932,
            16929, 16937, 16930, 16952, 17009, 17003, 17101, 17047};

   /**
    * Android's Parcelable contract looks up this static CREATOR field to rebuild instances from a
    * Parcel.
    */
   public static final Parcelable.Creator CREATOR = new ParcelCreator(0);

   public final String credentialId;
   public final String type;
   /**
    * Assertion outcome. toJson writes keyTwo, keyThree and keyFour unconditionally, so those must
    * be non-null; keyFive is written only when present.
    */
   public final KeySet assertionResponse;
   /**
    * Attestation outcome. toJson reads its secondary and tertiary byte strings and walks its
    * labels array.
    */
   public final CborPairHolder attestationResponse;
   /**
    * Error outcome. When set, toJson nests its status value and optional label under a different
    * key and leaves out type.
    */
   public final CodedValue errorResponse;
   public final String attachment;
   /**
    * Built from the constructor's byte array, or null when none was given.
    */
   public final ImmutableByteString clientDataBytes;
   /**
    * Optional. When null, toJson still writes an empty object under the extensions key for
    * assertion and attestation outcomes.
    */
   public final JsonPayload clientExtensionResults;

   public AuthenticatorResponse(JsonPayload clientExtensionResults, KeySet assertionResponse,
           CborPairHolder attestationResponse, CodedValue errorResponse, String credentialId, String type,
           String attachment, byte[] clientDataBytes) {
      super();

      ArrayByteString clientDataByteString;
      // Null client data stays null, and then the second check passes only when an error outcome
      // is supplied.
      if (clientDataBytes == null) {
         clientDataByteString = null;
      } else {
         int byteCount = clientDataBytes.length;
         // byteCount is the full array length, so the whole array is taken. An empty array still
         // yields a non-null byte string, which passes the check below but is skipped by toJson.
         clientDataByteString = ImmutableByteString.copyFrom(clientDataBytes, byteCount);
      }

      // Exactly one of the assertion, attestation and error responses must be present.
      boolean hasSuccessResponse;
      // Examples: attestation plus error gives false. Only an assertion gives true through the
      // last branch. Nothing set reaches the middle branch and gives false, because errorResponse
      // is null.
      if (attestationResponse != null) {
         hasSuccessResponse = assertionResponse == null && errorResponse == null;
      } else if (assertionResponse == null) {
         hasSuccessResponse = errorResponse != null;
      } else {
         hasSuccessResponse = errorResponse == null;
      }

      boolean hasValidDataOrError;
      // Examples: an error with no credential id gives true. No error, with an id but null client
      // data, gives false.
      boolean credentialValid = errorResponse != null;

      if (credentialId != null && clientDataByteString != null) {
         hasValidDataOrError = true;
      } else {
         hasValidDataOrError = credentialValid;
      }

      // Both checks run before any field is assigned, with messages decoded from the table.
      Preconditions6.checkArgument(hasSuccessResponse, decodeString(0, 31, 8840));
      Preconditions6.checkArgument(hasValidDataOrError, decodeString(31, 82, 7624));
      this.credentialId = credentialId;
      this.type = type;
      this.clientDataBytes = clientDataByteString;
      this.attestationResponse = attestationResponse;
      this.assertionResponse = assertionResponse;
      this.errorResponse = errorResponse;
      this.clientExtensionResults = clientExtensionResults;
      this.attachment = attachment;
   }

   /**
    * Builds one JSONObject in a fixed order: client data, attachment, type and id at top level,
    * then the outcome object, then extensions. A JSONException anywhere outside the inner handlers
    * is rethrown through ExceptionFactory2.wrap with its own message.
    */
   public String toJson() {
      try {
         JSONObject rootObj = JsonFactory.newJsonObject();

         // Empty client data is omitted entirely rather than written as an empty Base64 value.
         if (this.clientDataBytes != null && this.clientDataBytes.toByteArray().length > 0) {
            putBase64(this.clientDataBytes, decodeString(82, 87, -7632), rootObj);
         }

         if (this.attachment != null) {
            rootObj.put(decodeString(87, 110, -5555), this.attachment);
         }

         // type is suppressed for error outcomes even when one was supplied.
         if (this.type != null && this.errorResponse == null) {
            rootObj.put(decodeString(110, 114, -3698), this.type);
         }

         if (this.credentialId != null) {
            rootObj.put(decodeString(114, 116, -1831), this.credentialId);
         }

         // fieldKey starts as the success key, and only the error branch changes it. hasPayload
         // stays true just for assertion and attestation outcomes, which decides the extensions
         // default further down.
         JSONObject responseInner = null;
         String fieldKey = decodeString(116, 124, -6724);
         boolean hasPayload = true;

         if (this.assertionResponse != null) {
            try {
               responseInner = JsonFactory.newJsonObject();
               KeySet response = this.assertionResponse;
               putBase64(response.keyTwo, decodeString(124, 138, -5738), responseInner);
               putBase64(response.keyThree, decodeString(138, 155, -2378), responseInner);
               putBase64(response.keyFour, decodeString(155, 164, -4041), responseInner);

               ImmutableByteString userHandle = response.keyFive;
               if (userHandle != null) {
                  putBase64(userHandle, decodeString(164, 174, -8151), responseInner);
               }
            } catch (JSONException err) {
               // JSON failures while building the assertion object get a message distinct from the
               // attestation and error branches.
               RuntimeException wrapped = ExceptionFactory2.wrap(decodeString(174, 234, -4211), err);
               throw wrapped;
            }
         } else if (this.attestationResponse != null) {
            try {
               responseInner = JsonFactory.newJsonObject();
               CborPairHolder pair = this.attestationResponse;

               if (pair.secondary != null) {
                  putBase64(pair.secondary, decodeString(234, 248, -6180), responseInner);
               }

               ImmutableByteString signature = pair.tertiary;
               if (signature != null) {
                  putBase64(signature, decodeString(248, 265, -2849), responseInner);
               }

               JSONArray transportJson = ArrayFactory2.newJsonArray();
               // The transports array is filled by position. A label equal to Transport.A01's
               // string form is replaced by a decoded name, and any other label is copied
               // verbatim. Example: labels {p, q}, with p matching, put the replacement at index 0
               // and q at index 1.
               for (int i = 0; i < pair.labels.length; i++) {
                  if (pair.labels[i].equals(Transport.A01.toString())) {
                     transportJson.put(i, decodeString(265, 271, -2292));
                  } else {
                     transportJson.put(i, pair.labels[i]);
                  }
               }

               responseInner.put(decodeString(271, 281, -7020), transportJson);
               // tertiary is both the Base64 field written above and the CBOR source parsed next,
               // so it must be non-null here.
               byte[] literal = signature.toByteArray();

               MapValue map;
               try {
                  // The reader runs over a copy of the bytes, independent of the array inside
                  // tertiary.
                  ByteArrayInputStream reader = ArrayFactory2.newInputStream(Arrays.copyOf(literal, literal.length));
                  CborReader cisBor = new CborReader(reader);
                  CborValue value;
                  try {
                     // The stream is in memory, so close failures are ignored; parse errors still
                     // reach the catch below.
                     value = CborPairHolder.readItem(cisBor, reader);
                  } finally {
                     try {
                        cisBor.close();
                     } catch (IOException ignored) {
                     }
                  }
                  // The top-level item is converted to a map. CborException or CborFormatException
                  // from parsing or conversion becomes IllegalArgumentException.
                  map = (MapValue) CborValue.getCborValue(value, MapValue.class);
               } catch (CborException | CborFormatException ex) {
                  throw new IllegalArgumentException(decodeString(605, 639, -5755), ex);
               }

               ImmutableByteString authenticatorData;
               try {
                  ImmutableSortedMap entries = map.map;
                  String entryKey = decodeString(281, 289, -4996);
                  // The lookup uses a StringValue key. A missing entry fails with its own message,
                  // separate from the CborException path when the entry is not a byte string.
                  CborValue item = (CborValue) entries.get(new StringValue(entryKey));

                  if (item == null) {
                     throw SharedHelpers.illegalArgument(decodeString(541, 576, -7395));
                  }

                  authenticatorData = ((ByteStringValue) CborValue.getCborValue(item, ByteStringValue.class)).value;
               } catch (CborException ex) {
                  IllegalArgumentException wrapped = new IllegalArgumentException(decodeString(576, 605, -2193), ex);
                  throw wrapped;
               }

               // ByteBuffer.wrap with an offset sets position to that offset and limit to offset
               // plus size. Reads below therefore stay within this byte string even when it shares
               // a larger backing array.
               ArrayByteString arrayData = (ArrayByteString) authenticatorData;
               boolean sliced = arrayData instanceof SlicedByteString;
               ByteBuffer byteBuffer = ByteBuffer.wrap(arrayData.data, sliced ? ((SlicedByteString) arrayData).offset : 0,
                       arrayData.size()).asReadOnlyBuffer();

               // Skip the fixed-size header, require flag bit 0x40, then skip up to the encoded key.
               try {
                  // Trace: skip 32 bytes, read one flag byte, skip 4 and then 16 bytes, then read
                  // a big-endian short and skip that many bytes. With base offset 0 and a short of
                  // 16, the position ends at 32+1+4+16+2+16 = 71.
                  byteBuffer.position(byteBuffer.position() + 32);

                  // Example: a flag byte of 0x45 passes, while 0x05 fails here before any further
                  // bytes are read.
                  if ((byteBuffer.get() & 0x40) == 0) {
                     throw SharedHelpers.illegalArgument(decodeString(471, 512, -1647));
                  }

                  byteBuffer.position(byteBuffer.position() + 4);
                  byteBuffer.position(byteBuffer.position() + 16);
                  // ByteBuffer.position throws IllegalArgumentException when moved past the limit;
                  // the catch rewraps that with a message.
                  BufferUtils.skip(byteBuffer, byteBuffer.getShort());
               } catch (IllegalArgumentException ex) {
                  IllegalArgumentException wrapped = new IllegalArgumentException(decodeString(512, 541, -951), ex);
                  throw wrapped;
               }

               MapValue keyMap;
               try {
                  // Subtracting the base offset turns the absolute array position into an offset
                  // inside the byte string. Example: a slice at array offset 10 whose position
                  // ends at 81 gives keyOffset 71.
                  int keyOffset = byteBuffer.position() - (sliced ? ((SlicedByteString) arrayData).offset : 0);
                  // The result is used as the key slice length; zero selects EMPTY instead of
                  // building a zero-length slice.
                  int keyLength = ImmutableByteString.checkRange(keyOffset, authenticatorData.size(), arrayData.size());

                  ImmutableByteString cborObj;
                  if (keyLength == 0) {
                     cborObj = ImmutableByteString.EMPTY;
                  } else {
                     int baseOffset = sliced ? ((SlicedByteString) arrayData).offset : 0;
                     // The slice shares the backing array, starting at the absolute index
                     // baseOffset + keyOffset, for example 10 + 71 = 81.
                     cborObj = new SlicedByteString(arrayData.data, baseOffset + keyOffset, keyLength);
                  }

                  ArrayByteString keyArray = (ArrayByteString) cborObj;
                  // keyArray is either EMPTY or a SlicedByteString, so an offset is read only in
                  // the sliced case.
                  int keyArrayOffset = keyArray instanceof SlicedByteString ? ((SlicedByteString) keyArray).offset : 0;
                  ByteArrayInputStream keyStream = new ByteArrayInputStream(keyArray.data, keyArrayOffset, keyArray.size());
                  CborReader cis = new CborReader(keyStream);

                  CborValue keyValue;
                  try {
                     // Same read-then-close pattern as for the attestation object; close failures
                     // are ignored.
                     keyValue = CborPairHolder.readItem(cis, keyStream);
                  } finally {
                     try {
                        cis.close();
                     } catch (IOException ignored) {
                     }
                  }

                  keyMap = (MapValue) CborValue.getCborValue(keyValue, MapValue.class);
               } catch (CborException | CborFormatException ex) {
                  // Any CBOR failure while reading the key map is reported with its own message.
                  IllegalArgumentException wrapped = new IllegalArgumentException(decodeString(639, 663, -3605), ex);
                  throw wrapped;
               }

               CborMap keyEntries = keyMap.map;
               // Integer labels used: 3 for the algorithm and 1 for the key type, both required
               // for every key, then -1 for the curve and -2 and -3 for coordinate byte strings.
               // One missing-label message is shared by all checks.
               CborValue algValue = getCborValue(keyEntries, 3L);
               CborValue keyTypeValue = getCborValue(keyEntries, 1L);
               String missingKeyMessage = decodeString(289, 321, -8546);

               if (algValue == null || keyTypeValue == null) {
                  throw SharedHelpers.illegalArgument(missingKeyMessage);
               }

               long algorithm;
               byte[] publicKey;
               try {
                  algorithm = ((CborInteger) CborValue.getCborValue(algValue, CborInteger.class)).value;
                  long keyType = ((CborInteger) CborValue.getCborValue(keyTypeValue, CborInteger.class)).value;

                  // Only key types 1 and 2 read a curve. Any other key type still yields the
                  // algorithm, but publicKey stays null.
                  if (keyType == 1L || keyType == 2L) {
                     CborValue curveValue = getCborValue(keyEntries, -1L);
                     if (curveValue == null) {
                        throw SharedHelpers.illegalArgument(missingKeyMessage);
                     }

                     long curve = ((CborInteger) CborValue.getCborValue(curveValue, CborInteger.class)).value;
                     String badLengthMessage = decodeString(321, 356, -4561);

                     // Key type 2 with curve 1 needs two coordinates of exactly 32 bytes. The
                     // result is a decoded Base64 prefix, then x, then y, so its length is the
                     // prefix length plus 64.
                     if (keyType == 2L && curve == 1L) {
                        CborValue xValue = getCborValue(keyEntries, -2L);
                        CborValue yValue = getCborValue(keyEntries, -3L);
                        if (xValue == null || yValue == null) {
                           throw SharedHelpers.illegalArgument(missingKeyMessage);
                        }

                        ImmutableByteString x = ((ByteStringValue) CborValue.getCborValue(xValue, ByteStringValue.class)).value;
                        ImmutableByteString y = ((ByteStringValue) CborValue.getCborValue(yValue, ByteStringValue.class)).value;
                        if (x.size() != 32 || y.size() != 32) {
                           throw SharedHelpers.illegalArgument(badLengthMessage);
                        }

                        publicKey = CryptoUtil.concat(Base64.decode(decodeString(356, 392, -7152), 0),
                                x.toByteArray(), y.toByteArray());
                     } else if (keyType == 1L && curve == 6L) {
                        // Key type 1 with curve 6 needs one 32-byte value, appended after a
                        // different decoded Base64 prefix.
                        CborValue xValue = getCborValue(keyEntries, -2L);
                        if (xValue == null) {
                           throw SharedHelpers.illegalArgument(missingKeyMessage);
                        }

                        ImmutableByteString x = ((ByteStringValue) CborValue.getCborValue(xValue, ByteStringValue.class)).value;
                        if (x.size() != 32) {
                           throw SharedHelpers.illegalArgument(badLengthMessage);
                        }

                        publicKey = CryptoUtil.concat(Base64.decode(decodeString(392, 408, -10039), 0), x.toByteArray());
                     } else {
                        // Any other curve for key type 1 or 2 leaves publicKey null. The key field
                        // is then omitted, while the algorithm is still written.
                        publicKey = null;
                     }
                  } else {
                     publicKey = null;
                  }
               } catch (CborException ex) {
                  // A CborException from any of the integer or byte-string conversions above is
                  // rewrapped with its own message.
                  IllegalArgumentException wrapped = new IllegalArgumentException(decodeString(452, 471, -75), ex);
                  throw wrapped;
               }

               // These fields are added only after all parsing has succeeded. Any earlier failure
               // ends toJson with an exception, not with partial JSON.
               putBase64(authenticatorData, decodeString(408, 425, -8569), responseInner);
               responseInner.put(decodeString(425, 443, -2144), algorithm);
               if (publicKey != null) {
                  // The key bytes are encoded with ByteEncoding, not with the CredentialBase64
                  // that putBase64 uses for the other fields.
                  responseInner.put(decodeString(443, 452, -3377), ByteEncoding.encode(publicKey));
               }
            } catch (JSONException ex) {
               throw ExceptionFactory2.wrap(decodeString(735, 797, -6129), ex);
            }
         } else {
            // This branch means neither success outcome is set. By the constructor's rule
            // errorResponse is then non-null, so the check below passes for any constructed
            // instance.
            hasPayload = false;
            if (this.errorResponse != null) {
               try {
                  responseInner = JsonFactory.newJsonObject();
                  CodedValue error = this.errorResponse;
                  // The status's value is written as-is; the label is added only when non-null.
                  responseInner.put(decodeString(663, 667, -9145), error.status.value);
                  String label = error.label;
                  if (label != null) {
                     responseInner.put(decodeString(667, 674, -6608), label);
                  }
               } catch (JSONException ex) {
                  throw ExceptionFactory2.wrap(decodeString(679, 735, -1491), ex);
               }

               // The error object goes under a different top-level key than success objects.
               fieldKey = decodeString(674, 679, -5117);
            }
         }

         if (responseInner != null) {
            rootObj.put(fieldKey, responseInner);
         }

         JsonPayload outputs = this.clientExtensionResults;
         // fieldKey is reused, now holding the extensions key.
         fieldKey = decodeString(797, 819, -8271);

         if (outputs != null) {
            responseInner = outputs.toJson();
            rootObj.put(fieldKey, responseInner);
         } else if (hasPayload) {
            responseInner = JsonFactory.newJsonObject();
            rootObj.put(fieldKey, responseInner);
         }

         return ((JSONObject) rootObj).toString();
      } catch (JSONException ex) {
         throw ExceptionFactory2.wrap(decodeString(819, 868, -5438), ex);
      }
   }

   /**
    * Returns end - start characters, each being the table entry at start + i XORed with key and
    * narrowed to its low 16 bits as a char. Callers must keep start <= end <= the table length.
    */
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for (int i = 0; i < end - start; i++) {
         char c = (char) (encryptedStrings[start + i] ^ key);
         chars[i] = c;
      }

      return new String(chars);
   }

   /**
    * Encodes the whole byte string with CredentialBase64 and stores it under key, replacing any
    * earlier value under that key, as JSONObject.put does. input must be non-null.
    */
   public static void putBase64(ImmutableByteString input, String key, JSONObject output) throws JSONException {
      output.put(key, CredentialBase64.encode(input.toByteArray()));
   }

   /**
    * Wraps key in a CborInteger for the lookup; callers treat a null result as a missing label.
    */
   public static CborValue getCborValue(ImmutableSortedMap value, long key) {
      return (CborValue) value.get(new CborInteger(key));
   }

   @Override
   public int hashCode() {
      // Hashes the same eight fields that equals compares, so equal objects produce equal hashes.
      // credentialId seeds an 8-slot array, slots 1 to 6 hold the other fields, and attachment is
      // passed separately.
      Object[] values = SharedHelpers.newArray(this.credentialId, 8);
      values[1] = this.type;
      values[2] = this.clientDataBytes;
      values[3] = this.assertionResponse;
      values[4] = this.attestationResponse;
      values[5] = this.errorResponse;
      values[6] = this.clientExtensionResults;
      return SharedHelpers.hashOf(this.attachment, values, 7);
   }

   @Override
   public boolean equals(Object obj) {
      // Field-by-field comparison through ObjectEquality.equal; null and any other type compare
      // unequal.
      if (obj instanceof AuthenticatorResponse) {
         AuthenticatorResponse equalsObj = (AuthenticatorResponse)obj;
         if (ObjectEquality.equal(this.credentialId, equalsObj.credentialId) && ObjectEquality.equal(this.type, equalsObj.type) && ObjectEquality.equal(this.clientDataBytes, equalsObj.clientDataBytes) && ObjectEquality.equal(this.attestationResponse, equalsObj.attestationResponse) && ObjectEquality.equal(this.assertionResponse, equalsObj.assertionResponse) && ObjectEquality.equal(this.errorResponse, equalsObj.errorResponse) && ObjectEquality.equal(this.clientExtensionResults, equalsObj.clientExtensionResults) && ObjectEquality.equal(this.attachment, equalsObj.attachment)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      ParcelGuards.INSTANCE.guard.check();
      ParcelChecks.WRITE.check();
      throw null;
   }

   @Override
   public final String toString() {
      // Client data goes through FactoryProvider.toBytes and then CredentialBase64. The outcome
      // and extension objects use String.valueOf, so null ones print as the text null.
      byte[] clientData = FactoryProvider.toBytes(this.clientDataBytes);
      String typeText = this.type;
      String id = this.credentialId;
      CborPairHolder attestation = this.attestationResponse;
      KeySet assertion = this.assertionResponse;
      CodedValue error = this.errorResponse;
      JsonPayload extensions = this.clientExtensionResults;
      String attachmentText = this.attachment;
      CharSequence clientDataText = CredentialBase64.encode(clientData);
      CharSequence attestationText = String.valueOf(attestation);
      String assertionText = String.valueOf(assertion);
      String errorText = String.valueOf(error);
      String extensionsText = String.valueOf(extensions);
      StringBuilder builder = SharedHelpers.newStringBuilder();
      // Decoded labels alternate with values in a fixed order: id, type, client data, attestation,
      // assertion, error, extensions and attachment. The last decoded piece is handed to
      // appendToString to finish the text.
      builder.append(decodeString(868, 894, 29286));
      builder.append(id);
      builder.append(decodeString(894, 905, 28791));
      builder.append(typeText);
      builder.append(decodeString(905, 916, 18627));
      builder.append(clientDataText);
      builder.append(decodeString(916, 937, 18683));
      builder.append(attestationText);
      builder.append(decodeString(937, 954, 19160));
      builder.append(assertionText);
      builder.append(decodeString(954, 972, 21576));
      builder.append(errorText);
      builder.append(decodeString(972, 1000, 20461));
      builder.append(extensionsText);
      builder.append(decodeString(1000, 1029, 16972));
      builder.append(attachmentText);
      return SharedHelpers.appendToString(decodeString(1029, 1031, 17130), builder);
   }
}

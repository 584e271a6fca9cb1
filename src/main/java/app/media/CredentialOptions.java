/*
 * Holds the options for a credential request and builds them either from explicit arguments or
 * from JSON text. The JSON path goes through fromJson, which reads each section of the object
 * using keys that decode produces from a XOR-encoded table. It fills a RequestOptionsBuilder and
 * returns the result of its build. The constructors that receive JSON then copy every parsed field
 * and keep the source text in json. writeToParcel stores the fields under numbered slots after an
 * opening write for userEntity, and equals, hashCode and toString cover the option fields but
 * leave out resultReceiver.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CredentialOptions extends AbstractRequestOptions {
   /**
    * Read only through decode, in consecutive ranges, each with its own XOR key; the ranges used
    * by fromJson and toString follow one another with no gaps, so moving or resizing one slice
    * shifts every later start and end index.
    */
   private static short[] encodedStrings = {-1538, -1540, -6608, -6595, -1618, -1631, -1619, -1627, -8161, -8171, -8167, -8168,
         -5830, -5828, -5846, -5827, -7864, -7867, -7841, -7844, -7872, -7859, -7851, -7838, -7859, -7871, -7863,
         -3285, -3296, -3287, -3292, -3292, -3283, -3290, -3281, -3283, -6268, -6271, -6250, -6209, -6255, -6259,
         -6217, -6266, -6255, -6256, -6236, -6251, -6266, -6251, -6247, -6265, -4510, -4497, -4506, -4493, -7134,
         -7121, -7132, -2052, -2079, -2075, -2067, -2073, -2051, -2052, -1321, -1334, -1327, -1314, -1337, -1322,
         -1321, -1295, -1344, -1321, -1322, -1321, -1316, -1338, -1317, -1325, -1314, -1343, -8586, -8581, -8590,
         -8601, -7033, -7039, -7022, -7011, -7040, -7037, -7012, -7039, -7033, -7040, -7180, -7206, -7213, -7214,
         -7217, -7212, -7213, -7206, -7267, -7224, -7213, -7217, -7208, -7202, -7214, -7206, -7213, -7212, -7225,
         -7208, -7207, -7267, -7223, -7217, -7204, -7213, -7218, -7219, -7214, -7217, -7223, -7267, -5580, -5614,
         -5631, -5618, -5613, -5616, -5617, -5614, -5612, -8226, -8246, -8245, -8233, -8230, -8239, -8245, -8234,
         -8228, -8226, -8245, -8240, -8243, -8212, -8230, -8237, -8230, -8228, -8245, -8234, -8240, -8239, -3007,
         -2987, -2988, -3000, -3003, -2994, -2988, -2999, -3005, -3007, -2988, -2993, -2990, -2975, -2988, -2988,
         -3007, -3005, -3000, -2995, -3003, -2994, -2988, -2281, -2304, -2282, -2292, -2303, -2304, -2293, -2287,
         -2258, -2304, -2276, -9075, -9062, -9074, -9078, -9066, -9075, -9062, -9043, -9062, -9076, -9066, -9061,
         -9062, -9071, -9077, -9036, -9062, -9082, -722, -728, -706, -727, -755, -706, -727, -718, -707, -718, -712,
         -710, -721, -718, -716, -715, -5322, -5333, -5337, -5322, -5315, -5344, -5318, -5316, -5315, -5344, -108,
         -101, -106, -99, -77, -126, -126, -69, -106, -73, -118, -122, -105, -100, -127, -101, -99, -100, -1536,
         -1519, -1519, -1528, -1531, -4144, -4142, -4154, -5642, -5644, -5664, -5689, -5654, -5644, -5661, -5657,
         -5662, -5633, -5682, -5657, -5643, -5650, -5661, -5662, -9477, -9479, -9478, -9484, -9475, -9511, -9491,
         -9492, -9488, -9475, -9482, -9492, -9487, -9477, -9479, -9492, -9487, -9481, -9482, -9507, -9504, -9492,
         -9475, -9482, -9493, -9487, -9481, -9482, -2639, -2654, -2635, -2636, -2642, -2648, -2647, -4740, -4749,
         -4746, -4742, -4751, -4757, -4774, -4746, -4741, -9254, -9266, -9265, -9261, -9250, -9259, -9265, -9262,
         -9256, -9254, -9265, -9260, -9271, -9218, -9262, -9249, -5785, -5775, -5785, -5785, -5763, -5765, -5766,
         -5820, -5786, -5775, -5793, -5775, -5779, -2882, -2893, -2904, -2892, -2820, -2900, -2898, -2886, -2820,
         -2883, -2894, -2888, -2820, -2900, -2898, -2886, -2915, -2896, -2898, -2887, -2883, -2888, -2907, -2924,
         -2883, -2897, -2892, -2887, -2888, -2820, -2887, -2908, -2904, -2887, -2894, -2897, -2891, -2893, -2894,
         -2897, -2820, -2886, -2893, -2903, -2894, -2888, -3586, -3592, -3602, -3591, -3619, -3602, -3591, -3614,
         -3603, -3614, -3608, -3606, -3585, -3614, -3612, -3611, -3642, -3602, -3585, -3613, -3612, -3601, -3634,
         -3597, -3585, -3602, -3611, -3592, -3614, -3612, -3611, -8032, -8029, -8008, -4271, -4263, -4263, -4271,
         -4262, -4269, -4247, -4261, -4285, -4262, -4286, -4257, -4233, -4283, -4283, -4269, -4284, -4286, -4257,
         -4263, -4264, -4237, -4274, -4286, -4269, -4264, -4283, -4257, -4263, -4264, -6923, -6942, -6922, -6926,
         -6942, -6924, -6925, -6975, -6936, -6923, -6966, -6926, -6933, -6925, -6930, -6970, -6924, -6924, -6942,
         -6923, -6925, -6930, -6936, -6935, -4319, -4311, -4311, -4319, -4310, -4317, -4327, -4299, -4317, -4299,
         -4299, -4305, -4311, -4312, -4337, -4318, -4349, -4290, -4302, -4317, -4312, -4299, -4305, -4311, -4312,
         -334, -348, -334, -334, -344, -338, -337, -376, -347, -3430, -3438, -3438, -3430, -3439, -3432, -3422,
         -3442, -3436, -3439, -3432, -3437, -3447, -3413, -3432, -3441, -3436, -3429, -3436, -3426, -3428, -3447,
         -3436, -3438, -3437, -3400, -3451, -3447, -3432, -3437, -3442, -3436, -3438, -3437, -3819, -3825, -3830,
         -3837, -3832, -3822, -3792, -3837, -3820, -3825, -3840, -3825, -3835, -3833, -3822, -3825, -3831, -3832,
         -3781, -3782, -3799, -3786, -3780, -3782, -3825, -3798, -3779, -3789, -3786, -3780, -3820, -3782, -3802,
         -3814, -3801, -3797, -3782, -3791, -3796, -3786, -3792, -3791, -6831, -6832, -6845, -6820, -6826, -6832,
         -6811, -6848, -6825, -6823, -6820, -6826, -6786, -6832, -6836, -952, -960, -960, -952, -957, -950, -912,
         -933, -934, -959, -959, -950, -957, -900, -950, -931, -935, -950, -931, -922, -949, -918, -937, -933, -950,
         -959, -932, -954, -960, -959, -179, -180, -169, -169, -164, -171, -150, -164, -181, -177, -164, -181, -144,
         -163, -3119, -3111, -3111, -3119, -3110, -3117, -3095, -3134, -3106, -3105, -3132, -3118, -3098, -3113,
         -3132, -3134, -3121, -3098, -3113, -3121, -3109, -3117, -3112, -3134, -3085, -3122, -3134, -3117, -3112,
         -3131, -3105, -3111, -3112, -8981, -8969, -8970, -8979, -8965, -9009, -8962, -8979, -8981, -8986, -9009,
         -8962, -8986, -8974, -8966, -8975, -8981, -5724, -5720, -5743, -5723, -5724, -5704, -5757, -5703, -5699,
         -5728, -5700, -5707, -8643, -8664, -8664, -8647, -8657, -8664, -8643, -8664, -8651, -8653, -8654, -2236,
         -2209, -2217, -2217, -2202, -2191, -2187, -2208, -2179, -2181, -2182, -2213, -2204, -2208, -2179, -2181,
         -2182, -2201, -7100, -7069, -7045, -7060, -7071, -7068, -7063, -7123, -7092, -7047, -7047, -7064, -7042,
         -7047, -7060, -7047, -7068, -7070, -7069, -7090, -7070, -7069, -7045, -7064, -7052, -7060, -7069, -7058,
         -7064, -7075, -7041, -7064, -7061, -7064, -7041, -7064, -7069, -7058, -7064, 21295, 21258, 21277, 21267,
         21270, 21276, 21300, 21274, 21254, 21308, 21261, 21274, 21275, 21274, 21265, 21259, 21270, 21278, 21267,
         21308, 21261, 21274, 21278, 21259, 21270, 21264, 21265, 21296, 21263, 21259, 21270, 21264, 21265, 21260,
         21252, 21365, 21343, 21261, 21263, 21314, 23413, 23417, 23379, 23417, 23340, 23338, 23356, 23339, 23396,
         18113, 18125, 18151, 18125, 18062, 18053, 18060, 18049, 18049, 18056, 18051, 18058, 18056, 18128, 19245,
         19233, 19211, 19233, 19313, 19296, 19315, 19296, 19308, 19300, 19317, 19300, 19315, 19314, 19260, 16901,
         16905, 16931, 16905, 16989, 16960, 16964, 16972, 16966, 16988, 16989, 17018, 16972, 16970, 16966, 16967,
         16973, 16986, 16916, 23190, 23194, 23216, 23194, 23263, 23234, 23257, 23254, 23247, 23262, 23263, 23286,
         23251, 23241, 23246, 23175, 20555, 20551, 20589, 20551, 20486, 20498, 20499, 20495, 20482, 20489, 20499,
         20494, 20484, 20486, 20499, 20488, 20501, 20532, 20482, 20491, 20482, 20484, 20499, 20494, 20488, 20489,
         20570, 23382, 23386, 23408, 23386, 23304, 23327, 23307, 23311, 23327, 23305, 23310, 23347, 23326, 23367,
         18676, 18680, 18642, 18680, 18604, 18615, 18611, 18621, 18614, 18586, 18609, 18614, 18620, 18609, 18614,
         18623, 18661, 19825, 19837, 19799, 19837, 19772, 19753, 19753, 19768, 19758, 19753, 19772, 19753, 19764,
         19762, 19763, 19742, 19762, 19763, 19755, 19768, 19748, 19772, 19763, 19774, 19768, 19725, 19759, 19768,
         19771, 19768, 19759, 19768, 19763, 19774, 19768, 19808, 17935, 17923, 17961, 17923, 17986, 18006, 18007,
         17995, 17990, 17997, 18007, 17994, 17984, 17986, 18007, 17994, 17996, 17997, 18022, 18011, 18007, 17990,
         17997, 18000, 17994, 17996, 17997, 18000, 17950};
   public static final Parcelable.Creator CREATOR = new RequestOptionsCreator(0);
   public final List allowCredentials;
   public final Integer attestation;
   public final AttestationModeValue attestationMode;
   public final SignedRecord relyingParty;
   public final RequestExtensionsBundle requestExtensions;
   public final List transports;
   public final DeviceState extensions;
   /**
    * Set to the source text whenever the object was built from JSON and null when built from
    * explicit arguments; it takes part in equals, hashCode and the parcel.
    */
   public final String json;
   public final byte[] challenge;
   /**
    * Filled from the JSON in seconds: fromJson divides the raw number by 1000, so an input of
    * 30000 is stored as 30.0.
    */
   public final Double timeoutSeconds;
   public final ParcelablePolicy authenticatorSelection;
   /**
    * The only non-final field; the one-argument JSON constructor never assigns it, so there it
    * keeps Java's default of null.
    */
   public ResultReceiver resultReceiver;
   public final ServerEndpoint userEntity;

   // Decodes a slice of the encoded string table by XOR with the given key.
   private static String decode(int start, int end, int key) {
      // The end index is exclusive, so decode(0, 2, key) yields a 2-character string taken from
      // table slots 0 and 1.
      char[] chars = new char[end - start];
      for (int offset = 0; offset < end - start; offset++) {
         // XOR of the short with the int key is cast to char, which keeps only the low 16 bits, so
         // negative table entries and negative keys still produce ordinary UTF-16 units.
         chars[offset] = (char) (encodedStrings[start + offset] ^ key);
      }
      return new String(chars);
   }

   public CredentialOptions(
      ResultReceiver resultReceiver,
      DeviceState extensions,
      ParcelablePolicy authenticatorSelection,
      ServerEndpoint userEntity,
      SignedRecord relyingParty,
      RequestExtensionsBundle requestExtensions,
      Double timeoutSeconds,
      Integer attestation,
      String attestationMode,
      String json,
      List allowCredentials,
      List transports,
      byte[] challenge
   ) {
      this.resultReceiver = resultReceiver;
      // When json is given, every other argument except resultReceiver is ignored and all option
      // fields come from the parse. The explicit arguments are used only when json is null.
      if (json != null) {
         CredentialOptions parsed;
         try {
            // fromJson re-throws its failures unchanged through rethrow, so a JSONException raised
            // inside it still reaches this catch and leaves the constructor as an
            // IllegalArgumentException.
            parsed = fromJson(ArgLongWriter.parseObject(json));
         } catch (JSONException e) {
            throw new IllegalArgumentException(e);
         }

         this.userEntity = parsed.userEntity;
         this.relyingParty = parsed.relyingParty;
         this.challenge = parsed.challenge;
         this.allowCredentials = parsed.allowCredentials;
         this.timeoutSeconds = parsed.timeoutSeconds;
         this.transports = parsed.transports;
         this.authenticatorSelection = parsed.authenticatorSelection;
         this.attestation = parsed.attestation;
         this.requestExtensions = parsed.requestExtensions;
         this.attestationMode = parsed.attestationMode;
         this.extensions = parsed.extensions;
         this.json = json;
      } else {
         // The explicit path passes userEntity, relyingParty, challenge and allowCredentials
         // through checkNotNull before storing them; the remaining arguments may be null and are
         // kept as given.
         Preconditions6.checkNotNull(userEntity);
         this.userEntity = userEntity;
         Preconditions6.checkNotNull(relyingParty);
         this.relyingParty = relyingParty;
         Preconditions6.checkNotNull(challenge);
         this.challenge = challenge;
         Preconditions6.checkNotNull(allowCredentials);
         this.allowCredentials = allowCredentials;
         this.timeoutSeconds = timeoutSeconds;
         this.transports = transports;
         this.authenticatorSelection = authenticatorSelection;
         this.attestation = attestation;
         this.requestExtensions = requestExtensions;
         // An unrecognised mode string fails construction here with IllegalArgumentException.
         // fromJson instead logs the same failure and falls back to DEFAULT.
         if (attestationMode != null) {
            try {
               this.attestationMode = AttestationModeValue.fromString(attestationMode);
            } catch (AttestationModeException e) {
               throw new IllegalArgumentException(e);
            }
         } else {
            this.attestationMode = null;
         }

         this.extensions = extensions;
         // Kept null so that an object built from arguments never compares equal to one built from
         // JSON with the same content, since json is part of equals.
         this.json = null;
      }
   }

   /**
    * Same as the JSON branch of the full constructor, but resultReceiver is not set.
    */
   public CredentialOptions(String json) {
      CredentialOptions parsed;
      try {
         parsed = fromJson(ArgLongWriter.parseObject(json));
      } catch (JSONException e) {
         throw new IllegalArgumentException(e);
      }

      this.userEntity = parsed.userEntity;
      this.relyingParty = parsed.relyingParty;
      this.challenge = parsed.challenge;
      this.allowCredentials = parsed.allowCredentials;
      this.timeoutSeconds = parsed.timeoutSeconds;
      this.transports = parsed.transports;
      this.authenticatorSelection = parsed.authenticatorSelection;
      this.attestation = parsed.attestation;
      this.requestExtensions = parsed.requestExtensions;
      this.attestationMode = parsed.attestationMode;
      this.extensions = parsed.extensions;
      this.json = json;
   }

   /**
    * Required sections are read with getJSONObject, getString, getJSONArray or getInt, which throw
    * JSONException when the key is missing or has the wrong type. Optional ones are checked with
    * has first. Any Throwable, checked or not, leaves through rethrow with its original type.
    */
   public static CredentialOptions fromJson(JSONObject object) {
      try {
         RequestOptionsBuilder builder = new RequestOptionsBuilder(0);
         JSONObject endpointObject = object.getJSONObject(decode(0, 2, -1652));
         String firstFieldKey = decode(2, 4, -6567);
         String endpointFirst = endpointObject.getString(firstFieldKey);
         String secondFieldKey = decode(4, 8, -1600);
         String endpointSecond = endpointObject.getString(secondFieldKey);
         String optionalFieldKey = decode(8, 12, -8074);
         String endpointOptional;
         // Testing has before optString lets an absent key become null instead of optString's
         // fallback value, so absence and presence stay distinct.
         if (endpointObject.has(optionalFieldKey)) {
            endpointOptional = endpointObject.optString(optionalFieldKey);
         } else {
            endpointOptional = null;
         }

         builder.userEntity = new ServerEndpoint(endpointFirst, endpointSecond, endpointOptional);
         JSONObject recordObject = object.getJSONObject(decode(12, 16, -5809));
         // The same first-field and optional-field keys are reused for this object, so the
         // endpoint and the record share those key names.
         String recordEncoded = recordObject.getString(firstFieldKey);
         byte[] recordBytes;
         if (recordEncoded == null) {
            recordBytes = null;
         } else {
            recordBytes = ArrayUtil.decodeBase64(recordEncoded);
         }

         String recordSecond = recordObject.getString(secondFieldKey);
         // Read without a has check, so an absent key yields optString's fallback rather than
         // null, unlike the optional field below.
         String recordExtra = recordObject.optString(decode(16, 27, -7892));
         String recordOptional;
         if (recordObject.has(optionalFieldKey)) {
            recordOptional = recordObject.optString(optionalFieldKey);
         } else {
            recordOptional = null;
         }

         // The argument order differs from the read order: the second field comes first and the
         // extra value last.
         builder.relyingParty = new SignedRecord(recordSecond, recordBytes, recordOptional, recordExtra);
         String challengeText = object.getString(decode(27, 36, -3256));
         byte[] challenge = null;
         if (challengeText != null) {
            challenge = ArrayUtil.decodeBase64(challengeText);
         }

         // Runs after decoding, so whatever decodeBase64 returns is checked before it reaches the
         // builder.
         Preconditions6.checkNotNull(challenge);
         builder.challenge = challenge;
         JSONArray credentialArray = object.getJSONArray(decode(36, 52, -6156));
         ArrayList credentials = SharedHelpers.newArrayList();

         // Only an IllegalArgumentException from building one entry is absorbed, and that entry is
         // dropped. For example, three entries whose middle one is rejected give a list of two. A
         // missing key still throws JSONException and fails the whole parse.
         for (int index = 0; index < credentialArray.length(); index++) {
            JSONObject credentialObject = credentialArray.getJSONObject(index);
            CredentialResult result;
            try {
               String entryText = credentialObject.getString(decode(52, 56, -4586));
               int entryNumber = credentialObject.getInt(decode(56, 59, -7101));
               ParsedTagIndex tagIndex = new ParsedTagIndex(entryText, entryNumber);
               result = new ValidCredential(tagIndex);
            } catch (IllegalArgumentException e) {
               result = InvalidCredential.INSTANCE;
            }

            if (result instanceof ValidCredential) {
               credentials.add(((ValidCredential) result).credential);
            }
         }

         builder.allowCredentials = credentials;
         String timeoutKey = decode(59, 66, -2168);
         // Without the key, timeoutSeconds stays at whatever the builder holds by default.
         if (object.has(timeoutKey)) {
            builder.timeoutSeconds = object.getDouble(timeoutKey) / 1000.0;
         }

         String headersKey = decode(66, 84, -1358);
         // Absent means the builder's transports stay unset. When present, each element becomes
         // one MessageHeader, in array order.
         if (object.has(headersKey)) {
            JSONArray headerArray = object.getJSONArray(headersKey);
            ArrayList headers = SharedHelpers.newArrayList();

            for (int index = 0; index < headerArray.length(); index++) {
               JSONObject headerObject = headerArray.getJSONObject(index);
               Parcelable.Creator creator = MessageHeader.CREATOR;
               String headerText = headerObject.getString(decode(84, 88, -8702));
               byte[] headerBytes = ArrayUtil.decodeBase64(headerObject.getString(firstFieldKey));
               String transportsKey = decode(88, 98, -6925);
               List headerTransports;
               // A header without the key gets null transports, not an empty list, and that null
               // is kept in the MessageHeader.
               if (headerObject.has(transportsKey)) {
                  JSONArray transportArray = headerObject.getJSONArray(transportsKey);
                  if (transportArray == null) {
                     headerTransports = null;
                  } else {
                     // Collected into a HashSet, so repeated names collapse to one entry and the
                     // input order is not kept in the resulting list.
                     HashSet transportSet = new HashSet(transportArray.length());

                     for (int transportIndex = 0; transportIndex < transportArray.length(); transportIndex++) {
                        String transportName = transportArray.getString(transportIndex);
                        // Null or empty names are skipped silently. Names that
                        // Transport.fromString rejects are logged as warnings and skipped, so one
                        // bad name never fails the header.
                        if (transportName != null && !transportName.isEmpty()) {
                           try {
                              transportSet.add(Transport.fromString(transportName));
                           } catch (TransportException e) {
                              StringBuilder message = new StringBuilder()
                                 .append(decode(98, 130, -7235))
                                 .append(transportName);
                              Log.w(decode(130, 139, -5536), message.toString());
                           }
                        }
                     }

                     headerTransports = ArrayFactory.toList(transportSet);
                  }
               } else {
                  headerTransports = null;
               }

               headers.add(new MessageHeader(headerText, headerTransports, headerBytes));
            }

            builder.transports = headers;
         }

         String policyKey = decode(139, 161, -8257);
         // Each of the four policy values is optional and becomes null when its key is absent; a
         // missing policy object leaves the builder's field unset.
         if (object.has(policyKey)) {
            JSONObject policyObject = object.getJSONObject(policyKey);
            String policyFirstKey = decode(161, 184, -3040);
            String policyFirst;
            if (policyObject.has(policyFirstKey)) {
               policyFirst = policyObject.optString(policyFirstKey);
            } else {
               policyFirst = null;
            }

            String policySecondKey = decode(184, 195, -2203);
            String policySecond;
            if (policyObject.has(policySecondKey)) {
               policySecond = policyObject.optString(policySecondKey);
            } else {
               policySecond = null;
            }

            String policyFlagKey = decode(195, 213, -8961);
            Boolean policyFlag;
            if (policyObject.has(policyFlagKey)) {
               policyFlag = Boolean.valueOf(policyObject.optBoolean(policyFlagKey));
            } else {
               policyFlag = null;
            }

            String policyThirdKey = decode(213, 229, -677);
            String policyThird;
            if (policyObject.has(policyThirdKey)) {
               policyThird = policyObject.optString(policyThirdKey);
            } else {
               policyThird = null;
            }

            // The constructor order is flag, first, third, second, which is not the order the keys
            // are read in.
            builder.authenticatorSelection = new ParcelablePolicy(policyFlag, policyFirst, policyThird, policySecond);
         }

         String extensionsKey = decode(229, 239, -5293);
         // Every extension inside this object is optional and defaults to null. Each one that is
         // present replaces its null with a value built from its own sub-object or field.
         if (object.has(extensionsKey)) {
            JSONObject extensionsObject = object.getJSONObject(extensionsKey);
            ParcelableString parcelableString = null;
            CredBlobExtension credBlob = null;
            CellularState cellularState = null;
            BluetoothState bluetoothState = null;
            GpsState gpsState = null;
            CredProtectExtension credProtect = null;
            HmacSecretExtension hmacSecret = null;
            BatteryState batteryState = null;
            AudioState audioState = null;
            KeyChain keyChain = null;
            RemoteDescriptionExtension remoteDescription = null;
            String nestedStringKey = decode(239, 257, -14);
            boolean hasNestedString = extensionsObject.has(nestedStringKey);
            String stringKey = decode(257, 262, -1439);
            // The nested form is read first and the top-level key second, so when both are present
            // the top-level value overwrites the nested one.
            if (hasNestedString) {
               String value = extensionsObject.getJSONObject(nestedStringKey).getString(stringKey);
               parcelableString = new ParcelableString(value);
            }

            if (extensionsObject.has(stringKey)) {
               String value = extensionsObject.getString(stringKey);
               parcelableString = new ParcelableString(value);
            }

            String keyChainKey = decode(262, 265, -4192);
            boolean hasKeyChain = extensionsObject.has(keyChainKey);
            String altKeyChainKey = decode(265, 281, -5754);
            // At most one of the two key chain entries may appear. The boolean passed to
            // KeyChain.fromJson is false for the first key and true for the alternative.
            if (hasKeyChain) {
               // Both key chain entries present at once is rejected.
               if (extensionsObject.has(altKeyChainKey)) {
                  throw new JSONException(decode(354, 400, -2852));
               }

               keyChain = KeyChain.fromJson(extensionsObject.getJSONObject(keyChainKey), false);
            } else if (extensionsObject.has(altKeyChainKey)) {
               keyChain = KeyChain.fromJson(extensionsObject.getJSONObject(altKeyChainKey), true);
            }

            String prfKey = decode(281, 309, -9576);
            if (extensionsObject.has(prfKey)) {
               JSONArray prfArray = extensionsObject.getJSONArray(prfKey);
               ArrayList prfValues = SharedHelpers.newArrayList();

               // Every element needs the number and all three encoded fields; a missing one throws
               // JSONException and fails the parse, so no partial list is built.
               for (int index = 0; index < prfArray.length(); index++) {
                  JSONObject prfObject = prfArray.getJSONObject(index);
                  long entryNumber = prfObject.getLong(decode(309, 316, -2617));
                  // Flag 11 is NO_PADDING (1) plus NO_WRAP (2) plus URL_SAFE (8) from
                  // android.util.Base64, so input in the URL-safe alphabet without trailing
                  // padding decodes.
                  byte[] firstBytes = Base64.decode(prfObject.getString(decode(316, 325, -4833)), 11);
                  byte[] secondBytes = Base64.decode(prfObject.getString(decode(325, 341, -9285)), 11);
                  byte[] thirdBytes = Base64.decode(prfObject.getString(decode(341, 354, -5868)), 11);
                  prfValues.add(new PrfValue(firstBytes, secondBytes, thirdBytes, entryNumber));
               }

               cellularState = new CellularState(prfValues);
            }

            String credBlobKey = decode(400, 431, -3701);
            if (extensionsObject.has(credBlobKey)) {
               boolean enabled = extensionsObject.getJSONObject(credBlobKey).getBoolean(decode(431, 434, -7979));
               credBlob = new CredBlobExtension(enabled);
            }

            String bluetoothKey = decode(434, 464, -4298);
            if (extensionsObject.has(bluetoothKey)) {
               boolean enabled = extensionsObject.getJSONObject(bluetoothKey).getBoolean(decode(464, 488, -7033));
               bluetoothState = new BluetoothState(enabled);
            }

            String gpsKey = decode(488, 513, -4282);
            if (extensionsObject.has(gpsKey)) {
               // getInt is widened to long here, so values outside int range are not accepted even
               // though GpsState takes a long.
               long value = extensionsObject.getJSONObject(gpsKey).getInt(decode(513, 522, -319));
               gpsState = new GpsState(value);
            }

            String credProtectKey = decode(522, 556, -3331);
            if (extensionsObject.has(credProtectKey)) {
               boolean enabled = extensionsObject.getJSONObject(credProtectKey).getBoolean(decode(556, 574, -3738));
               credProtect = new CredProtectExtension(enabled);
            }

            String hmacSecretKey = decode(574, 598, -3745);
            if (extensionsObject.has(hmacSecretKey)) {
               extensionsObject.getJSONObject(hmacSecretKey).getBoolean(decode(598, 613, -6859));
               hmacSecret = new HmacSecretExtension();
            }

            String batteryKey = decode(613, 643, -977);
            if (extensionsObject.has(batteryKey)) {
               String value = extensionsObject.getJSONObject(batteryKey).getString(decode(643, 657, -199));
               batteryState = new BatteryState(value);
            }

            String audioKey = decode(657, 690, -3146);
            if (extensionsObject.has(audioKey)) {
               boolean enabled = extensionsObject.getJSONObject(audioKey).getBoolean(decode(690, 707, -9057));
               audioState = new AudioState(enabled);
            }

            String remoteDescriptionKey = decode(707, 719, -5680);
            if (extensionsObject.has(remoteDescriptionKey)) {
               // Unlike the other extensions, this value is a plain string read directly from the
               // extensions object, not from a nested object.
               String value = extensionsObject.getString(remoteDescriptionKey);
               remoteDescription = new RemoteDescriptionExtension(value);
            }

            // The seventh argument is always null on this path, so that slot of DeviceState is
            // never filled from JSON.
            builder.extensions = new DeviceState(parcelableString, audioState, credBlob, gpsState, credProtect, batteryState, null, keyChain, remoteDescription, cellularState, hmacSecret, bluetoothState);
         }

         String attestationModeKey = decode(719, 730, -8612);
         if (object.has(attestationModeKey)) {
            try {
               // An unknown mode here does not fail the parse. It is logged, and DEFAULT is stored
               // in its place.
               builder.attestationMode = AttestationModeValue.fromString(object.getString(attestationModeKey));
            } catch (AttestationModeException e) {
               Log.w(decode(730, 748, -2284), decode(748, 787, -7155), e);
               builder.attestationMode = AttestationModeValue.DEFAULT;
            }
         }

         return builder.build();
      } catch (Throwable thrown) {
         // rethrow always throws, so this throw is never reached; it only lets the compiler accept
         // that the method ends here.
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean equals(Object other) {
      // resultReceiver is not compared, so two options differing only in their receiver are equal.
      if (other instanceof CredentialOptions) {
         CredentialOptions that = (CredentialOptions)other;
         if (ObjectEquality.areEqual(this.userEntity, that.userEntity)
            && ObjectEquality.areEqual(this.relyingParty, that.relyingParty)
            && Arrays.equals(this.challenge, that.challenge)
            && ObjectEquality.areEqual(this.timeoutSeconds, that.timeoutSeconds)) {
            List ownCredentials = this.allowCredentials;
            List otherCredentials = that.allowCredentials;
            // Compared as sets by mutual containsAll, so order and repeats do not matter: [a, b]
            // equals [b, a, a].
            if (ownCredentials.containsAll(otherCredentials) && otherCredentials.containsAll(ownCredentials)) {
               List ownTransports = this.transports;
               List otherTransports = that.transports;
               // A null transports list only matches another null. Otherwise the same two-way
               // containsAll test as for credentials applies.
               if ((ownTransports == null
                     ? otherTransports == null
                     : otherTransports != null && ownTransports.containsAll(otherTransports) && otherTransports.containsAll(ownTransports))
                  && ObjectEquality.areEqual(this.authenticatorSelection, that.authenticatorSelection)
                  && ObjectEquality.areEqual(this.attestation, that.attestation)
                  && ObjectEquality.areEqual(this.requestExtensions, that.requestExtensions)
                  && ObjectEquality.areEqual(this.attestationMode, that.attestationMode)
                  && ObjectEquality.areEqual(this.extensions, that.extensions)
                  && ObjectEquality.areEqual(this.json, that.json)) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      Object[] values = SharedHelpers.newArray(this.userEntity, 12);
      values[1] = this.relyingParty;
      // The challenge goes in as Arrays.hashCode of its bytes, matching the content-based
      // Arrays.equals used in equals.
      ArrayFill.setSlot(values, Arrays.hashCode(this.challenge));
      values[3] = this.allowCredentials;
      values[4] = this.timeoutSeconds;
      values[5] = this.transports;
      values[6] = this.authenticatorSelection;
      values[7] = this.attestation;
      values[8] = this.requestExtensions;
      values[9] = this.attestationMode;
      values[10] = this.extensions;
      // json is supplied together with index 11 instead of being stored directly like the other
      // values; resultReceiver is not hashed.
      return SharedHelpers.combineHash(this.json, values, 11);
   }

   @Override
   public final String toString() {
      DeviceState extensions = this.extensions;
      AttestationModeValue attestationMode = this.attestationMode;
      RequestExtensionsBundle requestExtensions = this.requestExtensions;
      ParcelablePolicy authenticatorSelection = this.authenticatorSelection;
      List transports = this.transports;
      List allowCredentials = this.allowCredentials;
      byte[] challenge = this.challenge;
      SignedRecord relyingParty = this.relyingParty;
      String userText = String.valueOf(this.userEntity);
      String relyingPartyText = String.valueOf(relyingParty);
      // The challenge is shown through Base64Pair.encode rather than the array's default text.
      // timeoutSeconds and attestation are appended as objects, so a null one prints as null.
      String challengeText = Base64Pair.encode(challenge);
      String credentialsText = String.valueOf(allowCredentials);
      String transportsText = String.valueOf(transports);
      String selectionText = String.valueOf(authenticatorSelection);
      String requestExtensionsText = String.valueOf(requestExtensions);
      String attestationModeText = String.valueOf(attestationMode);
      String extensionsText = String.valueOf(extensions);
      // Each decoded slice is a label placed before the value that follows it; json and
      // resultReceiver are not included.
      return StringBuilderUtils.asString(SharedHelpers.newStringBuilder()
         .append(decode(787, 827, 21375))
         .append(userText)
         .append(decode(827, 836, 23385))
         .append(relyingPartyText)
         .append(decode(836, 850, 18157))
         .append(challengeText)
         .append(decode(850, 865, 19201))
         .append(credentialsText)
         .append(decode(865, 884, 16937))
         .append(this.timeoutSeconds)
         .append(decode(884, 900, 23226))
         .append(transportsText)
         .append(decode(900, 927, 20583))
         .append(selectionText)
         .append(decode(927, 941, 23418))
         .append(this.attestation)
         .append(decode(941, 958, 18648))
         .append(requestExtensionsText)
         .append(decode(958, 994, 19805))
         .append(attestationModeText)
         .append(decode(994, 1023, 17955))
         .append(extensionsText));
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must be passed to finishHeader after the last field so that the
      // header covers everything written in between.
      int header = ParcelWriter.beginHeader(parcel);
      // The flag returned by the opening write is passed to every later writer that accepts it and
      // controls how those writers handle null values.
      boolean writeNulls = ParcelableBase3.writeOpening(parcel, this.userEntity, flags);
      ParcelWriter.writeParcelable(parcel, this.relyingParty, 3, flags, writeNulls);
      ParcelWriter.writeByteArray(parcel, this.challenge, 4, writeNulls);
      ParcelWriter.writeList(parcel, this.allowCredentials, 5, writeNulls);
      Double timeoutSeconds = this.timeoutSeconds;
      // A null timeout writes nothing, so slot 6 is simply absent from the parcel. The header int
      // packs size and slot as 8 * 65536 + 6 = 524294.
      if (timeoutSeconds != null) {
         // Field 6 header with an 8-byte payload.
         parcel.writeInt(524294);
         parcel.writeDouble(timeoutSeconds);
      }

      ParcelWriter.writeList(parcel, this.transports, 7, writeNulls);
      ParcelWriter.writeParcelable(parcel, this.authenticatorSelection, 8, flags, writeNulls);
      Integer attestation = this.attestation;
      // A null attestation writes nothing. The header is 4 * 65536 + 9 = 262153, which is the
      // 4-byte size in the high half and slot 9 in the low half.
      if (attestation != null) {
         // Field 9 header with a 4-byte payload.
         parcel.writeInt(262153);
         parcel.writeInt(attestation);
      }

      ParcelWriter.writeParcelable(parcel, this.requestExtensions, 10, flags, writeNulls);
      // The mode is written as text in slot 11, or as null when there is none.
      ParcelWriter.writeString(parcel, ObjectStrings.toStringOrNull(this.attestationMode), 11, writeNulls);
      ParcelWriter.writeParcelable(parcel, this.extensions, 12, flags, writeNulls);
      ParcelWriter.writeString(parcel, this.json, 13, writeNulls);
      ParcelWriter.writeParcelable(parcel, this.resultReceiver, 14, flags, writeNulls);
      ParcelWriter.finishHeader(parcel, header);
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

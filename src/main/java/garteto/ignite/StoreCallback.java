/*
 * Handles the result of an Ignite service call for each registered SessionCallback, reading each
 * callback's session at call time and skipping null sessions. onError logs the failure and marks
 * each session as failed. onSuccess marks the session failed and reports an event when the
 * response is empty. Otherwise it encrypts the response into a preference entry, parses it into a
 * Token on the session, and hands that token to the session's TokenHolder if one exists.
 */
package garteto.ignite;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.c;
import com.digitalturbine.ignite.authenticator.events.d_2;
import com.digitalturbine.ignite.cl.aidl.IIgniteServiceCallback;

import io.sentry.hints.m;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.NoSuchPaddingException;

import garteto.callback.SessionCallback;
import garteto.logging.Logger;
import garteto.model.Token;
import garteto.model.TokenHolder;
import garteto.reporting.EventReporter;
import garteto.security.PreferenceStore;
import garteto.session.SessionState;
import garteto.metrics.SampleRateProvider;
import garteto.util.ErrorMessages;

import org.json.JSONArray;

public final class StoreCallback
  extends IIgniteServiceCallback.Stub
{
  /**
   * A raw list that the constructor seeds with one callback. Both result methods cast each element
   * to SessionCallback, so any other element type would throw ClassCastException.
   */
  public final ArrayList listeners = new ArrayList();
  
  public StoreCallback(SessionCallback callback) {
    listeners.add(callback);
  }
  
  public final void onError(String message) {
    Object[] logArgs = new Object[2];
    logArgs[0] = decodeString(0, 22, -31688);
    logArgs[1] = message;
    Logger.debug(decodeString(22, 58, -31557), logArgs);
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      SessionCallback callback = (SessionCallback)iterator.next();
      SessionState session = callback.session;
      if (session != null) {
        Object[] failLogArgs = { decodeString(58, 76, -23657) };
        Logger.debug(decodeString(76, 96, -18244), failLogArgs);
        // The failed flag is set on every non-null session. The TokenHolder check below only
        // decides whether an error line is logged and changes no state.
        session.failed.set(true);
        TokenHolder tokenHolder = session.tokenHolder;
        if (tokenHolder != null) {
          Object[] errorLogArgs = { decodeString(96, 109, -18776), message };
          Logger.error(decodeString(109, 134, -23466), errorLogArgs);
        }
      }
    }
  }
  
  public final void onProgress(String message) {}
  
  public final void onScheduled(String message) {}
  
  public final void onStart(String message) {}
  
  public final void onSuccess(String response) {
    Object[] logArgs = new Object[1];
    logArgs[0] = decodeString(134, 156, 17175);
    Logger.debug(decodeString(156, 179, 22234), logArgs);
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      SessionCallback callback = (SessionCallback)iterator.next();
      SessionState session = callback.session;
      if (session != null) {
        // TextUtils.isEmpty treats both null and the empty string as empty, so neither is
        // encrypted or parsed.
        if (TextUtils.isEmpty(response))
        {
          Object[] emptyLogArgs = { decodeString(192, 210, 23620) };
          Logger.debug(decodeString(210, 230, 20027), emptyLogArgs);
          session.failed.set(true);
          TokenHolder tokenHolder = session.tokenHolder;
          // The tag is decoded once here and used as the first error-log argument. The success
          // branch decodes the same slice again for its own log line.
          String tag = decodeString(179, 192, 22533);
          if (tokenHolder != null) {
            Object[] errorLogArgs = { tag, decodeString(230, 245, 26043) };
            Logger.error(decodeString(245, 270, 21568), errorLogArgs);
          }
          // The event is reported even when there is no TokenHolder, unlike the error log just
          // above it.
          EventReporter.reportEvent(d_2.RAW_ONE_DT_ERROR, decodeString(270, 280, 21608), c.ONE_DT_EMPTY_ENTITY.a());
        }
        else {
          // Encrypt the response and persist it as a JSON pair in the preferences.
          SampleRateProvider store = session.store;
          String key = decodeString(280, 283, 19638);
          try {
            // store.data and store.source are cast at run time to PreferenceStore and
            // SharedPreferences. A ClassCastException here is a RuntimeException, so the general
            // catch below handles it like an encryption failure.
            Pair pair = ((PreferenceStore) store.data).encrypt(response);
            JSONArray array = new JSONArray();
            // The stored value is a two-element JSON array, pair.first then pair.second, saved
            // under the key decoded above. apply() commits the edit asynchronously and reports no
            // result.
            array.put(pair.first).put(pair.second);
            ((SharedPreferences) store.source).edit().putString(key, array.toString()).apply();
          } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            // Both catch blocks report the same ENCRYPTION_EXCEPTION with the
            // FAILED_STORE_ENCRYPTED_DATA message and then let execution continue. A failed store
            // therefore still lets the token be parsed and delivered.
            EventReporter.report(d_2.ENCRYPTION_EXCEPTION, ErrorMessages.describe(e, c.FAILED_STORE_ENCRYPTED_DATA));
          } catch (Exception e) {
            EventReporter.report(d_2.ENCRYPTION_EXCEPTION, ErrorMessages.describe(e, c.FAILED_STORE_ENCRYPTED_DATA));
          }
          // The parsed Token is assigned to the session even when no TokenHolder exists, and it is
          // parsed from the plain response rather than the encrypted form.
          Token token = session.token = m.d(response);
          TokenHolder tokenHolder = session.tokenHolder;
          if (tokenHolder != null) {
            Object[] storedLogArgs = { decodeString(179, 192, 22533) };
            Logger.debug(decodeString(283, 309, 17355), storedLogArgs);
            // The holder receives the same Token object that was just stored on the session.
            tokenHolder.token = token;
          }
        }
      }
    }
  }

  // XOR-decodes the slice [start, end) of encodedStrings with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encodedStrings[start + index] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedStrings = {
    -31631, -31649, -31658, -31663, -31668, -31651, -31640, -31670,
    -31657, -31672, -31651, -31670, -31668, -31679, -31621, -31655,
    -31660, -31660, -31654, -31655, -31653, -31661, -31586, -31544,
    -31589, -31615, -31589, -31538, -31531, -31526, -31527, -31529,
    -31522, -31589, -31537, -31532, -31589, -31543, -31522, -31537,
    -31543, -31534, -31522, -31539, -31522, -31589, -31541, -31543,
    -31532, -31541, -31522, -31543, -31537, -31550, -31615, -31589,
    -31586, -31544, -23592, -23559, -23566, -23597, -23613, -23594,
    -23582, -23581, -23553, -23566, -23559, -23581, -23554, -23564,
    -23562, -23581, -23560, -23579, -18279, -18225, -18276, -18298,
    -18276, -18221, -18222, -18276, -18221, -18222, -18215, -18276,
    -18216, -18232, -18276, -18215, -18226, -18226, -18221, -18226,
    -18719, -18737, -18746, -18751, -18724, -18739, -18715, -18743,
    -18746, -18743, -18737, -18739, -18726, -23437, -23515, -23434,
    -23444, -23434, -23495, -23496, -23434, -23495, -23496, -23501,
    -23434, -23502, -23518, -23434, -23501, -23516, -23516, -23495,
    -23516, -23434, -23444, -23434, -23437, -23515, 17246, 17264,
    17273, 17278, 17251, 17266, 17223, 17253, 17272, 17255, 17266,
    17253, 17251, 17262, 17236, 17270, 17275, 17275, 17269, 17270,
    17268, 17276, 22271, 22185, 22266, 22240, 22266, 22186, 22184,
    22197, 22186, 22207, 22184, 22190, 22179, 22266, 22184, 22207,
    22190, 22184, 22195, 22207, 22188, 22207, 22206, 22604, 22626,
    22635, 22636, 22641, 22624, 22600, 22628, 22635, 22628, 22626,
    22624, 22647, 23563, 23594, 23585, 23552, 23568, 23557, 23601,
    23600, 23596, 23585, 23594, 23600, 23597, 23591, 23589, 23600,
    23595, 23606, 19998, 20040, 19995, 19969, 19995, 20052, 20053,
    19995, 20052, 20053, 20062, 19995, 20063, 20047, 19995, 20062,
    20041, 20041, 20052, 20041, 26100, 26069, 26078, 26011, 26111,
    26095, 26011, 26066, 26056, 26011, 26078, 26070, 26059, 26063,
    26050, 21605, 21555, 21600, 21626, 21600, 21551, 21550, 21600,
    21551, 21550, 21541, 21600, 21540, 21556, 21600, 21541, 21554,
    21554, 21551, 21554, 21600, 21626, 21600, 21605, 21555, 21517,
    21530, 21530, 21511, 21530, 21559, 21515, 21511, 21516, 21517,
    19673, 19666, 19650, 17390, 17336, 17387, 17393, 17387, 17336,
    17326, 17343, 17343, 17314, 17317, 17324, 17387, 17316, 17317,
    17326, 17387, 17327, 17343, 17387, 17326, 17317, 17343, 17314,
    17343, 17330
  };
}

/*
 * Receives results from the Ignite service and passes a token or an error to the listener.
 * onSuccess parses the response as JSON and reads a string from a nested object. It always calls
 * onToken, passing null when parsing fails. onError forwards the message to onFailure, and the
 * progress, scheduled and start callbacks do nothing.
 */
package garteto.ignite;

import com.digitalturbine.ignite.authenticator.events.d_2;
import com.digitalturbine.ignite.cl.aidl.IIgniteServiceCallback;

import garteto.logging.Logger;
import garteto.reporting.EventReporter;
import garteto.session.TokenListener;

import org.json.JSONObject;

public final class ParsingCallback extends IIgniteServiceCallback.Stub
{
  public final TokenListener listener;
  
  public ParsingCallback(TokenListener listener)
  {
    this.listener = listener;
  }
  
  public final void onError(String message) {
    listener.onFailure(message);
  }
  
  public final void onProgress(String message) {}
  
  public final void onScheduled(String message) {}
  
  public final void onStart(String message) {}
  
  public final void onSuccess(String response)
  {
    String token = null;
    try {
      // Malformed JSON, a missing nested object and a missing string all land in the catch and
      // leave token null.
      token = new JSONObject(response).getJSONObject(decodeString(0, 4, 19268)).getString(decodeString(4, 9, 21385));
    } catch (Exception e) {
      // The exception is reported as a general error event and logged with its toString text.
      // Execution then continues, so the listener still receives onToken with null.
      EventReporter.reportException(d_2.ONE_DT_GENERAL_ERROR, e);
      Object[] logArgs = new Object[2];
      logArgs[0] = decodeString(9, 37, 20323);
      logArgs[1] = e.toString();
      Logger.error(decodeString(37, 65, 24030), logArgs);
    }
    // The listener gets exactly one onToken per success callback, whether or not parsing worked.
    listener.onToken(token);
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
    19232, 19237, 19248, 19237, 21501, 21478, 21474, 21484, 21479,
    20266, 20228, 20237, 20234, 20247, 20230, 20258, 20246, 20247,
    20235, 20230, 20237, 20247, 20234, 20224, 20226, 20247, 20234,
    20236, 20237, 20256, 20226, 20239, 20239, 20225, 20226, 20224,
    20232, 24059, 23981, 24062, 24036, 24062, 23980, 23995, 23981,
    23985, 23986, 23976, 23995, 23965, 23986, 23991, 23995, 23984,
    23978, 23946, 23985, 23989, 23995, 23984, 24062, 24036, 24062,
    24059, 23981
  };
}

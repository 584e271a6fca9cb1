/*
 * Handles the outcome of a tree request. execute reads the expected model class from the request's
 * query and builds a TreeResponse from the response's required object field and optional array
 * field. It then has the parser convert that into the model class and passes a model to onSuccess
 * or an error to onFailure. I/O failures and other errors skip parsing and go straight to
 * onFailure. Every failure path casts the callback to TreeErrorCallback, so the callback passed in
 * must also implement that interface.
 */
package app.media;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a tree response into the request's tree model and passes the result or the failure
 * on to the callback.
 */
public final class TreeResponseHandler implements TreeRequestListener
{
    /**
     * Decode table: range 0–93 is the cast-check message, 93–97 the key of the required object and
     * 97–103 the key of the optional array.
     */
    private static short[] encodedChars = {-7518, -7495, -7520, -7520, -7444, -7505, -7507, -7518, -7518, -7517, -7496, -7444, -7506, -7511, -7444, -7505, -7507, -7489, -7496, -7444, -7496, -7517, -7444, -7518, -7517, -7518, -7455, -7518, -7495, -7520, -7520, -7444, -7496, -7499, -7492, -7511, -7444, -7514, -7507, -7494, -7507, -7454, -7520, -7507, -7518, -7509, -7454, -7537, -7520, -7507, -7489, -7489, -7440, -7528, -7444, -7517, -7510, -7444, -7505, -7517, -7519, -7454, -7493, -7516, -7507, -7496, -7489, -7507, -7492, -7492, -7454, -7515, -7518, -7510, -7490, -7507, -7454, -7509, -7490, -7507, -7492, -7516, -7491, -7520, -7454, -7551, -7511, -7500, -7537, -7507, -7520, -7520, -7438, -4842, -4845, -4858, -4845, -8428, -8445, -8445, -8418, -8445, -8446};

    public final RequestInfo request;
    public final LinkResponseParser deserializer;
    public final TreeModelCallback callback;

    /**
     * Char i is encodedChars[offset + i] XOR key; the second argument is an exclusive end, so
     * decode(93, 97, …) yields 4 chars.
     */
    private static String decode(int offset, int length, int key)
    {
        char[] chars = new char[length - offset];
        for (int i = 0; i < (length - offset); i++)
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(chars);
    }

    public void execute(RawTreeRequestContext context) {
        // Every throwable from the steps below, checked or not, is rethrown unchanged through
        // sneakyThrow, so a JSONException escapes without being declared.
        try {
            SharedChecks.checkParameterNotNull(context, 0);

            Class<?> treeClass = this.request.query.getTreeModelType();
            SharedChecks.checkCastNotNull(treeClass, TreeResponseHandler.decode(0, 93, -7476));
            // getJSONObject throws if the key is missing or its value is not an object; the array
            // field read below is optional.
            JSONObject responseData = context.response.getJSONObject(TreeResponseHandler.decode(93, 97, -4750));
            JSONArray deltaDataArray = context.response.optJSONArray(TreeResponseHandler.decode(97, 103, -8335));
            if (deltaDataArray == null) {
                // optJSONArray returns null for a missing or non-array value; in that case a new
                // array from Exceptions.newJSONArray is used instead.
                deltaDataArray = Exceptions.newJSONArray();
            }
            TreeResponse treeResponse = new TreeResponse(responseData, deltaDataArray);

            LinkResponseParser responseExtractor = TreeResponseHandler.this.deserializer;
            // The call name is only null-checked; its value is not used further here.
            SharedChecks.checkNotNull(TreeResponseHandler.this.request.query.getCallName());
            Object result = responseExtractor.parseResponse(treeResponse, treeClass);

            if (!(result instanceof FailedCall)) {
                // Reached only when the result is not a FailedCall, so the cast to TreeModel
                // follows this check.
                NullCheckKt.throwOnFailure(result);
                TreeResponseHandler.this.callback.onSuccess((TreeModel) result);
            } else {
                // Reports the result's own throwable when it has one; otherwise it reports a
                // ClassLoadFailure naming treeClass.
                Throwable errorInfo = ResultErrors.exceptionOrNull(result);
                if (errorInfo == null) {
                    errorInfo = new ClassLoadFailure(treeClass, null);
                }
                ((TreeErrorCallback) TreeResponseHandler.this.callback).onFailure(errorInfo);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void onIoFailure(IOException error) {
        SharedChecks.checkParameterNotNull(error, 0);
        ((TreeErrorCallback) TreeResponseHandler.this.callback).onFailure(error);
    }

    public void onError(Exception error) {
        SharedChecks.checkParameterNotNull(error, 0);
        ((TreeErrorCallback) TreeResponseHandler.this.callback).onFailure(error);
    }

    /**
     * The argument order differs from the field order: responseHandler becomes callback and
     * callDeserializer becomes deserializer.
     */
    public TreeResponseHandler(RequestInfo requestInfo, TreeModelCallback responseHandler, LinkResponseParser callDeserializer) {
        this.request = requestInfo;
        this.deserializer = callDeserializer;
        this.callback = responseHandler;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

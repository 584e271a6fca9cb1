/*
 * Request payload that writes the query parameters of a QueryParamsHolder's source request into
 * JSON. The constructor checks the holder and supplier, wraps the holder in origin and params
 * suppliers, and reads its timeout. It passes these, along with shared services, to the base
 * class. getOrigin gives a fixed string only when the source config has a flag that is disabled.
 * writeJson stores the parameters in key order under one key, and isExperimentEnabled reads a
 * config flag for the inherited account state.
 */
package app.media;

import org.json.JSONObject;

public final class QueryParamsPayload extends BasePayload {

    public final QueryParamsHolder params;

    public QueryParamsPayload(QueryParamsHolder queryParamsHolder, ObjectSupplier clock, String string) {
        SharedChecks.checkPair(queryParamsHolder, clock);
        AccountState accountState = App4.defaultAccountState();
        ConfigStore configFile = (ConfigStore) SharedServiceRegistry.get(33574);
        CacheContext cacheContext = CamelCaseHelper.defaultContext();
        OriginSupplier originSupplier = new OriginSupplier(queryParamsHolder);
        ParamsSupplier paramsSupplier = new ParamsSupplier(queryParamsHolder);
        // The timeout is unboxed before the super call, so a null timeout throws
        // NullPointerException and no payload is constructed.
        long timeout = queryParamsHolder.timeout.longValue();
        super(ServiceRegistry.get(16387), configFile, cacheContext, accountState, null, clock, string, null, originSupplier, paramsSupplier, timeout);
        this.params = queryParamsHolder;
    }

    public String getOrigin() {
        ShortCircuitInfo shortCircuitInfo = this.params.source.config;
        FlagValue flagValue = shortCircuitInfo.flag;
        // A missing flag and an enabled flag both give null; only a present, disabled flag returns
        // the fixed string.
        if (flagValue == null || flagValue.enabled) {
            return null;
        }
        return decodeString(0, 12, -8231);
    }

    public String getPayloadType() {
        // This payload always reports a null payload type.
        return null;
    }

    public void writeJson(JSONObject jsonObject) {
        try {
            SharedChecks.checkNotNull(jsonObject, 0);
            // toTreeMap orders the parameters by key, and the nested JSONObject built from it
            // replaces any existing value under this key.
            jsonObject.put(decodeString(12, 21, -9523), new JSONObject(this.params.source.request.getQueryParams().toTreeMap()));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public boolean isExperimentEnabled() {
        AccountState accountState = super.accountState;
        ConfigKeys configKeys = ConfigKeys.ENABLED_KEY;
        // The flag is read for the account state stored by the base class, using ENABLED_KEY and a
        // fixed id.
        return ConfigReader.isEnabled(configKeys, accountState, 10918);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions from writeJson propagate without a throws
        // clause.
        throw (T) thrown;
    }

    private static short[] encodedStrings = {-8257, -8264, -8262, -8260, -8261, -8266, -8266, -8270, -8201, -8262, -8266, -8268, -9541, -9556, -9537, -9564, -9556, -9553, -9567, -9560, -9538};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}

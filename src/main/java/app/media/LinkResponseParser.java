/*
 * Turns a protocol node into a typed response object, returning either that object or a failure
 * value. fetchAndParse finds a child node under one of two names. Short or pattern-matching text
 * is sent to the error mapper; otherwise a page entry is looked up by key in the cache, a failed
 * lookup is reported, and a found entry is handed with the node to the parser. A successful result
 * goes to parseResponse, which builds respClass reflectively from the tree's first element and
 * pairs it with the second, a JSONArray. Anything thrown inside fetchAndParse's try block is
 * returned as a failure from Failures.create instead of propagating.
 */
package app.media;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkResponseParser {
    /**
     * Character table read by appleLinkType; each string is a start-to-end slice XORed with the
     * key passed at the call site.
     */
    private static short[] encodedStrings = {-8501, -8484, -8502, -8500, -8491, -8499, -2345, -2350, -2362, -2365, -2346, -2361,
            -1392, -7701, -7720, -7731, -7739, -7683, -7741, -7720, -7729, -7682, -7725, -7718, -7729, -7798, -7740,
            -7739, -7714, -7798, -7732, -7739, -7713, -7740, -7730, -7798, -7732, -7739, -7720, -7798, -5363, -5322,
            -5319, -5318, -5324, -5315, -5256, -5332, -5321, -5256, -5313, -5315, -5332, -5256, -5351, -5334, -5313,
            -5321, -5361, -5327, -5334, -5315, -5364, -5343, -5336, -5315, -5839, -5886, -5865, -5857, -5849, -5863,
            -5886, -5867, -5852, -5879, -5888, -5867, -5853, -5884, -5857, -5886, -5867, -5856, -5886, -5857, -5882,
            -5863, -5868, -5867, -5886, -752, -725, -736, -707, -715, -736, -730, -719, -736, -735, -667, -725, -720,
            -727, -727, -667, -736, -707, -730, -736, -715, -719, -724, -726, -725, -667, -718, -723, -724, -727, -736,
            -667, -734, -736, -719, -719, -724, -725, -734, -667, -718, -724, -713, -736, -667, -719, -708, -715, -736,
            -667, -733, -726, -713, -667, -5275, -5282, -5285, -5282, -5281, -5305, -5282, -5360, -5291, -5310, -5310,
            -5281, -5310, -5360, -5292, -5307, -5310, -5287, -5282, -5289, -5360, -5312, -5295, -5310, -5309, -5291,
            -5255, -5282, -5312, -5307, -5308, -5360, -5290, -5281, -5310, -5366, -5360};
    public final JsonParserSource parser;
    public final ErrorMapperSource errorMapper;
    public final ObjectSupplier primaryCache;
    /**
     * Only get() is called on this supplier, at the start of parseResponse, and its result is
     * discarded.
     */
    public final ObjectSupplier fallbackCache;
    public final ConverterSource converter;

    // Decodes an XOR-masked string from the table.
    private static String appleLinkType(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public LinkResponseParser(JsonParserSource jsonParserSource, ErrorMapperSource errorMapperSource, ConverterSource converterSource, ObjectSupplier objectSupplier, ObjectSupplier objectSupplier2) {
        // The two suppliers are passed to ArgChecks.requireNonNull; the parser, mapper and
        // converter are stored without a check.
        ArgChecks.requireNonNull(objectSupplier, objectSupplier2);
        this.parser = jsonParserSource;
        this.errorMapper = errorMapperSource;
        this.primaryCache = objectSupplier;
        this.fallbackCache = objectSupplier2;
        this.converter = converterSource;
    }

    public final Object parseResponse(TreeResponse treeResponse, Class cls) {
        NullChecks.checkParameterNotNull(treeResponse, 1);
        // Called for its effect only; the returned value is not kept.
        this.fallbackCache.get();
        Object first = treeResponse.getFirst();
        NullChecks.checkParameterNotNull(first, 0);
        Object created;
        try {
            // The constructor found with JSONObject as its parameter type is invoked with the
            // first element; a failed lookup or a throwing constructor becomes a failure value.
            created = Helpers.constructorFor(cls, JSONObject.class, new Class[1], 0).newInstance(first);
        } catch (Throwable e) {
            created = Failures.create(e);
        }
        if (!(created instanceof FailedCall)) {
            Results.throwOnFailure(created);
            JsonModel model = (JsonModel) created;
            JSONArray second = (JSONArray) treeResponse.getSecond();
            // The second element is cast to JSONArray here, outside the try, so a value of another
            // type throws ClassCastException from this method.
            return new ParseSuccess(model, second);
        }
        Throwable error = ResultErrors.exceptionOrNull(created);
        // The failure wraps both the requested class and the cause, so callers can tell which type
        // could not be built.
        return Results.createFailure(new BilinearFilter(cls, error));
    }

    public Object fetchAndParse(ProtocolNode handle, final Class respClass, final String key) {
        // The int returned by the null check is used as the minimum text length in the test below.
        int minLength = NullChecks.checkParametersNotNull(respClass, key, 1);
        try {
            // The first child name is tried before the second; when both are absent, the thrown
            // EmptyChainedFailure is caught at the end and returned as a failure.
            ProtocolNode rlItem = handle.child(appleLinkType(0, 6, -8519));
            if (rlItem == null) {
                rlItem = handle.child(appleLinkType(6, 12, -2398));
                if (rlItem == null) {
                    throw new EmptyChainedFailure();
                }
            }
            String text = rlItem.stringValue();
            Object parsed;
            // Text shorter than minLength, or matching the one-character pattern, goes to the
            // error mapper; null text takes the cache path. For example, with minLength 1, "" goes
            // to the mapper.
            if ((text != null && (text.length() < minLength || TextMatch.matches(appleLinkType(12, 13, -1301), text)) ? 1 : 0) != 0) {
                parsed = this.errorMapper.map(new RlWrapper(handle));
            } else {
                CacheHolder cacheHolder = (CacheHolder) this.primaryCache.get();
                Object cached;
                try {
                    // A missing key throws an exception whose message includes the key; the catch
                    // below turns it into a failure value.
                    PageEntry entry = (PageEntry) ((ContainerK) cacheHolder.cache.getValue()).value.get(key);
                    if (entry == null) {
                        throw ExceptionUtil.withMessage(key, Util.newStringBuilder().append(appleLinkType(13, 40, -7766)));
                    }
                    cached = entry.target;
                } catch (Throwable e) {
                    cached = Failures.create(e);
                }
                Throwable lookupError = ResultErrors.exceptionOrNull(cached);
                if (lookupError != null) {
                    // Report the failed lookup, then keep the original error as the result.
                    try {
                        String name = NullChecks.requireString(Helpers.resolve(appleLinkType(40, 66, -5288)));
                        // If reporting throws, that exception becomes the failure instead of the
                        // original lookup error.
                        cacheHolder.reporter.report(appleLinkType(66, 91, -5776), name, false);
                        Results.throwOnFailure(kotlin.Unit.INSTANCE);
                        throw lookupError;
                    } catch (Throwable e) {
                        cached = Failures.create(e);
                    }
                }
                if (cached instanceof FailedCall) {
                    Throwable cause = ResultErrors.exceptionOrNull(cached);
                    // Covers a failure that carries no throwable, using a message that names the
                    // key.
                    if (cause == null) {
                        StringBuilder builder = Util.newStringBuilder();
                        String message = Util.concatString(appleLinkType(91, 145, -699), key, builder);
                        cause = new ResponseFailure(message, null);
                    }
                    // The key is kept in the chained failure so callers can tell which lookup
                    // failed.
                    parsed = Results.createFailure(new ChainedFailure(key, cause));
                } else {
                    ResponseMapper mapper = this.parser;
                    Results.throwOnFailure(cached);
                    RlResult rlResult = (RlResult) cached;
                    // The mapper must return a TreeResponse, because a success value is cast to
                    // one at the parseResponse call.
                    parsed = mapper.map(new PageResponse(rlResult, handle));
                }
            }
            // Only a non-failure result reaches parseResponse; its cast to TreeResponse sits
            // inside the try, so a wrong type is caught and returned as a failure.
            if (!(parsed instanceof FailedCall)) {
                Results.throwOnFailure(parsed);
                return this.parseResponse((TreeResponse) parsed, respClass);
            }
            Throwable error = ResultErrors.exceptionOrNull(parsed);
            // A failure with a throwable is returned rebuilt around that throwable.
            if (error != null) {
                return Failures.create(error);
            }
            StringBuilder builder = Util.newStringBuilder();
            String message = Util.concatString(appleLinkType(145, 182, -5328), key, builder);
            UnknownError unknownError = new UnknownError();
            // A failure without any throwable is reported as a ResponseFailure naming the key,
            // with an UnknownError as its cause.
            return Results.createFailure(new ResponseFailure(message, unknownError));
        } catch (Throwable e) {
            // Anything thrown above, including casts and mapper errors, is returned as a failure
            // value rather than rethrown.
            return Failures.create(e);
        }
    }
}

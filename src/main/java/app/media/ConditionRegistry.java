package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a rule condition from its JSON node, nested nodes included: the node holds the key of the kind it is, and
 * the reader (or factory) of that key reads it.
 */
public final class ConditionRegistry {
    private static final ConditionParser[] PARSERS = {
            new IntFlagReader(),
            new IntIsZeroReader(),
            new IntNotFlagReader(),
            new IntTruthyReader(),
            new JsonArrayListReader(),
            new JsonArrayReader(),
            new ObjectIntNegativeReader(),
            new ObjectIntNonNegativeReader(),
            new ObjectIntNonPositiveReader(),
            new ObjectIntPositiveReader(),
            new ObjectPairReader(),
            new PathsEqualReader(),
            new PathsNotEqualReader(),
            new PathsNotEqualReversedReader(),
            new RegexReader(),
            new SingleNodeReader(),
            new StringIntNegativeReader(),
            new StringIntNonPositiveReader(),
            new StringIntPositiveReader(),
            new StringIntReader(),
            new StringLookupReader(),
            new StringStringReader(),
            new ValuesEqualReader(),
            new ValuesNotEqualReader(),
            new ValuesNotEqualReversedReader(),
    };
    private static final ConditionFactory[] FACTORIES = {
            new BooleanConditionFactory(), new IntegerConditionFactory(), new PrimitiveBooleanConditionFactory(),
    };

    private ConditionRegistry() {
    }

    /** The condition that the node describes; a JSONException (unchecked here) when no kind's key is in it or it is malformed. */
    public static RuleCondition create(JSONObject node) {
        try {
            for (ConditionParser parser : PARSERS) {
                if (node.has(parser.getKey())) {
                    return parser.parse(node);
                }
            }
            for (ConditionFactory factory : FACTORIES) {
                if (node.has(factory.getKey())) {
                    return factory.create(node);
                }
            }
            throw new JSONException("No condition kind for " + node);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

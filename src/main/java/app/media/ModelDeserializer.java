/*
 * Turns a protocol node's byte payload into an evaluated value through a parse, decode and
 * evaluate chain. The decode spec comes only from RlKeyPair inputs; without a spec or bytes, the
 * null value from ArgLongWriter is returned. Each stage's result goes through
 * Results.throwOnFailure before the next stage casts it, so a failing stage ends the conversion
 * with an exception.
 */
package app.media;

public final class ModelDeserializer implements Converter {
    @Override // X.Converter
    public final Object convert(Object obj) {
        RlKeyPair rlKeyPair;
        RlSource rlSource = (RlSource) obj;
        if (rlSource != null) {
            ProtocolNode rl = rlSource.getRl();
            CachedValue spec = null;
            if (rlSource instanceof RlKeyPair) {
                rlKeyPair = (RlKeyPair) rlSource;
            } else {
                rlKeyPair = null;
            }
            if (rlKeyPair != null) {
                spec = rlKeyPair.spec;
            }
            // The child lookup happens before the spec check, so a node lacking both child names
            // throws EmptyChainedFailure even when no spec is present.
            ProtocolNode child = rl.child(decodeString(0, 6, 3293));
            if (child == null) {
                child = rl.child(decodeString(6, 12, 8049));
                if (child == null) {
                    throw new EmptyChainedFailure();
                }
            }
            byte[] bArr = child.bytes;
            if (spec != null && bArr != null) {
                // A ValueDecoder is built only when parsing did not return an ErrorResult. A
                // throwable from the cast or the constructor is turned into a failure value
                // instead of escaping.
                Object parse = ValueParser.parse(new ByteReader(bArr));
                if (!(parse instanceof ErrorResult)) {
                    try {
                        ArResult result = (ArResult) parse;
                        parse = new ValueDecoder(result);
                    } catch (Throwable e) {
                        parse = ResultHelpers.failureOf(e);
                    }
                }
                Results.throwOnFailure(parse);
                Object decode = ((ValueDecoder) parse).decode(spec);
                Results.throwOnFailure(decode);
                WrapperBase expression = (WrapperBase) decode;
                // Each call evaluates with a new ExpressionContext built with 0, so no evaluation
                // state carries over between calls.
                ExpressionContext expressionContext = new ExpressionContext(0);
                Object evaluateExpr = new ExpressionEvaluator2(expressionContext).evaluateExpr(expression);
                Results.throwOnFailure(evaluateExpr);
                EvaluationResult evaluation = (EvaluationResult) evaluateExpr;
                Object value;
                // Any evaluation result other than EvaluationSuccess is wrapped in an
                // EvaluationException failure.
                if (evaluation instanceof EvaluationSuccess) {
                    value = ((EvaluationSuccess) evaluation).value;
                } else {
                    value = Results.createFailure(new EvaluationException(evaluation));
                }
                Results.throwOnFailure(value);
                // A successful evaluation that yields null falls through to the null value.
                if (value != null) {
                    return value;
                }
            }
        }
        return ArgLongWriter.nullValue();
    }

    private static short[] encodedChars = {3247, 3256, 3246, 3240, 3249, 3241, 7940, 7937, 7957, 7952, 7941, 7956};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}

package garteto.color;

import java.util.function.DoubleUnaryOperator;

/**
 * The transfer function of an RGB colour space from encoded to linear values (its EOTF).
 */
public interface TransferFunctionInverse extends DoubleUnaryOperator {
}

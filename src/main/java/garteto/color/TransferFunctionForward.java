package garteto.color;

import java.util.function.DoubleUnaryOperator;

/**
 * The transfer function of an RGB colour space from linear to encoded values (its OETF).
 */
public interface TransferFunctionForward extends DoubleUnaryOperator {
}

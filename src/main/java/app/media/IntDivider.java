/*
 * Divides two ints and rounds the quotient by a RoundingMode. Truncating division gives the DOWN
 * result, and when the remainder is non-zero the mode decides whether a signed step of one away
 * from zero is added.
 */
package app.media;

import java.math.RoundingMode;

public abstract class IntDivider {
    private static short[] encodedData = {-4581, -4583, -4590, -4589, -4522, -4607, -4585, -4603, -4522, -4573, -4552, -4552, -4557, -4555, -4557, -4571, -4571, -4553, -4572, -4561, -4518, -4522, -4588, -4605, -4606, -4522, -4604, -4583, -4605, -4584, -4590, -4577, -4584, -4591, -4522, -4607, -4585, -4603, -4522, -4584, -4589, -4587, -4589, -4603, -4603, -4585, -4604, -4593, -352, -337, -275, -266, -337, -267, -278, -259, -288};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    public static int divide(int dividend, int divisor, RoundingMode roundingMode) {
        if (divisor == 0) {
            String message = decode(48, 57, -369);
            throw new ArithmeticException(message);
        }
        // Java division truncates toward zero; Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE
        // with remainder 0 and is returned as is.
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder == 0) {
            return quotient;
        }
        // 1 when the exact quotient is positive, -1 when it is negative
        int signum = ((dividend ^ divisor) >> 31) | 1;
        switch (roundingMode) {
            case UNNECESSARY: {
                // UNNECESSARY throws only for inexact divisions, because exact ones returned
                // above.
                String message = decode(0, 48, -4490);
                throw new ArithmeticException(message);
            }
            case DOWN:
                break;
            case UP:
                return quotient + signum;
            case CEILING:
                // With -7 / 2 the quotient is -3, the remainder -1 and signum -1, so CEILING keeps
                // -3 while FLOOR steps to -4.
                if (signum >= 0) {
                    quotient += signum;
                    break;
                }
                break;
            case FLOOR:
                if (signum <= 0) {
                    quotient += signum;
                    break;
                }
                break;
            case HALF_UP:
            case HALF_DOWN:
            case HALF_EVEN: {
                int absRemainder = Math.abs(remainder);
                // comparison is positive when the remainder is more than half the divisor and zero
                // on an exact tie; for -7 / 2 it is 1 - 1 = 0, so HALF_UP gives -4, HALF_EVEN
                // gives -4 because -3 is odd, and HALF_DOWN keeps -3.
                int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                if (comparison > 0 || (comparison == 0 && (roundingMode == RoundingMode.HALF_UP
                        || (roundingMode == RoundingMode.HALF_EVEN && (quotient & 1) != 0)))) {
                    quotient += signum;
                }
                break;
            }
            default:
                throw new AssertionError();
        }
        return quotient;
    }
}

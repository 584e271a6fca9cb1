/*
 * Maps an Integer to a label: 1 through 6 each have their own, every other number shares a
 * default, and null gets a separate label instead of throwing.
 */
package app.media;

public abstract class NumberLabels {
    private static short[] encodedData = {-8025, -8032, -8030, -8020, -8021, -8006, -8023, -8020, -8010, -8015, -4036, -4041, -4035, -4058, -4035, -4042, -4038, -4052, -4044, -4036, -4041, -4051, -1073, -1068, -1075, -1075, -2796, -2791, -2791, -2790, -2797, -2793, -2792, -5057, -5084, -5060, -5069, -5068, -5085, -6796, -6797, -6795, -6802, -6807, -6816, -3665, -3676, -3666, -3659, -3674, -3677, -3655, -3650, -8641, -8668, -8643, -8643};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String numberName(Integer number) {
        if (number != null) {
            // Each case decodes its own slice of encodedData with its own key, and the slices are
            // laid out in reverse case order, so a new label needs a fresh range and key.
            switch (number.intValue()) {
                case 1:
                    return decode(45, 53, -3606);
                case 2:
                    return decode(39, 45, -6873);
                case 3:
                    return decode(33, 39, -5007);
                case 4:
                    return decode(26, 33, -2730);
                case 5:
                    return decode(22, 26, -1151);
                case 6:
                    return decode(10, 22, -3975);
                default:
                    // 0, negatives and numbers above 6 all land here.
                    return decode(0, 10, -7963);
            }
        }
        return decode(53, 57, -8623);
    }
}

/*
 * Supplies one of two values for a blemish-fix auto fragment, chosen by the index fixed at
 * construction. Index 0 returns the state held by the fragment's view model. Any other index
 * builds a new argument bundle holding a single parcelable, copied from the fragment's arguments
 * under a key decoded from the static table.
 */
package garteto.blemishfix2;

import android.os.Bundle;
import android.os.Parcelable;

import com.beautify.studio.impl.blemishFix.presentation.BlemishFixAutoFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import garteto.bundles.BundleFactory;

public final class BlemishFixAutoFragmentSupplier implements Function0 {
    /**
     * Key characters stored XOR-masked, and decode turns a slice of them back into text.
     */
    private static short[] encoded = {18033, 18019, 18036, 18023, 17984, 18039, 18038, 18038, 18029, 18028, 18002, 18019,
            18032, 18019, 18031, 18023, 18038, 18023, 18032, 18033};
    public final int index;
    public final BlemishFixAutoFragment fragment;

    // Decodes the entries from start (inclusive) to end (exclusive) with the given XOR key.
    private static String decode(int start, int end, int key) {
        // The result length is end minus start, so start must not exceed end, and end must stay
        // within the table or indexing throws.
        char[] chars = new char[end - start];
        for (int position = 0; position < end - start; position++) {
            chars[position] = (char) (encoded[start + position] ^ key);
        }
        return new String(chars);
    }

    public BlemishFixAutoFragmentSupplier(BlemishFixAutoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BlemishFixAutoFragment blemishFixAutoFragment = this.fragment;
        switch (this.index) {
            case 0: {
                int stable = BlemishFixAutoFragment.stable;
                return blemishFixAutoFragment.getViewModel().state;
            }
            // Every index other than 0 lands here, including negative ones.
            default: {
                int stable = BlemishFixAutoFragment.stable;
                Bundle arguments = blemishFixAutoFragment.getArguments();
                // The same decoded key is used to read from the arguments and to write into the
                // new bundle, so the parcelable keeps its key.
                String str = decode(0, 20, 17922);
                // When the fragment has no arguments, null is still stored under the key rather
                // than the entry being left out.
                Parcelable parcelable = arguments != null ? arguments.getParcelable(str) : null;
                return BundleFactory.fromPairs(new Pair[]{new Pair<>(str, parcelable)});
            }
        }
    }
}

// Stand-in for the CleverTap SDK's encryption of an account's stored values: its key length.
package com.clevertap.android.sdk.cryption;

public final class CryptHandler {
    public final int keyBits;

    public CryptHandler(int keyBits) {
        this.keyBits = keyBits;
    }
}

// Stand-in for the CleverTap SDK's encryption of an account's stored values: its encryption level and key length.
package com.clevertap.android.sdk.cryption;

public final class CryptHandler {
    public final int encryptionLevel;
    public final int keyBits;

    public CryptHandler(int encryptionLevel, int keyBits) {
        this.encryptionLevel = encryptionLevel;
        this.keyBits = keyBits;
    }
}

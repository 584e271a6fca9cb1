// Stand-in for the reCAPTCHA SDK's internal message part: the encoded sizes of its two sections.
package com.google.android.recaptcha.internal;

/**
 * A part of a reCAPTCHA message: zzn() is the encoded size of its fields, zzd() that of the
 * fields it keeps without knowing them.
 */
public class zzhc {
    private final byte[] fields;
    private final byte[] unknownFields;

    public zzhc(byte[] fields, byte[] unknownFields) {
        this.fields = fields;
        this.unknownFields = unknownFields;
    }

    public int zzn() {
        return fields.length;
    }

    public int zzd() {
        return unknownFields.length;
    }
}

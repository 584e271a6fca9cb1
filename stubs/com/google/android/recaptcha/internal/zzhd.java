// Stand-in for the reCAPTCHA SDK's internal message: the part that holds its content.
package com.google.android.recaptcha.internal;

/**
 * A reCAPTCHA message; zza is its content.
 */
public class zzhd {
    public final zzhc zza;

    public zzhd(zzhc zza) {
        this.zza = zza;
    }
}

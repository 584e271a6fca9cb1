/*
 * Computes an integer status saying whether authentication can proceed, choosing a path by SDK
 * level. From R up it asks the platform BiometricManager with the requested authenticator bits. On
 * Q it combines a reflective crypto-aware query, the platform manager and the legacy helper. Below
 * Q it relies on the legacy helper plus device-credential checks. The constructor fixes which of
 * the two back ends exists, and each status path checks for the missing one and returns 1 after
 * logging. Success is 0; non-zero codes come from the branches, such as 12 without hardware and 11
 * without enrolled credentials.
 */
package app.media;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.util.Log;

import com.homebutton.tton.easytouci.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BiometricAuthenticator {
    /**
     * Character table for the log tags and messages; $(start, end, key) XORs each entry in the
     * half-open range with key to rebuild one string.
     */
    private static short[] $ = {-8982, -9023, -9017, -9019, -9011, -8996, -8998, -9023, -9013, -8987, -9015, -9018, -9015, -9009, -9011, -8998, -5428, -5397, -5405, -5402, -5377, -5384, -5393, -5462, -5405, -5404, -5462, -5399, -5397, -5404, -5429, -5377, -5378, -5406, -5393, -5404, -5378, -5405, -5399, -5397, -5378, -5393, -5470, -5469, -5468, -5462, -5428, -5405, -5404, -5395, -5393, -5384, -5382, -5384, -5405, -5404, -5378, -5433, -5397, -5404, -5397, -5395, -5393, -5384, -5462, -5379, -5397, -5383, -5462, -5404, -5377, -5402, -5402, -5468, -10132, -10169, -10175, -10173, -10165, -10150, -10148, -10169, -10163, -10141, -10161, -10176, -10161, -10167, -10165, -10148, -698, -671, -647, -658, -669, -666, -661, -721, -643, -662, -645, -646, -643, -671, -721, -645, -650, -641, -662, -721, -663, -672, -643, -721, -660, -658, -671, -690, -646, -645, -665, -662, -671, -645, -666, -660, -658, -645, -662, -729, -692, -643, -650, -641, -645, -672, -704, -659, -667, -662, -660, -645, -730, -735, -2159, -2122, -2114, -2117, -2126, -2125, -2057, -2141, -2120, -2057, -2114, -2119, -2143, -2120, -2116, -2126, -2057, -2124, -2122, -2119, -2154, -2142, -2141, -2113, -2126, -2119, -2141, -2114, -2124, -2122, -2141, -2126, -2049, -2156, -2139, -2130, -2137, -2141, -2120, -2152, -2123, -2115, -2126, -2124, -2141, -2050, -2055, -3096, -3133, -3131, -3129, -3121, -3106, -3112, -3133, -3127, -3097, -3125, -3132, -3125, -3123, -3121, -3112, -9070, -9035, -9027, -9032, -9055, -9050, -9039, -8972, -9027, -9030, -8972, -9033, -9035, -9030, -9067, -9055, -9056, -9028, -9039, -9030, -9056, -9027, -9033, -9035, -9056, -9039, -8964, -8963, -8966, -8972, -9066, -9027, -9029, -9031, -9039, -9056, -9050, -9027, -9033, -9063, -9035, -9030, -9035, -9037, -9039, -9050, -8972, -9053, -9035, -9049, -8972, -9030, -9055, -9032, -9032, -8966, -3517, -3480, -3474, -3476, -3484, -3467, -3469, -3480, -3486, -3508, -3488, -3473, -3488, -3482, -3484, -3469, -1972, -1941, -1949, -1946, -1921, -1928, -1937, -2006, -1949, -1948, -2006, -1943, -1941, -1948, -1973, -1921, -1922, -1950, -1937, -1948, -1922, -1949, -1943, -1941, -1922, -1937, -2014, -2013, -2012, -2006, -1976, -1949, -1947, -1945, -1937, -1922, -1928, -1949, -1943, -1977, -1941, -1948, -1941, -1939, -1937, -1928, -2006, -1923, -1941, -1927, -2006, -1948, -1921, -1946, -1946, -2012};
    public final LegacyBiometricHelper biometricHelper;
    public final BiometricManager biometricManager;
    public final BiometricDependencies provider;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Status from the platform manager; returns 1 after logging an error when the manager is
     * absent, which is the case below Q.
     */
    private int getManagerStatus() {
        BiometricManager manager = this.biometricManager;
        if (manager == null) {
            Log.e($(191, 207, -3158), $(207, 263, -9004));
            return 1;
        }
        return BiometricManagerApi29.canAuthenticate(manager);
    }

    /**
     * Status from the legacy helper: 1 when the helper is absent (above Q), 12 without hardware,
     * 11 with hardware but no enrolled credentials, else 0.
     */
    private int getLegacyStatus() {
        if (this.biometricHelper == null) {
            Log.e($(0, 16, -9048), $(16, 74, -5494));
            return 1;
        } else if (!this.biometricHelper.isHardwarePresent()) {
            return 12;
        } else {
            return !this.biometricHelper.hasEnrolledCredentials() ? 11 : 0;
        }
    }

    /**
     * Q-only status: first tries a crypto-aware canAuthenticate found by reflection, then falls
     * back to the manager result, cross-checked against the legacy helper.
     */
    private int queryAuthStatus() {
        String tag = $(74, 90, -10194);
        Method method = BiometricManagerApi29.getCanAuthenticateWithCryptoMethod();
        if (method != null) {
            // When no crypto object can be built the reflective call is skipped and control goes
            // straight to the manager path below.
            BiometricPrompt.CryptoObject cryptoObject = CryptoObjectUtils.toPlatformCryptoObject(CryptoObjectUtils.createCryptoObject());
            if (cryptoObject != null) {
                try {
                    Object invoke = method.invoke(this.biometricManager, StringBuilders.arrayOf(cryptoObject, 1));
                    if (invoke instanceof Integer) {
                        return StringBuilders.toInt(invoke);
                    }
                    // A non-Integer result and any reflection failure are only logged; both fall
                    // through to the manager path.
                    Log.w(tag, $(90, 144, -753));
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    Log.w(tag, $(144, 191, -2089), e);
                }
            }
        }
        int managerStatus = getManagerStatus();
        // Requires the provider to be a DefaultBiometricDependencies; any other implementation
        // makes this cast throw ClassCastException.
        Context context = ((DefaultBiometricDependencies) this.provider).context;
        String model = Build.MODEL;
        // Models listed in this resource keep the framework's result as is
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && model != null) {
            String[] models = context.getResources().getStringArray(R.array.framework_biometric_status_models);
            for (String listedModel : models) {
                if (model.equals(listedModel)) {
                    return managerStatus;
                }
            }
        }
        // A success from the manager is re-checked with the legacy helper; on a secure device any
        // legacy failure becomes -1 instead of its own code, e.g. legacy 11 gives -1.
        if (managerStatus == 0) {
            boolean deviceSecure = DeviceCredentialUtils.isDeviceSecure(context);
            managerStatus = getLegacyStatus();
            if (deviceSecure) {
                managerStatus = managerStatus == 0 ? 0 : -1;
            }
        }
        return managerStatus;
    }

    public BiometricAuthenticator(BiometricDependencies dependencies) {
        this.provider = dependencies;
        // The SDK tests overlap at Q, so on Q both the manager and the legacy helper are fetched;
        // on any other level exactly one of them is null.
        this.biometricManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? dependencies.getBiometricManager() : null;
        this.biometricHelper = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? dependencies.getLegacyHelper() : null;
    }

    /**
     * Entry point; i is a bit mask of authenticator types. From R the mask goes straight to the
     * platform. Below R the checks run in order: an unsupported mask gives -2, no credential
     * service gives 12, and a DEVICE_CREDENTIAL bit is answered only from device security.
     */
    public int canAuthenticate(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricManager manager = this.biometricManager;
            if (manager != null) {
                return BiometricManagerApi30.canAuthenticate(manager, i);
            }
            Log.e($(263, 279, -3583), $(279, 335, -2038));
            return 1;
        } else if (!AuthenticatorChecks.isSupported(i)) {
            return -2;
        } else {
            Context context = ((DefaultBiometricDependencies) this.provider).context;
            if (DeviceCredentialUtils.getCredentialService(context) == null) {
                return 12;
            }
            if ((BiometricManager.Authenticators.DEVICE_CREDENTIAL & i) != 0) {
                return !DeviceCredentialUtils.isDeviceSecure(context) ? 11 : 0;
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // When all low eight bits are set the plain manager status is used; any narrower
                // mask, e.g. 15 instead of 255, goes through the crypto-aware query.
                if ((i & 255) == 255) {
                    return getManagerStatus();
                }
                return queryAuthStatus();
            } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                return getLegacyStatus();
            } else {
                // On P, missing biometric features give 12; otherwise the legacy status stands
                // unless the device is secure, where any non-zero legacy status becomes -1.
                if (!BiometricFeatures.isAvailable(context)) {
                    return 12;
                }
                boolean deviceSecure = DeviceCredentialUtils.isDeviceSecure(context);
                int legacyStatus = getLegacyStatus();
                if (!deviceSecure) {
                    return legacyStatus;
                }
                return legacyStatus == 0 ? 0 : -1;
            }
        }
    }
}

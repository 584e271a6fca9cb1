/*
 * Decides whether the window extensions layout component can be used, and returns it or null after
 * a chain of reflective checks. First a SidecarProbeComponent on the shared SidecarLoader must run
 * without a missing class. Then ReflectionValidator checks LoadExtensions, RegisterExtension and
 * SidecarHelpers in that order, each run only if the previous one passed. The level from
 * ExtensionVersion picks the final checks, SetInfoCallback and, for level 2 or above,
 * HandleAddActivity. Only then is WindowExtensionsProvider queried.
 */
package app.media;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.WindowExtensionsProvider;
import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutLoader {

    private static short[] encodedValues = {-3685, -3675, -3678, -3672, -3677, -3653, -3703, -3660, -3656, -3671, -3678, -3649,
            -3675, -3677, -3678, -3649, -3684, -3650, -3677, -3654, -3675, -3672, -3671, -3650, -3601, -3669, -3671,
            -3656, -3685, -3675, -3678, -3672, -3677, -3653, -3703, -3660, -3656, -3671, -3678, -3649, -3675, -3677,
            -3678, -3649, -3604, -3675, -3649, -3604, -3678, -3677, -3656, -3604, -3654, -3667, -3680, -3675, -3672,
            -575, -513, -520, -526, -519, -543, -557, -530, -542, -525, -520, -539, -513, -519, -520, -539, -587, -527,
            -525, -542, -575, -513, -520, -526, -519, -543, -550, -521, -529, -519, -541, -542, -555, -519, -517, -538,
            -519, -520, -525, -520, -542, -586, -513, -539, -586, -520, -519, -542, -586, -544, -521, -518, -513, -526,
            -6675, -6716, -6713, -6705, -6718, -6715, -6708, -6675, -6706, -6710, -6689, -6690, -6695, -6706, -6773,
            -6712, -6713, -6710, -6696, -6696, -6773, -6718, -6696, -6773, -6715, -6716, -6689, -6773, -6691, -6710,
            -6713, -6718, -6705, -6891, -6869, -6868, -6874, -6867, -6859, -6898, -6877, -6853, -6867, -6857, -6858,
            -6911, -6867, -6865, -6862, -6867, -6868, -6873, -6868, -6858, -6815, -6877, -6874, -6874, -6891, -6869,
            -6868, -6874, -6867, -6859, -6898, -6877, -6853, -6867, -6857, -6858, -6901, -6868, -6876, -6867, -6898,
            -6869, -6863, -6858, -6873, -6868, -6873, -6864, -6806, -161, -173, -231, -238, -251, -238, -163, -250,
            -249, -230, -225, -163, -235, -250, -227, -240, -249, -230, -228, -227, -163, -208, -228, -227, -256, -250,
            -226, -234, -255, -166, -173, -230, -256, -173, -227, -228, -249, -173, -251, -238, -225, -230, -233, -8244,
            -8206, -8203, -8193, -8204, -8212, -8233, -8198, -8222, -8204, -8210, -8209, -8232, -8204, -8202, -8213,
            -8204, -8203, -8194, -8203, -8209, -8264, -8198, -8193, -8193, -8244, -8206, -8203, -8193, -8204, -8212,
            -8233, -8198, -8222, -8204, -8210, -8209, -8238, -8203, -8195, -8204, -8233, -8206, -8216, -8209, -8194,
            -8203, -8194, -8215, -8269, -5400, -5404, -5458, -5467, -5454, -5467, -5398, -5455, -5456, -5459, -5464,
            -5398, -5470, -5455, -5462, -5465, -5456, -5459, -5461, -5462, -5398, -5497, -5461, -5462, -5449, -5455,
            -5463, -5471, -5450, -5395, -5404, -5459, -5449, -5404, -5462, -5461, -5456, -5404, -5454, -5467, -5464,
            -5459, -5472, -9721, -9717, -9654, -9659, -9649, -9639, -9660, -9662, -9649, -9645, -9723, -9636, -9662,
            -9659, -9649, -9660, -9636, -9723, -9650, -9645, -9633, -9650, -9659, -9640, -9662, -9660, -9659, -9640,
            -9723, -9656, -9660, -9639, -9650, -9723, -9634, -9633, -9662, -9657, -9723, -9651, -9634, -9659, -9656,
            -9633, -9662, -9660, -9659, -9723, -9624, -9660, -9659, -9640, -9634, -9658, -9650, -9639, -9726, -9717,
            -9662, -9640, -9717, -9659, -9660, -9633, -9717, -9635, -9654, -9657, -9662, -9649};
   public final WindowListener callback;
    public final ClassLoader loader;
    /**
     * Built once in the constructor from the same class loader, and shared by the probe and the
     * LoadExtensions check.
     */
    public final SidecarLoader reflector;

    // XOR-decodes the encoded characters in [i, i2) with key i3
    static private String decodeString(int i, int i2, int i3) {
        char[] charArray2 = new char[i2 - i];
        for (int i4 = 0; i4 < charArray2.length; i4++) {
            charArray2[i4] = (char) (encodedValues[i + i4] ^ i3);
        }
        return new String(charArray2);
    }

    public WindowLayoutLoader(WindowListener danglingUiController, ClassLoader classLoader) {
        this.loader = classLoader;
        this.callback = danglingUiController;
        this.reflector = new SidecarLoader(classLoader);
    }

    public final WindowLayoutComponent getLayoutComponent() {
        SidecarLoader sidecarReflector = this.reflector;
        SidecarProbeComponent probe = new SidecarProbeComponent(sidecarReflector);
        boolean sidecarProbeComponent;
        try {
            // lets the checked ClassNotFoundException be caught from the probe
            if (false) {
                throw (ClassNotFoundException) null;
            }
            probe.invoke();
            sidecarProbeComponent = true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            // A class missing at load or link time means the probe failed, which leaves every
            // later flag false and makes the method return null.
            sidecarProbeComponent = false;
        }
        boolean validExtensionVersion = false;
        if (sidecarProbeComponent) {
            // ReflectionValidator.validate receives a decoded string and a check object, and its
            // boolean result gates the rest of the chain.
            validExtensionVersion = ReflectionValidator.validate(decodeString(0, 57, -3636), new LoadExtensions(sidecarReflector));
        }
        boolean extensionsValid = false;
        if (validExtensionVersion) {
            // The helpers check runs only after the register check passed, so extensionsValid is
            // true only when both succeed.
            if (ReflectionValidator.validate(decodeString(57, 111, -618), new RegisterExtension(this))) {
                extensionsValid = ReflectionValidator.validate(decodeString(111, 144, -6741), new SidecarHelpers(this));
            }
        }
        boolean addInfoComponent = false;
        if (extensionsValid) {
            // Level 1 runs only the SetInfoCallback check. Level 2 or higher runs that check and
            // then HandleAddActivity. Any level below 1 runs neither and leaves addInfoComponent
            // false; for example, level 3 runs both and level 0 runs none.
            int level = ExtensionVersion.getLevel();
            if (level == 1) {
                StringBuilder sb = Util.newStringBuilder();
                sb.append(decodeString(144, 194, -6846));
                // The Activity class name follows the first fragment, and Util.finish joins a
                // second fragment with the builder to form the string given to validate.
                ClassNames.append(Activity.class, sb);
                addInfoComponent = ReflectionValidator.validate(Util.finish(decodeString(194, 237, -141), sb), new SetInfoCallback(this));
            } else if (2 <= level) {
                StringBuilder sb3 = Util.newStringBuilder();
                // prefix is kept so that the string for HandleAddActivity starts from the same
                // fragment, with the Context class name appended instead of Activity.
                String prefix = decodeString(237, 287, -8293);
                sb3.append(prefix);
                ClassNames.append(Activity.class, sb3);
                if (ReflectionValidator.validate(Util.finish(decodeString(287, 330, -5436), sb3), new SetInfoCallback(this))) {
                    StringBuilder sb4 = Util.newStringBuilder(prefix);
                    ClassNames.append(Context.class, sb4);
                    addInfoComponent = ReflectionValidator.validate(Util.finish(decodeString(330, 400, -9685), sb4), new HandleAddActivity(this));
                }
            }
        }
        // Stays null whenever any check failed, so callers see null rather than an exception.
        WindowLayoutComponent windowLayoutComponent = null;
        if (addInfoComponent) {
            try {
                // Reached only after every reflective check passed. An
                // UnsupportedOperationException from the provider still ends in a null return.
                windowLayoutComponent = WindowExtensionsProvider.getWindowExtensions().getWindowLayoutComponent();
            } catch (UnsupportedOperationException unused) {
                // extensions present but layout component unsupported
            }
        }
        return windowLayoutComponent;
    }
}

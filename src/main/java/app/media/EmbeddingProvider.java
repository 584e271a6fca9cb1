/*
 * Decides whether the activity embedding component from WindowExtensions can be used, and returns
 * it only when a chain of reflection checks passes. First a class-presence probe runs, then a
 * provider check, then an embedding-support check. After that come checks that depend on the
 * extension version, and the isEmbeddingSupported group is one of them. Each check goes through
 * ReflectionUtils.invokeBooleanOrLog with a decoded label, and && stops at the first false. A null
 * result therefore means either that a check failed or that the component call threw
 * UnsupportedOperationException.
 */
package app.media;

import androidx.window.extensions.WindowExtensions;
import androidx.window.extensions.embedding.ActivityEmbeddingComponent;

public final class EmbeddingProvider {
    /**
     * Passed to the ExtensionReflector, which the probe and the provider check use.
     */
    public final ClassLoader loader;

    public final ExtensionReflector reflector;

    /**
     * Source of the returned component; it is called only when every required check has passed.
     */
    public final WindowExtensions windowExtensions;

    public final WindowListener callback;

    public EmbeddingProvider(WindowListener callback, WindowExtensions windowExtensions, ClassLoader loader) {
        this.loader = loader;
        this.callback = callback;
        this.windowExtensions = windowExtensions;
        this.reflector = new ExtensionReflector(loader);
    }

    public final ActivityEmbeddingComponent getEmbeddingComponent() {
        // Result of the probe and provider checks; the later checks run only when this is true.
        boolean z;
        ExtensionReflector reflector = this.reflector;
        // Starts false, so if any earlier stage fails, the method falls through to returning null.
        boolean z2 = false;
        boolean probed;
        // invoke() does not declare ClassNotFoundException, so it is caught through Exception
        try {
            // Only ClassNotFoundException and NoClassDefFoundError count as "extensions absent"
            // and make the method return null. Any other exception is rethrown to the caller.
            new ExtensionProbe(reflector).invoke();
            // Set only when invoke() returns normally.
            probed = true;
        } catch (Exception | NoClassDefFoundError e) {
            if (!(e instanceof ClassNotFoundException) && !(e instanceof NoClassDefFoundError)) {
                throw e;
            }
            probed = false;
        }
        // The provider check is skipped entirely when the probe failed, because && stops early.
        if (probed && ReflectionUtils.invokeBooleanOrLog(decodeString(0, 57, -9932), new ProviderCheck(reflector))) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // The check object gets this provider, so it can reach the instance's fields.
            z2 = ReflectionUtils.invokeBooleanOrLog(decodeString(57, 116, -5035), new EmbeddingSupportCheck(this));
        }
        if (z2) {
            // The version value decides which set of checks is required.
            int version = ExtensionVersion.getVersion();
            // Version 1 needs only isEmbeddingSupported. Version 2 or higher needs that plus six
            // more checks, run in the order listed. A version of 0 or below fails the 2 <= version
            // test, so z2 becomes false; for example, version 0 yields null.
            if (version == 1) {
                z2 = isEmbeddingSupported();
            } else if (2 <= version && isEmbeddingSupported()
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(116, 176, -3935), new ActivityEmbeddingCheck(this))
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(176, 238, -2971), new SplitContainerCheck(this))
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(238, 306, -5538), new SplitRuleCheck(this))
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(306, 347, -6868), SplitInfoProbe.INSTANCE)
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(347, 381, -632), SplitAttributesSupportCheck.INSTANCE)
                    && ReflectionUtils.invokeBooleanOrLog(decodeString(381, 425, -1478), SplitTypeProbe.INSTANCE)) {
                z2 = true;
            } else {
                z2 = false;
            }
        }
        // Null unless every required check passed and the component call below succeeds.
        ActivityEmbeddingComponent activityEmbeddingComponent = null;
        if (z2) {
            // Only UnsupportedOperationException is swallowed and leaves the result null; any
            // other exception from getActivityEmbeddingComponent reaches the caller.
            try {
                activityEmbeddingComponent = this.windowExtensions.getActivityEmbeddingComponent();
            } catch (UnsupportedOperationException unused) {
            }
        }
        return activityEmbeddingComponent;
    }

    /**
     * Runs seven checks in a fixed order and returns true only if all of them return true. Because
     * of &&, the first false stops the chain and the rest are not invoked. Three checks get this
     * instance; the others are shared singletons.
     */
    public final boolean isEmbeddingSupported() {
        return ReflectionUtils.invokeBooleanOrLog(decodeString(425, 482, -9059), new SplitPairCheck(this)) && ReflectionUtils.invokeBooleanOrLog(decodeString(482, 540, -7904), new SplitFinishCheck(this)) && ReflectionUtils.invokeBooleanOrLog(decodeString(540, 600, -5463), new SplitLifecycleCheck(this)) && ReflectionUtils.invokeBooleanOrLog(decodeString(600, 631, -5808), ActivityRuleSupportCheck.INSTANCE) && ReflectionUtils.invokeBooleanOrLog(decodeString(631, 659, -8080), SplitInfoSupportCheck.INSTANCE) && ReflectionUtils.invokeBooleanOrLog(decodeString(659, 691, -5006), SplitPairRuleSupportCheck.INSTANCE) && ReflectionUtils.invokeBooleanOrLog(decodeString(691, 730, -3797), SplitPlaceholderProbe.INSTANCE);
    }

    private static short[] encodedChars = {-9885, -9891, -9894, -9904, -9893, -9917, -9871, -9908, -9920, -9903, -9894, -9913, -9891, -9893, -9894, -9913, -9884, -9914, -9893, -9918, -9891, -9904, -9903, -9914, -9961, -9901, -9903, -9920, -9885, -9891, -9894, -9904, -9893, -9917, -9871, -9908, -9920, -9903, -9894, -9913, -9891, -9893, -9894, -9913, -9964, -9891, -9913, -9964, -9894, -9893, -9920, -9964, -9918, -9899, -9896, -9891, -9904, -5118, -5060, -5061, -5071, -5062, -5086, -5104, -5075, -5087, -5072, -5061, -5082, -5060, -5062, -5061, -5082, -5002, -5070, -5072, -5087, -5100, -5066, -5087, -5060, -5085, -5060, -5087, -5076, -5104, -5064, -5065, -5072, -5071, -5071, -5060, -5061, -5070, -5098, -5062, -5064, -5083, -5062, -5061, -5072, -5061, -5087, -5003, -5060, -5082, -5003, -5061, -5062, -5087, -5003, -5085, -5068, -5063, -5060, -5071, -3872, -3902, -3883, -3896, -3881, -3896, -3883, -3880, -3868, -3892, -3901, -3900, -3899, -3899, -3896, -3889, -3898, -3870, -3890, -3892, -3887, -3890, -3889, -3900, -3889, -3883, -3966, -3886, -3900, -3883, -3854, -3887, -3891, -3896, -3883, -3864, -3889, -3897, -3890, -3870, -3904, -3891, -3891, -3901, -3904, -3902, -3894, -3967, -3896, -3886, -3967, -3889, -3890, -3883, -3967, -3881, -3904, -3891, -3896, -3899, -3036, -3066, -3055, -3060, -3053, -3060, -3055, -3044, -3040, -3064, -3065, -3072, -3071, -3071, -3060, -3061, -3070, -3034, -3062, -3064, -3051, -3062, -3061, -3072, -3061, -3055, -3002, -3066, -3063, -3072, -3068, -3049, -3018, -3051, -3063, -3060, -3055, -3028, -3061, -3069, -3062, -3034, -3068, -3063, -3063, -3065, -3068, -3066, -3058, -3003, -3060, -3050, -3003, -3061, -3062, -3055, -3003, -3053, -3068, -3063, -3060, -3071, -5601, -5571, -5590, -5577, -5592, -5577, -5590, -5593, -5605, -5581, -5572, -5573, -5574, -5574, -5577, -5584, -5575, -5603, -5583, -5581, -5586, -5583, -5584, -5573, -5584, -5590, -5507, -5587, -5573, -5590, -5619, -5586, -5582, -5577, -5590, -5601, -5590, -5590, -5588, -5577, -5572, -5589, -5590, -5573, -5587, -5603, -5569, -5582, -5571, -5589, -5582, -5569, -5590, -5583, -5588, -5506, -5577, -5587, -5506, -5584, -5583, -5590, -5506, -5592, -5569, -5582, -5577, -5574, -6785, -6820, -6848, -6843, -6824, -6811, -6846, -6838, -6845, -6897, -6837, -6839, -6824, -6785, -6820, -6848, -6843, -6824, -6803, -6824, -6824, -6818, -6843, -6834, -6823, -6824, -6839, -6817, -6900, -6843, -6817, -6900, -6846, -6845, -6824, -6900, -6822, -6835, -6848, -6843, -6840, -565, -540, -535, -517, -517, -600, -549, -520, -540, -543, -516, -567, -516, -516, -518, -543, -534, -515, -516, -531, -517, -600, -543, -517, -600, -538, -537, -516, -600, -514, -535, -540, -543, -532, -1415, -1450, -1445, -1463, -1463, -1510, -1431, -1462, -1450, -1453, -1458, -1413, -1458, -1458, -1464, -1453, -1448, -1457, -1458, -1441, -1463, -1516, -1431, -1462, -1450, -1453, -1458, -1426, -1469, -1462, -1441, -1510, -1453, -1463, -1510, -1452, -1451, -1458, -1510, -1460, -1445, -1450, -1453, -1442, -8996, -8962, -8983, -8972, -8981, -8972, -8983, -8988, -9000, -8976, -8961, -8968, -8967, -8967, -8972, -8973, -8966, -8994, -8974, -8976, -8979, -8974, -8973, -8968, -8973, -8983, -9026, -8978, -8968, -8983, -9000, -8976, -8961, -8968, -8967, -8967, -8972, -8973, -8966, -9009, -8984, -8975, -8968, -8978, -9027, -8972, -8978, -9027, -8973, -8974, -8983, -9027, -8981, -8964, -8975, -8972, -8967, -7839, -7869, -7852, -7863, -7850, -7863, -7852, -7847, -7835, -7859, -7870, -7867, -7868, -7868, -7863, -7858, -7865, -7837, -7857, -7859, -7856, -7857, -7858, -7867, -7858, -7852, -7933, -7863, -7853, -7839, -7869, -7852, -7863, -7850, -7863, -7852, -7847, -7835, -7859, -7870, -7867, -7868, -7868, -7867, -7868, -7936, -7863, -7853, -7936, -7858, -7857, -7852, -7936, -7850, -7871, -7860, -7863, -7868, -5400, -5430, -5411, -5440, -5409, -5440, -5411, -5424, -5396, -5436, -5429, -5428, -5427, -5427, -5440, -5433, -5426, -5398, -5434, -5436, -5415, -5434, -5433, -5428, -5433, -5411, -5494, -5414, -5428, -5411, -5382, -5415, -5435, -5440, -5411, -5408, -5433, -5425, -5434, -5398, -5432, -5435, -5435, -5429, -5432, -5430, -5438, -5495, -5440, -5414, -5495, -5433, -5434, -5411, -5495, -5409, -5432, -5435, -5440, -5427, -5869, -5828, -5839, -5853, -5853, -5776, -5871, -5837, -5852, -5831, -5850, -5831, -5852, -5847, -5886, -5851, -5828, -5835, -5776, -5831, -5853, -5776, -5826, -5825, -5852, -5776, -5850, -5839, -5828, -5831, -5836, -8141, -8164, -8175, -8189, -8189, -8112, -8157, -8192, -8164, -8167, -8188, -8135, -8162, -8170, -8161, -8112, -8167, -8189, -8112, -8162, -8161, -8188, -8112, -8186, -8175, -8164, -8167, -8172, -5071, -5090, -5101, -5119, -5119, -5038, -5087, -5118, -5090, -5093, -5114, -5086, -5101, -5093, -5120, -5088, -5113, -5090, -5097, -5038, -5093, -5119, -5038, -5092, -5091, -5114, -5038, -5116, -5101, -5090, -5093, -5098, -3736, -3769, -3766, -3752, -3752, -3829, -3720, -3749, -3769, -3774, -3745, -3717, -3769, -3766, -3768, -3762, -3773, -3772, -3769, -3761, -3762, -3751, -3719, -3746, -3769, -3762, -3829, -3774, -3752, -3829, -3771, -3772, -3745, -3829, -3747, -3766, -3769, -3774, -3761};

    /**
     * Takes the shorts in encodedChars from index o up to but not including i, XORs each with key,
     * and builds a string of i - o chars.
     */
    private static String decodeString(int o, int i, int key) {
        char[] chars = new char[i-o];
        for (int ind = 0; ind < i-o; ++ind) {
            chars[ind] = (char) (encodedChars[o+ind] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Converts the app's split specifications into window-extension rule objects, and converts an
 * extension SplitInfo back into the app's split state. Each rule builder comes from a constructor
 * found reflectively. Its activity, intent and window-metrics predicates are made by the
 * PredicateFactory held here, or as proxies from that factory's class loader. Ratio and layout
 * direction for pair and placeholder rules come from resolveRatio. Every builder method catches
 * any Throwable and passes it through rethrowUnchecked, so whatever is thrown, reflection
 * exceptions included, propagates as is without a throws clause.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.view.WindowMetrics;

import androidx.window.extensions.embedding.ActivityRule;
import androidx.window.extensions.embedding.SplitInfo;
import androidx.window.extensions.embedding.SplitPairRule;
import androidx.window.extensions.embedding.SplitPlaceholderRule;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Set;

public final class SplitRuleFactory {
    public final SplitBehaviors behaviors;
    /**
     * Makes the predicate objects handed to the extension builders and supplies the class loader
     * used for the pair-predicate proxies.
     */
    public final PredicateFactory proxyFactory;

    public SplitRuleFactory(PredicateFactory predicateFactory, SplitBehaviors splitBehaviors) {
        this.behaviors = splitBehaviors;
        this.proxyFactory = predicateFactory;
    }

    /**
     * Maps a config to the ratio and layout-direction pair that the extension builders accept.
     */
    private final Pair4 resolveRatio(Config config) {
        boolean supported;
        Float valueOf;
        int layoutDirection;
        float f = config.mode.ratio;
        // A config is accepted only when its ratio lies in [0, 1) and its policy is one of the
        // three known grades. NaN fails both comparisons and 1.0 is excluded, so both fall back to
        // the default.
        if (0.0d <= ((double) f) && ((double) f) <= 1.0d && f != 1.0f &&
                ArrayUtils.contains(config.policy, new Grade[]{Grade.SECOND, Grade.THIRD, Grade.FIRST})) {
            supported = true;
        } else {
            supported = false;
        }

        // The fallback pairs the default ratio with direction 3, the same direction FIRST gets.
        // For example, ratio 1.0 with SECOND gives (default, 3), while ratio 0.5 gives (0.5, 0)
        // with SECOND and (0.5, 1) with THIRD.
        if (!supported) {
            valueOf = ArrayUtil.defaultRatio();
            layoutDirection = 3;
        } else {
            valueOf = Float.valueOf(f);
            Grade primary = config.policy;
            if (!SharedChecks.areEqual(primary, Grade.FIRST)) {
                if (SharedChecks.areEqual(primary, Grade.SECOND)) {
                    layoutDirection = 0;
                } else if (SharedChecks.areEqual(primary, Grade.THIRD)) {
                    layoutDirection = 1;
                } else {
                    throw SharedHelpers.newException(decodeString(0, 76, -4057));
                }
            } else {
                layoutDirection = 3;
            }
        }
        return CamelCaseHelper.pairOf(valueOf, layoutDirection);
    }

    /**
     * Builds the app-side split state from a SplitInfo. Each activity stack becomes a ListFlag
     * holding its activity list and its emptiness flag.
     */
    public final BinderEndpoint toSplitState(SplitInfo splitInfo) {
        SharedChecks.checkParameterNotNull(splitInfo, 0);
        List<Activity> list = (List) splitInfo.getPrimaryActivityStack().getActivities();
        SharedChecks.checkNotNull(list);
        boolean isEmpty = splitInfo.getPrimaryActivityStack().isEmpty();
        ListFlag primaryStack = new ListFlag(list, isEmpty);
        List<Activity> list2 = (List) splitInfo.getSecondaryActivityStack().getActivities();
        SharedChecks.checkNotNull(list2);
        boolean isEmpty2 = splitInfo.getSecondaryActivityStack().isEmpty();
        ListFlag secondaryStack = new ListFlag(list2, isEmpty2);
        // The primary grade is always FIRST here, whatever the SplitInfo holds.
        Grade primary = Grade.FIRST;
        WeightedPriority current = WeightedPriority.HIGHEST;
        float splitRatio = splitInfo.getSplitRatio();
        // A ratio of exactly 0 maps to LOWEST without calling SplitRatioMapper; any other value,
        // such as 0.5, goes through fromRatio.
        WeightedPriority ratio = splitRatio != 0.0f ? SplitRatioMapper.fromRatio(splitRatio) : WeightedPriority.LOWEST;
        SharedChecks.checkParameterNotNull(primary, 0);

        Config attributes = new Config(primary, ratio);
        // Every state produced here carries the same default token instead of one taken from the
        // SplitInfo.
        Binder token = SplitBehaviors.DEFAULT_TOKEN;
        return new BinderEndpoint(token, primaryStack, secondaryStack, attributes);
    }

    public final ActivityRule buildActivityRule(ActivityRuleSpec spec, Class cls) {
        try {
            SharedChecks.checkParameterNotNull(spec, 0);
            // The builder constructor is resolved reflectively from cls rather than called
            // directly, and it is invoked below with the two predicate objects in that order.
            Constructor constructor = ExceptionFactory2.findConstructor(ActivityRule.Builder.class, cls, new Class[]{cls, null}, 1);
            Set set = spec.filters;
            PredicateFactory factory = this.proxyFactory;
            ClassRef activityType = ArrayFactory.classRefOf(Activity.class);
            // Both predicates read the same filter set, one matching activities and the other
            // matching intents.
            Object activityPredicate = factory.createPredicate(new ActivityPredicate(set), activityType);
            ClassRef intentType = ArrayFactory.classRefOf(Intent.class);
            Object intentPredicate = factory.createPredicate(new IntentPredicate(set), intentType);

            // Always-expand is set to true on every activity rule built here.
            ActivityRule rule = ((ActivityRule.Builder) constructor.newInstance(new Object[]{activityPredicate, intentPredicate}))
                    .setShouldAlwaysExpand(true)
                    .build();

            SharedChecks.checkNotNull(rule);
            return rule;
        } catch (Throwable e) {
            // The helper never returns normally; writing throw tells the compiler that the method
            // ends here.
            throw rethrowUnchecked(e);
        }
    }

    public final SplitPairRule buildSplitPairRule(Context context, SplitPairSpec spec, Class cls) {
        try {
            SharedChecks.checkParameterNotNull(spec, 1);
            // The resolved constructor is invoked below with three arguments: the activity-pair
            // proxy, the activity-intent proxy and the window-metrics predicate.
            Constructor constructor = ExceptionFactory2.findConstructor(SplitPairRule.Builder.class, cls, new Class[]{cls, cls, null}, 2);
            Set set = spec.filters;
            PredicateFactory factory = this.proxyFactory;
            ClassRef firstType = ArrayFactory.classRefOf(Activity.class);
            ClassRef secondType = ArrayFactory.classRefOf(Activity.class);

            ActivityPairPredicate activityPairPredicate = new ActivityPairPredicate(set);
            PairPredicateHandler handler = new PairPredicateHandler(activityPairPredicate, firstType, secondType);
            ClassLoader classLoader = factory.loader;
            // Unlike the single-type predicates, each handler here receives two argument types.
            // The proxy is created from the factory's class loader for the interface named by the
            // decoded slice.
            Object proxy = AndroidUtils.newProxyInstance(classLoader, decodeString(76, 104, -9895), handler, new Class[1]);

            ClassRef activityType = ArrayFactory.classRefOf(Activity.class);
            ClassRef intentType = ArrayFactory.classRefOf(Intent.class);
            ActivityIntentPairPredicate intentPairPredicate = new ActivityIntentPairPredicate(set);
            PairPredicateHandler handler2 = new PairPredicateHandler(intentPairPredicate, activityType, intentType);
            // Same interface name as the first proxy, so both pair predicates share one type and
            // differ only in their handler.
            Object proxy2 = AndroidUtils.newProxyInstance(classLoader, decodeString(76, 104, -9895), handler2, new Class[1]);

            Object windowPredicate = factory.createPredicate(new WindowMetricsPredicate(context, spec), ArrayFactory.classRefOf(WindowMetrics.class));

            Object instance = constructor.newInstance(proxy, proxy2, windowPredicate);
            SharedChecks.checkNotNull(instance);
            SplitPairRule.Builder builder = (SplitPairRule.Builder) instance;
            // Ratio and direction come from a single resolveRatio call, so they always match. An
            // unsupported config yields the default ratio with direction 3.
            Pair4 resolved = resolveRatio(((SplitRuleSpec) spec).attributes);
            float floatValue = SharedHelpers.toFloat(resolved.first);
            int intValue = ExifSupport.secondAsInt(resolved);
            builder.setSplitRatio(floatValue);
            builder.setLayoutDirection(intValue);
            // Clear-top is always on, and each finish setting is converted from the spec
            // separately.
            SplitPairRule rule = builder.setShouldClearTop(true)
                    .setFinishPrimaryWithSecondary(SplitBehaviors.toFinishBehavior(spec.finishPrimaryWithSecondary))
                    .setFinishSecondaryWithPrimary(SplitBehaviors.toFinishBehavior(spec.finishSecondaryWithPrimary))
                    .build();
            SharedChecks.checkNotNull(rule);
            return rule;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public final SplitPlaceholderRule buildSplitPlaceholderRule(Context context, SplitPlaceholderSpec spec, Class cls) {
        try {
            SharedChecks.checkParameterNotNull(spec, 1);
            // The placeholder builder takes the intent first, then the activity, intent and window
            // predicates, matching the newInstance call below.
            Constructor constructor = ExceptionFactory2.findConstructor(SplitPlaceholderRule.Builder.class, cls, new Class[]{Intent.class, cls, cls, null}, 3);
            Object placeholderIntent = spec.placeholderIntent;
            Set set = spec.filters;
            PredicateFactory factory = this.proxyFactory;
            ClassRef activityType = ArrayFactory.classRefOf(Activity.class);
            Object activityPred = factory.createPredicate(new ActivityPredicate(set), activityType);
            ClassRef intentType = ArrayFactory.classRefOf(Intent.class);
            Object intentPred = factory.createPredicate(new IntentPredicate(set), intentType);
            Object windowPredicate = factory.createPredicate(new WindowMetricsPredicate(context, spec), ArrayFactory.classRefOf(WindowMetrics.class));
            // Sticky is always off, and only the primary-with-secondary finish behavior is taken
            // from the spec.
            SplitPlaceholderRule.Builder builder = ((SplitPlaceholderRule.Builder) constructor.newInstance(placeholderIntent, activityPred, intentPred, windowPredicate))
                    .setSticky(false)
                    .setFinishPrimaryWithSecondary(SplitBehaviors.toFinishBehavior(spec.finishPrimaryWithSecondary));
            SharedChecks.checkNotNull(builder);
            // Ratio and direction are set on the builder after construction, since its constructor
            // takes neither.
            Pair4 resolved = resolveRatio(((SplitRuleSpec) spec).attributes);
            float floatValue = SharedHelpers.toFloat(resolved.first);
            int layoutDirection = ExifSupport.secondAsInt(resolved);
            builder.setSplitRatio(floatValue);
            builder.setLayoutDirection(layoutDirection);
            SplitPlaceholderRule rule = builder.build();
            SharedChecks.checkNotNull(rule);
            return rule;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Call sites infer T as RuntimeException, so no throws clause is needed. The cast is
        // erased at runtime and leaves the throwable unwrapped.
        throw (T) thrown;
    }

    // Decodes an XOR-masked string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }

    /**
     * Slice 0-76 is the message resolveRatio throws with, and 76-104 is the interface name used by
     * both pair-predicate proxies.
     */
    private static short[] encodedStrings = {
        -3982, -4023, -4012, -4014, -4009, -4009, -4024, -4011, -4013, -4030, -4029, -4089,
        -4021, -4026, -4002, -4024, -4014, -4013, -4089, -4029, -4018, -4011, -4030, -4028,
        -4013, -4018, -4024, -4023, -4089, -4022, -4014, -4012, -4013, -4089, -4027, -4030,
        -4089, -4028, -4024, -4015, -4030, -4011, -4030, -4029, -4089, -4018, -4023, -4089,
        -3993, -4018, -4012, -3980, -4009, -4021, -4018, -4013, -3994, -4013, -4013, -4011,
        -4018, -4027, -4014, -4013, -4030, -4012, -3980, -4014, -4009, -4009, -4024, -4011,
        -4013, -4030, -4029, -4090,
        -9933, -9928, -9937, -9928, -9865, -9940, -9939, -9936, -9931, -9865, -9921, -9940,
        -9929, -9926, -9939, -9936, -9930, -9929, -9865, -9975, -9941, -9924, -9923, -9936,
        -9926, -9928, -9939, -9924
    };
}

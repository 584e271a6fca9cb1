/*
 * Turns the ModelState held in a Wrapper into an ExtraBundle of named parameters, or returns null
 * when no ComponentContext can be found. The context is read from the state first and, only if
 * absent, obtained from its contextSupplier. Keys are decoded from ENCODED slices. The value entry
 * is added on every call that gets past the context check, while the flag, number and two
 * percentages are added only when set or in range. The context is stored last in paramBuilder.info
 * before the builder is wrapped.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressParamsBuilderFunction extends Lambda implements ErrorCallback2 {
    public static final ProgressParamsBuilderFunction INSTANCE;
    private static short[] ENCODED = {18297, 18275, 18255, 18294, 18277, 18300, 18300, 18255, 18275, 18272, 18289, 18302, 22319, 22316, 22333, 22322, 22275, 22319, 22325, 22310, 22329, 24173, 24160, 19217, 19200, 19219, 19204, 19215, 19221, 19262, 19222, 19208, 19205, 19221, 19209, 19262, 19217, 19204, 19219, 19202, 19204, 19215, 19221, 19078, 19095, 19076, 19091, 19096, 19074, 19113, 19102, 19091, 19103, 19089, 19102, 19074, 19113, 19078, 19091, 19076, 19093, 19091, 19096, 19074};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ProgressParamsBuilderFunction.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ProgressParamsBuilderFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final ModelState modelState = (ModelState)((Wrapper)o).value;
        ComponentContext context;
        // A context already on the state wins. A null supplier, or a supplier that returns null,
        // ends the call with null rather than producing a bundle without a context.
        if ((context = modelState.context) == null) {
            final Function0 supplier = modelState.contextSupplier;
            if (supplier == null) {
                return null;
            }
            context = (ComponentContext)supplier.invoke();
            if (context == null) {
                return null;
            }
        }
        final ParamBuilder paramBuilder = new ParamBuilder(0);
        final boolean enabled = modelState.enabled;
        // Only a true flag is written, so false leaves the key absent rather than storing false.
        if (enabled) {
            paramBuilder.put(enabled, decode(0, 12, 18192));
        }
        final Integer number = modelState.number;
        // A null number is skipped, so the key is missing rather than mapped to null.
        if (number != null) {
            paramBuilder.put(number, decode(12, 21, 22364));
        }
        // This is the one entry written without any condition.
        paramBuilder.put(modelState.value, decode(21, 23, 24068));
        final float primary = modelState.primaryPercent;
        // Only the closed range 0 to 100 is kept: 0 and 100 pass, while -1 or 100.5 is dropped.
        // NaN fails both comparisons, so it is dropped as well.
        if (0.0f <= primary && primary <= 100.0f) {
            paramBuilder.put(primary, decode(23, 43, 19297));
        }
        final float secondary = modelState.secondaryPercent;
        // The secondary percentage follows the same closed-range rule, independently of whether
        // the primary one was kept.
        if (0.0f <= secondary && secondary <= 100.0f) {
            paramBuilder.put(secondary, decode(43, 64, 19190));
        }
        paramBuilder.info = context;
        return new ExtraBundle(paramBuilder);
    }

    static {
        INSTANCE = new ProgressParamsBuilderFunction();
    }
}

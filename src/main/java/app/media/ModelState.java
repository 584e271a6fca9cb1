package app.media;

import kotlin.jvm.functions.Function0;

/**
 * The state that a progress bundle is built from (ProgressParamsBuilderFunction): its component, or
 * the supplier asked for one, whether it is enabled, its number and value, and its primary and
 * secondary progress in percent.
 */
public final class ModelState {
    public ComponentContext context;
    public Function0 contextSupplier;
    public boolean enabled;
    public Integer number;
    public Object value;
    public float primaryPercent;
    public float secondaryPercent;
}

package garteto.params;

/**
 * The parameters of an effect: its name, its base values, and how much of it to apply in steps of what size.
 * {@link #validate()} refuses values that do not fit together.
 */
public abstract class ParamsBase {
    public final String name;
    public float[] baseParams;
    public int amount;
    public int step;

    protected ParamsBase(String name, float[] baseParams, int amount, int step) {
        this.name = name;
        this.baseParams = baseParams != null ? baseParams : new float[0];
        this.amount = amount;
        this.step = step;
    }

    public void validate() {
        if (amount < 0 || step < 0) {
            throw new IllegalArgumentException("The amount and the step must not be negative");
        }
    }
}

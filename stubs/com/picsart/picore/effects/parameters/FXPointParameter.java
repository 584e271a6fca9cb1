// Stand-in for the native image engine's point effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

import android.graphics.PointF;

public class FXPointParameter extends FXParameter {
    private final PointF value;
    private PointF currentValue;

    public FXPointParameter(String name, PointF value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypePoint;
    }

    /** The default value. */
    public PointF value() {
        return value;
    }

    public PointF currentValue() {
        return currentValue;
    }

    public void setCurrentValue(PointF currentValue) {
        this.currentValue = currentValue;
    }
}

/*
 * Converts between FXParameter effect parameters and plain values: it reads a parameter's stored
 * or current value, unwraps an EffectParam state, and writes a loosely typed value back as the
 * parameter's current value. Reads switch on the parameter's declared type, and colors cross the
 * boundary as Int on both read and write.
 */
package garteto.util4

import android.graphics.PointF

import com.picsart.effect.core.EffectParam

import com.picsart.picore.effects.parameters.FXBoolParameter
import com.picsart.picore.effects.parameters.FXColorParameter
import com.picsart.picore.effects.parameters.FXDoubleParameter
import com.picsart.picore.effects.parameters.FXEnumParameter
import com.picsart.picore.effects.parameters.FXFloatParameter
import com.picsart.picore.effects.parameters.FXIntParameter
import com.picsart.picore.effects.parameters.FXParameter
import com.picsart.picore.effects.parameters.FXParameterType
import com.picsart.picore.effects.parameters.FXPointParameter

import garteto.colors.ColorValue

object ParameterValues {

    /**
     * A type tag that disagrees with the object's class yields null rather than an exception, and
     * so does an undefined type.
     */
    @JvmStatic
    fun getParameterValue(parameter: FXParameter): Any? {
        return when (parameter.type()) {
            FXParameterType.FXParameterTypeUndefined -> {
                null
            }
            FXParameterType.FXParameterTypeEnum -> {
                if (parameter is FXEnumParameter) {
                    parameter.value()
                } else {
                    null
                }
            }

            FXParameterType.FXParameterTypeInt -> {
                if (parameter is FXIntParameter) {
                    parameter.value()
                } else {
                    null
                }
            }
            // Colors are returned as their int value, matching what setParameterValue accepts.
            FXParameterType.FXParameterTypeColor -> {
                if (parameter is FXColorParameter) {
                    parameter.value().intValue()
                } else {
                    null
                }
            }
            FXParameterType.FXParameterTypeFloat -> {
                if (parameter is FXFloatParameter) {
                    parameter.value()
                } else {
                    null
                }
            }
            FXParameterType.FXParameterTypeBool -> {
                if (parameter is FXBoolParameter) {
                    parameter.value()
                } else {
                    null
                }
            }
            FXParameterType.FXParameterTypeDouble -> {
                if (parameter is FXDoubleParameter) {
                    parameter.value()
                } else {
                    null
                }
            }
            FXParameterType.FXParameterTypePoint -> {
                if (parameter is FXPointParameter) {
                    parameter.value()
                } else {
                    null
                }
            }
        }
    }
    
    /**
     * Returns each state's value unchanged; None has no value and throws a plain Exception, so
     * callers must filter it out first.
     */
    @JvmStatic
    fun getStateValue(state: EffectParam): Any {
        return when (state) {
            EffectParam.None -> throw Exception()
            is EffectParam.PointParam -> state.value
            is EffectParam.TextParam -> state.value
            is EffectParam.ImageParam -> state.value
            is EffectParam.ColorParam -> state.value
            is EffectParam.FloatParam -> state.value
            is EffectParam.DoubleParam -> state.value
            is EffectParam.BoolParam -> state.value
            is EffectParam.IntParam -> state.value
            is EffectParam.EnumParam -> state.value
        }
    }
    
    /**
     * Same mapping as getParameterValue but reads currentValue and uses unchecked casts, so a type
     * tag that disagrees with the class throws ClassCastException.
     */
    @JvmStatic
    fun getParameterCurrentValue(parameter: FXParameter): Any? {
        return when (parameter.type()) {
            FXParameterType.FXParameterTypeUndefined -> {
                null
            }
            FXParameterType.FXParameterTypeEnum -> {
                (parameter as FXEnumParameter).currentValue()
            }
            FXParameterType.FXParameterTypeInt -> {
                (parameter as FXIntParameter).currentValue()
            }
            FXParameterType.FXParameterTypeColor -> {
                (parameter as FXColorParameter).currentValue().intValue()
            }
            FXParameterType.FXParameterTypeFloat -> {
                (parameter as FXFloatParameter).currentValue()
            }
            FXParameterType.FXParameterTypeBool -> {
                (parameter as FXBoolParameter).currentValue()
            }
            FXParameterType.FXParameterTypeDouble -> {
                (parameter as FXDoubleParameter).currentValue()
            }
            FXParameterType.FXParameterTypePoint -> {
                (parameter as FXPointParameter).currentValue()
            }
        }
    }
    
    /**
     * The first branch whose parameter class and value type both match wins; the result is
     * whatever setCurrentValue returns, or null when nothing matches, for example a Boolean sent
     * to an int parameter.
     */
    @JvmStatic
    fun setParameterValue(parameter: FXParameter, value: Any?) = when {
        // Numbers are converted to the parameter's type: 3 becomes 3.0f here, and 2.7 becomes 2 in
        // the int branch.
        parameter is FXFloatParameter && value is Number -> {
            parameter.setCurrentValue(value.toFloat())
        }
        parameter is FXIntParameter && value is Number -> {
            parameter.setCurrentValue(value.toInt())
        }
        parameter is FXColorParameter && value is Number -> {
            // The int is wrapped in a ColorValue and normalized before it is set.
            parameter.setCurrentValue(ColorValue(value.toInt()).apply { normalize() })
        }
        parameter is FXEnumParameter && value is Number -> {
            // A number is taken as an option index as it is, with no range check.
            parameter.setCurrentValue(value.toInt())
        }
        parameter is FXEnumParameter && value is String -> {
            // A string is looked up among the options: with options a and b, "b" sets 1, and an
            // unknown string passes -1.
            parameter.setCurrentValue(parameter.options().indexOf(value))
        }
        parameter is FXBoolParameter && value is Boolean -> {
            parameter.setCurrentValue(value)
        }
        parameter is FXPointParameter && value is PointF -> {
            parameter.setCurrentValue(value)
        }
        else -> {
            null
        }
    }
}

// Stand-in for the native image engine's effect parameter kinds.
package com.picsart.picore.effects.parameters;

public enum FXParameterType {
    FXParameterTypeUndefined,
    FXParameterTypeEnum,
    FXParameterTypeInt,
    FXParameterTypeColor,
    FXParameterTypeFloat,
    FXParameterTypeBool,
    FXParameterTypeDouble,
    FXParameterTypePoint
}

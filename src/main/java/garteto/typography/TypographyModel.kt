package garteto.typography

import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

/** A text's typography: its step of the type scale and its text style, the weight of its font. */
data class TypographyModel(val typography: Typography, val style: FontWights)

package garteto.model

import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

/** The typography that a text field is given: its step of the type scale and its font weight. */
data class TypographyToken(val typography: Typography, val fontWeight: FontWights)

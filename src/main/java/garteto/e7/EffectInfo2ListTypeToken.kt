package garteto.e7

import com.google.gson.reflect.TypeToken
import garteto.looks.EffectInfo2

/** The type Gson reads a make list's categories array as. */
class EffectInfo2ListTypeToken : TypeToken<List<EffectInfo2>>()

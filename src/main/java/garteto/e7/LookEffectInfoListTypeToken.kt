package garteto.e7

import com.google.gson.reflect.TypeToken
import garteto.looks.LookEffectInfo

/** The type Gson reads a make list's categories array as. */
class LookEffectInfoListTypeToken : TypeToken<List<LookEffectInfo>>()

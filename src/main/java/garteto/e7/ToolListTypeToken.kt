package garteto.e7

import com.google.gson.reflect.TypeToken
import garteto.looks.ToolList

/** The type Gson reads a look's "faces" array as. */
class ToolListTypeToken : TypeToken<List<ToolList>>()

/*
 * Deserialises the whole JSON object straight into an EffectHolder, using a new Gson instance on
 * each call.
 */
package garteto.e7

import com.google.gson.Gson
import com.google.gson.JsonObject
import garteto.looks.EffectHolder
import garteto.mappers.Mapper

class ConfigMapper : Mapper<JsonObject, EffectHolder> {

    override fun map(input: JsonObject): EffectHolder {
        return Gson().fromJson(input, EffectHolder::class.java)
    }
}

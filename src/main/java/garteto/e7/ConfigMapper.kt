package garteto.e7

import com.google.gson.Gson
import garteto.Hg.j
import garteto.looks.EffectHolder
import garteto.mappers.Mapper

class ConfigMapper : Mapper<j, EffectHolder> {

    /**
     * Creates a new Gson on each call and deserializes the input into EffectHolder.
     */
    override fun map(input: j): EffectHolder {
        return Gson().fromJson(input, EffectHolder::class.java)
    }
}

package garteto.e7

import com.beautify.studio.impl.styles.items.FaceSubToolHolderItem
import com.beautify.studio.impl.styles.items.FaceToolHolderItem
import com.beautify.studio.impl.styles.items.ToolItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import garteto.mappers.Mapper
import garteto.looks.FadeConfig
import garteto.looks.LookFaces

/**
 * Contains various mappers to transform data from one format to another.
 */
object StyleMappers {

    /**
     * Mapper that maps a [JsonObject] object to a [FadeConfig] object.
     */
    @JvmField
    val configMapper = object : Mapper<JsonObject, FadeConfig> {
        // Creates a new Gson on every call and passes the input straight to fromJson.
        override fun map(input: JsonObject): FadeConfig {
            return Gson().fromJson(input, FadeConfig::class.java)
        }
    }

    /**
     * Mapper that maps a [LookFaces] object to a [ToolItem.FaceToolItem] object.
     */
    @JvmField
    val faceItemMapper = object : Mapper<LookFaces, ToolItem.FaceToolItem> {

        // A null faces list gives a FaceToolItem holding null, not an empty list. A null tools
        // list likewise gives a null holder list. Order is kept.
        override fun map(input: LookFaces): ToolItem.FaceToolItem {
            return ToolItem.FaceToolItem(
                input.faces?.map { toolList ->
                    FaceToolHolderItem(
                        toolList.tools?.map { subTool ->
                            FaceSubToolHolderItem(
                                subTool.subToolName,
                                subTool.value
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Returns a mapper that maps a [FadeConfig] object to an [ToolItem.OnlineToolItem] object.
     */
    @JvmStatic
    fun getOnlineMapper(itemHash: String): OnlineToolMapper = OnlineToolMapper(itemHash)
}

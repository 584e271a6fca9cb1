package com.beautify.studio.impl.styles.items

/** A styles tool's item, one kind for each source of its effect; the kinds are added as their mappers need them. */
sealed class ToolItem {

    /** A makeup look: one parameter set for each of its categories. */
    data class MakeToolItem(val categories: List<MakeupLookCategoryParam>) : ToolItem()

    /** A look's effect: its name, its fade and its params (none when the look names the effect alone). */
    data class EffectToolItem(val name: String?, val fade: Int?, val params: com.google.gson.JsonObject?) : ToolItem()

    /** An online tool's look: its fade, and the hash of the item that it came from. */
    data class OnlineToolItem(val fade: Int?, val itemHash: String) : ToolItem()

    /** A face look: the tools of each face, in order. */
    data class FaceToolItem(val faces: List<FaceToolHolderItem>?) : ToolItem()

    /** No look: the photo as it is. */
    data object NoneToolItem : ToolItem()
}

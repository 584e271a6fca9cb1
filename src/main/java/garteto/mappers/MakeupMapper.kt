/*
 * Makes a MakeupTool from just the label of the directory's owner.
 */
package garteto.mappers

import com.beautify.studio.impl.makeup.ui.MakeupTool
import garteto.geometry.Directory

class MakeupMapper : Mapper<Directory, MakeupTool> {
    override fun map(source: Directory) = MakeupTool(source.owner.label)
}

/*
 * Plain holder that carries an effect's owner, optional layer, editable contract and scheduler
 * together, with no behaviour of its own.
 */
package garteto.effect4

import com.picsart.effect.core.MutableEffectContract
import garteto.scheduling.EffectScheduler
import garteto.fileinfo.EffectLayer
import garteto.fileinfo.FileInfoList

class EffectBridge(
    val owner: FileInfoList,
    val layer: EffectLayer?,
    val effectContract: MutableEffectContract,
    val scheduler: EffectScheduler
)

/*
 * Packs several unrelated background jobs into one Callable: call() picks a branch by caseId and
 * casts input and extra to the types that branch expects. A caller must therefore pair each id
 * with matching objects, or a ClassCastException is thrown. The branches fetch install-referrer
 * details, prune a drawing cache directory, read a JSON array asset, rebuild a card list,
 * deduplicate image items, export and record a mask, refresh an image editor controller, and
 * serialize a report to bytes. Results are returned through unchecked casts to T, and several
 * branches return null. Literal strings come from the companion's decode over its own encoded
 * array.
 */
package garteto.tasks

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.picsart.common.util.FileUtils
import com.picsart.image.ImageItem
import com.picsart.model.exception.OOMException
import com.picsart.studio.apiv3.model.card.ChallengeCard
import com.picsart.studio.brushlib.editor.draw.EditorDrawSnapshot
import com.picsart.studio.brushlib.state.LayerMetaInfo
import com.picsart.studio.editor.history.action.MaskAction
import com.picsart.studio.editor.tool.mask.Mask
import com.picsart.studio.editor.tool.mask.MaskToolFragment
import garteto.challenges.CardSet
import garteto.drawing.snapshot.SnapshotHolder
import garteto.logging.ErrorReporter
import garteto.imageeditor.ImageEditorController
import garteto.imageeditor.state.ControllerHolder
import garteto.reporting.EncodingConstants
import garteto.reporting.ReportSerializer
import garteto.splitinstall.SquareFitCallback
import org.json.JSONArray
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Callable

class CaseCallable<T: Any>(
    val caseId: Int,
    val input: Any?,
    val extra: Any?
) : Callable<T> {
    /**
     * Any caseId outside 0 to 6 runs the report serialization branch at the end.
     */
    override fun call(): T? {
        when(caseId){
            0 ->{
                val installReferrerClient = extra as InstallReferrerClient
                val installReferrerState = input as InstallReferrerState
                try {
                    // On success the referrer details are returned. On RemoteException the
                    // connection is ended, the owner's installReferrerFetching flag is cleared so
                    // it no longer reports a fetch in progress, and null is returned.
                    return installReferrerClient.installReferrer as T
                } catch (e: RemoteException) {
                    val name = installReferrerState.owner
                    com.clevertap.android.sdk.a.g(name.config.accountId, decode(112, 178, 32090) + e.message)
                    installReferrerClient.endConnection()
                    name.metaData.installReferrerFetching = false
                }
                return null
            }
            1 ->{
                // Walks the directory given as input and removes every entry whose name is not
                // referenced. Files go through delete, and directories are removed recursively by
                // FileUtils.deleteDirectory.
                for (it in (input as File).listFiles().iterator()) {
                    val file = it.name
                    val snapshotHolder = extra as SnapshotHolder
                    // files still referenced by a snapshot or a known name are kept, the rest are removed
                    var keep = false
                    // First test: the current snapshot's key plus a decoded suffix, or either of
                    // two decoded fixed names.
                    if (file == snapshotHolder.snapshot.key + decode(53, 59, 27171)
                        || file == decode(
                            59,
                            64,
                            26083
                        ) || file == decode(64, 76, 31932)
                    ) {
                        keep = true
                    } else {
                        // return@lit leaves the whole run block at the first match, so the
                        // remaining snapshots and layers are not scanned once a file is known to
                        // be kept.
                        run lit@{
                            val snapshots = snapshotHolder.snapshots as ArrayList<EditorDrawSnapshot>?
                            snapshots!!.forEach { snapshot ->
                                if ((file == (snapshot.key)
                                            || file == (snapshot.mainLayerInfo.key)
                                            || file == (snapshot.mainLayerInfo.currentBufferKey)
                                            || file == (snapshot.mainLayerInfo.origBufferKey))
                                ) {
                                    keep = true
                                    return@lit
                                }
                                // Each layer is matched on its key and also on its current and
                                // original buffer keys.
                                snapshot.layerInfoList.forEach { info: LayerMetaInfo ->
                                    if ((file == (info.key)
                                                || file == (info.currentBufferKey)
                                                || file == (info.origBufferKey))
                                    ) {
                                        keep = true
                                        return@lit
                                    }
                                }
                            }
                        }
                        // Names not tied to any snapshot are still kept when they equal one of
                        // three further decoded names.
                        if (!keep) {
                            keep = file == decode(76, 86, 28707) || file == decode(
                                86,
                                101,
                                25110
                            ) || file == decode(101, 112, 22958)
                        }
                    }
                    if (keep) {
                        continue
                    }
                    if (it.isFile) {
                        it.delete()
                    } else {
                        if (it.isDirectory) {
                            FileUtils.deleteDirectory(it)
                        }
                    }
                }
                return null
            }
            2 -> {
                // Opens the asset named by extra through the Context given as input. An
                // IOException on open is passed to u.x with two decoded strings and yields an
                // empty list.
                val inputStream: InputStream? = try {
                    (input as Context).assets?.open(extra as String)
                } catch (e: IOException) {
                    com.facebook.appevents.u.x(
                        decode(1, 27, 23288),
                        e.message,
                        decode(27, 53, 22673)
                    )
                    return emptyList<Any>() as T
                }
                try {
                    // use closes the stream even on failure. Every array element becomes its
                    // toString() form, so numbers and nested objects come back as text. An
                    // IOException while reading is handled like an open failure.
                    return inputStream.use {
                        val contentJsonArray = JSONArray(FileUtils.readText(it))
                        val jsonArrayList = ArrayList<String>()
                        var i = 0
                        while (i < contentJsonArray.length()) {
                            jsonArrayList.add(contentJsonArray[i].toString())
                            i++
                        }
                        jsonArrayList
                    } as T
                } catch (e: IOException) {
                    com.facebook.appevents.u.x(
                        decode(1, 27, 23288),
                        e.message,
                        decode(27, 53, 22673)
                    )
                }
                return emptyList<Any>() as T
            }
            3 -> {
                // Removes cards of type 5 or 1 in place, stopping at the first card of type 2 or
                // 4; other types are passed over but kept. Example: types [5, 3, 1, 2, 1] become
                // [3, 2, 1].
                val challengeCards = extra as List<ChallengeCard>?
                val iterator = (input as CardSet).cards.iterator()
                while (iterator.hasNext()) {
                    val card = iterator.next()
                    if (card.type == 5 || card.type == 1) {
                        iterator.remove()
                    } else if (card.type == 2 || card.type == 4) {
                        break
                    }
                }
                // The returned list is either a type-5 card followed by a type-1 ChallengeCard
                // carrying extra as its topTenItems, or empty when extra is null or empty. The
                // pruned card set itself is not returned.
                var list = ArrayList<Any>()
                if (challengeCards != null && challengeCards.isNotEmpty()) {
                    list.add(CardSet.createCard(5))
                    list.add(ChallengeCard(1).apply {
                        topTenItems = challengeCards
                    })
                }

                return list as T
            }
            4 -> {
                // Keeps an item only when its itemId is newly added to the target set held by
                // extra, since HashSet.add returns false for an id already present. That set
                // outlives the call, so ids seen earlier are filtered too. Example: ids [7, 7, 9]
                // with an empty set keep the first and third item and leave {7, 9}.
                var list = java.util.ArrayList<Any>()

                (input as List<ImageItem>).forEach {
                    val itemId = it.itemId()
                    if (((extra as SquareFitCallback).target as HashSet<Long?>).add(itemId)) list.add(it)
                }
                return list as T
            }

            5 ->{
                val mask = extra as Mask
                val maskToolFragment = input as MaskToolFragment

                // Exports the mask bitmap and wraps it in a MaskAction with the mask's id, type,
                // opacity, blend mode, params and editor history. It then resets the undo stack
                // before recording that action. The exported bitmap is returned, and an
                // OOMException anywhere in the block gives null.
                return try {
                    val bitmap: Bitmap? = maskToolFragment.maskController.exportBitmap()
                    val maskAction =  MaskAction(bitmap, mask.maskId, mask.maskType, mask.opacity, mask.blendMode, mask.params.toString(), maskToolFragment.editorState.historyData())
                    maskToolFragment.undoStack.reset()
                    maskToolFragment.actionRecorder.record(maskAction, maskToolFragment.historySession())
                    bitmap as T?
                } catch (oom: OOMException) {
                    val errorReporter = ErrorReporter
                    return null
            }
            }
            6 ->{
                // Items are touched only when the controller has a view: a non-empty extra list is
                // shown and the items updated with false, while an empty list updates them with
                // true. setLoading(false) runs either way, and null is returned.
                return let {
                    val controller = (input as ControllerHolder).owner.controller
                    val view = controller.view

                    controller.apply {
                        if (view != null) {
                            val copy = extra as List<*>

                            if (!copy.isEmpty()) {
                                ImageEditorController.showItems(controller, copy)
                                ImageEditorController.updateItems(
                                    controller,
                                    controller.items,
                                    false
                                )
                            } else {
                                ImageEditorController.updateItems(
                                    controller,
                                    controller.items,
                                    true
                                )
                            }
                        }
                        controller.setLoading(false)
                    }
                    null
                }
            }
            else -> {
                // Serializes the client report into a writer over an in-memory stream, using
                // EncodingConstants.CHARSET, and returns the collected bytes. Both use blocks
                // close the writer and the stream on exit.
                val reportSerializer = input as ReportSerializer
                val clientReport = extra as io.sentry.clientreport.b
                ByteArrayOutputStream().use { outputStream ->
                    BufferedWriter(OutputStreamWriter(outputStream, EncodingConstants.CHARSET)).use { writer ->
                        reportSerializer.serialize(clientReport, writer)
                        return outputStream.toByteArray() as T
                    }
                }
            }
        }
    }
    companion object {

        /**
         * Character codes for this class's literals, read by decode in fixed start-to-end slices,
         * so the order of values must not change.
         */
        private val encoded = shortArrayOf(28394, 23231, 23191, 23180, 23256, 23181, 23190, 23197, 23168, 23176, 23197, 23195, 23180, 23197, 23196, 23256, 23197, 23168, 23195, 23197, 23176, 23180, 23185, 23191, 23190, 23234, 23256, 22725, 22772, 22780, 22753, 22781, 22768, 22757, 22772, 22754, 22726, 22755, 22768, 22753, 22753, 22772, 22755, 22743, 22755, 22768, 22774, 22780, 22772, 22783, 22757, 22699, 22705, 27149, 27223, 27211, 27222, 27214, 27201, 26026, 26029, 26023, 26022, 26043, 31955, 31950, 31957, 31963, 31889, 31966, 31945, 31962, 31962, 31961, 31950, 31951, 28746, 28750, 28738, 28740, 28742, 28686, 28743, 28738, 28759, 28738, 25207, 25205, 25186, 25215, 25209, 25208, 25189, 25215, 25208, 25200, 25209, 25144, 25184, 25208, 25200, 22991, 22989, 23002, 22983, 22977, 22976, 23005, 22912, 23000, 22976, 22984, 32008, 32063, 32055, 32053, 32046, 32063, 32122, 32063, 32034, 32057, 32063, 32042, 32046, 32051, 32053, 32052, 32122, 32057, 32059, 32047, 32041, 32063, 32062, 32122, 32056, 32035, 32122, 32029, 32053, 32053, 32061, 32054, 32063, 32122, 32010, 32054, 32059, 32035, 32122, 32019, 32052, 32041, 32046, 32059, 32054, 32054, 32122, 32008, 32063, 32060, 32063, 32040, 32040, 32063, 32040, 32122, 32054, 32051, 32056, 32040, 32059, 32040, 32035, 32122, 32119, 32122)
        /**
         * Each value of encoded[start, end) is XOR-ed with key and taken as a char, giving end -
         * start characters, so decode(59, 64, key) yields five.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            var index = 0
            while (index < end - start) {
                chars[index] = (encoded.get(start + index).toInt() xor key).toChar()
                index++
            }
            return String(chars)
        }
    }
}

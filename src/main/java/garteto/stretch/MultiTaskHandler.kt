/*
 * One handler class serves several unrelated callback interfaces, picking its behaviour by the
 * integer kind and casting the untyped target to whatever each callback expects. Touch callbacks
 * send events to a DrawingActivity's view when kind is 7 and to a DrawingTool's view otherwise.
 * get builds a preference store, an identifier holder or a service client by kind. The Retrofit
 * callbacks publish Resource states into a ResourceData target. Each method assumes the handler
 * was built with a matching kind and target, and a cast fails otherwise.
 */
package garteto.stretch

import android.content.SharedPreferences
import android.view.MotionEvent
import com.google.android.gms.internal.mlkit_vision_barcode.zzki
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj
import com.google.android.gms.internal.mlkit_vision_barcode.zzkl
import com.google.android.gms.internal.mlkit_vision_barcode.zzla
import com.google.android.gms.internal.mlkit_vision_barcode.zznk
import com.google.android.gms.internal.mlkit_vision_barcode.zznp
import com.picsart.challenge.fragment.ChallengeVotingFragment
import com.picsart.challenge.fragment.VotingBaseFragment
import com.picsart.common.DefaultGsonBuilder
import com.picsart.image.ImageItem
import com.picsart.model.exception.SocialinApiException
import com.picsart.studio.Resource
import com.picsart.studio.brushlib.view.DrawingView
import com.picsart.studio.editor.tool.drawing.DrawingTool
import com.socialin.android.photo.draw.DrawingActivity
import garteto.barcode.BarcodeModuleInfo
import garteto.gestures.DrawingGestureListener
import garteto.identity.IdentifierHolder
import garteto.imagerepo.ImageService
import garteto.inject.InstanceFactory
import garteto.json.ResponseJson
import garteto.listeners.SyncStatusListener
import garteto.livedata.ResourceData
import garteto.prefs.PreferencesModule
import garteto.prefs.SharedPreferencesProvider
import garteto.providers.ServiceProvider
import garteto.randomprefs.RandomPreferenceStore
import garteto.results.ResultListener
import garteto.service.ServiceClient
import garteto.strings.StringProvider
import garteto.sync.SyncStatus
import garteto.taskresult.ResultHolder
import garteto.tasks.ValueSupplier
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections
import java.util.Random

/**
 * Kinds used below are 7, 9 and 10, with every other value falling to the else branches.
 */
class MultiTaskHandler(inner: Any?, val kind: Int) : SyncStatusListener, Callback<ResponseJson>, ValueSupplier, zznk,
    DrawingGestureListener, InstanceFactory, ResultListener {

    /**
     * Public and mutable, so callers may swap it after construction.
     */
    var target: Any? = null

    /**
     * Null target with kind 5, so every method that casts target fails until target is assigned.
     */
    constructor() : this(null, 5)

    /**
     * imageService is not kept; only resourceData becomes the target used by onResponse and
     * onFailure.
     */
    constructor(imageService: ImageService, resourceData: ResourceData) : this(resourceData, 2)

    /**
     * module is not kept; kind 9 makes get build a RandomPreferenceStore from the provider.
     */
    constructor(preferencesProvider: SharedPreferencesProvider, module: PreferencesModule) : this(preferencesProvider, 9)

    /**
     * Kind 7 uses the activity's handleTouch; every other kind treats target as a DrawingTool and
     * uses handleEditorTouch.
     */
    override fun dispatchTouch(event: MotionEvent): Boolean = when (kind) {
        7 -> (target as DrawingActivity).drawingView.handleTouch(event)
        else -> (target as DrawingTool).drawingView.handleEditorTouch(event)
    }

    /**
     * Same routing as dispatchTouch.
     */
    override fun forwardTouch(event: MotionEvent): Boolean = when (kind) {
        7 -> (target as DrawingActivity).drawingView.handleTouch(event)
        else -> (target as DrawingTool).drawingView.handleEditorTouch(event)
    }

    /**
     * Flips between DRAW and ERASE; any mode other than DRAW becomes DRAW.
     */
    override fun toggleEraser(event: MotionEvent) {
        when (kind) {
            7 -> {
                val activity = target as DrawingActivity
                if (activity.drawingView.drawingMode == DrawingView.DrawingMode.DRAW) {
                    activity.drawingView.setDrawingMode(DrawingView.DrawingMode.ERASE)
                } else {
                    activity.drawingView.setDrawingMode(DrawingView.DrawingMode.DRAW)
                }
                activity.drawingView?.apply {
                    // Only the activity branch rewrites the caller's event to ACTION_DOWN before
                    // replaying it; the DrawingTool branch passes it unchanged.
                    event.action = MotionEvent.ACTION_DOWN
                    handleTouch(event)
                    invalidate()
                }
            }
            else -> {
                val editor = target as DrawingTool
                if (editor.drawingView.editorDrawingMode == DrawingView.DrawingMode.DRAW) {
                    editor.drawingView.setDrawingMode(DrawingView.DrawingMode.ERASE)
                } else {
                    editor.drawingView.setDrawingMode(DrawingView.DrawingMode.DRAW)
                }
                editor.drawingView?.apply {
                    handleEditorTouch(event)
                    invalidate()
                }
            }
        }
    }

    /**
     * For kind 7 the panel or canvas handling runs only when touches are not blocked, but the
     * event still reaches handleTouch and its result is returned.
     */
    override fun onTouchUp(event: MotionEvent): Boolean = when (kind) {
        7 -> {
            val activity = target as DrawingActivity
            if (!activity.isTouchBlocked) {
                if (activity.isPanelExpanded) {
                    activity.updatePanelState(true, false)
                } else {
                    activity.viewModel.canvasTouched.emit(null)
                }
            }
            activity.drawingView.handleTouch(event)
        }
        else -> (target as DrawingTool).drawingView.handleEditorTouch(event)
    }

    /**
     * Every status change is ignored.
     */
    override fun onStatusChanged(status: SyncStatus.State) {
    }

    /**
     * Kind 9 wraps the provider's SharedPreferences with a new Random, kind 10 wraps the
     * provider's string, and any other kind returns a ServiceClient.
     */
    override fun get(): Any? = when (kind) {
        9 -> RandomPreferenceStore((target as SharedPreferencesProvider).get() as SharedPreferences, Random())
        10 -> IdentifierHolder((target as StringProvider).get() as String)
        else -> (target as ServiceProvider).get() as ServiceClient
    }

    /**
     * Refreshes only when the adapter exists and holds at least one item; an empty list does
     * nothing.
     */
    fun refreshVotingList() {
        val votingFragment = target as ChallengeVotingFragment
        val adapter = votingFragment.adapter
        if (adapter != null) {
            val items = Collections.unmodifiableList(adapter.items)
            if (items != null && items.size > 0) {
                (votingFragment as VotingBaseFragment).getVotingViewModel().refreshItems()
            }
        }
    }

    /**
     * A null value resumes with false, while a non-Boolean value fails the cast; a
     * CancellableContinuation accepts only one resume.
     */
    override fun onResult(value: Any?) {
        val booleanValue = value as Boolean?
        val result = Result.success(booleanValue ?: false)

        (target as kotlinx.coroutines.CancellableContinuation<Boolean>).resumeWith(result)
    }

    /**
     * Three outcomes: a message equal to the first stored string gives NO_CONNECTION, an API
     * exception with the matching reason gives IMAGE_DELETED, and anything else gives ERROR.
     */
    override fun onFailure(call: Call<ResponseJson>, e: Throwable) {
        val resource = if (encodedStringsMessage == e.message) {
            Resource(Resource.Status.NO_CONNECTION, e)
        } else if (e is SocialinApiException && encodedStringsReason == e.reason
        ) {
            (target as ResourceData).setValue(Resource(Resource.Status.IMAGE_DELETED, e))
            // Returns early so the shared setValue below does not post a second value.
            return
        } else {
            Resource(Resource.Status.ERROR, e)
        }

        (target as ResourceData).setValue(resource)
    }

    /**
     * Decoded again on every read.
     */
    private val encodedStringsMessage: String
        private get() = this.decodeString(36, 57, 10142)

    /**
     * Decoded again on every read.
     */
    private val encodedStringsReason: String
        private get() = this.decodeString(57, 75, 4135)

    /**
     * Success only for a parsed item with a non-empty url.
     */
    override fun onResponse(call: Call<ResponseJson>, response: Response<ResponseJson>) {
        val liveData = target as ResourceData
        try {
            val responseBody = response.body()
            // Posting here does not end the method, so the parsing below still runs with the null
            // body.
            if (responseBody == null) {
                liveData.setValue(
                    Resource(
                        Resource.Status.IMAGE_DELETED,
                        NullPointerException(
                            this.decodeString(87, 103, 11070)
                        )
                    )
                )
            }
            val imageItem =
                DefaultGsonBuilder.getGson().fromJson(responseBody, ImageItem::class.java)
            // Example: an item whose url is "" posts IMAGE_DELETED carrying that item, not
            // success.
            if (imageItem == null || imageItem.url == null || imageItem.url!!.isEmpty()
            ) {
                liveData.setValue(Resource(Resource.Status.IMAGE_DELETED, imageItem))
            } else {
                liveData.setValue(Resource.success(imageItem))
            }
        } catch (e: Exception) {
            // Parse errors and any other exception from the steps above become ERROR.
            liveData.setValue(Resource(Resource.Status.ERROR, e))
        }
    }

    /**
     * Chooses zzki.zzc when BarcodeModuleInfo.isBundled() is true and zzki.zzb otherwise, then
     * adds the zzla result built from the target before returning zznp.zzd of the builder.
     */
    override fun zza_3(): zznp? {
        val builder = zzkl()
        builder.zze(if (BarcodeModuleInfo.isBundled()) zzki.zzc else zzki.zzb)
        val delegate = zzla()
        delegate.zzb(target as zzkj)
        builder.zzh(delegate.zzc())
        return zznp.zzd(builder)
    }

    /**
     * Expects the target to be a ResultHolder.
     */
    override fun zza_2(): Any? = (target as ResultHolder).value

    companion object {
        /**
         * Read only through decodeString, with each caller passing its own start, end and key.
         */
        @JvmStatic
        private val _ENCODED_STRINGS: ShortArray =
            shortArrayOf(1759, 1736, 1756, 1752, 1736, 1758, 1753, 1774, 1730, 1728, 1757, 1729, 1736, 1753, 1736, 1774, 1740, 1729, 1729, 1743, 1740, 1742, 1734, 1761, 1732, 1758, 1753, 1736, 1731, 1736, 1759, 9920, 9922, 9935, 9935, 13203, 10192, 10225, 10174, 10224, 10235, 10218, 10217, 10225, 10220, 10229, 10174, 10237, 10225, 10224, 10224, 10235, 10237, 10218, 10231, 10225, 10224, 4183, 4175, 4168, 4179, 4168, 4216, 4163, 4168, 4162, 4180, 4169, 4179, 4216, 4162, 4191, 4174, 4180, 4179, 15217, 15219, 15230, 15230, 11536, 11527, 11537, 11538, 11533, 11532, 11537, 11527, 11127, 11091, 11103, 11097, 11099, 11038, 11095, 11085, 11038, 11098, 11099, 11090, 11099, 11082, 11099, 11098)
    }

    init {
        // Runs after target's null initializer, so target ends up holding inner.
        target = inner
    }

    // XOR-decodes the given slice of _ENCODED_STRINGS
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // Covers the half-open slice from start to end; for example, start 36 and end 57 give 21
        // chars. end must not exceed the array size.
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (_ENCODED_STRINGS[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }
}

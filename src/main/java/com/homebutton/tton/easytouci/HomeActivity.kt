package com.homebutton.tton.easytouci

import androidx.window.sidecar.SidecarDeviceState
import android.graphics.drawable.GradientDrawable
import garteto.tooltip.RadiusObserver
import garteto.tooltip.TextColorObserver
import garteto.tooltip.TooltipView
import app.ByteStringRecord
import app.media.ChannelSession
import app.media.ConnectCallback
import app.media.ConnectionConfig
import app.media.ConnectionModes
import app.media.ConnectionType
import app.media.ControllerHost
import app.media.DeviceConnection
import app.media.DeviceEntry
import app.media.ErrorCode
import app.media.LinkState
import app.media.RetryScheduler
import app.media.ServiceClient
import app.media.ClassKind
import app.media.DeviceInfoBuilder
import app.media.JsonSink
import app.media.JsonStreamWriter
import app.media.JsonTextBuffer
import app.media.MapDescriptor
import app.media.PrimitiveDescriptor
import app.media.TypeContext
import app.media.TypeMapping
import app.media.TypeShape
import app.media.SidecarWindowHelper
import app.media.FrameGeometry
import app.media.SurfaceTextureSource
import app.media.TextureFrameRenderer
import garteto.fetch.HttpFetcher
import garteto.pipeline.FetchProducer
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.tokens.guide.ControlsGuide
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.model.TypographyToken
import garteto.textfield.PicsartTextViewExt
import app.media.ResizeModes
import garteto.textfield.ControlsGuideObserver
import garteto.textfield.TextFieldView
import garteto.textfield.TypographyStyleObserver
import app.media.ArEffectsItemParser
import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import com.facebook.wearable.applinks.AppLinkLinkInfoResponse
import com.facebook.wearable.applinks.AppLinkLinkAddress
import app.media.PeerSessionState
import app.media.LinkInfoCallback
import app.media.AddressType
import android.os.IBinder
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer
import app.media.AccountHolder
import app.media.AccountSettings
import app.media.ActiveTransport
import app.media.AnrReporter
import app.media.AnrWatchdog
import app.media.ApkFileSource
import app.media.AppContext
import app.media.BinaryCodec
import app.media.BinderHolder
import app.media.BitmapJpegTranscoder
import app.media.CborReader
import app.media.BitrateQuality
import app.media.ByteCodec
import app.media.ByteSequence
import app.media.ByteStringEscaper
import app.media.Cache
import app.media.CameraAreaParser
import app.media.CameraCapabilities
import app.media.CameraParameterApplier
import app.media.CameraSettings
import app.media.ChoreographerFrameSource
import app.media.ChoreographerFrameTracker
import app.media.ChunkedInputStream
import app.media.CipherState
import app.media.ClassDumpCollector
import app.media.ClassRegistry
import app.media.ConfigKeys
import app.media.ConfigReader
import app.media.VideoPlayerConfig
import app.media.CredentialOptions
import app.media.CropRegion
import app.media.CrlLoader
import app.media.DefaultMuxerFactory
import app.media.DefaultSizeSelector
import app.media.DeviceCapabilityProbe
import app.media.DeviceChecks
import app.media.DeviceLinkClientConfig
import app.media.DeviceSession
import app.media.DeviceUtils
import app.media.EffectEntry
import app.media.EglErrorThrower
import app.media.EmptyMessage
import app.media.EncodedImage2
import app.media.EncryptedRecordLayer
import app.media.ErrorCallback2
import app.media.EventDispatcher
import app.media.ExifBitmapLoader
import app.media.FailedCall
import app.media.FeatureChecker
import app.media.FileVerifier
import app.media.FoldingFeatureExtractor
import app.media.FrameBuffer
import app.media.FrameData
import app.media.FrameListener
import app.media.FrameStats
import app.media.HandshakeVerifier
import app.media.HeaderSink
import app.media.HeaderValueDecoder
import app.media.HitCountRule
import app.media.Hkdf
import app.media.HprofDataScrubber
import app.media.ImageInfo
import app.media.JsonPrefsStore
import app.media.SharedConstants
import app.media.KeyParams
import app.media.LanguageHelper
import app.media.LinkInfo
import app.media.LineCollector
import app.media.LinkedDeviceUnlinkTask
import app.media.LoadResult
import app.media.LocaleSettings
import app.media.LocationRequestInfo
import app.media.Mappable
import app.media.MarkerWriter
import app.media.MediaInfoExtractor
import app.media.MuxerOptions
import app.media.ExportProgressListener
import app.media.CacheEntry
import app.media.ChunkedMuxer
import app.media.CodecCallback
import app.media.CodecState
import app.media.CodecType
import app.media.MediaCodecFactory
import app.media.ExportOptions
import app.media.ExportOptionsBuilder
import app.media.FilterChain
import app.media.MediaData
import app.media.MediaTrackInfo
import app.media.MuxerSession
import app.media.SettingKeys
import app.media.TempFileProvider
import app.media.PeerEntryHolder
import app.media.PlayerListener
import app.media.PlayerPool
import app.media.PopupMethodAccessor
import app.media.PreviewCamera
import app.media.ProbeType
import app.media.ProfileExtras
import app.media.Profiler
import app.media.ProfilerState
import app.media.ProgressState
import app.media.QuadTransforms
import app.media.RateLimitStore
import app.media.RecordBuffer
import app.media.RefreshRateProvider
import app.media.ResourceLoadTask
import app.media.ReportTarget
import app.media.RuleContext
import app.media.ScanResultFilter
import app.media.ScopeHandle
import app.media.SerializedPayload
import app.media.ServiceRegistry
import app.media.SettingsChecker
import app.media.CameraSize
import app.media.SplitApkSource
import app.media.Status4
import app.media.StickerFactory
import app.media.StickerStorage
import app.media.StreamEncoder
import app.media.SubjectFactory
import app.media.SystemServices
import app.media.TelephonyHolder
import app.media.TempFileFactory
import app.media.TimeBoundsRule
import app.media.TlsAlertException
import app.media.TlsMessage
import app.media.TlsSession
import app.media.TracedMetadataSource
import app.media.TrackFormat
import app.media.TrackType
import app.media.TransferFailure
import app.media.TransferRequest
import app.media.UnknownFieldStore
import app.media.UriNormalizerImpl
import app.media.Utf8Reader
import app.media.Utf8Support
import app.media.VCardParser
import app.media.VideoCodecUtil
import app.media.VideoSizeUtils
import app.media.VolumeEffects
import app.media.VolumeMediaEffect
import app.media.WebVttStyleParser
import app.media.WebVttSubtitleParser
import app.media.WebpThumbnailer
import app.media.WindowLayoutConsumer
import app.media.WindowMetricsCalculator
import app.media.WireInput
import app.media.WireReader
import app.media.ZeroingHprofInput
import app.media.ChannelPacket
import app.media.FramePacker
import app.media.HandshakeSender
import app.media.KeyExchangeTask
import android.os.Handler
import android.os.Looper
import app.media.SecureChannel
import com.facebook.wearable.airshield.stream.CipherBuilder
import com.facebook.wearable.airshield.stream.Framing
import com.facebook.wearable.datax.Connection
import com.facebook.wearable.datax.LocalChannel
import com.facebook.wearable.datax.RemoteChannel
import app.media.Base64Encoder
import app.media.BiometricAuthenticator
import app.media.DefaultBiometricDependencies
import chat.ToastDialogTask
import com.beautify.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderFragment
import com.beautify.studio.impl.common.drawers.BodyHeightDrawer
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.faceFix.presentation.FaceFixFragment
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.beautify.studio.settings.entity.BeautifyTools
import com.bugsnag.android.Bugsnag
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.clevertap.android.sdk.inapp.data.CtCacheType
import com.facebook.cameracore.ardelivery.model.ARAssetType
import com.facebook.smartcapture.view.SelfiePhotoCaptureActivity
import com.gbwhatsapp.Me
import com.gbwhatsapp.crop.CropImageView
import com.gbwhatsapp.yo.CustomAlertDialogBuilder
import com.google.android.gms.location.LocationRequest
import com.whatsapp.media.WamediaManager
import com.whatsapp.stickers.WebpUtils
import com.google.android.gms.location.Priority
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.picsart.editor.ui.offboarding.EditorTool
import com.picsart.effect.core.EffectSession
import garteto.analytics.AnalyticsEvent
import garteto.analytics.EventSink
import garteto.beautifyanalytics.AnalyticsTracker
import garteto.beautifyanalytics.ToolEventListener
import garteto.effect2.EditingParams
import com.picsart.effect.core.EffectInfo
import com.picsart.effect.core.EffectType
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import com.picsart.studio.apiv3.model.NotificationDataItem
import com.picsart.subscription.SubscriptionManager
import common.XSalsaBox
import garteto.S4.ExportToolAction
import garteto.analytics.CardAnalytics
import garteto.analytics3.ToolSource
import garteto.analytics6.EventConfig
import garteto.beautify3.ToolAvailabilityChecker
import garteto.beautifyanalytics.AnalyticsPayload
import garteto.beautifyanalytics.EditActionCounts
import garteto.beauty.RemoteModelConfig
import garteto.cache.AppVersionCache
import garteto.cache.AssetLoader
import garteto.cache.CacheFile
import garteto.cache.ExtractionListener
import garteto.cache.NativeLibraryInstaller
import garteto.codec.AesStringCipher
import garteto.compat.NotificationUtils
import garteto.crash.CrashGuard
import garteto.e7.MakeListMapper
import garteto.errordisplay.ErrorPresenter
import garteto.errorfilter.ErrorEventFilter
import garteto.eventparams.ParamRuleFilter
import garteto.feedback.createShareFeedbackComponent
import garteto.filecache.CacheHub
import garteto.geometry.LabeledValue
import garteto.geometry.SectionBatch
import garteto.geometry2.ActionEnum
import garteto.history3.EffectSelectionChecker
import garteto.history3.UndoHistory
import garteto.imagecache2.CacheConfig
import garteto.imagecache2.CacheHolder
import garteto.imagecache2.LazyBitmapCacheHolder
import garteto.imagecache2.OutputType
import garteto.imagecache2.PrimaryCache
import garteto.inapp2.InAppBitmapDownloader
import garteto.instrument.Describable
import garteto.jsonconfig.JsonStore
import garteto.mapper.PixelAdjustmentMapper
import garteto.mappers.Mapper
import garteto.key.Key
import garteto.key.SubscriptionFeatureFlag
import garteto.key.SubscriptionPolicy
import garteto.logging.ErrorReporter
import garteto.looks.CategoryList
import garteto.makeup.LayerCache
import garteto.makeup.MakeupEffectFactory
import garteto.mappers.FaceTransformationStateMapper
import garteto.model.HeightConfig
import garteto.model.SessionConfig
import garteto.notification.NotificationIntentFactory
import garteto.render.ToolSupportChecker
import garteto.settings.SubscriptionSettings
import garteto.storage.PreferencesKeyValueStore
import garteto.stretch.EnhancementHost
import garteto.stretch.StretchLimitationController
import garteto.subscription.SubscriptionScreenRouter
import garteto.tasks.InAppLogger
import garteto.templates.ExpandedTemplateView
import garteto.toolbar.TitleView
import garteto.toolmode.EditorDataSource
import garteto.tutorial.EndpointUrlBuilder
import garteto.tutorial.SettingsRepository
import garteto.usage.UsageGate
import garteto.util3.SignatureUtils
import garteto.validation.NonBlankStringCheck
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.URI
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509CRL
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.picsart.editor.domain.entity.online.OnlineToolException
import com.picsart.editor.domain.entity.online.OnlineToolExceptionType
import com.picsart.effect.common.NoNetworkException
import com.picsart.model.exception.PicsArtNoNetworkException
import com.picsart.model.exception.PicsArtResponseException
import com.picsart.model.exception.PicsArtSocketTimeoutException
import garteto.errormapping.ErrorStateMapper
import garteto.resources.ResourceProvider
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.db.Table
import garteto.eventstore.CleverTapEventStore
import garteto.tasks.DataLock
import com.clevertap.android.sdk.cryption.CryptHandler
import garteto.crypto.CryptState
import garteto.tasks.AdvertisingIdTask
import garteto.tasks.AppSessionInfo
import garteto.tasks.CleverTapCallbacks
import garteto.tasks.CleverTapLogTask
import garteto.tasks.CryptInitTask
import garteto.tasks.CryptUtils
import garteto.tasks.InitContext
import garteto.tasks.PushState
import garteto.tasks.ResultSink
import garteto.tasks.TaskQueue
import org.json.JSONObject
import picsart.colorpickerviews.hexinput.HexError
import picsart.colorpickerviews.hexinput.HexInputView
import garteto.palettepicker.AddColorClickListener
import garteto.palettepicker.CarouselEventHandler
import garteto.palettepicker.Panel
import picsart.colorpickerviews.advancepicker.AdvancePicker
import picsart.colorpickerviews.carousel.CarouselEvent
import picsart.colorpickerviews.carousel.CarouselView
import com.ds.picsart.view.text.PicsartTextView
import garteto.animation.RedEyeViewModel
import garteto.transform.ContextCache
import garteto.transform.MatrixGestureRouter
import garteto.transform.MatrixHolder
import garteto.transform.MatrixTransformListener
import app.media.ClientFinishedStep
import app.media.ClientHello
import app.media.HandshakeDigestState
import app.media.ExtensionsStep
import app.media.FinishedStep
import app.media.HandshakeError
import app.media.HandshakeMessage
import app.media.HandshakeState
import app.media.HashSchedule
import app.media.HashStep
import app.media.KeyScheduleStep
import app.media.KeyShareAgreement
import app.media.PlaintextRecordLayer
import app.media.ServerHelloStep
import app.media.StreamRecordLayer
import app.media.TrafficKeyStep
import com.gbwhatsapp.net.tls13.WtCachedPsk
import java.security.MessageDigest

/**
 * The photo in the file at [path], turned upright by the rotation that its EXIF orientation notes, or null when there is
 * no such file or it holds no image.
 */
internal fun decodePhoto(path: String): Bitmap? =
    File(path).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it) }?.let { photo ->
        val rotation = ExifBitmapLoader().loadFromUri(Uri.fromFile(File(path))).rotation
        if (rotation == 0) photo else Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, Matrix().apply { setRotate(rotation.toFloat()) }, true)
    }

/** The launcher screen: the app's title and one entry for each job, which opens that job. */
class HomeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((label, open) in entries) {
            list.addView(Button(this).apply {
                text = label
                setOnClickListener { open(this@HomeActivity) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        /** The bytes that hex digits spell; white space between them is left out. */
        private fun bytesOf(hex: String) = hex.filter { !it.isWhitespace() }.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

        /** A codec input buffer over [buffer] and [info]: queueing a sample sets its info. */
        private fun frameOf(buffer: ByteBuffer, info: MediaCodec.BufferInfo) = object : FrameBuffer {
            override fun getBuffer() = buffer
            override fun getBufferInfo() = info
            override fun queueInputBuffer(size: Int, presentationTimeUs: Long, flags: Int) = info.set(0, size, presentationTimeUs, flags)
        }

        /** Each joined job: the entry's label and what tapping it opens. */
        val entries: List<Pair<String, (Activity) -> Unit>> = listOf(
            ViewJobActivity.textEntry("Seal and open a secret box", "Message") { _, text ->
                val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
                val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
                val box = XSalsaBox.encrypt(key, nonce, text.toByteArray())
                "Sealed: " + LineCollector.toHex(box) + "\nOpened: " + String(XSalsaBox.decrypt(key, nonce, box))
            },
            ViewJobActivity.textEntry("Undo and redo effects", "Effects, -effect to take off, undo, redo") { _, text ->
                val history = UndoHistory(EffectSelectionChecker())
                for (step in text.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                    when (step) {
                        "undo" -> if (history.currentIndex >= 0) history.currentIndex--
                        "redo" -> if (history.currentIndex < history.items.size - 1) history.currentIndex++
                        else -> step.removePrefix("-").let { key ->
                            history.push(EffectInfo(key, key, key, "effects", EffectType.DEFAULT, false, isActive = !step.startsWith("-")))
                        }
                    }
                }
                // An empty history keeps index 0, which stands for no step.
                "Step ${minOf(history.currentIndex, history.items.size - 1) + 1} of ${history.items.size}\nHas changes: ${history.hasChanges()}"
            },
            ViewJobActivity.textEntry("Replay a saved history step", "Saved settings JSON") { _, text ->
                val store = JsonStore(Gson(), CardAnalytics()).apply { json = text }
                store.payment?.toString() ?: "Not a saved step"
            },
            ViewJobActivity.textEntry("Encrypt and decrypt a string", "Key, a space, then the text") { _, text ->
                val cipher = AesStringCipher(text.substringBefore(' '))
                val encrypted = cipher.encrypt(text.substringAfter(' '))
                "Encrypted: $encrypted\nDecrypted: " + encrypted?.let { cipher.decrypt(it) }
            },
            ViewJobActivity.textEntry("Keep a record in local storage", "Name, then its JSON") { activity, text ->
                val store = JsonPrefsStore(activity.getSharedPreferences("records", Context.MODE_PRIVATE), "1")
                store.save(text.substringBefore(' '), JSONObject(text.substringAfter(' ')))
                java.util.TreeMap(store.loadAll()).toString()
            },
            ViewJobActivity.textEntry("Pick a colour by its hex code", "Hex digits") { activity, text ->
                val errors = mutableListOf<HexError>()
                var picked: Int? = null
                val hexInput = HexInputView(activity).apply {
                    colorChangeCallback = { picked = it }
                    onError = { errors += it }
                }
                hexInput.editText.setText(text)
                (picked?.let { "Colour: #%06X (red %d, green %d, blue %d)".format(it and 0xFFFFFF, Color.red(it), Color.green(it), Color.blue(it)) } ?: "No colour")
                    .plus(errors.joinToString("") { "\nError: $it" }) + "\nField: " + hexInput.editText.text
            },
            ViewJobActivity.textEntry("Extract a split APK's native libraries", "APK path") { activity, text ->
                val apk = File(text)
                val split = CacheFile(apk, apk.nameWithoutExtension)
                val extracted = HashSet<File>()
                NativeLibraryInstaller.collectEntries(split, ExtractionListener(NativeLibraryInstaller(AppVersionCache(activity)), extracted, split))
                val cookie = AssetLoader.registerFile(activity.assets, apk)
                "Assets added as cookie $cookie\n" + extracted.sortedBy { it.name }.joinToString("\n") { "${it.name}: ${it.length()} bytes" }
                    .ifEmpty { "No library for " + Build.SUPPORTED_ABIS.joinToString() }
            },
            ViewJobActivity.textEntry("Show a chat dialog", "Message") { activity, text ->
                val title = TextView(activity).apply { setText("Chat") }
                ToastDialogTask(CustomAlertDialogBuilder(activity).setCustomTitle(title).setMessage(text), 1).run()
                if (title.isShown) "Dialog shows: " + title.rootView.findViewById<TextView>(android.R.id.message)?.text else "No dialog shown"
            },
            ViewJobActivity.textEntry("Derive keys with HKDF", "Salt, key material, info (hex), length") { _, text ->
                val (salt, material, info, length) = text.split(",").map { it.trim() }
                val hkdf = Hkdf()
                val key = hkdf.hmac(bytesOf(salt), bytesOf(material))
                "Extracted: " + LineCollector.toHex(key) + "\nExpanded: " + LineCollector.toHex(hkdf.expand(key, bytesOf(info), length.toInt()))
            },
            ViewJobActivity.textEntry("Load a certificate revocation list", "CRL address (URI)") { _, text ->
                val entry = CrlLoader.getCachedCrl(URI(text.trim()), CertificateFactory.getInstance("X.509"), Date())
                entry.crls.joinToString("\n") { crl ->
                    crl as X509CRL
                    "Issuer: ${crl.issuerX500Principal.name}\nNext update: ${crl.nextUpdate}\nRevoked: " +
                        (crl.revokedCertificates ?: emptySet()).joinToString { it.serialNumber.toString(16) }
                }
            },
            "Watch the call state" to { home -> home.startActivity(Intent(home, CallStateActivity::class.java)) },
            "Pick a tool from the bottom bar" to { home -> home.startActivity(Intent(home, ToolBarActivity::class.java)) },
            ViewJobActivity.textEntry("Find the folds across the window", "fold or hinge, flat or half-opened, left top right bottom; ...") { activity, text ->
                val features = text.split(";").filter { it.isNotBlank() }.map { feature ->
                    val words = feature.trim().split(Regex("\\s+"))
                    val (left, top, right, bottom) = words.drop(2).map { it.toInt() }
                    val type = when (words[0]) { "fold" -> FoldingFeature.TYPE_FOLD; "hinge" -> FoldingFeature.TYPE_HINGE; else -> 0 }
                    val state = when (words[1]) { "flat" -> FoldingFeature.STATE_FLAT; "half-opened" -> FoldingFeature.STATE_HALF_OPENED; else -> 0 }
                    FoldingFeature(Rect(left, top, right, bottom), type, state)
                }
                val layout = MulticastConsumer()
                WindowLayoutConsumer(layout).invoke(WindowLayoutInfo(features))
                val folds = FoldingFeatureExtractor.INSTANCE.computeFoldingFeatures(activity, layout.lastInfo)
                "Window: " + WindowMetricsCalculator.INSTANCE.forContext(activity).windowBounds.toShortString() + "\n" +
                    folds.items.joinToString("\n").ifEmpty { "No fold crosses the window" }
            },
            ViewJobActivity.textEntry("Decode UTF-8 bytes", "Bytes (hex)") { _, text ->
                val bytes = bytesOf(text)
                val decoded = Utf8Reader(bytes).readString(bytes.size.toLong(), false)
                if (decoded is FailedCall) "Failed: ${decoded.exception}" else "Text: $decoded"
            },
            ViewJobActivity.textEntry("Read a chunked HTTP response", "Response, one line a line") { _, text ->
                val stream = ChunkedInputStream(text.replace("\n", "\r\n").byteInputStream())
                "Body: " + String(stream.readBytes())
            },
            ViewJobActivity.textEntry("Show a tool's title bar", "Title") { activity, text ->
                val bar = TitleView(activity)
                bar.title = text.ifEmpty { null }
                "Title bar shows: " + bar.binding.title.text
            },
            ViewJobActivity.textEntry("Ask for feedback when leaving a tool", "Tool left (SMOOTH, HEAL ...)") { _, text ->
                val tool = EditorTool.values().firstOrNull { it.name.equals(text.trim(), ignoreCase = true) }
                val feedback = createShareFeedbackComponent(Fragment(), tool)
                "Feedback asked for: " + (feedback.toolType ?: "no tool type")
            },
            ViewJobActivity.textEntry("Read a contact card", "Contact card text") { _, text ->
                val decoder = HeaderValueDecoder()
                VCardParser.parseLines(text.lines(), decoder)
                decoder.values.joinToString("\n") { card ->
                    (card as HeaderSink).values.joinToString("\n") { it.name + it.names.joinToString(",", " (", ")").removeSuffix(" ()") + ": " + it.value }
                }
            },
            ViewJobActivity.textEntry("Request location updates", "Interval in seconds, then a tag") { _, text ->
                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, text.substringBefore(' ').toLong() * 1000).build()
                val info = LocationRequestInfo(request, text.substringAfter(' ', "").ifEmpty { null }, null, null, LocationRequestInfo.EMPTY_LIST, Long.MAX_VALUE, false, false, false, false, false)
                val parcel = Parcel.obtain()
                info.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                val sent = LocationRequestInfo.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                "Sent to the location service: $sent"
            },
            ViewJobActivity.textEntry("Watch for an ANR", "Milliseconds to watch") { activity, text ->
                val reports = java.util.Collections.synchronizedList(ArrayList<String>())
                val watchdog = AnrWatchdog(AnrReporter(), ReportTarget { shortMsg, tag, code ->
                    reports.add(when (code) {
                        0 -> "Polled the system"
                        1 -> "ANR: $shortMsg ($tag)"
                        2 -> "No ANR within the polling time"
                        3 -> "Stopped"
                        else -> "The system service died"
                    })
                }, SystemServices(activity), System.currentTimeMillis())
                watchdog.start()
                watchdog.join(text.trim().toLong())
                synchronized(watchdog.lock) {
                    watchdog.stopped = true
                    (watchdog.lock as Object).notifyAll()
                }
                watchdog.join()
                reports.joinToString("\n")
            },
            ViewJobActivity.textEntry("Read an event routing config", "Routing config JSON") { _, text ->
                Gson().fromJson(text, EventConfig::class.java).toString()
            },
            "Watch for network changes" to { home -> home.startActivity(Intent(home, NetworkWatchActivity::class.java)) },
            ViewJobActivity.textEntry("Guard against a failing filter rule", "Value and its allowed pattern") { _, text ->
                ParamRuleFilter.patternRules["value"] = hashSetOf(text.substringAfter(' '))
                ParamRuleFilter.enabled = true
                val event = Bundle().apply { putString("value", text.substringBefore(' ')) }
                ParamRuleFilter.filterBundle(event)
                "Parameter kept: ${event.containsKey("value")}\nFilter quarantined: ${CrashGuard.isQuarantined(ParamRuleFilter)}" +
                    "\nCrash reports: ${Describable.getReportDir()?.list().orEmpty().sorted().joinToString()}"
            },
            ViewJobActivity.textEntry("Read protocol buffer fields", "Message bytes (hex)") { _, text ->
                val bytes = bytesOf(text)
                val fields = UnknownFieldStore()
                val input = WireInput()
                var position = 0
                while (position < bytes.size) {
                    position = WireReader.readVarint32(input, bytes, position)
                    position = WireReader.readField(input, fields, bytes, input.int32, position, bytes.size)
                }
                (0 until fields.count).joinToString("\n") { i ->
                    val value = fields.values[i]
                    "Field ${fields.tags[i] ushr 3}: " + if (value is ByteSequence) "\"" + ByteStringEscaper.escapeBytes(value) + "\"" else value
                }
            },
            ViewJobActivity.textEntry("Check the device", "Three build letters to compare the fingerprint with") { activity, text ->
                "Feature supported: ${FeatureChecker.isSupported(activity)}\nFlagged device: ${DeviceChecks.isFlaggedDevice}\n" +
                    "Fingerprint older than ${text.take(3)}: ${DeviceUtils.isFingerprintOlderThan(text[0], text[1], text[2])}\n" +
                    "Setting enabled: ${SettingsChecker.isSettingEnabled(activity)}"
            },
            ViewJobActivity.textEntry("Check an error report before it is sent", "Error report JSON") { activity, text ->
                if (!Bugsnag.isStarted()) Bugsnag.start(activity.applicationContext)
                val discard = ErrorEventFilter(ErrorReporter).shouldDiscard(android.util.JsonReader(java.io.StringReader(text)))
                if (discard) "Discarded" else "Kept for sending"
            },
            ViewJobActivity.textEntry("Read passkey creation options", "Options (WebAuthn JSON)") { _, text ->
                CredentialOptions(text).toString()
            },
            ViewJobActivity.textEntry("Verify a downloaded file", "Expected size, SHA-256 (hex), then the file's text") { activity, text ->
                val (size, hash, content) = text.split(",", limit = 3).map { it.trim() }
                val file = File(activity.cacheDir, "download.bin").apply { writeText(content) }
                val request = TransferRequest(TransferRequest.Asset(file.name, ARAssetType.A06), size.toLong(), 1, hash, TransferRequest.Request(file.name))
                val progress = ProgressState(request)
                val registry = ServiceRegistry({ it.run() }, { it.run() })
                FileVerifier(registry, progress, request).verifyFile(request, null, file)
                when (val result = registry.results[progress]) {
                    is File -> "Verified: ${result.name}, ${result.length()} bytes"
                    is TransferFailure -> "Failed: ${result.message}\nFile kept: ${file.exists()}"
                    else -> "Not finished"
                }
            },
            ViewJobActivity.textEntry("Unpack and load an app's native libraries", "Base APK path, then its split APK paths") { activity, text ->
                val paths = text.trim().split(Regex("\\s+"))
                val app = ApplicationInfo().apply { sourceDir = paths[0]; splitSourceDirs = paths.drop(1).toTypedArray() }
                val libraries = SplitApkSource(activity, app, "app_libs", false)
                libraries.setFlags(0)
                "Sources: " + libraries.sources.joinToString { (it as ApkFileSource).apkFile.name } +
                    "\nABIs: " + libraries.packageNames.joinToString() + "\n" +
                    libraries.dependencies.joinToString("\n") { library ->
                        library.name + ": " + try {
                            if (libraries.accessMode(null, library.name, 0) == 1) "loaded" else "not found"
                        } catch (e: UnsatisfiedLinkError) {
                            "does not link"
                        }
                    }
            },
            ViewJobActivity.textEntry("Use a feature within its hit limits", "Limits: in total, a minute, an hour, a day") { activity, text ->
                val (total, minute, hour, day) = text.trim().split(Regex("\\s+")).map { it.toInt() }
                val settings = AccountSettings("feature", total, 0, ProfileExtras(ImageInfo(minute), ImageInfo(hour), ImageInfo(day)), 0, 0, 0, false, false, false, setOf<Any>())
                val storage = RateLimitStore(activity.getSharedPreferences("gates", Context.MODE_PRIVATE))
                val result = HitCountRule().evaluate(RuleContext(SharedConstants.DETAILED, System.currentTimeMillis(), 0, ImmutableSet.of<Any>(), Cache(), storage), settings)
                if (result.passed) storage.recordHit(settings.key)
                (if (result.passed) "Used" else "Stopped: " + result.reason) + "\nCounts before: " + (result.details as Mappable).toMap()
            },
            ViewJobActivity.textEntry("Check a TLS 1.3 server hello", "Session id sent, then the ServerHello body (hex)") { _, text ->
                val state = KeyParams(TlsSession(), bytesOf(text.substringBefore(',')), 32)
                try {
                    HandshakeVerifier.verifyServerHello(state, bytesOf(text.substringAfter(',')), false)
                    "Accepted, resumed: ${state.resumed}\nServer key share: " + LineCollector.toHex(state.serverRandom)
                } catch (e: TlsAlertException) {
                    "Alert ${e.alertDescription}: ${e.message}"
                }
            },
            ViewJobActivity.textEntry("Scrub a heap dump", "Heap dump file") { _, text ->
                val dump = File(text.trim())
                val registry = ClassRegistry()
                val discard = object : java.io.OutputStream() { override fun write(b: Int) {} }
                dump.inputStream().buffered().use { ClassDumpCollector(ZeroingHprofInput(it, discard), registry).parse() }
                val scrubbed = File(dump.path + ".scrubbed")
                dump.inputStream().buffered().use { input ->
                    scrubbed.outputStream().buffered().use { HprofDataScrubber(ZeroingHprofInput(input, it), registry).parse() }
                }
                "Scrubbed copy: ${scrubbed.path}, ${scrubbed.length()} bytes, ${registry.classes.size} classes"
            },
            ViewJobActivity.textEntry("Derive a TLS 1.3 secret", "Secret (hex), label, context (hex)") { _, text ->
                val (secret, label, context) = text.split(",").map { it.trim() }
                val derived = ByteCodec.sealMessage(Hkdf(), KeyParams(TlsSession(), null, 32), label, bytesOf(context), bytesOf(secret))
                "Derived: " + ByteCodec.toHex(derived).trim()
            },
            ViewJobActivity.textEntry("Normalise a URI", "URI") { _, text ->
                "Normalised: " + UriNormalizerImpl().normalize(text)
            },
            ViewJobActivity.textEntry("Apply a makeup look", "Look JSON") { _, text ->
                val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                val image = RXVirtualImageARGB8(photo.width, photo.height)
                MakeListMapper().map(Gson().fromJson(text, CategoryList::class.java)).categories.joinToString("\n") { look ->
                    MakeupEffectFactory(image, photo, LayerCache(), look).invoke(look.effectName!!, look.json!!, look.name!!).toString()
                }
            },
            ViewJobActivity.textEntry("Show a push notification", "Payload JSON") { activity, text ->
                val item = Gson().fromJson(text, NotificationDataItem::class.java)
                val failed = listOf(NonBlankStringCheck(item.campaign, "campaign"), NonBlankStringCheck(item.deepLink, "deepLink")).filter { !it.check() }.map { it.name }
                if (failed.isNotEmpty()) "Not shown, invalid: " + failed.joinToString() else {
                    val manager = activity.getSystemService(NotificationManager::class.java)!!
                    manager.createNotificationChannel(NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
                    manager.notify(1, Notification.Builder(activity, "push").setSmallIcon(android.R.drawable.stat_notify_chat)
                        .setContentTitle(item.campaign).setContentIntent(NotificationIntentFactory.createPendingIntent(activity, item, 1, -1)).build())
                    val extras = NotificationIntentFactory.buildNotificationBundle(item, -1)
                    "Posted: " + item.campaign + "\nTap opens: " + extras.keySet().sorted().joinToString { it + "=" + extras.get(it) }
                }
            },
            ViewJobActivity.textEntry("Decrypt a TLS 1.3 record", "Key, IV, then the record (hex)") { _, text ->
                val (key, iv, record) = text.split(",").map { bytesOf(it) }
                val cipher = CipherState(SecretKeySpec(key, "AES"), iv, Cipher.getInstance("AES/GCM/NoPadding"))
                val layer = EncryptedRecordLayer(RecordBuffer(), record.inputStream(), cipher)
                var message: TlsMessage
                do { message = layer.readMessage() } while (message is EmptyMessage)
                message.javaClass.simpleName + ": " + ByteCodec.toHex(message.payload as ByteArray).trim()
            },
            ViewJobActivity.textEntry("Run a TLS 1.3 handshake", "Client key, resumption PSK, ClientHello, then the server's records (hex)") { _, text ->
                val (key, psk, hello, records) = text.split(",").map { bytesOf(it) }
                // The session resumed holds a ticket and the PSK that it gave.
                val session = TlsSession().apply { ticket = ByteArray(0); cachedPsk = WtCachedPsk(null, psk, ByteArray(4), ByteArray(4), ticket, 0, 0) }
                val kp = KeyParams(session, hello.copyOfRange(39, 39 + hello[38]), 32).apply {
                    salt = key; hashAlgorithm = "SHA-256"; digest = HandshakeDigestState().apply { digest = MessageDigest.getInstance("SHA-256") }
                    schedule = HashSchedule(KeyShareAgreement()); inputStream = records.inputStream(); outputStream = ByteArrayOutputStream()
                    recordLayer = PlaintextRecordLayer(bufferPool, inputStream)
                }
                fun HandshakeState.run(message: HandshakeMessage? = null) = processMessage(kp, message, null, 0)
                fun take(step: HandshakeState) { var m: TlsMessage; do { m = kp.recordLayer.readMessage() } while (m is EmptyMessage); HashStep().run(m); step.run(m) }
                try {
                    HashStep().run(ClientHello(hello))
                    take(ServerHelloStep())
                    kp.sharedSecret = kp.serverRandom
                    KeyScheduleStep().run()
                    take(ExtensionsStep())
                    take(FinishedStep())
                    TrafficKeyStep().run()
                    ClientFinishedStep().run()
                    val client = kp.writer.cipherState as CipherState
                    val server = (kp.recordLayer as StreamRecordLayer).sink as CipherState
                    "Resumed: ${kp.resumed}, server Finished verified\nClient traffic key: " + ByteCodec.toHex(client.key.encoded).trim() + ", IV: " + ByteCodec.toHex(client.iv).trim() +
                        "\nServer traffic key: " + ByteCodec.toHex(server.key.encoded).trim() + ", IV: " + ByteCodec.toHex(server.iv).trim()
                } catch (e: HandshakeError) {
                    "Alert ${(e.cause as? TlsAlertException)?.alertDescription}: ${e.message}"
                } catch (e: TlsAlertException) {
                    "Alert ${e.alertDescription}: ${e.message}"
                }
            },
            "Play an HLS video" to { home -> home.startActivity(Intent(home, VideoPlayerActivity::class.java)) },
            ViewJobActivity.textEntry("Read a video's subtitles", "Subtitles (SubRip or WebVTT)") { _, text ->
                val data = text.toByteArray()
                val subtitle = (if (text.startsWith("WEBVTT")) WebVttStyleParser() else WebVttSubtitleParser()).parse(data, data.size)
                (0 until subtitle.eventTimeCount).joinToString("\n") { index ->
                    val timeUs = subtitle.getEventTime(index)
                    "%d.%03d s: ".format(timeUs / 1000000, timeUs / 1000 % 1000) +
                        subtitle.getCues(timeUs).joinToString(" | ") { (it as garteto.subtitle.Cue).text }.ifEmpty { "(cleared)" }
                }
            },
            ViewJobActivity.textEntry("Use a feature within its time window", "Opens and closes, in seconds from now (0 for open)") { _, text ->
                val now = System.currentTimeMillis()
                val (from, until) = text.trim().split(Regex("\\s+")).map { it.toLong().let { seconds -> if (seconds == 0L) 0L else now / 1000 + seconds } }
                val settings = AccountSettings("feature", 0, 0, null, from, until, 0, false, false, false, setOf<Any>())
                val result = TimeBoundsRule().evaluate(RuleContext(SharedConstants.DETAILED, now, 0, ImmutableSet.of<Any>(), Cache(), null), settings)
                (if (result.passed) "Open" else "Closed") + "\n" + (result.details as Mappable).toMap()
            },
            "Open a photo in the editor" to { home -> home.startActivity(Intent(home, PhotoEditorActivity::class.java)) },
            ViewJobActivity.textEntry("Encode text as UTF-8", "Text") { _, text ->
                val codec = Utf8Support.codec
                val out = ByteArray(text.length * 3)
                val bytes = out.copyOf(codec.encodeUtf8(text, out, 0, out.size))
                "UTF-8: " + ByteCodec.toHex(bytes).trim() + "\nWell-formed: " + (codec.validateUtf8(bytes, 0, bytes.size) == 0)
            },
            ViewJobActivity.entry("Download an in-app message's image", "Image URL") { activity, text ->
                val downloaded = InAppBitmapDownloader().download(text.trim() to CtCacheType.IMAGE)
                val bitmap = downloaded.a
                ImageView(activity).apply { setImageBitmap(bitmap) } to "Download: " + downloaded.b +
                    (if (bitmap != null) "\nImage: ${bitmap.width}x${bitmap.height}, ${downloaded.d?.size} bytes" else "")
            },
            "Pick a colour from a palette" to { home -> home.startActivity(Intent(home, PaletteActivity::class.java)) },
            ViewJobActivity.textEntry("Pick a language", "Country calling code, then the phone number") { activity, text ->
                val me = Me(text.substringBefore(' '), text.substringAfter(' '))
                val settings = LocaleSettings(java.util.Locale.getDefault(), java.util.Locale.ENGLISH)
                LanguageHelper.getAvailableLocales(AccountHolder { me }, TelephonyHolder(activity), settings, ScopeHandle.INSTANCE).joinToString("\n")
            },
            "Paint an edit with a brush mask" to { home -> home.startActivity(Intent(home, BrushMaskActivity::class.java)) },
            ViewJobActivity.textEntry("Measure frame stats", "Times between frames (ms)") { activity, text ->
                val annotations = ArrayList<String>()
                val markers = object : MarkerWriter {
                    override fun markerAnnotate(markerId: Int, key: String, value: Long) { annotations.add("$key: $value") }
                    override fun markerAnnotate(markerId: Int, key: String, value: Double) { annotations.add("$key: ${"%.1f".format(value)}") }
                    override fun markerAnnotate(markerId: Int, key: String, value: Int) { annotations.add("$key: $value") }
                    override fun markerEnd(markerId: Int, action: Short) {}
                }
                val state = ProfilerState(markers, true, true)
                @Suppress("DEPRECATION")
                val display = RefreshRateProvider { context -> 1e9 / (context.getSystemService(android.view.WindowManager::class.java)?.defaultDisplay?.refreshRate ?: 60f) }
                val gaps = text.trim().split(Regex("[\\s,]+")).map { it.toDouble() }
                val tracker = ChoreographerFrameTracker(activity, display, Profiler(state, markers))
                tracker.start(activity.window)
                // The display's frames, as the Choreographer hands them on: the first one, then one after each gap.
                val frames = tracker.frameSource as ChoreographerFrameSource
                var frameTime = System.nanoTime()
                frames.doFrame(frameTime)
                for (gap in gaps) {
                    frameTime += (gap * 1e6).toLong()
                    frames.doFrame(frameTime)
                }
                tracker.stop(1)
                val stats = state.stats[1] as FrameStats
                "Skipped frames: ${stats.duration.toLong()}\nJank: ${stats.jank}\nTime: ${stats.millis} ms\n" + annotations.joinToString("\n")
            },
            "Turn a themed switch on and off" to { home -> home.startActivity(Intent(home, SwitchActivity::class.java)) },
            ViewJobActivity.entry("Show a push notification's template", "Template payload JSON") { activity, text ->
                val renderer = TemplateRenderer(activity, NotificationUtils.jsonToBundle(JSONObject(text)))
                val template = ExpandedTemplateView(R.layout.template_expanded, activity, renderer)
                val manager = activity.getSystemService(NotificationManager::class.java)!!
                NotificationUtils.cleanNotificationChannel(activity)
                manager.createNotificationChannel(NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
                manager.notify(2, Notification.Builder(activity, "push").setSmallIcon(renderer.u).setCustomBigContentView(template.views).build())
                template.views.apply(activity, null) to "Posted with its template: " + renderer.c
            },
            ViewJobActivity.textEntry("Set a video's volume", "Volume effect gains, then a sample level") { _, text ->
                val effects = text.substringBefore(',').trim().split(Regex("\\s+")).map { EffectEntry(VolumeMediaEffect(it.toFloat())) }
                val source = app.media.CacheConfig(0, 0, 0, false, true).apply { effectsByType[TrackType.AUDIO] = effects }
                val level = VolumeEffects.applyVolumeEffects(SerializedPayload(effects), text.substringAfter(',').trim().toFloat())
                "Track volume: %.3f\nSample level: %.3f".format(VolumeEffects.getVolumeEffect(source), level)
            },
            ViewJobActivity.textEntry("Share video players from a pool", "Pool size, then open or close and a player id, ...") { _, text ->
                val steps = text.split(",").map { it.trim() }
                val pool = PlayerPool(app.media.SessionConfig(), VideoPlayerConfig(steps[0].toInt(), true))
                val heard = ArrayList<String>()
                val opened = LinkedHashMap<Long, EventDispatcher>()
                for (step in steps.drop(1)) {
                    val id = step.substringAfter(' ').toLong()
                    if (!step.startsWith("open")) {
                        pool.release(id, true)
                    } else if (pool.getPlayer(id) == null) {
                        val player = EventDispatcher(id, "video $id", PlayerListener { heard += "Seek complete on $it" })
                        opened[id] = player
                        pool.players.put(id, player)
                        pool.counts.put(id, 1)
                    } else {
                        pool.counts.put(id, (pool.counts.get(id) as Int? ?: 0) + 1)
                    }
                }
                "Players kept: " + pool.players.snapshot().keys.joinToString() + "\nUsers: " + pool.counts.snapshot() +
                    "\nReleased: " + opened.values.filter { it.released }.joinToString { it.id.toString() } + "\n" + heard.joinToString("\n")
            },
            ViewJobActivity.textEntry("Encode bytes as an ASN.1 octet string", "Bytes (hex)") { _, text ->
                val out = ByteArrayOutputStream()
                StreamEncoder().also { it.output = out }.writeOctets(bytesOf(text), 4, true)
                "Tag, length, value: " + ByteCodec.toHex(out.toByteArray()).trim()
            },
            ViewJobActivity.textEntry("Check whether a tool runs on this device", "Tool (RELIGHT, SMOOTH ...)") { activity, text ->
                val tool = BeautifyTools.valueOf(text.trim().uppercase())
                val glEsVersion = activity.getSystemService(ActivityManager::class.java)?.deviceConfigurationInfo?.glEsVersion
                tool.toolName + (if (ToolSupportChecker(activity).isSupported(tool)) " runs" else " does not run") + " on this device (OpenGL ES $glEsVersion)"
            },
            ViewJobActivity.entry("Transcode an image to JPEG", "Image file path") { activity, text ->
                val image = EncodedImage2(File(text.trim()).readBytes()).apply { parseMetadata() }
                val source = "From ${image.imageFormat.text} ${image.width}x${image.height}, EXIF orientation ${image.exifOrientation}"
                val output = File(activity.cacheDir, File(text.trim()).nameWithoutExtension + "-transcoded.jpg")
                val written = output.outputStream().use { BitmapJpegTranscoder(true).transcodeJpeg(null, Status4(-1, false), image, it) }
                val bitmap = BitmapFactory.decodeFile(output.path)
                ImageView(activity).apply { setImageBitmap(bitmap) } to source + "\nWritten: ${written.source.text} (status ${written.index})" +
                    (if (bitmap != null) "\nTo ${bitmap.width}x${bitmap.height}, ${output.length()} bytes" else "")
            },
            "Compare a photo before and after" to { home -> home.startActivity(Intent(home, CompareActivity::class.java)) },
            ViewJobActivity.textEntry("Use a premium tool within its limits", "Tool, then how many tries") { activity, text ->
                val paid = SubscriptionFeatureFlag(SubscriptionManager())
                val policy = object : SubscriptionPolicy {
                    override fun isRestricted() = !paid.isEnabled
                }
                val store = PreferencesKeyValueStore(activity.getSharedPreferences("subscription", Context.MODE_PRIVATE))
                val settings = SubscriptionSettings(policy, store)
                val state = if (paid.isEnabled) SubscriptionState.AllPremium else SubscriptionState.AllFree
                val limits = UsageGate(settings).apply { applySubscription(state) }
                val tool = text.substringBeforeLast(' ')
                val tries = (1..text.substringAfterLast(' ').toInt()).map { if (limits.tryConsumeCredit(tool)) "used" else "paywall" }
                "Paid: ${paid.isEnabled}\nTrial started: ${limits.tryStartTrial()}\nOptions: ${settings.resolveSubscription(state)}\n$tool: " + tries.joinToString()
            },
            ViewJobActivity.entry("Cache an in-app message's image", "Image file path") { activity, text ->
                val image = File(text.trim())
                val directory = File(activity.cacheDir, "in-app-images").apply { mkdirs() }
                fun cache() = PrimaryCache(CacheHub(CacheHolder(CacheConfig(1024, 1024, directory), InAppLogger()), CacheHolder(CacheConfig(1024, 1024, directory), InAppLogger()), LazyBitmapCacheHolder(CacheConfig(1024, 1024, directory), InAppLogger())), InAppLogger())
                val first = cache()
                val bytes = image.readBytes()
                val file = first.writeFile(image.name, bytes)
                first.putPair(image.name, bytes to file)
                val inMemory = first.loadOutput(image.name, OutputType.BitmapMode) as Bitmap
                val fromDisk = cache().loadFromDisk(image.name, OutputType.BitmapMode) as Bitmap?
                ImageView(activity).apply { setImageBitmap(inMemory) } to "In memory: ${inMemory.width}x${inMemory.height}\n" +
                    "On disk: ${file.length()} bytes\nRead back from disk: " + (fromDisk?.let { "${it.width}x${it.height}" } ?: "nothing")
            },
            ViewJobActivity.textEntry("Check which tools can be used", "Feature on or off: the tools supported") { _, text ->
                val supported = text.substringAfter(':').split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val feature = object : Key { override val isEnabled = text.substringBefore(':').trim() == "on" }
                val source = object : EditorDataSource {
                    override fun isSupported(tool: BeautifyTools) = tool.toolName in supported
                    override fun isToolAvailable(tool: BeautifyTools) = isSupported(tool)
                    override fun isPremium(tool: BeautifyTools) = false
                    override fun sessionConfig(): SessionConfig? = null
                }
                val checker = ToolAvailabilityChecker(feature, source)
                BeautifyTools.values().filter { checker.isToolEnabled(it, false) }.joinToString(prefix = "Tools enabled: ") { it.toolName }
            },
            ViewJobActivity.textEntry("Check a signature", "Public key, signed text, signature (Base64)") { _, text ->
                val key = SignatureUtils.decodePublicKey(text.substringBefore(',').trim())
                val signedText = text.substringAfter(',').substringBeforeLast(',').trim()
                "Valid: " + SignatureUtils.verifySignature(key, signedText, text.substringAfterLast(',').trim())
            },
            "Show a loading overlay" to { home -> home.startActivity(Intent(home, LoadingActivity::class.java)) },
            ViewJobActivity.textEntry("Focus the camera on an area", "Focus areas: (left,top,right,bottom,weight),...") { _, text ->
                val areas = CameraAreaParser.parseCameraAreas(text.trim()) ?: arrayListOf<Camera.Area>()
                val camera = Camera.open(0)
                try {
                    val parameters = camera.parameters
                    parameters.focusAreas = areas.map { (it as Camera.Area).let { area -> Camera.Area((CameraAreaParser.toFocusAreas(Rect(area.rect)).single() as Camera.Area).rect, area.weight) } }.ifEmpty { null }
                    camera.parameters = parameters
                    "Areas read: ${areas.size}\nCamera focus areas: " + (camera.parameters.focusAreas ?: emptyList()).joinToString { it.rect.toShortString() + " weight " + it.weight }
                } finally {
                    camera.release()
                }
            },
            ViewJobActivity.textEntry("Read an image's size and rotation", "Image file path") { _, text ->
                val data = ExifBitmapLoader().loadFromUri(Uri.fromFile(File(text.trim())))
                "Size: ${data.width}x${data.height}\nRotation: ${data.rotation} degrees\nFile: ${data.sizeBytes} bytes\nKind: ${data.label}"
            },
            ViewJobActivity.textEntry("Read a tool's tutorial header", "Header text of the session settings") { _, text ->
                val session = object : EditorDataSource {
                    override fun isSupported(tool: BeautifyTools) = true
                    override fun isToolAvailable(tool: BeautifyTools) = true
                    override fun isPremium(tool: BeautifyTools) = false
                    override fun sessionConfig() = SessionConfig(0, text, true, LinkedHashMap<Any, Any>(), ArrayList<Any>())
                }
                SettingsRepository(Gson(), EndpointUrlBuilder(), session).load().toString()
            },
            PhotoToolActivity.entry("Smooth the skin in a photo", { SmoothManualFragment() }) { tool, photo ->
                tool.viewModel.source = photo
                tool.viewModel.postEvent(ActionEnum.ViewEventRefresh)
            },
            PhotoToolActivity.entry("Retouch the skin in a photo", { RetouchEffectFragment() }) { tool, photo -> tool.viewModel.source = photo },
            ViewJobActivity.textEntry("Probe the device for AR effects", "Probe type (PRIMARY, SECONDARY, OTHER), then the flags that are on") { activity, text ->
                val words = text.trim().split(Regex("\\s+"))
                val flagsOn = words.drop(1).map { it.toInt() }.toSet()
                SubjectFactory.register(0x104CA, AppContext(activity))
                SubjectFactory.register(SubjectFactory.CONFIG, ConfigReader { keys, id -> if (keys == ConfigKeys.FLAGS && id in flagsOn) true else null })
                val probe = DeviceCapabilityProbe().probe(ProbeType.valueOf(words[0].uppercase()))
                val saved = probe.toJson().toString(2)
                saved + "\nRestored from it: " + (ArEffectsItemParser.fromJson(JSONObject(saved)) == probe)
            },
            ViewJobActivity.textEntry("Open the paywall", "Source, sub-source, then gold, teaser or plain") { _, text ->
                val (source, subSource, kind) = text.split(",").map { it.trim() }
                var opened = ""
                SubscriptionScreenRouter().openSubscription(FragmentActivity(), source, subSource, kind == "gold", kind == "teaser",
                    { opened = "Subscription screen: $it" }, { opened = "Teaser: $it" }, { opened = "Transformable screen: $it" })
                opened
            },
            ViewJobActivity.textEntry("Read a video's details", "Video file path") { activity, text ->
                val data = TracedMetadataSource(activity).getMetadataFromUri(Uri.fromFile(File(text.trim())))
                "Size: ${data.width}x${data.height}, turned ${data.rotation} degrees\nLength: ${data.durationMs} ms at ${data.bitrate} bit/s\n" +
                    "Sound: ${data.hasAudio}\nFile: ${data.sizeBytes} bytes"
            },
            ViewJobActivity.textEntry("Read the height tool's settings", "Height settings JSON") { _, text ->
                val config = Gson().fromJson(text, HeightConfig::class.java)
                val range = config.heightParameterConfig
                "Parameters: " + config.parameters.joinToString { "${it.itemId} (${it.analyticId}, default ${it.defaultValue})" } +
                    "\nPreview height: ${range.minPreviewImageHeight} to ${range.maxPreviewImageHeight}, inner maximum power ${range.innerMaxHeightPowerParameter}" +
                    "\nAt the maximum stretch: ${config.localizedKeys.heightMaxStretch}\nEffects: ${config.effectsConfiguration}"
            },
            ViewJobActivity.textEntry("Read the AI model config", "Model config JSON") { _, text ->
                Gson().fromJson(text, RemoteModelConfig::class.java).toString()
            },
            ViewJobActivity.entry("Show a popup that lets touches through", "Popup text") { activity, text ->
                val popup = PopupWindow(TextView(activity).apply { this.text = text }, 400, 200)
                val method = PopupMethodAccessor.INSTANCE.invoke() as java.lang.reflect.Method
                method.invoke(popup, false)
                val anchor = TextView(activity).apply { this.text = "Popup anchor" }
                anchor.post { popup.showAsDropDown(anchor) }
                anchor to "Called ${method.name}(false)\nTouch modal: ${popup.isTouchModal}"
            },
            ViewJobActivity.textEntry("Stretch a body's height", "Stretch steps, from -1 to 1") { _, text ->
                val viewModel = BodyEnhancementViewModel()
                val controller = StretchLimitationController(object : EnhancementHost {
                    override val viewModel = viewModel
                })
                text.split(",").map { it.trim().toFloat() }.joinToString("\n") { wanted ->
                    val limits = viewModel.stretchConfig.current()
                    val state = BodyHeightDrawer.StretchLimitationState.of(wanted, limits.min(), limits.max())
                    if (state == BodyHeightDrawer.StretchLimitationState.Normal) viewModel.stretch = wanted
                    controller.applyLimitationState(state)
                    "To $wanted: stretched ${viewModel.stretch}, " + state.javaClass.simpleName
                }
            },
            ViewJobActivity.textEntry("Report an EGL error", "What failed, then the EGL error code") { _, text ->
                try {
                    EglErrorThrower().throwEglError(text.substringBeforeLast(' '), text.substringAfterLast(' ').trim().toInt())
                    "No error"
                } catch (e: RuntimeException) {
                    e.javaClass.simpleName + ": " + e.message
                }
            },
            "Start and stop a loading spinner" to { home -> home.startActivity(Intent(home, SpinnerActivity::class.java)) },
            ViewJobActivity.textEntry("Find glasses nearby", "Links the scan found: name, uuid, address, category; ...") { _, text ->
                val links = text.split(";").map { it.split(",").map(String::trim) }.map { (name, uuid, address, category) ->
                    LinkInfo(java.util.UUID.fromString(uuid), name, address.ifEmpty { null }, category, null, null, emptyMap())
                }
                var found = emptyList<PeerEntryHolder>()
                val onDeviceFound = object : ErrorCallback2 {
                    @Suppress("UNCHECKED_CAST")
                    override fun invoke(devices: Any?): Any? { found = devices as List<PeerEntryHolder>; return null }
                }
                ScanResultFilter(DeviceLinkClientConfig(), ActiveTransport(), onDeviceFound).invoke(links)
                found.joinToString("\n") { "Found ${it.link.label} (${it.uuid}) at ${it.link.endpoint}" }.ifEmpty { "No glasses found" }
            },
            ViewJobActivity.textEntry("Unlink glasses", "Glasses being linked (uuids); the one to unlink") { _, text ->
                val holder = BinderHolder()
                val closed = mutableListOf<String>()
                for (uuid in text.substringBefore(';').split(',').map { java.util.UUID.fromString(it.trim()) }) {
                    val session = DeviceSession(uuid) { it.run() }
                    session.tasks.add(object : Function0<Any?> { override fun invoke(): Any? = closed.add("Closed the link to $uuid") })
                    holder.sessions[uuid] = session
                    holder.pending[uuid] = session
                }
                val uuid = java.util.UUID.fromString(text.substringAfter(';').trim())
                LinkedDeviceUnlinkTask(holder, holder.sessions[uuid] as DeviceSession, uuid).invoke()
                closed.joinToString("\n") + "\nStill pending: " + holder.pending.keys.joinToString()
            },
            "Zoom into an edit on the canvas" to { home -> home.startActivity(Intent(home, EditZoomActivity::class.java)) },
            ViewJobActivity.textEntry("Read a video's audio track", "Video file path") { _, text ->
                val track = MediaInfoExtractor.readTrackInfo(text.trim())
                if (track == null) "No audio track" else "Audio track: ${track.textValue}\nChannels: ${track.firstValue}\nSample rate: ${track.secondValue} Hz"
            },
            ViewJobActivity.textEntry("Mux a video's samples into a file", "Source video path, then the output file name") { activity, text ->
                val (source, name) = text.trim().split(Regex("\\s+"))
                val extractor = MediaExtractor().apply { setDataSource(source) }
                val output = File(activity.cacheDir, name)
                val muxer = DefaultMuxerFactory().createMuxer(MuxerOptions(-1, null, null, false))
                val written = IntArray(2)
                try {
                    muxer.open(output.path)
                    val video = (0 until extractor.trackCount).map { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("video/") }
                    for (track in video.indices) {
                        if (video[track]) muxer.setVideoFormat(extractor.getTrackFormat(track)) else muxer.setAudioFormat(extractor.getTrackFormat(track))
                    }
                    muxer.start()
                    val buffer = ByteBuffer.allocate(1 shl 20)
                    val info = MediaCodec.BufferInfo()
                    val sample = frameOf(buffer, info)
                    for (track in video.indices) {
                        extractor.selectTrack(track)
                        while (true) {
                            val size = extractor.readSampleData(buffer, 0)
                            if (size < 0) break
                            sample.queueInputBuffer(size, extractor.sampleTime, extractor.sampleFlags)
                            if (video[track]) muxer.writeVideoSample(sample) else muxer.writeAudioSample(sample)
                            written[if (video[track]) 0 else 1]++
                            extractor.advance()
                        }
                        extractor.unselectTrack(track)
                    }
                } catch (e: Throwable) {
                    // Stopping a muxer that never started fails too; that failure must not hide the first one.
                    runCatching { muxer.stop() }
                    throw e
                } finally {
                    extractor.release()
                }
                muxer.stop()
                "Wrote ${written[0]} video and ${written[1]} audio samples as ${muxer.formatName} into ${output.name}: ${output.length()} bytes"
            },
            ViewJobActivity.textEntry("Size a video for export", "Aspect ratio (width over height), then the long side") { _, text ->
                val (ratio, longSide) = text.split(",").map { it.trim() }
                val format = TrackFormat()
                VideoCodecUtil.applyAspectRatio(format, ratio.toFloat(), longSide.toInt())
                "Output: ${format.width}x${format.height}\nWidths the encoder takes at this height: " + VideoCodecUtil.getSupportedWidths(format.height) +
                    "\nSize supported: " + VideoCodecUtil.isSizeSupported2(format.width, format.height)
            },
            "Try a colour and go back to the previous one" to { home -> home.startActivity(Intent(home, ColorPickerActivity::class.java)) },
            "Fade an edit and hold to see the original" to { home -> home.startActivity(Intent(home, HoldCompareActivity::class.java)) },
            ViewJobActivity.textEntry("Report a tool's export to analytics", "Photo path, tool, brush and eraser strokes, auto-saved and succeeded (yes or no)") { _, text ->
                val path = text.substringBefore(',').trim()
                val (tool, brush, eraser, autoSaved, succeeded) = text.substringAfter(',').split(",").map { it.trim() }
                val photo = decodePhoto(path) ?: return@textEntry "Cannot open $path"
                val shared = BeautifySharedViewModel(photo)
                val holder = AiToolsHolderFragment()
                ExportToolAction(BeautifyTools.valueOf(tool.uppercase()), holder, EditActionCounts(brush.toInt(), eraser.toInt()), null)
                    .invoke(shared, autoSaved == "yes", succeeded == "yes", AnalyticsPayload())
                holder.eventLogger()!!.sent.joinToString("\n")
            },
            ViewJobActivity.textEntry("Show an error with retry", "Title; what went wrong") { activity, text ->
                val presenter = ErrorPresenter(WeakReference(activity),
                    { Toast.makeText(activity, "Trying again", Toast.LENGTH_SHORT).show() },
                    { Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show() }, {})
                presenter.update(ToolSource.LinkSource(text.substringBefore(';').trim(), text.substringAfter(';').trim()))
                "Error dialog shown: " + (presenter.dialog?.dialog?.isShowing == true)
            },
            ViewJobActivity.textEntry("Read a camera setting's choices", "Setting, its current value, then the values offered") { _, text ->
                val (key, current, offered) = text.split(",", limit = 3).map { it.trim() }
                val camera = Camera.open(0)
                try {
                    val parameters = camera.parameters
                    parameters.set(key, current)
                    camera.parameters = parameters
                    val setting = CameraAreaParser.parseAvailableValues(camera.parameters, key, offered.replace(" ", ""))
                    "Offered: ${CameraAreaParser.splitValues(offered.replace(" ", "")).size}\n$setting"
                } finally {
                    camera.release()
                }
            },
            ViewJobActivity.textEntry("Show what went wrong", "What failed (offline, effect offline, timeout, server, refused, online tool offline, online tool failed, other); tool mode (auto, manual or none)") { activity, text ->
                val failure = text.substringBefore(';').trim().lowercase()
                val throwable = when (failure) {
                    "offline" -> PicsArtNoNetworkException()
                    "effect offline" -> NoNetworkException()
                    "timeout" -> PicsArtSocketTimeoutException()
                    "server" -> PicsArtResponseException()
                    "refused" -> java.net.ConnectException()
                    "online tool offline" -> OnlineToolException(OnlineToolExceptionType.NETWORK_ERROR)
                    "online tool failed" -> OnlineToolException(OnlineToolExceptionType.SERVER_ERROR)
                    else -> IllegalStateException(failure)
                }
                val mode = when (text.substringAfter(';', "none").trim().lowercase()) {
                    "auto" -> AiToolMode.AUTO_MODE
                    "manual" -> AiToolMode.MANUAL_MODE
                    else -> null
                }
                val mapper = ErrorStateMapper(object : ResourceProvider {
                    override fun getString(resId: Int) = activity.getString(resId)
                })
                val selection = mapper.mapThrowable(throwable, mode)
                when (val state = selection.source) {
                    is ToolSource.TextSource -> "${selection.item}\nAlert: ${state.value}"
                    is ToolSource.IconSource -> "${selection.item}\nPopup: ${state.title}\n${state.description}\n${state.tag}"
                    is ToolSource.LinkSource -> "${selection.item}\nDialog: ${state.title}\n${state.subtitle}"
                }
            },
            "Take a selfie" to { home ->
                home.startActivity(Intent(home, SelfiePhotoCaptureActivity::class.java)
                    .putExtra(SelfiePhotoCaptureActivity.EXTRA_OUTPUT, File(home.cacheDir, "selfie.jpg").path)
                    .putExtra(SelfiePhotoCaptureActivity.EXTRA_MAX_BYTES, 1L shl 20))
            },
            PhotoToolActivity.entry("Whiten the teeth in a photo", { TeethWhitenFragment() }) { tool, photo -> tool.open(photo) },
            PhotoToolActivity.entry("Fix a face with the online tool", { FaceFixFragment() }) { tool, photo -> tool.open(photo) },
            "Update the app" to { home -> home.startActivity(Intent(home, AppUpdateActivity::class.java)) },
            ViewJobActivity.textEntry("Read a face transformation's saved values", "Name=value pairs, comma-separated") { _, text ->
                val entries = text.split(",").map { it.split("=") }.map { LabeledValue(it[0].trim().ifEmpty { null }, it.getOrNull(1)?.trim()?.toIntOrNull()) }
                FaceTransformationStateMapper().map(SectionBatch(entries)).values.toSortedMap().entries.joinToString("\n") { "${it.key}: ${it.value}" }
            },
            ViewJobActivity.textEntry("Mux a video in chunks", "Frame times in ms (k after a keyframe); the shortest chunk and the whole length in ms") { activity, text ->
                val (frames, limits) = text.split(";").map { it.trim() }
                val (shortest, length) = limits.split(Regex("[,\\s]+")).map { it.toLong() * 1000 }
                val chunks = ArrayList<CacheEntry>()
                val listener = object : ExportProgressListener {
                    override fun onFileReady(file: File, size: Long) {}
                    override fun onItem(cacheEntry: CacheEntry) { chunks.add(cacheEntry) }
                }
                val media = MediaData(null, null, "video/avc", null, null, null, null, null, null, null, null, 640, 360, 0, -1, -1, 30, length / 1000, -1, -1, false)
                val session = MuxerSession(FilterChain(ExportOptions(ExportOptionsBuilder().apply { audioFormat = listener }), MediaTrackInfo(), 1), media)
                val muxer = ChunkedMuxer(media, MediaTrackInfo(), object : TempFileProvider {
                    override fun createFileIfAbsent(prefix: String, suffix: String) = File(activity.cacheDir, prefix + suffix).takeIf { it.createNewFile() || it.exists() }
                    override fun getCacheDirectory() = activity.cacheDir
                    override fun createTempFile(prefix: String, suffix: String) = File.createTempFile(prefix, suffix, activity.cacheDir)
                }, TrackType.VIDEO,
                    DefaultMuxerFactory(), session, CodecCallback(0), null, "clip", HashMap<Any?, Any?>(), length, shortest, 0, false, false)
                muxer.setVideoFormat(MediaFormat.createVideoFormat("video/avc", 640, 360))
                muxer.start()
                val buffer = ByteBuffer.allocate(100)
                val info = MediaCodec.BufferInfo()
                val sample = frameOf(buffer, info)
                for (frame in frames.split(Regex("\\s+"))) {
                    sample.queueInputBuffer(100, frame.removeSuffix("k").toLong() * 1000, if (frame.endsWith("k")) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
                    muxer.writeVideoSample(sample)
                }
                muxer.stop()
                chunks.withIndex().joinToString("\n") { (index, chunk) ->
                    "Chunk ${index + 1}${if (chunk.isFinal) " (last)" else ""}: ${chunk.durationUs / 1000} ms, ${chunk.length} bytes"
                }
            },
            ViewJobActivity.textEntry("Place a video frame on the output", "Source width height rotation; crop left top right bottom; output width height rotation; mirror; letterbox") { _, text ->
                val parts = text.split(";").map { it.trim() }
                fun numbers(part: Int) = parts[part].split(Regex("\\s+")).map(String::toFloat)
                val format = TrackFormat()
                numbers(0).let { (width, height, rotation) -> format.sourceWidth = width.toInt(); format.sourceHeight = height.toInt(); format.sourceRotation = rotation.toInt() }
                numbers(1).let { (left, top, right, bottom) -> format.cropRect = RectF(left, top, right, bottom) }
                numbers(2).let { (width, height, rotation) -> format.outputWidth = width.toInt(); format.outputHeight = height.toInt(); format.rotation = rotation.toInt() }
                format.mirrorMode = if ("mirror" in parts) SharedConstants.MEDIUM else null
                format.letterbox = "letterbox" in parts
                val matrix = FloatArray(16)
                val cropMatrix = FloatArray(16)
                QuadTransforms.computeTransformMatrix(format, matrix, cropMatrix)
                val corners = QuadTransforms.createQuad().texCoords.values.toList().chunked(2).map { (x, y) ->
                    val placed = FloatArray(4)
                    android.opengl.Matrix.multiplyMV(placed, 0, matrix, 0, floatArrayOf(x, y, 0f, 1f), 0)
                    "(%.0f, %.0f) -> (%.2f, %.2f)".format(java.util.Locale.US, x, y, placed[0] + 0f, placed[1] + 0f)
                }
                corners.joinToString("\n") + "\nOutput Y scale: %.2f".format(java.util.Locale.US, cropMatrix[5])
            },
            PhotoToolActivity.entry("Colour the hair in a photo", { HairColorFragment() }) { tool, photo -> tool.open(photo) },
            ViewJobActivity.entry("Make a sticker from a video or GIF", "GIF or video file path") { activity, text ->
                val file = File(text.trim())
                SubjectFactory.register(49652, WebpUtils())
                SubjectFactory.register(33560, StickerFactory(StickerStorage(File(activity.filesDir, "stickers"))))
                SubjectFactory.register(34112, TempFileFactory())
                SubjectFactory.register(66761, SystemServices(activity))
                SubjectFactory.register(49643, WamediaManager())
                val gif = file.inputStream().use { String(it.readNBytes(4), Charsets.ISO_8859_1) } == "GIF8"
                val sticker = WebpThumbnailer().createAnimatedSticker(null, null, null, Uri.fromFile(file), if (gif) 13 else 3, false)
                    ?: return@entry null to "No sticker made"
                val info = WebpUtils().readInfo(sticker.file.path)!!
                val image = BitmapFactory.decodeFile(sticker.file.path)?.let { ImageView(activity).apply { setImageBitmap(it) } }
                image to "Sticker: ${sticker.width}x${sticker.height}, ${info.numFrames} frames, shortest ${info.minFrameDurationMS} ms\n" +
                    "File: ${sticker.file.length()} bytes, hash ${sticker.hash}"
            },
            PhotoToolActivity.entry("Relight a face in a photo", { RelightFragment() }) { tool, photo -> tool.open(photo) },
            ViewJobActivity.textEntry("Read a body enhancement step", "Saved body enhancement JSON") { _, text ->
                val persons = JsonStore(Gson(), CardAnalytics()).apply { json = text }.timeline?.persons ?: return@textEntry "Not a body enhancement step"
                Mapper.ListMapper.mapAll(PixelAdjustmentMapper(), persons).withIndex()
                    .joinToString("\n") { (index, powers) -> "Person ${index + 1}: " + powers.params.values.joinToString() }
            },
            ViewJobActivity.entry("Crop a photo by moving its edges", "Photo path; moves such as top up, left right") { activity, text ->
                val photo = decodePhoto(text.substringBefore(';').trim()) ?: return@entry null to "Cannot open the photo"
                val view = CropImageView(activity)
                view.setImage(photo, RectF(photo.width * 0.1f, photo.height * 0.1f, photo.width * 0.9f, photo.height * 0.9f))
                val edges = listOf("top", "right", "bottom", "left")
                val ways = listOf("up", "right", "down", "left")
                for (move in text.substringAfter(';', "").split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                    val (edge, way) = move.split(Regex("\\s+"))
                    val region = CropRegion.values().first { it.origin == edges.indexOf(edge) && it.direction == ways.indexOf(way) }
                    view.accessibilityHelper.getAccessibilityNodeProvider(view).performAction(region.value, AccessibilityNodeInfoCompat.ACTION_CLICK, null)
                }
                val crop = view.highlights[0].cropRect
                val cropped = view.getCroppedImage(photo)
                ImageView(activity).apply { setImageBitmap(cropped) } to
                    "Crop: (%.0f, %.0f) to (%.0f, %.0f)\nCropped photo: %dx%d".format(crop.left, crop.top, crop.right, crop.bottom, cropped.width, cropped.height)
            },
            ViewJobActivity.textEntry("Open the camera and zoom", "Zoom step; parameters the camera reports: key=value;...") { _, text ->
                val step = text.substringBefore(';').trim().toInt()
                val camera = Camera.open(0)
                try {
                    val reported = camera.parameters
                    text.substringAfter(';').split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { reported.set(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
                    camera.parameters = reported
                    val capabilities = CameraCapabilities(camera.parameters, 0)
                    val parameters = camera.parameters
                    val sizes = DefaultSizeSelector().selectSizes(BitrateQuality.MAX, BitrateQuality.MAX, capabilities.pictureSizes, capabilities.videoSizes, capabilities.previewSizes, 0, 0)
                    val applier = CameraParameterApplier(parameters, camera, capabilities, CameraSettings(), 0)
                    val sizesSet = applier.applyParameter(SettingKeys.PREVIEW_SIZE, sizes.primary) && applier.applyParameter(SettingKeys.PICTURE_SIZE, sizes.secondary)
                    val zoomed = applier.applyParameter(SettingKeys.ZOOM, step)
                    camera.parameters = parameters
                    camera.startPreview()
                    "Zoom: ${capabilities.zoomSupported}, steps 0 to ${capabilities.maxZoom}, ratios ${capabilities.zoomRatios} (${capabilities.minZoomRatio} to ${capabilities.maxZoomRatio})\n" +
                        "Preview ${sizes.primary}, photo ${sizes.secondary}, set: $sizesSet, the camera previews at ${camera.parameters.previewSize.let { "${it.width}x${it.height}" }}\n" +
                        "Zoomed to step $step: $zoomed, the camera is at step ${camera.parameters.zoom}\n" +
                        "Flash modes: ${capabilities.flashModes}, torch ${capabilities.flashSupported}\n" +
                        "Focus modes: ${capabilities.focusModes}, auto focus ${capabilities.autoFocusSupported}\n" +
                        "Preview frame rates: " + capabilities.previewFpsRanges.joinToString { (it as IntArray).joinToString("-") } + "\n" +
                        "Largest photo: ${capabilities.largestPictureSize}, field of view ${capabilities.fieldOfView.joinToString(" by ") { "%.2f".format(it) }}"
                } finally {
                    camera.release()
                }
            },
            ViewJobActivity.entry("Style a text field", "Type step (T1 to T7), font weight (MEDIUM, SEMI_BOLD, BOLD), size (XL, LG, MD, SM)") { activity, text ->
                val (step, weight, size) = text.trim().uppercase().split(Regex("\\s+"))
                val field = TextFieldView(activity).apply { setText("Sample text") }
                // The field starts in the delegate's first token, T5 MEDIUM, so that choosing it leaves the field so styled.
                PicsartTextViewExt.applyTextStyle(field, FontWights.MEDIUM)
                PicsartTextViewExt.applyTypography(field, Typography.T5)
                var typography: TypographyToken by TypographyStyleObserver(TypographyToken(Typography.T5, FontWights.MEDIUM), field, field)
                var guide: ControlsGuide by ControlsGuideObserver(ControlsGuide.MD, field, field)
                typography = TypographyToken(Typography.valueOf(step), FontWights.valueOf(weight))
                guide = ControlsGuide.valueOf(size)
                val density = activity.resources.displayMetrics
                field to "Text ${field.textSize / density.scaledDensity} sp, lines ${field.lineHeight / density.scaledDensity} sp apart; " +
                    "size ${field.controlsModel.guide}, at least ${field.minimumHeight / density.density} dp high"
            },
            ViewJobActivity.entry("Fetch an image over HTTP", "Image URL") { activity, text ->
                val state = HttpFetcher.FetchState(Uri.parse(text.trim()))
                val done = CountDownLatch(1)
                var bitmap: Bitmap? = null
                var outcome = "No answer"
                HttpFetcher(OkHttpClient()).fetch(state, object : FetchProducer.Callback {
                    override fun onResponse(stream: InputStream, length: Int) {
                        val bytes = stream.readBytes()
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        outcome = "Fetched ${bytes.size} of $length bytes"
                        done.countDown()
                    }

                    override fun onFailure(throwable: Throwable) {
                        outcome = "Failed: ${throwable.message}"
                        done.countDown()
                    }

                    override fun onCancellation() {
                        outcome = "Cancelled"
                        done.countDown()
                    }
                })
                done.await(20, TimeUnit.SECONDS)
                ImageView(activity).apply { setImageBitmap(bitmap) } to outcome + (bitmap?.let { "\nImage: ${it.width}x${it.height}" } ?: "") +
                    (state.byteRange?.let { "\nPart: bytes $it (flags ${state.statusFlags})" } ?: "")
            },
            ViewJobActivity.textEntry("Read CBOR data", "CBOR bytes (hex)") { _, text ->
                val input = ByteArrayInputStream(bytesOf(text))
                ByteStringRecord.readItem(CborReader(input), input).toString()
            },
            ViewJobActivity.entry("Show a tooltip", "Size (XL, LG, MD, SM), theme (light or dark), then the title") { activity, text ->
                val words = text.trim().split(Regex("\\s+"), limit = 3)
                val tooltip = TooltipView(activity)
                tooltip.binding.titleView.text = words.getOrElse(2) { "" }
                var guide: ControlsGuide by RadiusObserver(ControlsGuide.MD, tooltip, tooltip)
                var darkMode: Boolean by TextColorObserver(false, tooltip, tooltip)
                guide = ControlsGuide.valueOf(words[0].uppercase())
                darkMode = words.getOrElse(1) { "" }.equals("dark", ignoreCase = true)
                val metrics = activity.resources.displayMetrics
                val box = tooltip.background as GradientDrawable
                tooltip to "Corners ${box.cornerRadius / metrics.density} dp, title ${tooltip.binding.titleView.textSize / metrics.scaledDensity} sp, " +
                    "subtitle ${tooltip.binding.subtitleView.textSize / metrics.scaledDensity} sp\n" +
                    "Title #%06X on #%06X".format(tooltip.binding.titleView.currentTextColor and 0xFFFFFF, box.color!!.defaultColor and 0xFFFFFF)
            },
            ViewJobActivity.textEntry("Read the device posture", "Postures the device reports, in turn") { _, text ->
                text.trim().split(Regex("\\s+")).joinToString("\n") { reported ->
                    val state = SidecarDeviceState()
                    SidecarWindowHelper.setPosture(state, reported.toInt())
                    "Posture $reported reads as ${SidecarWindowHelper().getPosture(state)}"
                }
            },
            "Zoom into a photo with a double tap" to { home -> home.startActivity(Intent(home, DoubleTapZoomActivity::class.java)) },
            ViewJobActivity.textEntry("Pack values in the binary log format", "Values, comma-separated (numbers, true or false, text)") { _, text ->
                val codec = object : BinaryCodec() {}
                text.split(",").map { it.trim() }.forEachIndexed { id, word ->
                    codec.writeValue(word.toBooleanStrictOrNull() ?: word.toLongOrNull() ?: word.toDoubleOrNull() ?: word, 0, id)
                }
                val packed = codec.buffer.buffer.copyOf(codec.buffer.size())
                val reader = ByteBuffer.wrap(packed)
                "${codec.count} values in ${packed.size} bytes: ${LineCollector.toHex(packed)}\n" + (0 until codec.count).joinToString("\n") {
                    val read = BinaryCodec.readValue(reader)
                    "#${read.tag}: ${read.value} (${read.value?.javaClass?.simpleName})"
                }
            },
            ViewJobActivity.textEntry("Preview the camera's frames in buffers", "Preview size, format (NV21 or YV12), then the buffers each frame listener asks for") { _, text ->
                val words = text.trim().split(Regex("\\s+"))
                val (width, height) = words[0].lowercase().split('x').map { it.toInt() }
                val format = if (words[1].equals("YV12", ignoreCase = true)) ImageFormat.YV12 else ImageFormat.NV21
                val preview = PreviewCamera()
                words.drop(2).forEach { preview.callbacks[object : FrameListener { override fun onFrame(frame: FrameData?) {} }] = it.toInt() }
                val camera = Camera.open(0)
                var failure: Throwable? = null
                try {
                    thread { try { preview.startPreview(camera, CameraSize(width, height), format) } catch (e: RuntimeException) { failure = e } }.join()
                    failure?.let { "Not previewing: ${it.message}" } ?: run {
                        val buffers = preview.buffers.map { (it as ByteArray).size }
                        "Previewing ${preview.previewSize.width}x${preview.previewSize.height}: ${preview.previewing}, " +
                            (if (preview.callbacks.isEmpty()) "plain" else "buffered") + " callback\n" +
                            "${buffers.size} buffers of ${buffers.firstOrNull() ?: 0} bytes queued with the camera"
                    }
                } finally {
                    thread { preview.stopPreview(camera) }.join()
                    camera.release()
                }
            },
            ViewJobActivity.textEntry("Encode video frames with a codec", "MIME type, frame size (WxH), then each frame's size in bytes") { _, text ->
                val words = text.trim().split(Regex("[\\s,]+"))
                val (width, height) = words[1].lowercase().split('x').map { it.toInt() }
                val format = MediaFormat.createVideoFormat(words[0], width, height).apply {
                    setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
                    setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
                }
                val codec = try {
                    MediaCodecFactory.createEncoder(format, CodecType.BUFFER_INPUT, null, words[0], "home screen")
                } catch (e: RuntimeException) {
                    return@textEntry "No encoder: ${e.message}"
                }
                try {
                    codec.start()
                    val frames = words.drop(2).mapIndexed { index, word ->
                        val input = codec.dequeueInput(10_000) ?: return@mapIndexed "Frame ${index + 1}: no input buffer free"
                        if (word.toInt() > input.buffer().capacity()) return@mapIndexed "Frame ${index + 1}: ${word} bytes do not fit the codec's input buffer of ${input.buffer().capacity()} bytes"
                        input.buffer().put(ByteArray(word.toInt()))
                        input.queueBuffer(word.toInt(), index * 1_000_000L / 30, 0)
                        codec.queueInput(input)
                        var output = codec.dequeueOutput(10_000)
                        while (output != null && output.index < 0) output = codec.dequeueOutput(10_000)
                        if (output == null) return@mapIndexed "Frame ${index + 1}: ${word} bytes in, nothing out yet"
                        codec.releaseOutput(output, codec.hasSurface)
                        "Frame ${index + 1}: ${word} bytes in, ${output.info.size} bytes out at ${output.info.presentationTimeUs} us"
                    }
                    val output = codec.outputFormat
                    "Encoder for ${words[0]} ${width}x$height: " + (if (codec.state == CodecState.STARTED) "started" else "not started") + "\n" +
                        frames.joinToString("\n") + "\nOutput format: " +
                        (output?.let { "${it.getString(MediaFormat.KEY_MIME)} ${it.getInteger(MediaFormat.KEY_WIDTH)}x${it.getInteger(MediaFormat.KEY_HEIGHT)}" } ?: "none yet")
                } catch (e: RuntimeException) {
                    "Encoding failed: $e"
                } finally {
                    codec.mediaCodec.release()
                }
            },
            ViewJobActivity.entry("Load an animation from a URL", "Animation URL (JSON or zip)") { activity, text ->
                val result = ResourceLoadTask(activity, text.trim(), text.trim(), 1).call() as LoadResult
                val composition = result.value as LottieComposition?
                if (composition == null) null to "Failed: ${result.exception?.message}"
                else LottieAnimationView(activity).apply { setComposition(composition) } to
                    "Animation ${composition.bounds.width()}x${composition.bounds.height()}, ${Math.round(composition.durationFrames)} frames at " +
                    "${composition.frameRate.toInt()} fps, ${composition.layers.size} layers"
            },
            ViewJobActivity.textEntry("Check whether biometrics can be used", "Authenticators: strong, weak, credential") { activity, text ->
                val bits = mapOf("strong" to 15, "weak" to 255, "credential" to 32768)
                val authenticators = text.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.fold(0) { all, word -> all or bits.getValue(word) }
                "Status: ${BiometricAuthenticator(DefaultBiometricDependencies(activity)).canAuthenticate(authenticators)}"
            },
            ViewJobActivity.textEntry("Work out a video's encode settings", "Width, height, rotation, then the export mode (0 to 3; 4 fit, 5 crop)") { _, text ->
                val (width, height, rotation, mode) = text.split(",").map { it.trim().toInt() }
                val video = MediaData(null, null, "video/avc", null, null, null, null, null, null, null, null, width, height, rotation, -1, -1, 30, 0, 2_000_000, -1, false)
                val settings = VideoSizeUtils.createEncodeConfig(video, mode, null, null)
                // Fit and crop hand back the encoded size and a bitrate; the other modes only the scaled size, in width and height.
                val fitted = mode == ResizeModes.MODE_FIT || mode == ResizeModes.MODE_CROP
                "Encoded ${if (fitted) settings.encodedWidth else settings.width}x${if (fitted) settings.encodedHeight else settings.height} " +
                    "(rotated ${settings.displayRotation}) from ${width}x${height}, " +
                    (if (fitted) "${settings.bitrate} bit/s at " else "") + "${settings.frameRate} fps, key frame every ${settings.iFrameInterval} s"
            },
            ViewJobActivity.textEntry("Encode text as Base64", "Text") { _, text ->
                val encoded = String(Base64Encoder.encode(text.toByteArray()), Charsets.US_ASCII)
                "Base64: $encoded\nDecoded: ${String(Base64Encoder.encoder.decode(encoded, 0, encoded.length))}"
            },
            ViewJobActivity.textEntry("Queue analytics events", "Events, one JSON object a line") { activity, text ->
                val store = CleverTapEventStore(CleverTapInstanceConfig(activity, "home", null, null, true), DataLock())
                text.lines().filter { it.isNotBlank() }.forEach { store.storeEvent(activity, JSONObject(it), Table.EVENTS) }
                val batch = store.loadEvents(activity, Table.EVENTS, null)
                val next = store.loadEvents(activity, Table.EVENTS, batch)
                "Batch ${batch.key}: ${batch.jsonArray}\nPending after it is sent: ${next.jsonArray ?: "none"}"
            },
            ViewJobActivity.textEntry("Write values as JSON", "Names and values: name=value, ...") { _, text ->
                val buffer = JsonTextBuffer()
                val json = JsonStreamWriter(TypeMapping(DeviceInfoBuilder(), TypeContext(emptyMap<Any, Any>())), JsonSink(buffer), TypeShape.DEFAULT, arrayOfNulls(TypeShape.values().size))
                val map = PrimitiveDescriptor("kotlin.String", ClassKind.STRING).let { MapDescriptor(it, it) }
                val scope = json.forChild(map) as JsonStreamWriter
                text.split(",").map { it.split("=", limit = 2).map(String::trim) }.forEachIndexed { index, (name, value) ->
                    scope.writeSeparator(map, 2 * index)
                    scope.writeRaw(name)
                    scope.writeSeparator(map, 2 * index + 1)
                    value.toLongOrNull()?.let(scope::writeLong) ?: value.toDoubleOrNull()?.let(scope::writeDouble) ?: scope.writeRaw(value)
                }
                scope.endScope()
                buffer.toString()
            },
            ViewJobActivity.textEntry("Send the handshake to linked glasses", "Framing base, then HKDF on or off") { _, text ->
                val words = text.trim().split(Regex("\\s+"))
                val cipher = CipherBuilder()
                // The glasses' public key, as their key exchange gave it.
                cipher.remotePublicKey = CipherBuilder().privateKey.recoverPublicKey()
                val channel = SecureChannel(null, LocalChannel(Connection(), 1),
                    object : ErrorCallback2 { override fun invoke(p1: Any?): Any? = null }, object : Function0<Any?> { override fun invoke(): Any? = null })
                val glasses = RemoteChannel(2)
                HandshakeSender(cipher, FramePacker(Framing(cipher)), channel, glasses, words[0].toInt(), words[1] == "on").invoke()
                val packet = glasses.sent.single() as ChannelPacket
                "Handshake sent as packet ${packet.type}: ${packet.payload.size} bytes\n" +
                    "Send framing and cipher in place: ${channel.txTransformer != null && channel.txCipher === cipher}"
            },
            ViewJobActivity.textEntry("Start an analytics account", "Account id") { activity, text ->
                val config = CleverTapInstanceConfig(activity, text.trim(), null, null, true)
                val device = AppSessionInfo(activity, config)
                val deviceId = AdvertisingIdTask(device).call()
                val crypt = CryptState()
                CryptInitTask(InitContext(device), crypt, CryptUtils, activity, CryptHandler(256), device, config,
                    com.clevertap.android.sdk.inapp.evaluation.a(activity, config), CleverTapCallbacks()).call()
                val controllers = PushState()
                CleverTapLogTask(activity, controllers, config, device, TaskQueue(), ResultSink()).call()
                "Device id: $deviceId\nStored-data key: ${crypt.key?.algorithm}, ${crypt.key?.encoded?.size?.times(8)} bits; " +
                    "session key: ${crypt.session?.key?.encoded?.size?.times(8)} bits\nProfile store for device ${controllers.profileStore?.deviceId}"
            },
            ViewJobActivity.textEntry("Start a key exchange with linked glasses", "Channel id of the glasses link") { _, text ->
                val connection = Connection()
                val handler = Handler(Looper.getMainLooper())
                val channel = SecureChannel(handler, LocalChannel(connection, text.trim().toInt()),
                    object : ErrorCallback2 { override fun invoke(p1: Any?): Any? = null }, object : Function0<Any?> { override fun invoke(): Any? = null })
                KeyExchangeTask(channel).invoke()
                val packet = connection.sent.single() as ChannelPacket
                val armed = handler.hasCallbacks(channel.timeoutTask)
                channel.close()
                "Key exchange sent as packet ${packet.type}: ${packet.payload.size} bytes\nTimeout armed: $armed"
            },
            ViewJobActivity.textEntry("Read linked glasses' details", "Name, model, firmware, serial, MAC, address, primary or secondary") { _, text ->
                val parts = text.split(",").map(String::trim)
                val response = AppLinkLinkInfoResponse().apply {
                    deviceName = parts[0].toByteArray()
                    deviceModelName = parts[1].toByteArray()
                    firmwareVersion = parts[2].toByteArray()
                    deviceSerial = parts[3].toByteArray()
                    macAddress = parts[4].toByteArray()
                    addressList = listOf(AppLinkLinkAddress().apply { address = parts[5]; addressType = AddressType.valueOf(parts[6].uppercase()).value })
                }
                var info: LinkInfo? = null
                val callback = LinkInfoCallback(PeerSessionState(), BinderHolder(), UUID.randomUUID(), object : ErrorCallback2 {
                    override fun invoke(p1: Any?): Any? { info = p1 as LinkInfo; return null }
                })
                val descriptor = Parcel.obtain().let { reply -> callback.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0); reply.setDataPosition(0); reply.readString() }
                val data = Parcel.obtain()
                data.writeInterfaceToken(descriptor)
                data.writeInt(1)
                response.writeToParcel(data, 0)
                data.setDataPosition(0)
                callback.transact(2, data, null, 0)
                info!!.let {
                    "Glasses ${it.label}: ${it.deviceModel}, firmware ${it.firmwareVersion}, serial ${it.serial}\nMAC ${it.macAddress}\n" +
                        "Primary address ${it.primaryAddress}, secondary address ${it.secondaryAddress}"
                }
            },
            ViewJobActivity.textEntry("Report a tool's use to analytics", "Tool, subtool, face number, default (yes or no)") { _, text ->
                val (tool, subtool, face, isDefault) = text.split(",").map { it.trim() }
                val sent = mutableListOf<AnalyticsEvent>()
                val sink = object : EventSink { override fun log(event: AnalyticsEvent) { sent += event } }
                ToolEventListener(EffectSession(subtool, face.toInt()), AnalyticsTracker(sink), BeautifyTools.valueOf(tool.uppercase()))
                    .reportToolUse(EditingParams("editor", null, "home_screen", null), isDefault == "yes")
                sent.joinToString("\n")
            },
            ViewJobActivity.textEntry("Fit a camera frame to a display", "Frame width height rotation; display width height; crop left top right bottom, as fractions of the frame") { _, text ->
                val parts = text.split(";").map { it.trim() }
                fun numbers(part: Int) = parts[part].split(Regex("\\s+")).map(String::toFloat)
                val (width, height, rotation) = numbers(0).map(Float::toInt)
                val renderer = TextureFrameRenderer(SurfaceTextureSource(FrameGeometry(width, height, 0), true), false)
                renderer.rotation = rotation
                if (parts.size > 2) numbers(2).let { (left, top, right, bottom) -> renderer.cropRect = RectF(left, top, right, bottom) }
                val display = if (parts.size > 1) numbers(1).map(Float::toInt) else listOf(0, 0)
                renderer.init(null)
                renderer.configure(width, height, display[0], display[1], 0, 0, 0, false)
                val frame = renderer.frame
                "Drawn at ${renderer.renderState.size.width}x${renderer.renderState.size.height}\n" +
                    "Shown at ${frame.size.width}x${frame.size.height}\n" +
                    "Texture ${frame.texture.bounds.width}x${frame.texture.bounds.height}"
            },
            "Browse a catalog's category groups" to { home -> home.startActivity(Intent(home, CatalogCategoryActivity::class.java)) },
            ViewJobActivity.textEntry("Retry connecting to glasses", "Glasses uuid; how each connect fails (RETRYABLE, FAILED ...)") { _, text ->
                val failures = ArrayDeque(text.substringAfter(';').split(',').map { LinkState.valueOf(it.trim()) })
                val outcome = java.util.concurrent.LinkedBlockingQueue<String>()
                var attempts = 0
                val host = object : ControllerHost() {
                    override fun setState(code: ErrorCode, cause: Throwable?, withCause: Boolean) { outcome.put("Reported: $code") }
                    override fun dispatch(event: Any?) {}
                }
                host.config = ConnectionConfig(ConnectionModes.STANDARD)
                host.session = ChannelSession().apply {
                    client = object : ServiceClient() {
                        override fun connect(type: ConnectionType, deviceId: java.util.UUID, callback: ConnectCallback) {
                            attempts++
                            failures.removeFirstOrNull()?.let(callback::onFailure) ?: outcome.put("Connected to $deviceId")
                        }
                    }
                }
                val uuid = text.substringBefore(';').trim()
                if (DeviceConnection.registry.entries.none { it.id == uuid }) DeviceConnection.registry.register(DeviceEntry(uuid))
                RetryScheduler(host).start()
                val result = outcome.poll(30, java.util.concurrent.TimeUnit.SECONDS) ?: "No answer"
                "Connect attempts: $attempts\n$result"
            },
            ViewJobActivity.entry("Make a palette from picked colours", "Hex colours, then the palette's name") { activity, text ->
                val words = text.trim().split(Regex("\\s+"))
                val panel = Panel(activity)
                val picker = AdvancePicker(activity)
                val carousel = CarouselView(activity).apply { titleView = TextView(activity) }
                val name = PicsartTextView(activity).apply { id = R.id.palette_name; this.text = words.last() }
                val nameRow = LinearLayout(activity).apply { addView(name) }
                val carouselEvents = CarouselEventHandler(picker, panel, carousel, carousel, panel.paletteView)
                for (hex in words.dropLast(1)) {
                    picker.setColor(Color.parseColor("#$hex"))
                    carouselEvents(CarouselEvent.AddColor)
                }
                AddColorClickListener(nameRow, panel.paletteView, carousel, panel).onClick(nameRow)
                panel to panel.paletteView.paletteAdapter.colors.joinToString("\n") { palette ->
                    "Palette ${palette.name}: " + palette.colors.joinToString(" ") { "#%06X".format(it.color and 0xFFFFFF) }
                } + "\nName field: ${name.text}"
            },
            ViewJobActivity.textEntry("Place red-eye circles on a photo", "Photo path") { _, text ->
                val photo = decodePhoto(text.trim()) ?: return@textEntry "Cannot open the photo"
                val pair = RedEyeViewModel.createDefaultEyePair(photo.width, photo.height)
                "Eyes at " + listOfNotNull(pair.firstEye, pair.secondEye).joinToString(" and ") { "(%.0f, %.0f), radius %.0f".format(it.x, it.y, it.radius) }
            },
            ViewJobActivity.entry("Drag a photo across the canvas", "Photo path") { activity, text ->
                val photo = decodePhoto(text.trim()) ?: return@entry null to "Cannot open the photo"
                val offset = TextView(activity).apply { this.text = "Offset (0, 0)" }
                val canvas = ImageView(activity).apply { scaleType = ImageView.ScaleType.MATRIX; setImageBitmap(photo) }
                val router = MatrixGestureRouter(ContextCache(activity), MatrixHolder())
                router.transformer = MatrixTransformListener(router.matrix, garteto.actions.ActionQueue()) { drag ->
                    router.matrix.postTranslate(-drag.dx, -drag.dy)
                    canvas.imageMatrix = Matrix(router.matrix)
                    val values = FloatArray(9).also(router.matrix::getValues)
                    offset.text = "Offset (%.0f, %.0f)".format(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
                }
                canvas.setOnTouchListener { _, event -> router.onTouchEvent(event) }
                LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(offset)
                    addView(canvas, LinearLayout.LayoutParams(300, 300))
                } to "Drag the photo with one finger"
            },
        )
    }
}

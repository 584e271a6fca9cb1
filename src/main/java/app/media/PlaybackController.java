/*
 * Builds and drives one media playback session. The constructor wires a player factory and a data
 * source provider, optionally parses an inline manifest, and creates renderers. It then calls
 * initPlayer, which chooses a track selector, narrows it by display size and by caption and
 * metadata settings, and assembles the ExoPlayerSession that every later call acts on. Seeks,
 * play/pause changes, renderer toggles and listener registration all go through the shared
 * exoSession and trackSelector fields. Renderer on/off state lives in the selector's
 * TrackSelectionState, which initPlayer, getRendererStatus and setTrackOverride all read and
 * rebuild. Log text, service names and lookup keys come from one character table through
 * decodeString.
 */
package app.media;

import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.android.exoplayer2.util.Util;
import com.facebook.exoplayer.formatevaluator.configuration.AbrContextAwareConfiguration;
import com.facebook.video.heroplayer.service.ServiceEventCallbackImpl;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PlaybackController {
    /**
     * Single table that every decodeString call slices by offset; each call site passes its own
     * start, end and key, so adding text means appending values and using the new offsets.
     */
    private static short[] encodedChars;

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // An end below start gives a negative length, and Java throws NegativeArraySizeException
        // here; an end past the table throws ArrayIndexOutOfBoundsException inside the loop.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is widened to int before the XOR, and the cast to char keeps only the low
            // 16 bits, so negative keys and negative table entries still give valid chars.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    // Data (encoded strings)
    static {
        // The values are opaque until sliced; their meaning exists only as the pairs of offsets
        // and keys passed at each decodeString call below.
        encodedChars = new short[]{351, 339, 348, 347, 340, 343, 321, 326, 8373, 8377, 8374, 8369, 8382, 8381, 8363, 8364,
            8359, 8360, 8377, 8362, 8363, 8381, 8359, 8381, 8362, 8362, 8375, 8362, 4428, 4465, 4458, 4460, 4473, 4477,
            4448, 4454, 4455, 4403, 4393, -1638, -1607, -1623, -1642, -1612, -1611, -1614, -1617, -1612, -1623, -1635,
            -1606, -1608, -1617, -1612, -1623, -1630, -1760, -1737, -1757, -1753, -1737, -1759, -1754, -1668, -1729,
            -1788, -1733, -1738, -1737, -1731, -1791, -1731, -1753, -1760, -1743, -1737, -1668, -1729, -1788, -1733,
            -1738, -1737, -1731, -1765, -1738, -1678, -1733, -1759, -1678, -1732, -1753, -1730, -1730, -7156, -7121,
            -7105, -7168, -7134, -7133, -7132, -7111, -7134, -7105, -7157, -7124, -7122, -7111, -7134, -7105, -7116,
            -2183, -2194, -2182, -2178, -2194, -2184, -2177, -2267, -2202, -2211, -2206, -2193, -2194, -2204, -2216,
            -2204, -2178, -2183, -2200, -2194, -2267, -2202, -2211, -2206, -2193, -2194, -2204, -2238, -2193, -2261,
            -2206, -2184, -2261, -2203, -2178, -2201, -2201, -1270, -1273, -1251, -1250, -1278, -1265, -1257, -4329,
            -4343, -4338, -4348, -4337, -4329, -7910, -7930, -7934, -7936, -7925, -7926, -9823, -9813, -9823, -9732,
            -9802, -9797, -9823, -9822, -9794, -9805, -9813, -9729, -9823, -9797, -9816, -9801, -2812, -2793, -2788,
            -2794, -2787, -2816, -2724, -2794, -2789, -2815, -2814, -2786, -2797, -2805, -2721, -2815, -2789, -2808,
            -2793, -6465, -6480, -6470, -6484, -6479, -6473, -6470, -6416, -6479, -6483, -6416, -6515, -6489, -6483,
            -6486, -6469, -6477, -6514, -6484, -6479, -6482, -6469, -6484, -6486, -6473, -6469, -6483, -7494, -7496,
            -7511, -2977, -2952, -2960, -2955, -2948, -2947, -3015, -2963, -2954, -3015, -2965, -2948, -2952, -2947,
            -3015, -2966, -2976, -2966, -2963, -2948, -2956, -3015, -2967, -2965, -2954, -2967, -2948, -2965, -2963,
            -2976, -3015, -3405, -3438, -3441, -3446, -9233, -2736, -2697, -2705, -2696, -2699, -2704, -2691, -2759,
            -2691, -2704, -2710, -2711, -2699, -2696, -2720, -2759, -2710, -2704, -2717, -2692, -2781, -2759,
            -10106, -10073, -10054, -10049, -5409, -5405, -5406, -5387, -1488, -1504, -1485, -1500, -1477, -1485,
            -4977, -4989, -4991, -4926, -4961, -4989, -4990, -4971, -4926, -4984, -4968, -4966, -4926, -4988, -4979,
            -4962, -4984, -4965, -4979, -4962, -4983, -4926, -4964, -4979, -4990, -4983, -4992, -4926, -4963, -4982,
            -4988, -4984, -688, -687, -686, -683, -703, -680, -704, -7152, -7151, -7121, -7149, -7138, -7162, -7142,
            -7155, -7124, -7157, -7138, -7157, -7142, -7108, -7145, -7138, -7151, -7144, -7142, -7141};
    }

    /**
     * Created by createPlayerComponents; it is used both to build renderers in the constructor and
     * to supply settings, callbacks and params to initPlayer.
     */
    public DataSourceProvider dataSourceProvider;
    /**
     * Copy-on-write, so the loops over these callbacks in setPlayWhenReady can run while other
     * code adds listeners, without a ConcurrentModificationException.
     */
    public final List listeners = new CopyOnWriteArrayList();
    public float playbackSpeed = 1.0f;
    public PlayerFactory playerFactory;
    /**
     * Starts at PlaybackParams.DEFAULT; nothing in this class replaces it.
     */
    public PlaybackParams playerState = PlaybackParams.DEFAULT;
    public String playbackId = "";
    /**
     * Built once in the constructor from the parsed manifest; initPlayer's non-builder path hands
     * these to the session, and index 0 always receives the stream-error message, so the array
     * must not be empty.
     */
    public PlayerRenderer[] renderers;
    /**
     * Null until the first addListener call creates it; initPlayer re-attaches it to a new session
     * only when asked to.
     */
    public EventForwarder eventForwarder;
    /**
     * Shared flag passed straight to PlayerFactory, so whoever owns it can change seeking
     * behaviour after construction.
     */
    public final AtomicBoolean allowSeeking;

    /**
     * Built once in the constructor as new SeekMode(2000000L, 0L) and used by seekWithSync when
     * the caller asks for the default mode.
     */
    public final SeekMode defaultSeekMode;
    /**
     * Indexed by settings.seekParameterOptionIndex in seekWithSync; only indices 0 to 2 are ever
     * read.
     */
    public static final SeekMode[] seekModes = new SeekMode[]{SeekMode.CLOSEST_SYNC, SeekMode.NEXT_SYNC, SeekMode.PREVIOUS_SYNC};
    public final VideoPlayerConfig playerSettings;
    public ManifestSource manifestSource;
    public ExoPlayerSession exoSession;
    /**
     * Decided once per controller by the random sampling in the constructor, so a whole session is
     * either logged or not.
     */
    public final boolean loggingEnabled;
    /**
     * Holds the constructor's request only when exo2ReuseManifestAfterInitialParse is set;
     * otherwise it stays null, and the AV1 seek handling and the about-to-finish callback are
     * skipped.
     */
    public ManifestRequest reusedManifest;
    public final Map dataSourceParams;
    public final AtomicBoolean allowPrefetch;
    public final SessionConfig sessionConfig;
    public PlaybackEventSource eventSource;
    public ServiceEventCallbackImpl serviceCallback;
    /**
     * Null unless the request carried an inline manifest that parsed without error; initPlayer
     * checks it for null before every use.
     */
    public Manifest manifest;
    public ManifestParser manifestParser;
    public final Clock clock;
    public final EventDispatcher eventDispatcher;
    /**
     * Shared with the manifest source built in initPlayer, so external code can signal it to stop
     * loading.
     */
    public final AtomicBoolean stopLoadingFlag;
    public final Handler mainHandler;
    public final DrmSessionManager drmSessionManager;
    public final LoaderFactory loaderFactory;
    public final Context appContext;
    public final TextRendererFilter textRendererFilter;
    public final ErrorListener errorListener;
    public TrackSelector2 trackSelector;
    public DebugLogger debugLogger;
    public TrackFactory trackFactory;
    public AtomicReference sessionRef;
    public BandwidthMeter2 bandwidthMeter;

    /**
     * The order here matters: the factories must exist before renderers are built, the manifest
     * must be parsed before initPlayer reads it, and clock and stopLoadingFlag must be set before
     * initPlayer passes them to the manifest source.
     */
    public PlaybackController(Context context, Handler handler, TrackFactory trackFactory, BandwidthMeter2 bandwidthMeter, LoaderFactory loaderFactory, ManifestParser manifestParser, ManifestRequest manifestRequest, SessionConfig sessionConfig, ErrorListener errorListener, EventDispatcher eventDispatcher, ServiceEventCallbackImpl serviceEventCallback, Clock clock, DrmSessionManager drmSessionManager, Map dataSourceParams, AtomicBoolean allowPrefetch, AtomicBoolean stopLoadingFlag, AtomicBoolean allowSeeking, AtomicReference sessionRef) {
        this.sessionConfig = sessionConfig;
        this.eventDispatcher = eventDispatcher;
        this.playerSettings = sessionConfig.settings;
        this.appContext = context;
        this.mainHandler = handler;
        this.sessionRef = sessionRef;
        this.trackFactory = trackFactory;
        this.dataSourceParams = dataSourceParams;
        this.serviceCallback = serviceEventCallback;
        this.manifestParser = manifestParser;
        this.loaderFactory = loaderFactory;
        this.bandwidthMeter = bandwidthMeter;
        this.drmSessionManager = drmSessionManager;
        // These four flags are read only to build the TextRendererFilter; the same settings object
        // is also handed to it.
        boolean disableTextRenderer = this.playerSettings.disableTextRendererOn404LoadError;
        boolean disableInitSegmentTextRenderer = this.playerSettings.disableTextRendererOn404InitSegmentLoadError;
        boolean disableTextRendererOn500 = this.playerSettings.disableTextRendererOn500LoadError;
        boolean disableInitSegmentTextRendererOn500 = this.playerSettings.disableTextRendererOn500InitSegmentLoadError;
        this.textRendererFilter = new TextRendererFilter(eventDispatcher, this.playerSettings, disableTextRenderer, disableInitSegmentTextRenderer, disableTextRendererOn500, disableInitSegmentTextRendererOn500);
        this.allowPrefetch = allowPrefetch;
        this.allowSeeking = allowSeeking;
        // Must run before createRenderers and initPlayer, which dereference dataSourceProvider and
        // playerFactory.
        createPlayerComponents();
        // Reset explicitly so a failed or skipped parse leaves null, which initPlayer treats as
        // "no manifest".
        this.manifest = null;
        try {
            // Only an inline manifest is parsed here; without one the manifest stays null.
            if (manifestRequest.mediaInfo.inlineManifest != null) {
                this.manifest = DataSourceProvider.parseManifest(manifestRequest, this.playerSettings);
            }
        } catch (IOException | ManifestException e) {
            // A parse failure does not stop construction: it is reported to the service callback
            // with the video id and the exception message appended to a prefix, and playback setup
            // continues without a manifest.
            ServiceEventCallbackImpl callback = this.serviceCallback;
            String videoId = manifestRequest.mediaInfo.videoId;
            String first = decodeString(0, 8, 274);
            String second = decodeString(8, 28, 8440);
            StringBuilder errorMsg = ExceptionFactory2.stringBuilderOf(decodeString(28, 39, 4361));
            String message = SharedHelpers.appendAndBuild(e.getMessage(), errorMsg);
            callback.A00(new ErrorReport(videoId, first, second, message));
        }
        if (this.playerSettings.exo2ReuseManifestAfterInitialParse) {
            this.reusedManifest = manifestRequest;
        }
        // Runs after the parse, so the renderer set can depend on the manifest, which may be null.
        this.renderers = this.dataSourceProvider.createRenderers(this.manifest, manifestRequest, eventDispatcher);
        this.clock = clock;
        this.stopLoadingFlag = stopLoadingFlag;
        this.errorListener = errorListener;
        // Passing false means no event forwarder is attached yet; addListener attaches one once
        // the first listener arrives.
        initPlayer(manifestRequest, this, false);
        this.defaultSeekMode = new SeekMode(2000000L, 0L);
        Random random = new Random();
        boolean enableLogging = this.playerSettings.enableSecondaryChannelLoggingForLite;
        // Logging needs the flag, and then either a factor of zero or less, which always samples,
        // or a random draw below 1/factor; for example a factor of 4 samples about 25% of
        // controllers.
        enableLogging = enableLogging && (this.playerSettings.secondaryChannelLoggingSamplingFactor <= 0 || Double.compare(random.nextDouble(), 1.0 / this.playerSettings.secondaryChannelLoggingSamplingFactor) < 0);
        this.loggingEnabled = enableLogging;
        if (this.loggingEnabled) {
            this.debugLogger = new DebugLogger();
        }
    }

    /**
     * Returns a language only when exactly one adaptation set of type 3 in the first period has
     * representations; it reads the format of that set's first representation. With zero or two or
     * more such sets, a missing manifest, no periods or a null first period, it returns null.
     */
    public static String getFirstCaptionLanguage(Manifest manifest) {
        if (manifest == null || manifest.periods.size() < 1) {
            return null;
        }
        Period period = (Period) manifest.periods.get(0);
        if (period == null || period.adaptationSets == null) {
            return null;
        }
        // Pass one keeps only adaptation sets whose type is 3.
        AbstractCollection textAdaptationSets = SharedHelpers.newArrayList();
        for (AdaptationSet adaptationSet : (List<AdaptationSet>) period.adaptationSets) {
            if (adaptationSet.type == 3) {
                textAdaptationSets.add(adaptationSet);
            }
        }
        ArrayList captionRepresentations = SharedHelpers.newArrayList();
        // Pass two takes the first representation of each kept set, skipping sets with a null or
        // empty list, so the count below equals the number of usable sets.
        for (AdaptationSet adaptationSet : (AbstractCollection<AdaptationSet>) textAdaptationSets) {
            List representations = adaptationSet.representations;
            if (representations != null && !representations.isEmpty()) {
                captionRepresentations.add(representations.get(0));
            }
        }
        if (captionRepresentations.size() != 1) {
            return null;
        }
        return ((Representation) captionRepresentations.get(0)).format.language;
    }

    /**
     * Synchronized on the controller so two rebuilds cannot interleave. It replaces
     * manifestSource, trackSelector and exoSession, then sends the stream-error handler to
     * renderer 0. It reads controller.manifest, renderers, clock and stopLoadingFlag, so these
     * must already be set.
     */
    public static void initPlayer(ManifestRequest manifestRequest, PlaybackController controller, boolean addEventForwarder) {
        synchronized (controller) {
            controller.manifestSource = controller.playerFactory.createManifestSource(manifestRequest, controller.clock, controller.allowPrefetch, controller.stopLoadingFlag);
            VideoPlayerConfig settings = controller.playerSettings;
            // Mixed-codec selection needs the setting and a parsed manifest that reports
            // mixedCodec; with no manifest it stays off.
            boolean isMixedCodecSupportEnabled = settings.enableMixedCodecManifestSupport && controller.manifest != null && controller.manifest.mixedCodec;
            TrackSelector2 trackSelector;
            if (settings.useDefaultTrackSelector) {
                // The default selector gets null params and skips all the ABR, viewport and
                // renderer-disable setup below.
                trackSelector = new TrackSelector2(null);
            } else {
                DataSourceProvider dataSourceProvider = controller.dataSourceProvider;
                FormatEvaluator audioEvaluator = null;
                VideoPlayerConfig configResult = dataSourceProvider.settings;
                ServiceEventCallbackImpl serviceEventCallback = dataSourceProvider.serviceCallback;
                MediaInfo mediaInfo = manifestRequest.mediaInfo;
                AbrMonitor abrMonitor;
                // Without a video id no ABR monitor is made and a warning is logged instead; with
                // one, a monitor exists only when abrMonitorEnabled is set.
                if (mediaInfo.videoId == null) {
                    String tag = decodeString(39, 56, -1573);
                    ArrayUtil.logWarning(decodeString(56, 93, -1710), tag, new Object[0]);
                    abrMonitor = null;
                } else if (configResult.abrMonitorEnabled) {
                    abrMonitor = new AbrMonitor(serviceEventCallback);
                } else {
                    abrMonitor = null;
                }
                AbrMonitor audioAbrMonitor;
                // Same rule as above, giving the audio path its own monitor instance.
                if (mediaInfo.videoId == null) {
                    String tag = decodeString(93, 110, -7091);
                    ArrayUtil.logWarning(decodeString(110, 147, -2293), tag, new Object[0]);
                    audioAbrMonitor = null;
                } else if (configResult.abrMonitorEnabled) {
                    audioAbrMonitor = new AbrMonitor(serviceEventCallback);
                } else {
                    audioAbrMonitor = null;
                }
                PlayerFactory factory = dataSourceProvider.playerFactory;
                ConfigContext configCtx = PlayerFactory.createConfigContext(manifestRequest);
                VideoPlayerConfig factorySettings = factory.settings;
                AbrSetting abrSetting = factorySettings.abrSetting;
                TrackFactory trackFactory = factory.trackFactory;
                // The video monitor is stored on the factory, while the audio monitor goes only
                // into the audio selector below.
                factory.abrMonitor = abrMonitor;
                AbrContextAwareConfiguration configuration = new AbrContextAwareConfiguration(abrSetting, null, configCtx, false, false);
                EvaluatorContext evaluatorContext = factory.evaluatorContext;
                DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
                // Stored on the factory; the non-builder session path later reads
                // factory.bandwidthEvaluator.
                factory.bandwidthEvaluator = new AbrEvaluator(defaultConfig, configuration, evaluatorContext);
                NullEvaluator nullEvaluator = factory.videoEvaluator = new NullEvaluator();
                ClockSource clockSource = ClockSource.INSTANCE;
                new Flags2(0);
                TimeProvider timeProvider = new TimeProvider();
                DefaultClock defaultClock = new DefaultClock(timeProvider, clockSource);
                ThroughputFilter throughputFilter = new ThroughputFilter();
                throughputFilter.clock = defaultClock;
                QualityCallback qualityCallback = new QualityCallback();
                Map paramsMap = dataSourceProvider.params;
                AbrSetting abrSettings = factorySettings.abrSetting;
                // Any of the three audio flags creates an audio evaluator. enableAudioAbrEvaluator
                // wins and gives a full AudioAbrSelector; the other two alone give a
                // NullEvaluator. With none set, audioEvaluator stays null.
                if (abrSettings.enableAudioIbrEvaluator || abrSettings.enableAudioAbrEvaluator || abrSettings.enableMultiAudioSupport) {
                    ConfigContext audioConfigCtx = PlayerFactory.createConfigContext(manifestRequest);
                    AbrContextAwareConfiguration audioConfig = new AbrContextAwareConfiguration(factorySettings.abrSetting, null, audioConfigCtx, false, false);
                    AbrEvaluator audioAbrEvaluator = new AbrEvaluator(defaultConfig, audioConfig, evaluatorContext);
                    AbrSetting abrSettings1 = factorySettings.abrSetting;
                    if (abrSettings1.enableAudioAbrEvaluator) {
                        AudioTrackInfo audioTrackCtx = trackFactory.getAudioTrackInfo();
                        audioEvaluator = new AudioAbrSelector(audioAbrEvaluator, audioTrackCtx, audioConfigCtx, audioAbrMonitor);
                    } else if (abrSettings1.enableMultiAudioSupport || abrSettings1.enableAudioIbrEvaluator) {
                        audioEvaluator = new NullEvaluator();
                    }
                }
                TrackSelectorParams params = new TrackSelectorParams();
                params.extraParams = paramsMap;
                params.videoEvaluator = nullEvaluator;
                params.audioEvaluator = audioEvaluator;
                params.throughputFilter = throughputFilter;
                params.qualityCallback = qualityCallback;
                params.settings = configResult;
                trackSelector = new TrackSelector2(params);
                // Starts from the selector's current parameters, so the changes below add to its
                // defaults instead of replacing them.
                TrackSelectionState trackSelectionState = (TrackSelectionState) trackSelector.parametersRef.get();
                TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionState);
                boolean isLive = manifestRequest.isLive();
                AbrSetting abrsettings = settings.abrSetting;
                // Live and on-demand playback have separate settings for whether the viewport is
                // capped to the display size.
                if (isLive ? abrsettings.liveShouldFilterHardwareCapabilities : abrsettings.shouldFilterHardwareCapabilities) {
                    // Restrict track selection to the physical display size
                    Context context2 = controller.appContext;
                    DisplayManager displayManager = (DisplayManager) context2.getSystemService(decodeString(147, 154, -1170));
                    Display display;
                    // Falls back to the WindowManager's default display when DisplayManager is
                    // unavailable or has no display with id 0; the window service must then exist,
                    // or checkNotNull fails.
                    if (displayManager == null || (display = displayManager.getDisplay(0)) == null) {
                        Object windowManagerService = context2.getSystemService(decodeString(154, 160, -4256));
                        Preconditions3.checkNotNull(windowManagerService);
                        display = ((WindowManager) windowManagerService).getDefaultDisplay();
                    }
                    Point point = null;
                    // The system-property and fixed-size lookups below are tried only for display
                    // 0 when the UI mode type is 4; every other case goes straight to the
                    // display's real size.
                    if (display.getDisplayId() == 0) {
                        UiModeManager uiModeManager = (UiModeManager) context2.getApplicationContext().getSystemService(decodeString(160, 166, -7825));
                        if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
                            String key;
                            // The property key depends on whether the SDK level is below 28.
                            if (Util.SDK_INT < 28) {
                                key = decodeString(166, 182, -9774);
                            } else {
                                key = decodeString(182, 201, -2702);
                            }
                            String propertyValue;
                            try {
                                Class propertiesClass = Class.forName(decodeString(201, 228, -6434));
                                // Reads the property reflectively by calling a static method
                                // looked up on a class found by name. Any failure, including a
                                // missing class or method, is logged with the key and leaves the
                                // value null.
                                propertyValue = (String) Errors.findMethod(propertiesClass, String.class, decodeString(228, 231, -7459), new Class[1], 0).invoke(propertiesClass, key);
                            } catch (Exception e) {
                                StringBuilder sb = SharedHelpers.newStringBuilder();
                                String logMessage = SharedHelpers.appendBoth(decodeString(231, 262, -3047), key, sb);
                                Log.e(decodeString(262, 266, -3354), logMessage, e);
                                propertyValue = null;
                            }
                            if (!TextUtils.isEmpty(propertyValue)) {
                                try {
                                    // The value must split into exactly two parts that parse as
                                    // positive ints; for example parts of 1920 and 1080 give a
                                    // point of 1920x1080, while a zero, a third part or a
                                    // non-number leaves point null.
                                    String[] parts = propertyValue.trim().split(decodeString(266, 267, -9321), -1);
                                    if (parts.length == 2) {
                                        int width = ExceptionFactory2.parseIntAt(0, parts);
                                        int height = ExceptionFactory2.parseIntAt(1, parts);
                                        if (width > 0 && height > 0) {
                                            point = new Point(width, height);
                                        }
                                    }
                                } catch (NumberFormatException e2) {
                                    // handled by the error log below
                                }
                                // A non-empty value that did not give a size is logged together
                                // with the raw value.
                                if (point == null) {
                                    StringBuilder sb = SharedHelpers.newStringBuilder();
                                    String msg = SharedHelpers.appendBoth(decodeString(267, 289, -2791), propertyValue, sb);
                                    Log.e(decodeString(289, 293, -10029), msg);
                                }
                            }
                            // Applies only if the property gave nothing and three device checks
                            // pass: Util.A03 equals one constant, Util.A04 starts with another,
                            // and the package manager reports a named system feature. It then
                            // assumes 3840x2160.
                            if (point == null && decodeString(293, 297, -5492).equals(Util.A03) && Util.A04.startsWith(decodeString(297, 303, -1422))
                                    && context2.getPackageManager().hasSystemFeature(decodeString(303, 335, -4884))) {
                                point = new Point(3840, 2160);
                            }
                        }
                    }
                    // The last fallback is the display's own real size, read through Util.A09 on
                    // SDK 23 and later and through getRealSize before that.
                    if (point == null) {
                        point = new Point();
                        if (Util.SDK_INT >= 23) {
                            Util.A09(point, display);
                        } else {
                            display.getRealSize(point);
                        }
                    }
                    trackSelectionBuilder.viewportWidth = point.x;
                    trackSelectionBuilder.viewportHeight = point.y;
                    // Marks the viewport as set so the width and height above take effect in
                    // selection.
                    trackSelectionBuilder.viewportSizeSet = true;
                }
                trackSelectionBuilder.exceedRendererCapabilities = settings.exceedRendererCapabilitiesIfAllFilteredOut;
                AbrSetting audioSettings = settings.abrSetting;
                // Audio evaluation in selection uses the same three-flag test that decided whether
                // an audio evaluator was built.
                boolean enable = audioSettings.enableAudioAbrEvaluator || audioSettings.enableAudioIbrEvaluator || audioSettings.enableMultiAudioSupport;
                trackSelectionBuilder.audioEvaluationEnabled = enable;
                trackSelectionBuilder.applyConstraints = true;
                if (isMixedCodecSupportEnabled) {
                    trackSelectionBuilder.mixedCodecsAllowed = true;
                }
                int captionsModeIndex = manifestRequest.captionsMode;
                // The request's captions mode is an index into this table; its intValue picks
                // which renderers are disabled further down.
                Number selectedCaptionsMode = SharedConstants.values(3)[captionsModeIndex];
                boolean isRdEnabled;
                // Subtitles in the media info always enable renderer 2. Otherwise, by Java
                // precedence this is (first period's first adaptation set has entries) OR
                // (manifest has ASR captions AND ASR use is enabled).
                if (mediaInfo.subtitles == null) {
                    Manifest currentManifest = controller.manifest;
                    if (currentManifest != null) {
                        List periods = currentManifest.periods;
                        isRdEnabled = periods.size() > 0 && !((Period) periods.get(0)).adaptationSets.isEmpty()
                                && !((AdaptationSet) ((Period) periods.get(0)).adaptationSets.get(0)).entries.isEmpty()
                                || currentManifest.hasAsrCaptions && settings.enableUsingASRCaptions;
                    } else {
                        isRdEnabled = false;
                    }
                } else {
                    isRdEnabled = true;
                }
                boolean isEmsgEnabled = ArrayBuilder.toBoolean(settings.enableEmsgTrackForAll ? 1 : 0);
                Manifest currentManifest = controller.manifest;
                // When ASR captions are usable, this block overrides the result above. One
                // detectable caption language that differs from a fixed constant becomes the
                // preferred text language and is posted to the dispatcher's handler as message 37.
                // Anything else turns renderer 2 off.
                if (currentManifest != null && currentManifest.hasAsrCaptions && settings.enableUsingASRCaptions) {
                    String asrLang = getFirstCaptionLanguage(currentManifest);
                    if (asrLang != null && !decodeString(335, 342, -716).equals(asrLang)) {
                        trackSelectionBuilder.setPreferredTextLanguages(new String[]{asrLang});
                        EventDispatcher eventDispatcher = controller.eventDispatcher;
                        List langList = Collections.singletonList(asrLang);
                        EffectGroup effectGroup = new EffectGroup(asrLang, langList, true);
                        Handler handler = eventDispatcher.handler;
                        List firstCaptionLanguage = effectGroup.firstCaptionLanguage;
                        String firstLang = effectGroup.label;
                        ArrayUtil.postMessage(handler, eventDispatcher, new EffectGroup(firstLang, firstCaptionLanguage, true), 37);
                        isRdEnabled = true;
                    } else {
                        isRdEnabled = false;
                    }
                }
                // Renderer 2 is also forced off at init when disableLiveCaptioningOnPlayerInit is
                // set, even if captions were found.
                if (!isRdEnabled || settings.disableLiveCaptioningOnPlayerInit) {
                    trackSelectionBuilder.setRendererDisabled(2, true);
                }
                // Renderer 3 stays enabled only when enableEmsgTrackForAll is set.
                if (!isEmsgEnabled) {
                    trackSelectionBuilder.setRendererDisabled(3, true);
                }
                int captionsMode = selectedCaptionsMode.intValue();
                // Mode 1 disables renderers 0 and 2, mode 2 disables renderer 1, and any other
                // value leaves all three as decided above.
                if (captionsMode != 2) {
                    if (captionsMode == 1) {
                        trackSelectionBuilder.setRendererDisabled(0, true);
                        trackSelectionBuilder.setRendererDisabled(2, true);
                    }
                } else {
                    trackSelectionBuilder.setRendererDisabled(1, true);
                }
                // All the builder changes take effect only through this single setParameters call.
                trackSelector.setParameters(trackSelectionBuilder);
            }
            // Published before the session is built, because the builder path reads
            // controller.trackSelector back.
            controller.trackSelector = trackSelector;
            ExoPlayerSession exoSession;
            // Builder path: each dependency is wrapped in a DelegatingSupplier with a kind code
            // and then unwrapped again, the renderers come from a new PlayerListener rather than
            // controller.renderers, and the settings are packed into PlaybackOptions before being
            // passed to the session.
            if (settings.useExoPlayerBuilder) {
                Context context = controller.appContext;
                DelegatingSupplier supplier = new DelegatingSupplier(context, 2);
                if (Looper.myLooper() == null) {
                    Looper.getMainLooper();
                }
                DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
                PlayerListener listener = new PlayerListener(controller);
                DelegatingSupplier supplier2 = new DelegatingSupplier(listener, 0);
                TrackSelector2 selector = controller.trackSelector;
                DelegatingSupplier supplier3 = new DelegatingSupplier(selector, 3);
                ManifestSource source = controller.manifestSource;
                DelegatingSupplier supplier4 = new DelegatingSupplier(source, 1);
                boolean updateLoadingPriorityExo2 = settings.updateLoadingPriorityExo2;
                boolean checkReadToEndBeforeUpdatingFinalState = settings.checkReadToEndBeforeUpdatingFinalState;
                boolean continueLoadingOnSeekbarExo2 = settings.continueLoadingOnSeekbarExo2;
                Manifest currentManifest2 = controller.manifest;
                // With no parsed manifest the session is treated as enabled; otherwise it follows
                // the manifest's isEnabled.
                boolean manifestEnabled = currentManifest2 == null || currentManifest2.isEnabled;
                boolean enableCancelOngoingRequestPause = settings.enableCancelOngoingRequestPause;
                boolean reportUnexpectedStopLoading = settings.reportUnexpectedStopLoading;
                // Live streams use their own stream-error ignore timeout; on-demand uses the
                // general one.
                long streamErrorsTimeoutMs = manifestRequest.isLive() ? settings.ignoreLiveStreamErrorsTimeoutMs : settings.ignoreStreamErrorsTimeoutMs;
                boolean callbackFirstCaughtStreamError = settings.callbackFirstCaughtStreamError;
                int microStallThresholdMsToUseMinBuffer = settings.microStallThresholdMsToUseMinBuffer;
                boolean useMultiPeriodBufferCalculation = settings.useMultiPeriodBufferCalculation;
                boolean useThreadSafeStandaloneClock = settings.useThreadSafeStandaloneClock;
                boolean useHttpPriorityIncrementalForStreaming = settings.useHttpPriorityIncrementalForStreaming;
                boolean improveLooping = settings.improveLooping;
                boolean preventTextRendererDelay = settings.preventTextRendererDelay;
                boolean fixPeriodTransitionWithNonZeroStartPosition = settings.fixPeriodTransitionWithNonZeroStartPosition;
                boolean exoPlayerUpgrade218verifyApplicationThread = settings.exoPlayerUpgrade218verifyApplicationThread;
                PlaybackOptions options = new PlaybackOptions(microStallThresholdMsToUseMinBuffer, streamErrorsTimeoutMs,
                        updateLoadingPriorityExo2, checkReadToEndBeforeUpdatingFinalState, continueLoadingOnSeekbarExo2,
                        manifestEnabled, enableCancelOngoingRequestPause, reportUnexpectedStopLoading,
                        callbackFirstCaughtStreamError, useMultiPeriodBufferCalculation, useThreadSafeStandaloneClock,
                        useHttpPriorityIncrementalForStreaming, improveLooping, preventTextRendererDelay,
                        fixPeriodTransitionWithNonZeroStartPosition, exoPlayerUpgrade218verifyApplicationThread);
                RendererProvider rendererProvider = (RendererProvider) supplier2.target;
                PlayerRenderer[] rendererArray = rendererProvider.createRenderers();
                LoadControl loadControl = (LoadControl) supplier3.target;
                ManifestSource manifestSource = (ManifestSource) supplier4.target;
                MediaCodecSelector codecSelector = (MediaCodecSelector) supplier.get();
                exoSession = new ExoPlayerSession(manifestSource, loadControl, codecSelector, defaultConfig, rendererArray,
                        options.microStallThresholdMsToUseMinBuffer, options.streamErrorsTimeoutMs,
                        options.updateLoadingPriorityExo2, options.checkReadToEndBeforeUpdatingFinalState,
                        options.continueLoadingOnSeekbarExo2, options.manifestEnabled,
                        options.enableCancelOngoingRequestPause, options.reportUnexpectedStopLoading,
                        options.callbackFirstCaughtStreamError, options.useMultiPeriodBufferCalculation,
                        options.useThreadSafeStandaloneClock, options.useHttpPriorityIncrementalForStreaming,
                        options.improveLooping, options.preventTextRendererDelay,
                        options.fixPeriodTransitionWithNonZeroStartPosition,
                        options.exoPlayerUpgrade218verifyApplicationThread);
            } else {
                // Non-builder path: the session gets the constructor-built renderers, the track
                // selector and the factory's bandwidth evaluator directly, with the same flag
                // values as the builder path.
                PlayerRenderer[] rendererArray = controller.renderers;
                ManifestSource source2 = controller.manifestSource;
                exoSession = new ExoPlayerSession(source2, trackSelector, controller.playerFactory.bandwidthEvaluator, DefaultConfig.INSTANCE, rendererArray, settings.microStallThresholdMsToUseMinBuffer, manifestRequest.isLive() ? settings.ignoreLiveStreamErrorsTimeoutMs : settings.ignoreStreamErrorsTimeoutMs, settings.updateLoadingPriorityExo2, settings.checkReadToEndBeforeUpdatingFinalState, settings.continueLoadingOnSeekbarExo2, controller.manifest == null || controller.manifest.isEnabled, settings.enableCancelOngoingRequestPause, settings.reportUnexpectedStopLoading, settings.callbackFirstCaughtStreamError, settings.useMultiPeriodBufferCalculation, settings.useThreadSafeStandaloneClock, settings.useHttpPriorityIncrementalForStreaming, settings.improveLooping, settings.preventTextRendererDelay, settings.fixPeriodTransitionWithNonZeroStartPosition, settings.exoPlayerUpgrade218verifyApplicationThread);
            }
            controller.exoSession = exoSession;
            if (addEventForwarder) {
                // Needed when rebuilding after listeners exist, since the new session would
                // otherwise have no forwarder and callbacks would stop.
                exoSession.listeners.add(controller.eventForwarder);
            }
            // Message type 7 carries the stream-error handler to renderer 0 on the new session; it
            // is sent every time the player is rebuilt.
            MessageBuilder2 streamErrorMessage = controller.exoSession.createMessage(controller.renderers[0]);
            streamErrorMessage.setType(7);
            StreamErrorHandler handler = new StreamErrorHandler(controller);
            streamErrorMessage.setPayload(handler);
            streamErrorMessage.send();
        }
    }

    /**
     * Posts an EndCallback at a fixed position before the end. A non-positive setting falls back
     * to 2000 ms, so a 60000 ms duration with setting 0 fires at 58000 ms.
     */
    public static void scheduleEndOfPlaybackCallback(PlaybackController controller) {
        int triggeringRemainingDuration = controller.playerSettings.playbackAboutToFinishCallbackTriggeringRemainingDuration;
        if (triggeringRemainingDuration <= 0) {
            triggeringRemainingDuration = 2000;
        }
        long positionMsForEndCallback = controller.exoSession.getDuration() - triggeringRemainingDuration;
        if (positionMsForEndCallback > controller.exoSession.getDuration()) {
            positionMsForEndCallback = controller.exoSession.getDuration() / 2;
        }
        MessageBuilder2 message = controller.exoSession.createMessage(new EndCallback(controller));
        // A message can be positioned only before it is sent, so this guards against reuse.
        Preconditions3.requireTrue(!message.isSent);
        message.positionMs = positionMsForEndCallback;
        message.send();
    }

    /**
     * Reads the selector's current parameters and returns -1 when the renderer is disabled and 0
     * when it is enabled; this matches the -1 that setTrackOverride treats as "disable".
     */
    public int getRendererStatus(int rendererIndex) {
        TrackSelectionState trackSelectionState = (TrackSelectionState) this.trackSelector.parametersRef.get();
        return trackSelectionState.disabledRenderers.get(rendererIndex) ? -1 : 0;
    }

    /**
     * Two position modes follow isExo2UseAbsolutePosition. In each, a masked position stored on
     * the session takes precedence over the playback status position.
     */
    public long getCurrentPositionMs() {
        boolean useAbsolutePosition = this.playerSettings.isExo2UseAbsolutePosition;
        ExoPlayerSession player = this.exoSession;
        boolean hasMaskedPosition = ExoPlayerSession.hasMaskedPosition(player);
        if (useAbsolutePosition) {
            if (hasMaskedPosition) {
                return player.maskedAbsolutePositionMs;
            }
            long positionUs = player.playbackStatus.positionUs;
            UUID uuid = PlaybackConstants.DEFAULT_UUID;
            // Absolute mode converts the status position from microseconds with Util.A05, without
            // the window adjustment used in the relative branch.
            return Util.A05(positionUs);
        }
        if (hasMaskedPosition) {
            return player.maskedPositionMs;
        }
        // Relative mode converts through the session so the result is relative to the current
        // window.
        return ExoPlayerSession.usToPositionMs(player, player.playbackStatus.positionUs);
    }

    /**
     * The factory is built first because the data source provider takes it as an argument; calling
     * this again replaces both, but existing renderers and sessions keep the old instances.
     */
    public void createPlayerComponents() {
        PlayerFactory playerFactory = new PlayerFactory(this.appContext, this.trackFactory, this.bandwidthMeter, this.sessionConfig, this.serviceCallback, this.drmSessionManager, this.dataSourceParams, this.allowPrefetch, this.allowSeeking);
        this.playerFactory = playerFactory;
        DataSourceProvider dataSourceProvider = new DataSourceProvider(this.appContext, this.mainHandler, this.sessionConfig, this.eventDispatcher, this.serviceCallback, playerFactory, this.dataSourceParams);
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Passing -1 as the second argument disables renderer i, and any other value re-enables it;
     * the current parameters are copied so other renderer states are kept.
     */
    public void setTrackOverride(int i, int i2) {
        TrackSelectionState trackSelectionState = (TrackSelectionState) this.trackSelector.parametersRef.get();
        TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelectionState);
        builder.setRendererDisabled(i, SharedHelpers.intEquals(i2, -1));
        this.trackSelector.setParameters(builder);
    }

    public void seekToPosition(long j) {
        ManifestRequest request = this.reusedManifest;
        // AV1 content, known only when the request was kept, sets the seek mode to PREVIOUS_SYNC
        // before seeking unless skipAV1PreviousKeyFrameSeek is set; otherwise the session's
        // current seek mode is left as it is.
        if (request != null && request.mediaInfo.isAv1() && !this.playerSettings.skipAV1PreviousKeyFrameSeek) {
            ExoPlayerSession exoSession2 = this.exoSession;
            Command.dispatch(exoSession2.internalPlayer.handle, SeekMode.PREVIOUS_SYNC, 5);
        }
        boolean useAbsolutePosition = this.playerSettings.isExo2UseAbsolutePosition;
        ExoPlayerSession exoSession3 = this.exoSession;
        // Absolute mode seeks by absolute position; otherwise the seek stays inside the current
        // window.
        if (useAbsolutePosition) {
            exoSession3.seekToAbsolutePosition(j);
            return;
        }
        exoSession3.seekTo(exoSession3.getCurrentWindowIndex(), j);
    }

    /**
     * Always sets a seek mode before seeking. AV1 with a kept request forces PREVIOUS_SYNC;
     * otherwise the flag picks defaultSeekMode or SeekMode.DEFAULT, and a null mode falls back to
     * DEFAULT.
     */
    public void seekWithSync(long j, boolean seekWithDefaultMode) {
        ManifestRequest request = this.reusedManifest;
        ExoPlayerSession exoSession;
        SeekMode seekParameter;
        if (request != null && request.mediaInfo.isAv1() && !this.playerSettings.skipAV1PreviousKeyFrameSeek) {
            exoSession = this.exoSession;
            seekParameter = SeekMode.PREVIOUS_SYNC;
        } else {
            exoSession = this.exoSession;
            if (seekWithDefaultMode) {
                seekParameter = this.defaultSeekMode;
            } else {
                seekParameter = SeekMode.DEFAULT;
            }
        }
        SeekMode appliedSeekMode = seekParameter == null ? SeekMode.DEFAULT : seekParameter;
        Command.dispatch(exoSession.internalPlayer.handle, appliedSeekMode, 5);
        VideoPlayerConfig settings = this.playerSettings;
        // Absolute mode returns early, so the backward-jump override below applies only to
        // relative seeks.
        if (settings.isExo2UseAbsolutePosition) {
            this.exoSession.seekToAbsolutePosition(j);
            return;
        }
        if (settings.enableBackwardJumpSeekKeyframeSync) {
            long currentPos = getCurrentPositionMs();
            // True when the current position is after the target, meaning a backward jump.
            boolean isBackwardJump = SharedHelpers.isPositive(currentPos < j ? -1 : (currentPos == j ? 0 : 1));
            long distance = Math.abs(getCurrentPositionMs() - j);
            // Both bounds are exclusive. For example, current 30000 ms and target 20000 ms is a
            // backward jump of 10000 ms and qualifies, while exactly 8000 or 12000 ms does not.
            boolean isMidRangeJump = distance > 8000L && distance < 12000L;
            int optionIndex = settings.seekParameterOptionIndex;
            // A negative index or one of 3 or more disables the override; a valid index replaces
            // the mode dispatched above with seekModes[index].
            if (optionIndex >= 0) {
                SeekMode[] seekModeArray = seekModes;
                if (optionIndex < 3 && isBackwardJump && isMidRangeJump) {
                    SeekMode optionMode = seekModeArray[optionIndex];
                    ExoPlayerSession exoSession2 = this.exoSession;
                    SeekMode syncMode = optionMode == null ? SeekMode.DEFAULT : optionMode;
                    Command.dispatch(exoSession2.internalPlayer.handle, syncMode, 5);
                }
            }
        }
        ExoPlayerSession exoSession4 = this.exoSession;
        exoSession4.seekTo(exoSession4.getCurrentWindowIndex(), j);
    }

    /**
     * The first listener creates the single EventForwarder and attaches it to the session; later
     * listeners only join the list that the forwarder walks.
     */
    public void addListener(PlaybackCallbacks playerCallbacks) {
        if (this.listeners.isEmpty()) {
            this.eventForwarder = new EventForwarder(this);
            this.exoSession.listeners.add(this.eventForwarder);
        }
        this.listeners.add(playerCallbacks);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        ExoPlayerSession exoSession = this.exoSession;
        // Only a real change is sent. It updates the flag, counts a pending command, and posts
        // message 1 to the internal player with arg1 set to 1 for play and 0 for pause.
        if (exoSession.playWhenReady != playWhenReady) {
            exoSession.playWhenReady = playWhenReady;
            exoSession.pendingCommandCount++;
            PlayerHandle playerHandle = exoSession.internalPlayer.handle;
            Command command = PlayerHandle.obtainCommand();
            command.message = playerHandle.handler.obtainMessage(1, playWhenReady ? 1 : 0, 0);
            command.target = playerHandle;
            command.sendToTarget();
            PlaybackStatus playerStatus = exoSession.playbackStatus;
            // Pausing is reported right away instead of waiting for the internal player: every
            // forwarder's controller listeners get onPlayerStateChanged with the current state and
            // false.
            if (!playWhenReady) {
                exoSession.reportedPlayWhenReady = playWhenReady;
                for (EventForwarder eventForwarder : (CopyOnWriteArraySet<EventForwarder>) exoSession.listeners) {
                    int status = playerStatus.state;
                    if (eventForwarder == null) {
                        // A null entry in the session's listener set throws, which stops notifying
                        // the rest.
                        throw SharedHelpers.newException(decodeString(342, 362, -7041));
                    }
                    // In state 3, the about-to-finish callback is rescheduled when the kept
                    // request enables it.
                    if (status == 3) {
                        PlaybackController controller = eventForwarder.controller;
                        ManifestRequest request = controller.reusedManifest;
                        if (request != null && request.mediaInfo.aboutToFinishCallbackEnabled) {
                            scheduleEndOfPlaybackCallback(controller);
                        }
                    }
                    for (PlaybackCallbacks playerCallbacks : (List<PlaybackCallbacks>) eventForwarder.controller.listeners) {
                        playerCallbacks.onPlayerStateChanged(status, false);
                    }
                }
            }
        }
        // Runs on every call, whether or not playWhenReady changed, and only when the event source
        // is a ListenerBroadcaster.
        PlaybackEventSource source = this.eventSource;
        if (source instanceof ListenerBroadcaster) {
            ListenerBroadcaster broadcaster = (ListenerBroadcaster) source;
            int i = 0;
            // Walks the broadcaster's listeners, taking its lock for each access
            while (true) {
                List list;
                int size;
                // The size is re-read under the source's lock on each pass, and the walk ends once
                // the index reaches the current size.
                synchronized (source) {
                    list = broadcaster.listeners;
                    size = list.size();
                }
                if (i >= size) {
                    return;
                }
                synchronized (source) {
                    list.get(i);
                    i++;
                }
            }
        }
    }
}

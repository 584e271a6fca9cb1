/*
 * Coordinates an image-creation screen as a view model. The constructor builds the network
 * services, the generation repository and the state flows from the creation arguments, then
 * launches eight background collectors. UI input arrives through handleIntent, which dispatches on
 * the intent's type to submitPrompt, handleRequest, onBatchReceived, requestSuggestions, or to
 * plain logging and effect emission. Screen states are pushed onto backStack by pushViewState and
 * published through currentState, one-shot effects go through pendingEvents, and the search state
 * lives in sessionStateFlow, which updateSearchState rebuilds. onResume picks the first screen
 * from restore state or the entry point, and onBackPressed pops backStack. Each of the three job
 * fields is cancelled before it is replaced.
 */
package app.media;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.graphql.impls.GenAIImagineSuggestionsQueryResponseImpl;
import com.facebook.pando.PandoGraphQLRequest;
import com.google.common.collect.ImmutableList;
import com.homebutton.tton.easytouci.R;
import com.meta.metaai.imagine.creation.impl.data.ImagineGenerationImageRepository;
import com.meta.metaai.imagine.creation.impl.data.ImagineGenerationImageRepository$fetchLandingPageUnits$2;
import com.meta.metaai.imagine.creation.impl.data.ImagineGenerationImageRepository$generateImagesForRequests$1;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$1;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$2;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$3;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$4;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$5;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$6;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$7;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$8;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$onCreatedImageSelected$1;
import com.meta.metaai.imagine.creation.impl.viewmodel.ImagineCreationViewModel$submitFeedback$1;
import com.meta.metaai.imagine.service.ImagineNetworkService;
import com.meta.metaai.shared.feedback.data.MetaAIFeedbackNetworkService;
import com.meta.metaai.shared.graphql.GraphQLExtensionsKt$fetchAsFlow$1;
import com.meta.metaai.shared.nux.data.MetaAINuxRepository;

import java.lang.reflect.InvocationTargetException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import kotlin.Lazy;

public final class ImagineCreationCoordinator extends AppViewModel {
    // XOR-encoded string table read through decode()
    private static short[] ENCODED_STRINGS = {5495, 5377, 7475, 7437, 7494, 7489, 7493, 7499, 5710, 5704, 5722, 5722, 5720, 5710,
            5705, 5720, 5721, -9049, -9055, -9050, -9038, -9035, -9033, -9039, -4376, -4370, -4375, -4355, -4358, -4360,
            -4354, -4412, -4376, -4369, -4375, -4366, -4363, -4356, -4412, -4364, -4371, -4354, -4375, -4375, -4366,
            -4353, -4354, -7831, -7837, -7835, -7838, -7822, -7835, -7839, -7829, -7835, -7822, -1725, -1721, -1717,
            -1715, -1725, -1724, -1713, -1707, -1703, -1702, -1723, -1698, -1722, -1725, -1715, -1726, -1698, -4702,
            -4694, -4702, -4678, -4688, -4676, -4673, -4704, -4677, -4701, -4698, -4696, -4697, -4677, -4688, -4703,
            -4704, -4677, -4688, -4704, -4703, -4691, -4704, -4690, -4675, -4693, -4694, -4693, -682, -674, -682, -690,
            -700, -696, -693, -684, -689, -681, -686, -676, -685, -689, -700, -684, -683, -679, -684, -678, -695, -673,
            -674, -673, -4339, -4324, -4341, -4337, -4326, -4341, -4061, -4040, -4063, -4063, -3987, -4050, -4052,
            -4061, -4061, -4062, -4039, -3987, -4049, -4056, -3987, -4050, -4052, -4034, -4039, -3987, -4039, -4062,
            -3987, -4061, -4062, -4061, -4000, -4061, -4040, -4063, -4063, -3987, -4039, -4044, -4035, -4056, -3987,
            -4050, -4062, -4064, -3997, -4064, -4056, -4039, -4052, -3997, -4064, -4056, -4039, -4052, -4052, -4060,
            -3997, -4060, -4064, -4052, -4054, -4060, -4061, -4056, -3997, -4054, -4033, -4052, -4035, -4059, -4036,
            -4063, -3997, -4064, -4062, -4055, -4056, -4063, -3997, -4086, -4056, -4061, -4084, -4092, -4092, -4064,
            -4052, -4054, -4060, -4061, -4056, -4066, -4040, -4054, -4054, -4056, -4034, -4039, -4060, -4062, -4061,
            -4034, -4068, -4040, -4056, -4033, -4044, -4096, -4040, -4039, -4052, -4039, -4060, -4062, -4061, -3997,
            -4081, -4040, -4060, -4063, -4055, -4056, -4033, -4085, -4062, -4033, -4066, -4040, -4033, -4053, -4052,
            -4050, -4056, -8557, -8555, -8560, -8560, -8561, -8558, -8556, -8571, -8572, -8513, -8555, -8562, -8567,
            -8556, -8513, -8556, -8551, -8560, -8571, -8557, -1945, -1924, -1948, -1962, -1952, -1942, -1940, -1941,
            -1925, -1940, -1944, -1950, -1940, -1925, -1926, -4462, -4456, -4450, -4455, -4471, -4450, -4454, -4464,
            -4450, -4471, -4444, -4460, -4471, -4462, -4450, -4459, -4465, -4454, -4465, -4462, -4460, -4459, -309,
            -291, -285, -311, -305, -295, -306, -285, -299, -305, -285, -303, -295, -303, -311, -285, -295, -304, -299,
            -293, -299, -290, -304, -295, -3913, -3905, -3913, -3921, -3931, -3927, -3922, -3917, -3911, -3919, -3905,
            -3928, -3927, -319, -309, -307, -310, -294, -307, -311, -317, -307, -294, -265, -319, -314, -292, -307,
            -314, -292, -265, -306, -319, -316, -292, -307, -294, -7815, -7845, -7856, -7809, -7817, -7817, -7853,
            -7841, -7847, -7849, -7856, -7845, -7827, -7861, -7847, -7847, -7845, -7859, -7862, -7849, -7855, -7856,
            -7859, -7825, -7861, -7845, -7860, -7865, -1720, -1713, -1719, -1708, -1707, -1700, -1692, -1710, -1697,
            -1692, -1692, -6012, -6004, -6012, -5988, -6695, -6691, -6703, -6697, -6695, -6690, -6699, -3777, -3783,
            -3793, -3784, -3819, -3795, -3793, -3804, -3793, -3784, -3797, -3778, -3793, -3794, -6486, -6490, -6489,
            -6467, -6484, -6479, -6467, -6468, -6488, -6491, -1428, -1430, -1416, -1416, -1414, -1428, -1429, -1414,
            -1413, -7682, -7692, -7694, -7691, -7707, -7694, -7690, -7684, -7694, -7707, -7736, -7709, -7682, -7685,
            -7694, -7736, -7692, -7685, -7682, -7692, -7684, -7694, -7693, -1113, -1107, -1109, -1108, -1092, -1109,
            -1105, -1115, -1109, -1092, -1091, -1135, -1091, -1107, -1092, -1109, -1109, -1120, -1135, -1118, -1105,
            -1093, -1120, -1107, -1114, -1135, -1117, -1109, -1117, -1093, -1135, -1119, -1120, -1108, -1119, -1105,
            -1092, -1110, -1113, -1120, -1111, -4986, -4992, -4974, -4974, -4976, -4986, -4991, -4976, -4975, -3530,
            -3524, -3526, -3523, -3539, -3526, -3522, -3532, -3526, -3539, -3540, -3584, -3540, -3524, -3539, -3526,
            -3526, -3535, -3584, -3537, -3539, -3536, -3534, -3537, -3541, -3584, -3540, -3542, -3523, -3534, -3530,
            -3541, -3541, -3526, -3525, -6936, -6930, -6920, -6929, -6974, -6918, -6920, -6925, -6920, -6929, -6916,
            -6935, -6920, -6919, -146, -135, -145, -151, -144, -152, -189, -145, -129, -146, -135, -135, -142, -189,
            -148, -146, -141, -143, -148, -152, -189, -145, -151, -130, -143, -139, -152, -152, -135, -136, -4146,
            -4139, -4150, -4141, -4135, -4133, -4138, -4123, -4152, -4129, -4151, -4145, -4138, -4146, -4123, -4151,
            -4135, -4152, -4129, -4129, -4140, -4123, -4150, -4152, -4139, -4137, -4150, -4146, -4123, -4151, -4145,
            -4136, -4137, -4141, -4146, -4146, -4129, -4130, -4763, -4762, -4743, -4766, -4742, -4737, -4751, -4738,
            -4766, -4791, -4766, -4737, -4742, -4749, -4791, -4747, -4742, -4737, -4747, -4739, -4749, -4750, -8526,
            -8527, -8530, -8523, -8531, -8536, -8538, -8535, -8523, -8546, -8523, -8536, -8531, -8540, -8546, -8521,
            -8536, -8526, -8536, -8541, -8531, -8540, -1584, -1574, -1572, -1573, -1589, -1572, -1576, -1582, -1572,
            -1589, -1562, -1587, -1584, -1579, -1572, -1562, -1585, -1584, -1590, -1584, -1573, -1579, -1572, -7716,
            -7733, -7715, -7717, -7742, -7718, -7695, -7718, -7737, -7742, -7733, -7695, -7720, -7737, -7715, -7737,
            -7732, -7742, -7733, -6204, -6177, -6208, -6183, -6189, -6191, -6180, -6161, -6206, -6187, -6205, -6203,
            -6180, -6204, -6161, -6204, -6183, -6180, -6187, -6161, -6202, -6183, -6205, -6183, -6190, -6180, -6187,
            -4184, -4178, -4168, -4177, -4222, -4166, -4168, -4173, -4168, -4177, -4164, -4183, -4168, -4167, -68, -74,
            -80, -73, -89, -80, -76, -66, -80, -89, -90, -118, -90, -74, -89, -80, -80, -69, -118, -90, -95, -76, -89,
            -95, -80, -79, -118, -95, -84, -91, -68, -69, -78, -3525, -3540, -3526, -3524, -3547, -3523, -3562, -3526,
            -3542, -3525, -3540, -3540, -3545, -3562, -3526, -3523, -3544, -3525, -3523, -3540, -3539, -3562, -3523,
            -3536, -3527, -3552, -3545, -3538, -1225, -1236, -1229, -1238, -1248, -1246, -1233, -1252, -1231, -1242,
            -1232, -1226, -1233, -1225, -1252, -1232, -1248, -1231, -1242, -1242, -1235, -1252, -1232, -1225, -1246,
            -1231, -1225, -1242, -1241, -1252, -1225, -1222, -1229, -1238, -1235, -1244, -5895, -5918, -5893, -5893,
            -5961, -5900, -5898, -5895, -5895, -5896, -5917, -5961, -5899, -5902, -5961, -5900, -5898, -5916, -5917,
            -5961, -5917, -5896, -5961, -5895, -5896, -5895, -5958, -5895, -5918, -5893, -5893, -5961, -5917, -5906,
            -5913, -5902, -5961, -5949, -5961, -5896, -5903, -5961, -5898, -5895, -5901, -5915, -5896, -5890, -5901,
            -5905, -5959, -5893, -5890, -5903, -5902, -5900, -5906, -5900, -5893, -5902, -5959, -5930, -5895, -5901,
            -5915, -5896, -5890, -5901, -5951, -5890, -5902, -5920, -5926, -5896, -5901, -5902, -5893, -5959, -5904,
            -5902, -5917, -5930, -5913, -5913, -5893, -5890, -5900, -5898, -5917, -5890, -5896, -5895, -3727, -3755,
            -3751, -3745, -3759, -3754, -3747, -3737, -2714, -2707, -2699, -2708, -2706, -2707, -2717, -2714, -3706,
            -3683, -3708, -3708, -3640, -3701, -3703, -3706, -3706, -3705, -3684, -3640, -3702, -3699, -3640, -3701,
            -3703, -3685, -3684, -3640, -3684, -3705, -3640, -3706, -3705, -3706, -3643, -3706, -3683, -3708, -3708,
            -3640, -3684, -3695, -3688, -3699, -3640, -3703, -3706, -3700, -3686, -3705, -3711, -3700, -3642, -3703,
            -3688, -3688, -3642, -3668, -3705, -3681, -3706, -3708, -3705, -3703, -3700, -3675, -3703, -3706, -3703,
            -3697, -3699, -3686, -4708, -4711, -4724, -4711, -254, -218, -214, -212, -222, -219, -210, -251, -210, -193,
            -196, -220, -199, -224, -232, -210, -199, -195, -222, -216, -210, -9865, -9859, -9861, -9860, -9876, -9861,
            -9857, -9867, -9861, -9876, -9919, -9870, -9865, -9875, -9878, -9919, -9875, -9859, -9876, -9871, -9870,
            -9870, -9861, -9862, -5113, -5116, -5093, -5120, -5096, -5091, -5101, -5092, -5120, -5077, -5096, -5091,
            -5113, -5120, -5077, -5113, -5097, -5114, -5093, -5096, -5096, -5103, -5104, -7759, -7770, -7760, -7754,
            -7761, -7753, -7780, -7761, -7766, -7760, -7753, -7780, -7760, -7776, -7759, -7764, -7761, -7761, -7770,
            -7769, -7163, -7138, -7167, -7144, -7150, -7152, -7139, -7122, -7165, -7148, -7166, -7164, -7139, -7163,
            -7122, -7163, -7138, -7138, -7139, -7122, -7163, -7144, -7167, -7122, -7147, -7144, -7166, -7140, -7144,
            -7166, -7166, -7148, -7147, -1679, -1686, -1675, -1684, -1690, -1692, -1687, -1702, -1673, -1696, -1674,
            -1680, -1687, -1679, -1674, -1702, -1687, -1686, -1685, -1694, -1702, -1675, -1673, -1696, -1674, -1674,
            -1702, -1679, -1686, -1686, -1687, -1679, -1684, -1675, -10146, -10171, -10150, -10173, -10167, -10165,
            -10170, -10123, -10152, -10161, -10151, -10145, -10170, -10146, -10123, -10169, -10171, -10152, -10161,
            -10123, -10152, -10161, -10151, -10145, -10170, -10146, -10151, -10123, -10167, -10170, -10173, -10167,
            -10175, -10161, -10162, -9671, -9691, -9691, -9695, -1423, -1427, -1427, -1431, -1430, -5490, -5427, -5424,
            -5484, -9052, -8992, -8966, -8979, -4339, -4330, -4343, -4336, -4326, -4328, -4331, -4314, -4341, -4324,
            -4342, -4340, -4331, -4339, -4314, -4331, -4336, -4342, -4339, -4314, -4342, -4326, -4341, -4330, -4331,
            -4331, -4324, -4323, -3817, -3828, -3821, -3830, -3840, -3838, -3825, -3780, -3823, -3834, -3824, -3818,
            -3825, -3817, -3780, -3825, -3828, -3827, -3836, -3780, -3821, -3823, -3834, -3824, -3824, -1214, -1196,
            -1207, -1194, -1194, -1213, -1214, -1159, -1207, -1216, -1216, -1159, -1216, -1196, -1207, -1205, -1159,
            -1196, -1213, -1195, -1197, -1206, -1198, -1195, -1159, -1195, -1211, -1196, -1213, -1213, -1208, -8356,
            -8374, -8361, -8376, -8376, -8355, -8356, -8345, -8361, -8354, -8354, -8345, -8354, -8374, -8361, -8363,
            -8345, -8367, -8357, -8355, -8358, -8374, -8355, -8359, -8365, -8355, -8374, -8373, -8345, -8373, -8357,
            -8374, -8355, -8355, -8362};
    /**
     * Set by the text-change intent and cleared on back navigation to a landing state.
     * submitPrompt uses it as the auto-generate choice when autoGenerateMode is
     * SharedConstants.THIRD.
     */
    public boolean suggestionsVisible;
    public final Application application;
    /**
     * Cache directory given to both network services, the generation repository and the NUX
     * repository.
     */
    public final CacheDirectory sessionConfig;
    public final ParcelableBase2 creationArgs;
    public final EventSink uiEventSink;
    public final PerfTracker perfTracker;
    public final CreationLogger eventLogger;
    public final ValueStream stateScope;
    /**
     * Names read from a string-array resource in the constructor. Each name becomes one
     * PatternMatcher in themeItems, in the same order.
     */
    public final String[] themeNames;
    public final List themeItems;
    /**
     * True only when the creation arguments allow the feature and the flags of registry entry
     * 66535 report it enabled. It gates the suggestion count, optional effects, theme matching,
     * auto-generation and canRetry.
     */
    public final boolean isFeatureEnabled;
    /**
     * Read from the same registry flags but independent of featureAllowed. When true,
     * requestSuggestions asks for one extra candidate type.
     */
    public final boolean isFlagEnabled;
    public final FormattedText imagineSource;
    public final boolean isRemix;
    /**
     * Upper bound on units per prompt result. submitPrompt generates maxImages minus the units it
     * already holds.
     */
    public final int maxImages;
    public final ParcelableRefD entryPoint;
    public final ImagineNetworkService networkService;
    public final MetaAIFeedbackNetworkService feedbackService;
    public final ImagineGenerationImageRepository generationRepository;
    public final MetaAINuxRepository nuxRepository;
    public final StateHolder stateHolder;
    public final ValueStream stateFlow;
    public final LandingLoader landingLoader;
    public final MutableValueFlow themeFlow;
    /**
     * Current search state: text, label, pinned, editing and header flags. updateSearchState
     * replaces it as a whole, and sessionState is the same object typed as read-only.
     */
    public final MutableValueFlow sessionStateFlow;
    public final ValueFlow sessionState;
    /**
     * Navigation stack of view states with the newest first. pushViewState adds to the front and
     * onBackPressed removes from it.
     */
    public final BufferQueue backStack;
    /**
     * Created with SharedConstants.THIRD and a DeferredStateInit, so the value is computed on the
     * first getValue call. handleRequest, submitPrompt and the text-change handler make that call
     * for remix and edit-only cases.
     */
    public final Lazy deferredState;
    /**
     * Holds one pending UI effect, starting as NoEffect. emitEffect overwrites it, so an effect
     * not yet consumed is replaced by the next one.
     */
    public final MutableValueFlow pendingEvents;
    public final ValueFlow pendingEventsView;
    /**
     * The published view state, starting as EmptyMarker. pushViewState writes it after updating
     * backStack.
     */
    public final MutableValueFlow currentState;
    public final ValueFlow currentStateView;
    /**
     * Starts at SingletonTokenA and is set to SingletonTokenC after a feedback intent launches its
     * submission.
     */
    public final MutableValueFlow feedbackState;
    public final ValueFlow feedbackStateView;
    /**
     * Boolean flow set by the text-change handler to isFeatureEnabled and (theme match or remix).
     * It is cleared whenever updateSearchState gets a blank query, and submitPrompt reads it
     * before deciding whether to defer.
     */
    public final MutableValueFlow canRetry;
    /**
     * Set true by every submitPrompt call. The text-change handler logs one start-of-editing event
     * while it is true and then clears it.
     */
    public boolean isInitialLoad;
    /**
     * Tag naming where the latest query came from. submitPrompt compares it with its landing tag
     * to decide fromLanding.
     */
    public String currentQuery;
    /**
     * Moves from IDLE to GENERATING when submitPrompt launches generation, and to SELECTED when a
     * created image is chosen.
     */
    public LoadPhase loadState;
    public BaseValue currentViewState;
    public UiEffect currentEffect;
    /**
     * The three jobs start as CompletableTask(null), so isActive and cancel can be called before
     * any real work is launched. pagingJob holds batch generation, generationJob prompt generation
     * and feedJob the suggestions query.
     */
    public CancellableJob pagingJob;
    public CancellableJob generationJob;
    public CancellableJob feedJob;

    /**
     * Returns a string of end - start characters, where character i is table entry start + i XORed
     * with key and narrowed to char, keeping the low 16 bits. The range is half-open, so decode(0,
     * 2, k) reads entries 0 and 1. An end below start gives a negative array size, and an end past
     * the table throws an index exception.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Copies the arguments into fields, derives the feature flags and theme matchers, and builds
     * the services and repository that later methods call through. It then sets every flow to its
     * starting value and only after that launches the collectors.
     */
    public ImagineCreationCoordinator(Application application, CacheDirectory cacheDirectory, EventSink uiSink, CreationLogger logger, PerfTracker tracker, ParcelableBase2 args, ValueStream scope) {
        super(application);
        this.application = application;
        this.sessionConfig = cacheDirectory;
        this.creationArgs = args;
        this.uiEventSink = uiSink;
        this.perfTracker = tracker;
        this.eventLogger = logger;
        this.stateScope = scope;
        // The resource lookup must return non-null, and the array length fixes how many theme
        // matchers are built.
        String[] stringArray = application.getResources().getStringArray(R.attr.actionModeTheme);
        SharedChecks.checkNotNull(stringArray);
        this.themeNames = stringArray;
        // Only the non-null check matters here; the looked-up string itself is not stored.
        SharedChecks.checkNotNull(application.getString(2131900528));
        int size = this.themeNames.length;
        ArrayList themePatterns = ArrayFactory.newArrayList(size);
        for (int i = 0; i < size; i++) {
            String themeName = this.themeNames[i];
            // Each pattern is a fixed prefix, the theme name and a fixed suffix, compiled with
            // PatternOption.STANDARD. With three names, three matchers are built.
            StringBuilder builder = CommonHelpers.newStringBuilder().append(decode(0, 2, 5417)).append(themeName);
            String pattern = CommonHelpers.appendAndBuild(decode(2, 8, 7535), builder);
            themePatterns.add(new PatternMatcher(pattern, PatternOption.STANDARD));
        }
        this.themeItems = themePatterns;
        ParcelableBase2 creationArgs = this.creationArgs;
        ParcelableRefC layoutType = creationArgs.layoutType;
        boolean featureEnabled = false;
        // Both conditions must hold: featureAllowed false keeps the feature off even when the
        // registry flag is on.
        if (creationArgs.featureAllowed && ((FeatureConfig) SharedServiceRegistry.get(66535)).flags.isEnabled()) {
            featureEnabled = true;
        }
        this.isFeatureEnabled = featureEnabled;
        this.isFlagEnabled = ((FeatureConfig) SharedServiceRegistry.get(66535)).flags.hasFeature(FeatureKey.CREATION_FLAG);
        this.imagineSource = creationArgs.imagineSource;
        // The remix flag is stored in the field and also kept in a local for the repository
        // constructor.
        boolean remix = this.isRemix = creationArgs.remix;
        this.maxImages = creationArgs.maxImages;
        this.entryPoint = creationArgs.entryPoint;
        // The network service takes the network config and both keys from the arguments. The
        // feedback service and the repository below share the same cache directory.
        this.networkService = new ImagineNetworkService(application, this.sessionConfig, creationArgs.networkConfig, creationArgs.networkKey, creationArgs.networkSubKey);
        this.feedbackService = new MetaAIFeedbackNetworkService(application, this.sessionConfig);
        Scope repositoryScope = ScopeProvider.of(this);
        CacheDirectory sessionConfig = this.sessionConfig;
        Application repositoryApplication = this.application;
        PerfTracker repositoryTracker = this.perfTracker;
        ParcelableBase2 repositoryArgs = this.creationArgs;
        boolean prefetchEnabled = repositoryArgs.prefetchEnabled;
        boolean restoreEnabled = repositoryArgs.restoreEnabled;
        ParcelableRefB prefill = repositoryArgs.prefill;
        // A missing prefill yields a null prompt rather than an empty one.
        String prefillPrompt = prefill != null ? prefill.prompt : null;
        boolean entryMode = repositoryArgs.entryMode;
        // editOnlyEntry is true when the entry point is EDIT_ONLY, as tested by
        // CommonHelpers.isSame.
        boolean editOnlyEntry = CommonHelpers.isSame(this.entryPoint, ParcelableRefD.EDIT_ONLY);
        ParcelableRefG mediaContext = repositoryArgs.mediaContext;
        // Without a media context the repository receives a null media source.
        MediaSource mediaSource = mediaContext != null ? mediaContext.toMediaSource() : null;
        // The repository receives the locally computed flags, including featureEnabled, so it sees
        // the same feature decision as this coordinator. The arguments are positional and must
        // follow the constructor's order.
        this.generationRepository = new ImagineGenerationImageRepository(repositoryApplication, mediaSource, sessionConfig, repositoryTracker, layoutType, this.networkService, this.feedbackService, prefillPrompt, repositoryScope, prefetchEnabled, restoreEnabled, featureEnabled, remix, editOnlyEntry, entryMode);
        this.nuxRepository = new MetaAINuxRepository(this.application, this.sessionConfig);
        this.stateHolder = new StateHolder(ScopeProvider.of(this));
        this.stateFlow = this.stateHolder.state;
        // LandingLoader shares the network service and perf tracker with the repository.
        // submitPrompt, detail opening and back navigation reset it.
        this.landingLoader = new LandingLoader(this.application, this.perfTracker, this.networkService, ScopeProvider.of(this));
        this.themeFlow = new ValueFlowImpl(LandingStates.INITIAL);
        ParcelableRefB initialPrefill = this.creationArgs.prefill;
        boolean showHeader;
        boolean searchEnabled;
        // Without a prefill, the header is shown and search is enabled by default.
        if (initialPrefill != null) {
            showHeader = initialPrefill.showHeader;
            searchEnabled = initialPrefill.searchEnabled;
        } else {
            showHeader = true;
            searchEnabled = true;
        }
        // The initial search state has no text or label, and its pinned, editing and editable
        // flags are off.
        SearchState initialSearch = new SearchState(null, null, false, false, false, showHeader, searchEnabled);
        this.sessionStateFlow = new ValueFlowImpl(initialSearch);
        this.sessionState = (ValueFlow) this.sessionStateFlow;
        this.backStack = new BufferQueue();
        this.deferredState = LazyFactory.create(SharedConstants.THIRD, new DeferredStateInit(this));
        NoEffect noEffect = NoEffect.INSTANCE;
        // Each mutable flow is paired with the same object cast to a read-only ValueFlow for
        // observers.
        this.pendingEvents = MutableValueFlows.of(noEffect);
        this.pendingEventsView = (ValueFlow) this.pendingEvents;
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        this.currentState = MutableValueFlows.of(emptyMarker);
        this.currentStateView = (ValueFlow) this.currentState;
        this.feedbackState = MutableValueFlows.of(SingletonTokenA.INSTANCE);
        this.feedbackStateView = (ValueFlow) this.feedbackState;
        this.canRetry = new ValueFlowImpl(false);
        this.isInitialLoad = true;
        // Starting query tag, used before any prompt or request arrives.
        this.currentQuery = decode(8, 17, 5693);
        this.loadState = LoadPhase.IDLE;
        this.currentViewState = emptyMarker;
        this.currentEffect = noEffect;
        this.pagingJob = new CompletableTask(null);
        this.generationJob = new CompletableTask(null);
        this.feedJob = new CompletableTask(null);
        EmptyContext context = EmptyContext.INSTANCE;
        Integer startMode = SharedConstants.FIRST;
        // Eight collectors start with SharedConstants.FIRST and EmptyContext in this view model's
        // scope, each receiving this coordinator. They are launched last, so every field is
        // assigned before any of them can read it.
        Launcher.start(startMode, context, new ImagineCreationViewModel$1(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$2(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$3(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$4(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$5(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$6(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$7(this, null), ScopeProvider.of(this));
        Launcher.start(startMode, context, new ImagineCreationViewModel$8(this, null), ScopeProvider.of(this));
    }

    /**
     * Converts a parcel into an already-generated image unit, or returns null when it has no
     * imageId. The output size comes from pendingDetail only when both width and height are set.
     * Otherwise the layout type picks ImagineNetworkService.A09 for ALTERNATE and A08 for the
     * rest, so width 1024 with a null height still falls back to the layout size. REFERENCE kinds
     * become PHOTO units and all others STANDARD. Media info is attached only when the query state
     * carries a mediaId.
     */
    private final ListItemPayload toImageUnit(ParcelableStateBundle parcelableStateBundle) {
        Integer mode = SharedConstants.SECOND;
        String imageId = parcelableStateBundle.imageId;
        ItemInfo itemInfo = null;
        if (imageId == null) {
            return null;
        }
        String prompt = parcelableStateBundle.prompt;
        String imageUri = parcelableStateBundle.imageUri;
        String previewUri = parcelableStateBundle.previewUri;
        ParcelableSource parcelableSource = ParcelableSource.GENERATED;
        ParcelableBase2 parcelableBase2 = this.creationArgs;
        ImageDetailArgs pendingDetail = parcelableBase2.pendingDetail;
        Pair4 outputDimensions;
        if (pendingDetail != null) {
            Integer width = pendingDetail.width;
            Integer height = pendingDetail.height;
            if (width != null && height != null) {
                outputDimensions = Pair4.of(width, height);
            } else {
                outputDimensions = parcelableBase2.layoutType == ParcelableRefC.ALTERNATE ? ImagineNetworkService.A09 : ImagineNetworkService.A08;
            }
        } else {
            outputDimensions = parcelableBase2.layoutType == ParcelableRefC.ALTERNATE ? ImagineNetworkService.A09 : ImagineNetworkService.A08;
        }
        ComponentType componentType = parcelableStateBundle.kind == ParcelableKind.REFERENCE ? ComponentType.PHOTO : ComponentType.STANDARD;
        FrameQueryState queryState = parcelableStateBundle.queryState;
        if (queryState != null) {
            String mediaId = queryState.mediaId;
            if (mediaId != null) {
                itemInfo = new ItemInfo(mode, mediaId, null, null);
            }
        }
        boolean reusable = parcelableStateBundle.reusable;
        ArrayList extras = CommonHelpers.newList();
        Wrapped image = new Wrapped(parcelableSource, componentType, itemInfo, null, queryState, null, imageId, "", prompt, null, imageUri, previewUri, null, null, null, null, extras, outputDimensions, reusable, false);
        // The payload uses SharedConstants.SECOND as its mode, unlike the SharedConstants.FIRST
        // placeholders built for batches, and carries the prompt beside the image.
        return new ListItemPayload(null, image, mode, prompt);
    }

    /**
     * Acts only while generationJob is active: it ends two perf markers with action value 4,
     * clears the tracker's startTime and cancels the job. An inactive job is left alone, so no
     * marker is ended for it.
     */
    public static final void cancelGeneration(ImagineCreationCoordinator imagineCreationCoordinator) {
        if (imagineCreationCoordinator.generationJob.isActive()) {
            PerfTracker tracker = imagineCreationCoordinator.perfTracker;
            Lazy markerLogger = tracker.markerLogger;
            ExceptionFactory2.loggerOf(markerLogger).markerEnd(325715894, (short) 4);
            ExceptionFactory2.loggerOf(markerLogger).markerEnd(325725822, (short) 4);
            tracker.startTime = null;
            imagineCreationCoordinator.generationJob.cancel(null);
        }
    }

    /**
     * Starts a fresh suggestions query after cancelling the previous one, and stores its job in
     * feedJob. It asks for 16 items when not in remix and the feature is on, otherwise 8, so remix
     * with the feature on still gives 8. The repository's A0A flow is set to MarkerTokenL before
     * the request is built. The query is then assembled from the user id, a list of candidate
     * types, and layout, feature and mode parameters, and run as a flow in the repository's A08
     * scope.
     */
    public static final void requestSuggestions(ImagineCreationCoordinator imagineCreationCoordinator) {
        imagineCreationCoordinator.feedJob.cancel(null);
        ImagineGenerationImageRepository imagineGenerationImageRepository = imagineCreationCoordinator.generationRepository;
        boolean notRemix = !imagineCreationCoordinator.isRemix;
        boolean featureEnabled = imagineCreationCoordinator.isFeatureEnabled;
        boolean flagEnabled = imagineCreationCoordinator.isFlagEnabled;
        int count = notRemix && featureEnabled ? 16 : 8;
        MutableValueFlow landingUnits = imagineGenerationImageRepository.A0A;
        // retry until the value is swapped atomically
        while (!landingUnits.compareAndSet(landingUnits.getValue(), MarkerTokenL.INSTANCE)) {}
        ImagineNetworkService imagineNetworkService = imagineGenerationImageRepository.A07;
        boolean compactMode = imagineGenerationImageRepository.A0J;
        ParcelableRefC layoutType = imagineGenerationImageRepository.A06;
        CallInputFactory inputFactory = GraphQlCallInput.A02;
        // The user id comes from the network service's A02 session and is sent under the input key
        // that the attach step below reuses.
        String userId = SessionIds.userId(imagineNetworkService.A02);
        String inputKey = decode(17, 24, -9004);
        InputBuilder inputBuilder = ArrayFill.newInput(inputFactory, userId, inputKey);
        InputBuilder.put(inputBuilder, imagineNetworkService.A04, decode(24, 47, -4453));
        // One candidate type is always present, isFlagEnabled adds one more and isFeatureEnabled
        // two more, so the list holds one to four entries.
        CandidateList candidates = RecordHashes.create();
        candidates.add(decode(47, 57, -7904));
        if (flagEnabled) {
            candidates.add(decode(57, 74, -1782));
        }
        if (featureEnabled) {
            candidates.add(decode(74, 102, -4625));
            candidates.add(decode(102, 126, -741));
        }
        CandidateList fields = RecordHashes.build(candidates);
        QueryBuilder queryBuilder;
        try {
            // The query builder is obtained by reflectively calling a no-argument static method on
            // SuggestionsQuery. A null result fails the non-null check with a message.
            Object queryObject = AndroidUtils.invokeNoArgMethod(SuggestionsQuery.class, null, decode(126, 132, -4242));
            SharedChecks.checkNotNullMessage(queryObject, decode(132, 261, -4019));
            queryBuilder = (QueryBuilder) queryObject;
        } catch (Exception e) {
            // Reflection failures (missing class or method, access, instantiation or invocation
            // errors) are wrapped by Errors.wrap. Any other exception is rethrown unchanged.
            if (!(e instanceof ClassNotFoundException) && !(e instanceof IllegalAccessException)
                    && !(e instanceof InstantiationException) && !(e instanceof InvocationTargetException)
                    && !(e instanceof NoSuchMethodException)) {
                throw e;
            }
            throw Errors.wrap(e);
        }
        QueryParams params = queryBuilder.params;
        GraphQlCallInput graphQlCallInput = params.input;
        ArrayFill.attach(inputBuilder, graphQlCallInput, inputKey);
        // hasInput, hasTypes and hasCount record which required parts were set. The guards below
        // check the first two before the request is built.
        queryBuilder.hasInput = true;
        ImmutableList immutableListCopyOf = ImmutableList.copyOf(fields);
        SharedChecks.checkNotNull(immutableListCopyOf);
        graphQlCallInput.A06(decode(261, 281, -8480), immutableListCopyOf);
        queryBuilder.hasTypes = true;
        // The item count and the layout direction name are always sent, and the feature flag is
        // sent as a Boolean.
        params.putInt(count, decode(281, 296, -2039));
        queryBuilder.hasCount = true;
        String layoutName = DirectionLabels.directionName(layoutType);
        params.putString(decode(296, 318, -4357), layoutName);
        Boolean featureFlag = featureEnabled;
        params.putBoolean(decode(318, 342, -324), featureFlag);
        // The mode parameter depends on three cases. In compact mode it depends on the feature
        // flag. Outside compact mode with the feature off, it uses the same value as compact mode
        // without the feature. With the feature on, it is sent only for remix, so a non-remix
        // feature request carries no mode at all.
        String mode;
        if (compactMode) {
            if (featureEnabled) {
                mode = decode(342, 355, -3846);
            } else {
                mode = decode(422, 429, -6768);
            }
            params.putString(decode(355, 379, -344), mode);
        } else if (featureEnabled) {
            if (!notRemix) {
                mode = decode(418, 422, -5943);
                params.putString(decode(355, 379, -344), mode);
            }
        } else {
            mode = decode(422, 429, -6768);
            params.putString(decode(355, 379, -344), mode);
        }
        Guards.check(queryBuilder.hasInput);
        Guards.check(queryBuilder.hasTypes);
        RegisteredFactory queryParams = ArrayUtil.queryParams(queryBuilder.hasCount);
        TreeMap paramMap = params.toMap();
        TreeMap extraMap = queryBuilder.extraParams.toMap();
        Class cls = GenAIImagineSuggestionsQueryResponseImpl.class;
        ArrayList tags = CommonHelpers.newList();
        String queryName = decode(379, 407, -7874);
        String clientName = decode(407, 418, -1733);
        // No cached response of any age is accepted, and the network timeout is 30 seconds. The
        // response is decoded as GenAIImagineSuggestionsQueryResponseImpl.
        PreparedRequest request = new PandoGraphQLRequest(queryParams, queryName, paramMap, extraMap, cls, null, true, null, 0, null, clientName, tags)
                .setMaxToleratedCacheAgeMs(0L).setNetworkTimeoutSeconds(30);
        QueryExecutor executor = imagineNetworkService.A03.executor;
        // Responses pass through UnitsFlow and then the repository's fetchLandingPageUnits
        // transform before being collected in the repository's A08 scope. The returned job is what
        // the next call cancels.
        ColdFlow responses = Flows.create(new GraphQLExtensionsKt$fetchAsFlow$1(executor, request, null, false));
        UnitsFlow unitsFlow = new UnitsFlow(responses, 0);
        ImagineGenerationImageRepository$fetchLandingPageUnits$2 onUnits = new ImagineGenerationImageRepository$fetchLandingPageUnits$2(imagineGenerationImageRepository, null);
        TransformedFlow transformedFlow = new TransformedFlow(unitsFlow, onUnits, 13);
        imagineCreationCoordinator.feedJob = FlowJobs.launchIn(imagineGenerationImageRepository.A08, transformedFlow);
    }

    /**
     * Requests suggestions only when the repository's A0A value is not a non-empty TaggedList, for
     * example while it is still MarkerTokenL or an empty list. It then pushes a landing
     * TypedHolder built from A0D without seeding backStack.
     */
    public static final void refreshDisplay(ImagineCreationCoordinator imagineCreationCoordinator) {
        ImagineGenerationImageRepository imagineGenerationImageRepository = imagineCreationCoordinator.generationRepository;
        Object value = imagineGenerationImageRepository.A0A.getValue();
        TaggedList taggedList;
        if (!(value instanceof TaggedList) || (taggedList = (TaggedList) value) == null || taggedList.entries.isEmpty()) {
            requestSuggestions(imagineCreationCoordinator);
        }
        MarkerKind landing = (MarkerKind) imagineGenerationImageRepository.A0D.getValue();
        pushViewState(imagineCreationCoordinator, new TypedHolder(landing), false);
    }

    /**
     * Pushes a view state and publishes it. If the top of backStack has the same class, it is
     * replaced rather than stacked, so pushing ConfigEntry B onto [ConfigEntry A] leaves [B]. When
     * z is true and the stack is empty, a landing TypedHolder is placed below the new state,
     * giving [ConfigEntry, TypedHolder], so back can return to landing. A ConfigEntry with a
     * source also refreshes the search state from the source label and title, keeping the current
     * pinned flag.
     */
    public static final void pushViewState(ImagineCreationCoordinator imagineCreationCoordinator, BaseValue baseValue, boolean z) {
        BufferQueue bufferQueue = imagineCreationCoordinator.backStack;
        if (!bufferQueue.isEmpty() && bufferQueue.first().getClass() == baseValue.getClass()) {
            bufferQueue.removeFirst();
        }
        if (bufferQueue.isEmpty() && z) {
            MarkerKind landing = (MarkerKind) imagineCreationCoordinator.generationRepository.A0D.getValue();
            bufferQueue.addFirst(new TypedHolder(landing));
        }
        bufferQueue.addFirst(baseValue);
        MutableValueFlow currentState = imagineCreationCoordinator.currentState;
        while (!currentState.compareAndSet(currentState.getValue(), baseValue)) {}
        if (baseValue instanceof ConfigEntry) {
            ConfigEntry configEntry = (ConfigEntry) baseValue;
            ListEntry source = configEntry.source;
            if (source != null) {
                imagineCreationCoordinator.updateSearchState(source.label, configEntry.title, false, ((SearchState) imagineCreationCoordinator.sessionStateFlow.getValue()).pinned);
            }
        }
    }

    /**
     * Replaces whatever effect is pending with the given one through a compare-and-set retry, so
     * only the most recent unconsumed effect survives.
     */
    public static final void emitEffect(ImagineCreationCoordinator imagineCreationCoordinator, UiEffect effect) {
        MutableValueFlow pendingEvents = imagineCreationCoordinator.pendingEvents;
        while (!pendingEvents.compareAndSet(pendingEvents.getValue(), effect)) {}
    }

    /**
     * Emits the flag wrapped in a ZoneValue only when isFeatureEnabled is true; otherwise the call
     * does nothing.
     */
    public static final void emitOptionalEffect(ImagineCreationCoordinator imagineCreationCoordinator, BaseFlag baseFlag) {
        if (imagineCreationCoordinator.isFeatureEnabled) {
            emitEffect(imagineCreationCoordinator, new ZoneValue(baseFlag));
        }
    }

    /**
     * Handles a single request parcel. Its source ordinal picks the currentQuery tag: ordinal 1
     * and ordinal 3 each have their own tag, ordinals 0 and 2 share one, and any other ordinal
     * throws. After logging and two stat records, only STYLE, REFERENCE and REMIX kinds continue,
     * and a REMIX kind also forces deferredState. A REFERENCE while the repository's A00 status is
     * BUSY becomes an optional IndexedHandle effect; otherwise the search state is updated and the
     * prompt submitted.
     */
    public static final void handleRequest(ImagineCreationCoordinator imagineCreationCoordinator, ParcelableStateBundle parcelableStateBundle, int i) {
        ParcelableStateBundle pendingRequest = parcelableStateBundle;
        int ordinal = parcelableStateBundle.source.ordinal();
        String query;
        if (ordinal != 1) {
            if (ordinal != 3) {
                if (ordinal != 2 && ordinal != 0) {
                    throw ArrayFactory.unexpectedCase();
                }
                query = decode(453, 462, -1505);
            } else {
                query = decode(429, 443, -3766);
            }
        } else {
            query = decode(443, 453, -6455);
        }
        imagineCreationCoordinator.currentQuery = query;
        ParcelableKind parcelableKind = parcelableStateBundle.kind;
        ParcelableKind referenceKind = ParcelableKind.REFERENCE;
        boolean reusable = parcelableStateBundle.reusable;
        CreationLogger.logEvent(imagineCreationCoordinator.eventLogger, decode(462, 485, -7785));
        // Records stat 1 and then stat 25 on the registry 33298 stats object. The last argument is
        // false for the first record and true for the second.
        CreationStats.of((CreationStats) SharedServiceRegistry.get(33298)).record(1, -1, -1, false);
        CreationStats.of((CreationStats) SharedServiceRegistry.get(33298)).record(25, -1, -1, true);
        boolean isStyle = parcelableKind == ParcelableKind.STYLE;
        boolean isReference = !isStyle && parcelableKind == referenceKind;
        boolean isRemixKind = parcelableKind == ParcelableKind.REMIX;
        if (!isStyle && !isReference) {
            if (!isRemixKind) {
                return;
            }
            imagineCreationCoordinator.deferredState.getValue();
        } else if (isRemixKind) {
            imagineCreationCoordinator.deferredState.getValue();
        }
        // The busy check comes after logging and stat recording, so a deferred reference request
        // is still counted.
        if (isReference && imagineCreationCoordinator.generationRepository.A00 == RepositoryStatus.BUSY) {
            emitOptionalEffect(imagineCreationCoordinator, new IndexedHandle(parcelableStateBundle, i));
            return;
        }
        String prompt = parcelableStateBundle.prompt;
        imagineCreationCoordinator.updateSearchState(prompt, null, false, parcelableStateBundle.pinned);
        // The parcel is passed on as an existing unit only when it is reusable and initialMode is
        // SharedConstants.SECOND. Otherwise submitPrompt starts from an empty unit list.
        if (!reusable || imagineCreationCoordinator.creationArgs.initialMode != SharedConstants.SECOND) {
            pendingRequest = null;
        }
        submitPrompt(imagineCreationCoordinator, pendingRequest, parcelableStateBundle.queryState, prompt, null);
    }

    /**
     * Starts generation for a typed or chosen prompt, first setting isInitialLoad. When the
     * feature is on, canRetry is true and the repository is BUSY, it hands off to an optional
     * NamedEntry effect instead. Otherwise it logs an event chosen by the current view state type.
     * For non-blank text it then pushes a ConfigEntry and launches generation for the images still
     * missing. Blank text is only logged: no state is pushed and no job is started.
     */
    public static final void submitPrompt(ImagineCreationCoordinator imagineCreationCoordinator, ParcelableStateBundle parcelableStateBundle, FrameQueryState frameQueryState, String rawText, String str) {
        imagineCreationCoordinator.isInitialLoad = true;
        String text = TextHelpers.trimmed(rawText);
        boolean featureEnabled = imagineCreationCoordinator.isFeatureEnabled;
        FrameQueryState givenQueryState = frameQueryState;
        // All three conditions are needed to defer. In that case nothing is pushed and
        // generationJob is left untouched.
        if (featureEnabled && CommonHelpers.isTrue(imagineCreationCoordinator.canRetry.getValue()) && imagineCreationCoordinator.generationRepository.A00 == RepositoryStatus.BUSY) {
            CreationLogger.logEvent(imagineCreationCoordinator.eventLogger, decode(485, 526, -1074));
            emitOptionalEffect(imagineCreationCoordinator, new NamedEntry(frameQueryState, text, str, false));
        } else {
            BaseValue viewState = imagineCreationCoordinator.currentViewState;
            String landingQuery = decode(526, 535, -4875);
            logged: {
                CreationLogger logger;
                String event;
                // TypedHolder and ConfigEntry share the log-then-theme-check tail below, each with
                // its own event. LabeledListEntry logs and checks themes on its own path, and any
                // other state skips logging.
                if (viewState instanceof TypedHolder) {
                    logger = imagineCreationCoordinator.eventLogger;
                    event = decode(535, 570, -3489);
                } else {
                    if (!(viewState instanceof ConfigEntry)) {
                        if (viewState instanceof LabeledListEntry) {
                            CreationLogger.logEvent(imagineCreationCoordinator.eventLogger, decode(614, 652, -4166));
                            if (featureEnabled) {
                                matchesTheme(imagineCreationCoordinator, text);
                            }
                        }
                        break logged;
                    }
                    logger = imagineCreationCoordinator.eventLogger;
                    event = decode(584, 614, -228);
                }
                CreationLogger.logEvent(logger, event);
                if (featureEnabled) {
                    // The result of matchesTheme is not used on this path.
                    matchesTheme(imagineCreationCoordinator, text);
                }
                if (imagineCreationCoordinator.entryPoint == ParcelableRefD.EDIT_ONLY && imagineCreationCoordinator.isRemix && imagineCreationCoordinator.deferredState.getValue() != null) {
                    SharedChecks.areEqual(imagineCreationCoordinator.currentQuery, landingQuery);
                }
            }
            // Only non-blank text reaches generation. The length test covers the empty string
            // before the blank test runs.
            if (text.length() != 0 && !StringChecks.isBlank(text)) {
                // Generation still in flight is cancelled and the landing loader reset before the
                // new ConfigEntry is pushed.
                cancelGeneration(imagineCreationCoordinator);
                LandingLoader loader = imagineCreationCoordinator.landingLoader;
                loader.units.getValue();
                ListItemPayload payload2 = null;
                loader.reset();
                if (parcelableStateBundle != null) {
                    ListItemPayload converted = imagineCreationCoordinator.toImageUnit(parcelableStateBundle);
                    if (converted != null) {
                        payload2 = converted;
                    }
                }
                // units holds zero or one item: the converted parcel, when one was given and had
                // an imageId.
                List units = FilterFactory.listOfNotNull(payload2);
                int maxImages = imagineCreationCoordinator.maxImages;
                ListEntry listEntry = new ListEntry(text, units, maxImages, false);
                pushViewState(imagineCreationCoordinator, new ConfigEntry(listEntry, str, false, true), false);
                // For example, maxImages 4 with one reused unit leaves 3 to generate. When the
                // units already fill maxImages, nothing is launched, and currentQuery and
                // loadState keep their values.
                int remaining = maxImages - units.size();
                if (remaining > 0) {
                    // fromLanding is read before currentQuery is replaced at the end of this
                    // block.
                    boolean fromLanding = SharedChecks.areEqual(imagineCreationCoordinator.currentQuery, landingQuery);
                    cancelGeneration(imagineCreationCoordinator);
                    ImagineGenerationImageRepository imagineGenerationImageRepository = imagineCreationCoordinator.generationRepository;
                    // The repository's bitmap cache is cleared, dropping bitmaps stored by earlier
                    // BitmapKey intents, before A06 is called.
                    imagineGenerationImageRepository.A03.cache.evictAll();
                    imagineGenerationImageRepository.A06();
                    // The prompt is trimmed and its first character uppercased, so 'red fox'
                    // becomes 'Red fox'; an empty result stays empty.
                    String prompt = Capitalizer.trim(text);
                    if (prompt.length() > 0) {
                        char upper = Character.toUpperCase(ArrayUtil.firstChar(prompt));
                        prompt = Capitalizer.prependChar(ColorValues.substringFrom(prompt, 1), CommonHelpers.newStringBuilder(), upper);
                    }
                    ValueFlow currentResult = imagineGenerationImageRepository.A0C;
                    ListEntry previousEntry = (ListEntry) currentResult.getValue();
                    FrameQueryState reuseState = null;
                    String previousPrompt = previousEntry != null ? previousEntry.label : null;
                    ListEntry resultEntry = (ListEntry) currentResult.getValue();
                    boolean noReference = false;
                    boolean hasResults;
                    // hasResults becomes true at the first unit of the current result that either
                    // still has a pending image or has a result with a non-blank resultUri. A null
                    // result entry, or one whose units have neither, gives false.
                    found: {
                        if (resultEntry != null) {
                            List values = resultEntry.values;
                            if (!(values instanceof Collection) || !values.isEmpty()) {
                                for (ListItemPayload item : (List<ListItemPayload>) values) {
                                    if (item.pendingImage == null) {
                                        Wrapped result = item.result;
                                        if (result == null) {
                                            continue;
                                        }
                                        String resultUri = result.resultUri;
                                        if (resultUri == null || StringChecks.isBlank(resultUri)) {
                                            continue;
                                        }
                                    }
                                    hasResults = true;
                                    break found;
                                }
                            }
                        }
                        hasResults = false;
                    }
                    boolean samePrompt = SharedChecks.areEqual(prompt, previousPrompt);
                    ParcelableBase2 parcelableBase2 = imagineCreationCoordinator.creationArgs;
                    // Regeneration needs regenerateEnabled, a query that did not come from the
                    // landing tag, and no results yet.
                    boolean regenerate = parcelableBase2.regenerateEnabled && !fromLanding && !hasResults;
                    // With an unchanged prompt, the reference query state comes from the last unit
                    // of the current result; otherwise it is the caller's query state. noReference
                    // is set when that chain breaks or the state lacks a non-blank mediaUri.
                    reference: {
                        if (samePrompt) {
                            ListEntry latestEntry = (ListEntry) currentResult.getValue();
                            if (latestEntry == null) {
                                noReference = true;
                                break reference;
                            }
                            ListItemPayload lastUnit = (ListItemPayload) Partitions.lastOrNull(latestEntry.values);
                            if (lastUnit == null) {
                                noReference = true;
                                break reference;
                            }
                            Wrapped lastResult = lastUnit.result;
                            if (lastResult == null) {
                                noReference = true;
                                break reference;
                            }
                            reuseState = lastResult.queryState;
                        } else {
                            reuseState = givenQueryState;
                        }
                        String mediaUri;
                        if (reuseState == null || (mediaUri = reuseState.mediaUri) == null || StringChecks.isBlank(mediaUri)) {
                            noReference = true;
                        }
                    }
                    boolean hasReference = !noReference;
                    boolean autoGenerate = false;
                    // Auto-generation is considered only with the feature on. autoGenerateMode
                    // FIRST gives false, THIRD follows suggestionsVisible, and SECOND gives true
                    // only when there is no usable reference.
                    if (featureEnabled) {
                        Integer autoMode = parcelableBase2.autoGenerateMode;
                        if (autoMode != SharedConstants.FIRST) {
                            if (autoMode == SharedConstants.THIRD) {
                                autoGenerate = imagineCreationCoordinator.suggestionsVisible;
                            } else if (autoMode == SharedConstants.SECOND && !hasReference) {
                                autoGenerate = true;
                            }
                        }
                    }
                    // The repository call receives the reused unit, the reference state, the
                    // capitalized prompt, the label, the remaining count and the flags. Its job
                    // replaces generationJob, which was cancelled just above.
                    imagineCreationCoordinator.generationJob = imagineGenerationImageRepository.A05(payload2, reuseState, prompt, str, remaining, fromLanding, autoGenerate, parcelableBase2.entryMode, regenerate);
                    imagineCreationCoordinator.currentQuery = decode(570, 584, -7011);
                    imagineCreationCoordinator.loadState = LoadPhase.GENERATING;
                }
            }
        }
    }

    /**
     * Handles a batch of requests from an owner. A REFERENCE batch while the repository is BUSY
     * becomes an optional IndexedRef effect. When every request shares the first one's prompt, the
     * batch collapses to a single submitPrompt of the first request. When any prompt differs, it
     * pushes a LabeledListEntry, stores an ItemGroup of reused units plus placeholders in the
     * repository's A0B flow, and launches generation for each request into pagingJob.
     */
    public static final void onBatchReceived(ImagineCreationCoordinator imagineCreationCoordinator, Owner owner, int i) {
        List list = owner.requests;
        ParcelableKind firstKind = ((ParcelableStateBundle) Partitions.first(list)).kind;
        ParcelableKind referenceKind = ParcelableKind.REFERENCE;
        // The batch counts as a reference batch when its first request is REFERENCE; later
        // requests are not checked.
        boolean isReference = CommonHelpers.isSame(firstKind, referenceKind);
        CreationLogger.logEvent(imagineCreationCoordinator.eventLogger, decode(652, 674, -4842));
        // An empty list ends here after logging, with no state change.
        if (!list.isEmpty()) {
            if (!isReference || imagineCreationCoordinator.generationRepository.A00 != RepositoryStatus.BUSY) {
                if (CommonHelpers.hasItems(list)) {
                    boolean isCollection = list instanceof Collection;
                    if (!isCollection || !list.isEmpty()) {
                        for (ParcelableStateBundle request : (List<ParcelableStateBundle>) list) {
                            // The first request whose prompt differs from the first request's
                            // prompt triggers the multi-prompt path, which always returns. The
                            // loop serves only to find such a request.
                            if (!SharedChecks.areEqual(request.prompt, ((ParcelableStateBundle) Partitions.first(list)).prompt)) {
                                // Running batch and prompt generation are both cancelled, and the
                                // repository's A09 flow is swapped to null, before the new screen
                                // is built.
                                imagineCreationCoordinator.pagingJob.cancel(null);
                                cancelGeneration(imagineCreationCoordinator);
                                ImagineGenerationImageRepository imagineGenerationImageRepository = imagineCreationCoordinator.generationRepository;
                                MutableValueFlow scrollState = imagineGenerationImageRepository.A09;
                                while (!scrollState.compareAndSet(scrollState.getValue(), null)) {}
                                imagineGenerationImageRepository.A06();
                                // A null title or subtitle becomes an empty string for the view
                                // state.
                                String title = owner.title;
                                String subtitle = "";
                                if (title == null) {
                                    title = "";
                                }
                                String ownerSubtitle = owner.subtitle;
                                if (ownerSubtitle != null) {
                                    subtitle = ownerSubtitle;
                                }
                                // Only reusable requests with an imageId produce ready units; all
                                // requests are represented by placeholders later.
                                ArrayList reusableRequests = CommonHelpers.newList();
                                for (Object item : list) {
                                    if (((ParcelableStateBundle) item).reusable) {
                                        reusableRequests.add(item);
                                    }
                                }
                                ArrayList imageUnits = CommonHelpers.newList();
                                Iterator iterator = reusableRequests.iterator();
                                while (iterator.hasNext()) {
                                    ListItemPayload imageUnit = imagineCreationCoordinator.toImageUnit((ParcelableStateBundle) iterator.next());
                                    if (imageUnit != null) {
                                        imageUnits.add(imageUnit);
                                    }
                                }
                                // anyPinned is true when at least one request in the list is
                                // pinned, and it is passed to updateSearchState with a null query.
                                boolean anyPinned;
                                pinnedSearch: {
                                    if (!isCollection || !list.isEmpty()) {
                                        for (ParcelableStateBundle candidate : (List<ParcelableStateBundle>) list) {
                                            if (candidate.pinned) {
                                                anyPinned = true;
                                                break pinnedSearch;
                                            }
                                        }
                                    }
                                    anyPinned = false;
                                }
                                imagineCreationCoordinator.updateSearchState(null, null, false, anyPinned);
                                // The NUX hint shows when nuxRepository.A00() returns false.
                                boolean showNux = !imagineCreationCoordinator.nuxRepository.A00();
                                pushViewState(imagineCreationCoordinator, new LabeledListEntry(title, subtitle, imageUnits, showNux), false);
                                // After the push, A09 is cleared and A06 called again, and the
                                // reusable units are rebuilt into a separate list for the
                                // repository group.
                                while (!scrollState.compareAndSet(scrollState.getValue(), null)) {}
                                imagineGenerationImageRepository.A06();
                                ArrayList reusableRequests2 = CommonHelpers.newList();
                                for (Object item : list) {
                                    if (((ParcelableStateBundle) item).reusable) {
                                        reusableRequests2.add(item);
                                    }
                                }
                                ArrayList imageUnits2 = CommonHelpers.newList();
                                Iterator iterator2 = reusableRequests2.iterator();
                                while (iterator2.hasNext()) {
                                    ListItemPayload imageUnit = imagineCreationCoordinator.toImageUnit((ParcelableStateBundle) iterator2.next());
                                    if (imageUnit != null) {
                                        imageUnits2.add(imageUnit);
                                    }
                                }
                                Integer autoMode = imagineCreationCoordinator.creationArgs.autoGenerateMode;
                                AbstractCollection allRequests = Partitions.plus(owner.extraRequests, list);
                                MutableValueFlow batchState = imagineGenerationImageRepository.A0B;
                                Object previous;
                                int size;
                                boolean empty;
                                ArrayList combined;
                                // Compare-and-set retry loop. The placeholders and the combined
                                // list are rebuilt from a fresh read on every attempt, so a
                                // concurrent write to A0B is never overwritten with stale data.
                                // The combined list holds the units already built from reusable
                                // requests, followed by one empty placeholder per entry of
                                // extraRequests plus list. The empty flag records whether the
                                // previous group had no items.
                                do {
                                    previous = batchState.getValue();
                                    ItemGroup itemGroup = (ItemGroup) previous;
                                    size = imageUnits2.size();
                                    empty = itemGroup.items.isEmpty();
                                    AbstractCollection placeholders = TextHelpers.listSized(allRequests);
                                    for (ParcelableStateBundle pending : (AbstractCollection<ParcelableStateBundle>) allRequests) {
                                        String pendingPrompt = pending.prompt;
                                        Integer pendingMode = SharedConstants.FIRST;
                                        placeholders.add(new ListItemPayload(null, null, pendingMode, pendingPrompt));
                                    }
                                    combined = Partitions.plus(imageUnits2, placeholders);
                                } while (!batchState.compareAndSet(previous, new ItemGroup(owner, combined)));
                                // Builds one GenerationRequest per entry of extraRequests followed
                                // by list. Each target index is its position plus the number of
                                // ready units, so 2 ready units and 3 requests give indices 2, 3
                                // and 4. These match the placeholder slots that follow the ready
                                // units.
                                ArrayList generationRequests = TextHelpers.listSized(allRequests);
                                int position = 0;
                                for (Object item : allRequests) {
                                    int next = position + 1;
                                    // position can only become negative after int overflow, which
                                    // is reported through FilterFactory.throwIndexOverflow.
                                    if (position < 0) {
                                        FilterFactory.throwIndexOverflow();
                                        throw null;
                                    }
                                    ParcelableStateBundle pending = (ParcelableStateBundle) item;
                                    ComponentType componentType;
                                    if (pending.kind == referenceKind) {
                                        componentType = ComponentType.PHOTO;
                                    } else {
                                        componentType = ComponentType.STANDARD;
                                    }
                                    boolean needsUpload;
                                    // An upload is needed only for PHOTO requests when
                                    // autoGenerateMode is SECOND and the query state is missing or
                                    // has a blank mediaUri. Every other request passes false.
                                    if (autoMode == SharedConstants.SECOND && componentType == ComponentType.PHOTO) {
                                        FrameQueryState queryState = pending.queryState;
                                        if (queryState != null) {
                                            String mediaUri = queryState.mediaUri;
                                            needsUpload = mediaUri == null || StringChecks.isBlank(mediaUri);
                                        } else {
                                            needsUpload = true;
                                        }
                                    } else {
                                        needsUpload = false;
                                    }
                                    String pendingPrompt = pending.prompt;
                                    String styleName = pending.styleName;
                                    FrameQueryState queryState = pending.queryState;
                                    // The last argument tells whether A0B's previous group was
                                    // empty, as read during the compare-and-set loop.
                                    generationRequests.add(new GenerationRequest(componentType, queryState, pendingPrompt, styleName, position + size, true, needsUpload, false, empty));
                                    position = next;
                                }
                                ImagineGenerationImageRepository$generateImagesForRequests$1 generateImages = new ImagineGenerationImageRepository$generateImagesForRequests$1(imagineGenerationImageRepository,
                                        generationRequests, null, false);
                                // Generation runs inside a BufferedFlow with BufferPolicy.WAIT and
                                // capacity value -2, wrapped by BatchFlow and launched in the
                                // repository's A08 scope. The job becomes pagingJob, which the
                                // next multi-prompt batch cancels.
                                BufferedFlow bufferedFlow = new BufferedFlow(EmptyContext.INSTANCE, generateImages, BufferPolicy.WAIT, -2);
                                BatchFlow batchFlow = new BatchFlow(imagineGenerationImageRepository, bufferedFlow, 0);
                                imagineCreationCoordinator.pagingJob = FlowJobs.launchIn(imagineGenerationImageRepository.A08, batchFlow);
                                return;
                            }
                        }
                    }
                }
                // Same-prompt path: the first request's prompt and pinned flag fill the search
                // state. It is then submitted with its query state but without a reused unit.
                ParcelableStateBundle parcelableStateBundle = (ParcelableStateBundle) Partitions.first(list);
                String prompt = parcelableStateBundle.prompt;
                imagineCreationCoordinator.updateSearchState(prompt, null, false, parcelableStateBundle.pinned);
                submitPrompt(imagineCreationCoordinator, null, parcelableStateBundle.queryState, prompt, null);
                return;
            }
            // Reached only for a non-empty REFERENCE batch while the repository is BUSY.
            emitOptionalEffect(imagineCreationCoordinator, new IndexedRef(owner, i));
        }
    }

    /**
     * Rebuilds the whole search state. The query is trimmed and capitalized, so 'sunset' with
     * label 'Sunset' gives query 'Sunset', and the label is dropped because it equals the trimmed
     * query. A null query stays null. Pinned is true when the prefill is pinned or z2 is set, and
     * z is stored as the fourth field. Header and editable flags come from the prefill, with the
     * header defaulting to true, and the last field is always false.
     */
    private final void updateSearchState(String rawQuery, String directionLabel, boolean z, boolean z2) {
        String label = directionLabel;
        String query;
        String trimmedQuery;
        if (rawQuery != null) {
            query = Capitalizer.trim(rawQuery);
            if (query.length() > 0) {
                char upper = Character.toUpperCase(ArrayUtil.firstChar(query));
                query = Capitalizer.prependChar(ColorValues.substringFrom(query, 1), CommonHelpers.newStringBuilder(), upper);
                if (query == null) {
                    trimmedQuery = null;
                } else {
                    trimmedQuery = TextHelpers.trimmed(query);
                }
            } else {
                trimmedQuery = TextHelpers.trimmed(query);
            }
        } else {
            query = null;
            trimmedQuery = null;
        }
        if (SharedChecks.areEqual(trimmedQuery, directionLabel != null ? TextHelpers.trimmed(directionLabel) : null)) {
            label = null;
        }
        ParcelableRefB parcelableRefB = this.creationArgs.prefill;
        boolean editable = false;
        boolean pinned = (parcelableRefB != null && parcelableRefB.pinned) || z2;
        // A null or blank query clears canRetry; a non-blank one leaves it unchanged.
        if (query == null || StringChecks.isBlank(query)) {
            this.canRetry.publish(false);
        }
        ImagineGenerationImageRepository imagineGenerationImageRepository = this.generationRepository;
        // When the repository's A0F flag is set, the pinned value is also copied into its restore
        // state, which onResume reads back.
        if (imagineGenerationImageRepository.A0F) {
            imagineGenerationImageRepository.A05.pinned = pinned;
        }
        SettableFlow searchState = this.sessionStateFlow;
        boolean showHeader;
        if (parcelableRefB != null) {
            editable = parcelableRefB.editable;
            showHeader = parcelableRefB.showHeader;
        } else {
            showHeader = true;
        }
        searchState.publish(new SearchState(query, label, pinned, z, editable, showHeader, false));
    }

    /**
     * Returns true at the first theme pattern that matches; a null string or an empty theme list
     * gives false. The order of themeItems only decides which matcher is tried first.
     */
    public static final boolean matchesTheme(ImagineCreationCoordinator imagineCreationCoordinator, String str) {
        List list = imagineCreationCoordinator.themeItems;
        if (str != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((PatternMatcher) it.next()).matches(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses what to show when the screen resumes. With restore enabled and a saved result or
     * batch, a pending detail wins and is emitted once. Otherwise a loading effect comes first,
     * followed by the restored ConfigEntry or LabeledListEntry. Without restorable state, the
     * entry point ordinal decides: 0 and 3 start from suggestions and the prefill, 1, 2, 4 and 5
     * only open a pending detail, and any other ordinal throws.
     */
    public final void onResume() {
        ParcelableBase2 parcelableBase2 = this.creationArgs;
        if (parcelableBase2.restoreEnabled) {
            ImagineGenerationImageRepository imagineGenerationImageRepository = this.generationRepository;
            RestoreState restoreState = imagineGenerationImageRepository.A05;
            if (restoreState.savedResult != null || restoreState.savedBatch != null) {
                boolean hasDetail = ValueUtil.isPresent(restoreState.pendingDetail);
                String noQuery = null;
                if (hasDetail) {
                    emitEffect(this, new FlaggedRef(restoreState.pendingDetail, false));
                    // Clearing pendingDetail makes the next resume take the restore path instead
                    // of reopening the detail.
                    restoreState.pendingDetail = null;
                    return;
                }
                emitEffect(this, LoadingEffect.INSTANCE);
                if (restoreState.savedResult != null) {
                    ListEntry listEntry = (ListEntry) imagineGenerationImageRepository.A0C.getValue();
                    ListItemPayload firstUnit;
                    Wrapped wrapped;
                    String title;
                    // The restored title is the label of the first unit's result. It is null when
                    // there is no entry, no unit or no result.
                    if (listEntry != null && (firstUnit = (ListItemPayload) Partitions.firstOrNull(listEntry.values)) != null && (wrapped = firstUnit.result) != null) {
                        title = wrapped.label;
                    } else {
                        title = null;
                    }
                    // Pinned is restored only when the repository's A0F flag is set, which is also
                    // the only case in which updateSearchState saves it there.
                    boolean pinned = imagineGenerationImageRepository.A0F ? restoreState.pinned : false;
                    // z is true, so a landing TypedHolder is seeded beneath the restored result
                    // when backStack is empty.
                    pushViewState(this, new ConfigEntry(listEntry, title, false, true), true);
                    updateSearchState(listEntry != null ? listEntry.label : noQuery, title, false, pinned);
                } else if (restoreState.savedBatch != null) {
                    ValueFlow batchState = imagineGenerationImageRepository.A0E;
                    String ownerTitle = ((ItemGroup) batchState.getValue()).owner.title;
                    String title = ownerTitle == null ? "" : ownerTitle;
                    String ownerSubtitle = ((ItemGroup) batchState.getValue()).owner.subtitle;
                    String subtitle = ownerSubtitle != null ? ownerSubtitle : "";
                    List items = ((ItemGroup) batchState.getValue()).items;
                    boolean showNux = !this.nuxRepository.A00();
                    pushViewState(this, new LabeledListEntry(title, subtitle, items, showNux), false);
                    updateSearchState(null, null, false, false);
                }
                // A06 is called once, after either restored screen is pushed.
                imagineGenerationImageRepository.A06();
                return;
            }
        }
        ParcelableRefD parcelableRefD = this.entryPoint;
        switch (parcelableRefD.ordinal()) {
            case 0:
            case 3:
                {
                    CreationStats.instance().record(2, -1, -1, false);
                    emitEffect(this, LoadingEffect.INSTANCE);
                    // Suggestions are requested before the prefill is examined, so they load even
                    // when a prompt is submitted right away.
                    requestSuggestions(this);
                    ParcelableRefB parcelableRefB = parcelableBase2.prefill;
                    String prompt;
                    String label;
                    if (parcelableRefB != null) {
                        prompt = parcelableRefB.prompt;
                        label = parcelableRefB.label;
                    } else {
                        prompt = null;
                        label = null;
                    }
                    // EDIT_ONLY with a prompt fills the search state without generating, then
                    // falls through to the landing placeholder. Any other entry with a prompt
                    // submits it and stays on the result screen. No prompt shows the landing
                    // placeholder.
                    if (parcelableRefD == ParcelableRefD.EDIT_ONLY) {
                        if (prompt != null && prompt.length() != 0) {
                            updateSearchState(prompt, label, false, false);
                        }
                    } else if (prompt != null && prompt.length() != 0) {
                        // submitPrompt runs first, so the search state is rebuilt from the raw
                        // prefill prompt and label after submitPrompt's pushViewState.
                        submitPrompt(this, null, null, prompt, label);
                        updateSearchState(prompt, label, false, false);
                        return;
                    }
                    // The landing placeholder wraps MarkerTokenL, the same marker that
                    // requestSuggestions puts into A0A.
                    pushViewState(this, new TypedHolder(MarkerTokenL.INSTANCE), false);
                    return;
                }
            case 1:
            case 2:
            case 4:
            case 5:
                {
                    CreationStats.instance().record(2, -1, -1, false);
                    ImageDetailArgs imageDetailArgs = parcelableBase2.pendingDetail;
                    // Without a pending detail, these entry points push nothing and emit nothing.
                    if (imageDetailArgs != null) {
                        emitEffect(this, new FlaggedRef(imageDetailArgs, imageDetailArgs.autoStart));
                        return;
                    }
                    break;
                }
            default:
                throw ArrayFactory.unexpectedCase();
        }
    }

    /**
     * Dispatches a UI intent on its runtime type. Each branch either returns after its own work or
     * picks a log event that is written once at the end. FlaggedIndexKey and ConstantTokenE, D, B,
     * F and G only log, and a type that matches no branch is ignored without logging.
     */
    public final void handleIntent(ConstantKind constantKind) {
        CreationLogger logger;
        String event;
        if (!(constantKind instanceof FlaggedIndexKey)) {
            if (constantKind instanceof SlotKey) {
                SlotKey slotKey = (SlotKey) constantKind;
                // Batch and single-request intents carry the index that is used if the work is
                // deferred to an optional effect.
                onBatchReceived(this, slotKey.owner, slotKey.index);
                return;
            }
            if (constantKind instanceof BundleIndexKey) {
                BundleIndexKey indexKey2 = (BundleIndexKey) constantKind;
                handleRequest(this, indexKey2.request, indexKey2.index);
                return;
            }
            if (constantKind instanceof TaggedTextKey) {
                TaggedTextKey textKey2 = (TaggedTextKey) constantKind;
                submitPrompt(this, null, null, textKey2.text.toString(), textKey2.label);
                return;
            }
            // The category must have an ordinal from 0 to 3, otherwise unexpectedCase throws.
            // Every valid category starts tracking with no media id.
            if (constantKind instanceof ModeKey) {
                ParcelableCategory parcelableCategory = ((ModeKey) constantKind).category;
                CreationLogger.logEvent(this.eventLogger, decode(696, 719, -1607));
                int ordinal = parcelableCategory.ordinal();
                if (ordinal != 1 && ordinal != 3 && ordinal != 2 && ordinal != 0) {
                    throw ArrayFactory.unexpectedCase();
                }
                this.perfTracker.beginTracking(null);
                return;
            }
            // Tracking starts with the image's media id here, while the mode and layer intents
            // start it with none.
            if (constantKind instanceof PositionKey) {
                Wrapped wrapped = ((PositionKey) constantKind).image;
                CreationLogger.logEvent(this.eventLogger, decode(719, 738, -7762));
                this.perfTracker.beginTracking(wrapped.mediaId);
                return;
            }
            if (constantKind instanceof LayerSlotKey) {
                CreationLogger.logEvent(this.eventLogger, decode(738, 765, -6224));
                this.perfTracker.beginTracking(null);
                return;
            }
            UiEffect effect;
            // Opens image detail only when the image has a URL with text, and landing images reset
            // the landing loader first. Editing is allowed only for the type with ordinal 0, and
            // then follows allowEdit. The four PHOTO types get SharedConstants.SECOND as photo
            // mode and all others FIRST. The detail uses SharedConstants.FOURTH, the image's own
            // dimensions and a false second flag, where onResume passes autoStart.
            if (constantKind instanceof DetailKey) {
                Wrapped wrapped = ((DetailKey) constantKind).image;
                String imageUrl = wrapped.imageUrl;
                if (!ExceptionFactory2.hasText(imageUrl)) {
                    return;
                }
                CreationStats.instance().record(3, -1, -1, false);
                if (wrapped.source == ParcelableSource.LANDING) {
                    this.landingLoader.reset();
                }
                String imageId = wrapped.imageId;
                String prompt = wrapped.prompt;
                ComponentType componentType = wrapped.type;
                Boolean editable = componentType.ordinal() == 0 ? this.creationArgs.allowEdit : false;
                Pair4 dimensions = wrapped.dimensions;
                Integer width = (Integer) dimensions.first;
                Integer height = (Integer) dimensions.second;
                Integer photoMode = componentType != ComponentType.PHOTO && componentType != ComponentType.PHOTO_WIDE && componentType != ComponentType.PHOTO_ALT && componentType != ComponentType.PHOTO_TALL ? SharedConstants.FIRST : SharedConstants.SECOND;
                EmptyLists emptyLists = EmptyLists.EMPTY;
                Integer detailMode = SharedConstants.FOURTH;
                ImageDetailArgs detail = new ImageDetailArgs(null, editable, width, height, detailMode, photoMode, imageUrl, imageId, prompt, null, emptyLists, false, false);
                effect = new FlaggedRef(detail, false);
                emitEffect(this, effect);
                return;
            }
            if (constantKind instanceof LabelKey) {
                // Handles a text change, doing nothing when the trimmed text equals the current
                // search text. suggestionsVisible becomes false when the input equals the prefill
                // prompt. Otherwise it stays true once set, or turns true while the input has at
                // most one character, so typing 'a' sets it and a later 'ab' keeps it.
                LabelKey labelKey = (LabelKey) constantKind;
                CharSequence sequence = labelKey.text;
                String label = labelKey.label;
                String trimmedInput = TextHelpers.trimmed(String.valueOf(sequence));
                if (!SharedChecks.areEqual(trimmedInput, TextHelpers.trimmed(String.valueOf(((SearchState) this.sessionStateFlow.getValue()).text)))) {
                    ParcelableRefB parcelableRefB = this.creationArgs.prefill;
                    String prefillPrompt;
                    if (parcelableRefB != null) {
                        prefillPrompt = parcelableRefB.prompt;
                    } else {
                        prefillPrompt = null;
                    }
                    this.suggestionsVisible = (prefillPrompt == null || !SharedChecks.areEqual(trimmedInput, prefillPrompt)) && (this.suggestionsVisible || trimmedInput.length() <= 1);
                    // A theme match or remix mode, together with the feature flag, lets the next
                    // submitPrompt defer to the retry effect.
                    boolean themed = matchesTheme(this, trimmedInput) || this.isRemix;
                    SettableFlow retryFlow = this.canRetry;
                    retryFlow.publish(this.isFeatureEnabled && themed);
                    // z is passed as true, and pinned comes only from the prefill.
                    updateSearchState(String.valueOf(sequence), label, true, false);
                    this.currentQuery = decode(765, 779, -4131);
                    // Only the first change after a submitPrompt logs an event, chosen by the
                    // current view state type, before isInitialLoad is cleared. In EDIT_ONLY remix
                    // mode, that change also forces deferredState.
                    if (this.isInitialLoad) {
                        if (this.entryPoint == ParcelableRefD.EDIT_ONLY && this.isRemix) {
                            this.deferredState.getValue();
                        }
                        BaseValue viewState = this.currentViewState;
                        if (viewState instanceof TypedHolder) {
                            CreationLogger.logEvent(this.eventLogger, decode(779, 812, -43));
                        } else if (viewState instanceof ConfigEntry) {
                            CreationLogger.logEvent(this.eventLogger, decode(812, 840, -3511));
                        } else if (viewState instanceof LabeledListEntry) {
                            CreationLogger.logEvent(this.eventLogger, decode(840, 876, -1213));
                        }
                        this.isInitialLoad = false;
                        return;
                    }
                }
                return;
            }
            // Records the selected index on the registry 33298 stats, sets loadState to SELECTED,
            // and launches the selection work on the main dispatch mode with the replace and
            // animate flags.
            if (constantKind instanceof FlaggedTargetKey) {
                FlaggedTargetKey flaggedTargetKey = (FlaggedTargetKey) constantKind;
                Wrapped wrapped = flaggedTargetKey.image;
                boolean replace = flaggedTargetKey.replace;
                boolean animate = flaggedTargetKey.animate;
                int index = flaggedTargetKey.index;
                CreationSession.ensure();
                ((CreationStats) SharedServiceRegistry.get(33298)).selectedIndex = index;
                this.loadState = LoadPhase.SELECTED;
                Scope scope = ScopeProvider.of(this);
                Dispatcher dispatcher = DispatcherProvider.DEFAULT;
                ArrayFactory.launch(DispatchModes.MAIN, new ImagineCreationViewModel$onCreatedImageSelected$1(this, wrapped, null, replace, animate), scope);
                return;
            }
            if (constantKind instanceof StyleKey) {
                Wrapped wrapped = ((StyleKey) constantKind).image;
                effect = new StyleValue(wrapped);
                emitEffect(this, effect);
                return;
            }
            // Ignored without logging.
            if (constantKind instanceof ConstantToken8) {
                return;
            }
            // Saves an image. A blank media id is replaced by a random value, and the title is a
            // fixed prefix plus that id. The context must be non-null and the download service
            // must exist, or the checks throw with a message. One URI scheme goes through the
            // image pipeline and ImageSaver, and two others use DownloadManager. Any other scheme,
            // including a URI without one, does nothing.
            if (constantKind instanceof RequestKey) {
                RequestKey requestKey = (RequestKey) constantKind;
                String mediaId = requestKey.mediaId;
                if (StringChecks.isBlank(mediaId)) {
                    mediaId = String.valueOf(Randoms.DEFAULT.nextValue());
                }
                Context context = super.appContext;
                SharedChecks.checkNotNullMessage(context, decode(876, 968, -5993));
                String url = requestKey.url;
                ParcelableSource parcelableSource = requestKey.source;
                StringBuilder builder = CommonHelpers.newStringBuilder();
                String title = CommonHelpers.buildString(decode(968, 976, -3784), mediaId, builder);
                SharedChecks.checkParameterNotNull(mediaId, 1);
                SharedChecks.checkParameterNotNull(title, 4);
                Object systemService = context.getSystemService(decode(976, 984, -2814));
                SharedChecks.checkNotNullMessage(systemService, decode(984, 1048, -3608));
                DownloadManager downloadManager = (DownloadManager) systemService;
                Uri uri = UriParser.parse(url);
                SharedChecks.checkNotNull(uri);
                String scheme = uri.getScheme();
                if (decode(1048, 1052, -4616).equalsIgnoreCase(scheme)) {
                    // The id must parse as a long on this path; a non-numeric id throws
                    // NumberFormatException before anything is fetched.
                    Long.parseLong(mediaId);
                    ImageSaver imageSaver = new ImageSaver(context, title);
                    context.getResources().getDisplayMetrics();
                    ImagePipeline pipeline = ImagePipelines.get();
                    // The fetch request is built from the URL with the context as caller, and its
                    // result is handed to SaveSubscriber on the main UI executor.
                    ImageFetch imageFetch = pipeline.fetch(ArrayFill.callerContext(context), null, ImageUriParser.requestFor(url));
                    TraceMarkers.mark(decode(1052, 1073, -181));
                    ((ImageResult) pipeline.submit(imageFetch)).subscribe(new SaveSubscriber(imageSaver), UiExecutors.MAIN);
                    return;
                }
                String scheme2 = uri.getScheme();
                if (!decode(1242, 1246, -9647).equalsIgnoreCase(scheme2)
                        && !decode(1246, 1251, -1511).equalsIgnoreCase(uri.getScheme())) {
                    return;
                }
                // The file extension depends on whether the source is ANIMATED.
                String extension = parcelableSource == ParcelableSource.ANIMATED ? decode(1251, 1255, -5472) : decode(1255, 1259, -9078);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file goes to the public Pictures directory. Network types 3 allows both
                // mobile and Wi-Fi, and visibility 1 keeps the notification shown after
                // completion.
                request.setTitle(title).setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, FileNames.join(title, extension))
                        .setAllowedNetworkTypes(3).setNotificationVisibility(1);
                downloadManager.enqueue(request);
                return;
            }
            // Refreshes the suggestions query, cancelling any query still running.
            if (constantKind instanceof ConstantTokenC) {
                requestSuggestions(this);
                return;
            }
            if (constantKind instanceof PairKey) {
                PairKey pairKey = (PairKey) constantKind;
                String feedbackType = pairKey.feedbackType;
                String comment = pairKey.comment;
                FeedbackSource feedbackSource = FeedbackSource.IMAGINE;
                Scope scope = ScopeProvider.of(this);
                // feedbackState moves to SingletonTokenC once the launch call returns, without
                // waiting for the submission's result.
                StringBuilders.launch(new ImagineCreationViewModel$submitFeedback$1(this, feedbackSource, feedbackType, comment, null), scope);
                this.feedbackState.setValue(SingletonTokenC.INSTANCE);
                return;
            }
            if (constantKind instanceof BitmapKey) {
                ImagineGenerationImageRepository imagineGenerationImageRepository = this.generationRepository;
                BitmapKey bitmapKey = (BitmapKey) constantKind;
                String key = bitmapKey.key;
                Bitmap bitmap = bitmapKey.bitmap;
                // Bitmaps stored here stay until submitPrompt evicts the whole cache before a
                // generation it launches.
                imagineGenerationImageRepository.A03.cache.put(key, bitmap);
                return;
            }
            if (constantKind instanceof FlagKey) {
                ShareDetail detail = ((FlagKey) constantKind).detail;
                effect = new Box(detail);
                emitEffect(this, effect);
                return;
            }
            if (constantKind instanceof ConstantTokenE) {
                logger = this.eventLogger;
                event = decode(1073, 1097, -9954);
            } else if (constantKind instanceof ConstantTokenD) {
                logger = this.eventLogger;
                event = decode(1097, 1120, -5004);
            } else if (constantKind instanceof ConstantTokenB) {
                logger = this.eventLogger;
                event = decode(1120, 1140, -7741);
            } else {
                // Dismisses the NUX hint. The event is logged and a boolean preference is set true
                // in registry 66542's prefs. currentState is then swapped so that a
                // LabeledListEntry is rebuilt with its hint flag false; any other state is written
                // back unchanged.
                if (constantKind instanceof ConstantTokenH) {
                    CreationLogger.logEvent(this.eventLogger, decode(1140, 1173, -7055));
                    String nuxKey = decode(1173, 1207, -1787);
                    CollectionFactory.putBooleanAndApply(ValueUtil.edit(((NuxPrefs) SharedServiceRegistry.get(66542)).prefs), nuxKey, true);
                    MutableValueFlow currentState = this.currentState;
                    Object previous;
                    BaseValue updated;
                    do {
                        previous = currentState.getValue();
                        updated = (BaseValue) previous;
                        if (updated instanceof LabeledListEntry) {
                            LabeledListEntry labeledListEntry = (LabeledListEntry) updated;
                            String title = labeledListEntry.title;
                            String subtitle = labeledListEntry.subtitle;
                            List items = labeledListEntry.items;
                            SharedChecks.checkParameterNotNull(title, 0);
                            SharedChecks.checkBothNotNull(subtitle, items);
                            updated = new LabeledListEntry(title, subtitle, items, false);
                        }
                    } while (!currentState.compareAndSet(previous, updated));
                    return;
                }
                // A retry reuses the image's prompt and label as a fresh submission, without a
                // reused unit or query state.
                if (constantKind instanceof RetryKey) {
                    Wrapped wrapped = ((RetryKey) constantKind).image;
                    CreationLogger.logEvent(this.eventLogger, decode(1207, 1242, -10198));
                    String prompt = wrapped.prompt;
                    String label = wrapped.label;
                    submitPrompt(this, null, null, prompt, label);
                    return;
                }
                if (constantKind instanceof ConstantTokenF) {
                    logger = this.eventLogger;
                    event = decode(1259, 1287, -4231);
                } else {
                    // Unrecognised intent types return here without logging.
                    if (!(constantKind instanceof ConstantTokenG)) {
                        return;
                    }
                    logger = this.eventLogger;
                    event = decode(1287, 1312, -3741);
                }
            }
        } else {
            logger = this.eventLogger;
            event = decode(674, 696, -8511);
        }
        CreationLogger.logEvent(logger, event);
    }

    /**
     * Handles back navigation. It returns false only when the screen closes from the final
     * fallback; other close paths emit CloseEffect and return true. It branches on
     * currentViewState and the size of backStack: a TypedHolder state or an empty stack closes, a
     * single entry closes or returns to landing, and a deeper stack pops to the previous state.
     */
    public final boolean onBackPressed() {
        if (!(this.currentViewState instanceof TypedHolder)) {
            BufferQueue bufferQueue = this.backStack;
            if (!bufferQueue.isEmpty()) {
                // With one entry, a ConfigEntry closes unless stayOnBack is set, in which case the
                // search state is cleared and landing is refreshed. A LabeledListEntry also
                // refreshes landing, and any other state closes.
                if (bufferQueue.size() == 1) {
                    BaseValue viewState = this.currentViewState;
                    if (viewState instanceof ConfigEntry) {
                        CreationLogger.logEventNow(this.eventLogger, decode(1312, 1343, -1242));
                        if (!this.creationArgs.stayOnBack) {
                            emitEffect(this, CloseEffect.INSTANCE);
                            return true;
                        }
                        updateSearchState(null, null, false, false);
                    } else if (!(viewState instanceof LabeledListEntry)) {
                        emitEffect(this, CloseEffect.INSTANCE);
                        return true;
                    }
                } else {
                    // The current state is dropped and the previous one taken off as well, so that
                    // pushViewState can put it back on top and publish it. top and previous refer
                    // to the same element.
                    bufferQueue.removeFirst();
                    Object top = bufferQueue.firstOrNull();
                    // If the pop left the stack empty, nothing more is done and true is returned.
                    if (!StringBuilders.hasElements(bufferQueue)) {
                        return true;
                    }
                    BaseValue previous = (BaseValue) bufferQueue.removeFirst();
                    if (top instanceof TypedHolder) {
                        this.landingLoader.reset();
                        updateSearchState(null, null, false, false);
                    }
                    // A previous batch screen is rebuilt from the repository's current A0E items
                    // and the NUX flag, so it shows the latest images rather than the stored list.
                    if (!(previous instanceof TypedHolder)) {
                        if (previous instanceof LabeledListEntry) {
                            updateSearchState(null, null, false, false);
                            LabeledListEntry labeledListEntry = (LabeledListEntry) previous;
                            List items = ((ItemGroup) this.generationRepository.A0E.getValue()).items;
                            boolean showNux = !this.nuxRepository.A00();
                            String title = labeledListEntry.title;
                            String subtitle = labeledListEntry.subtitle;
                            SharedChecks.checkParameterNotNull(title, 0);
                            SharedChecks.checkParameterNotNull(subtitle, 1);
                            previous = new LabeledListEntry(title, subtitle, items, showNux);
                        }
                        pushViewState(this, previous, false);
                        return true;
                    }
                    // Returning to landing hides suggestions and clears A09. If suggestions are
                    // already loaded, the stored landing state is pushed back; otherwise
                    // refreshDisplay requests them and pushes a new landing holder.
                    this.suggestionsVisible = false;
                    ImagineGenerationImageRepository imagineGenerationImageRepository = this.generationRepository;
                    MutableValueFlow scrollState = imagineGenerationImageRepository.A09;
                    while (!scrollState.compareAndSet(scrollState.getValue(), null)) {}
                    Object value = imagineGenerationImageRepository.A0A.getValue();
                    if (value instanceof TaggedList) {
                        TaggedList taggedList = (TaggedList) value;
                        if (taggedList != null && CommonHelpers.hasItems(taggedList.entries)) {
                            pushViewState(this, previous, false);
                            return true;
                        }
                    }
                }
                refreshDisplay(this);
                return true;
            }
        }
        // Final fallback for a landing state or an empty stack: log, close and return false.
        CreationLogger.logEventNow(this.eventLogger, decode(1343, 1378, -8392));
        emitEffect(this, CloseEffect.INSTANCE);
        return false;
    }
}

/*
 * Reacts to session callbacks for a wearable call controller, with the integer mode chosen at
 * construction deciding which branch runs. In mode 2, startCallSession turns the current pairing
 * event into a state event and marks the controller connected. It then either posts a video action
 * to the call sheet listener or arms the camera, depending on the caller's own video state. In
 * onCallEvent, mode 1 handles stream start, stop and abort signals: it starts the channel
 * session's pipeline, or tears down the renderer and stops the controller. Mode 2 handles link up,
 * down and lost signals. Log tags, messages and metadata keys are built at run time by decode from
 * slices of one shared table.
 */
package app.media;

import android.os.Build;
import android.view.Surface;

import com.facebook.wearable.mediastream.model.SUPToggleState;
import com.whatsapp.util.Log;
import com.whatsapp.voipcalling.CallInfo;

/**
 * Other modes reach no branch in either method, so they do nothing.
 */
public class CallActionHandler extends SessionEventHandler {
    /**
     * Character data for every string this class uses, read through decode. Each call takes a
     * half-open slice with its own XOR key. The slices used in this class run back to back from
     * offset 0 to 1364 with no gaps or overlaps, so changing the length of one message shifts the
     * offsets of every later call.
     */
    private static short[] ENCODED = {-6358, -6356, -6359, -6301, -6390, -6388, -6391, -6371, -6340, -6347, -6340, -6338,
            -6344, -6355, -6340, -9879, -9919, -9920, -9907, -9915, -9865, -9904, -9898, -9919, -9915, -9911, -9865,
            -9904, -9915, -9904, -9919, -9880, -9907, -9897, -9904, -9919, -9910, -9919, -9898, -9954, -9909, -9910,
            -9865, -9904, -9898, -9919, -9915, -9911, -9865, -9904, -9915, -9898, -9904, -9919, -9920, -6344, -6338,
            -6341, -6287, -6376, -6370, -6373, -6385, -6354, -6361, -6354, -6356, -6358, -6337, -6354, -6293, -6364,
            -6363, -6388, -6361, -6358, -6344, -6344, -6354, -6344, -6390, -6360, -6337, -6366, -6339, -6354, -8092,
            -8099, -8101, -8111, -8105, -8095, -8105, -8128, -8124, -8101, -8111, -8105, -8174, -8101, -8127, -8174,
            -8100, -8121, -8098, -8098, -1071, -1065, -1070, -1128, -1039, -1033, -1038, -1050, -1081, -1074, -1081,
            -1083, -1085, -1066, -1081, -1150, -1075, -1076, -1051, -1074, -1085, -1071, -1071, -1081, -1071, -1053,
            -1087, -1066, -1077, -1068, -1081, -1150, -1071, -1081, -1074, -1084, -1045, -1076, -1084, -1075, -1150,
            -1077, -1071, -1150, -1076, -1065, -1074, -1074, -7896, -7890, -7893, -7839, -7928, -7922, -7925, -7905,
            -7874, -7881, -7874, -7876, -7878, -7889, -7874, -7813, -7884, -7883, -7908, -7881, -7878, -7896, -7896,
            -7874, -7896, -7910, -7880, -7889, -7886, -7891, -7874, -7813, -7889, -7895, -7886, -7876, -7876, -7874,
            -7895, -7886, -7883, -7876, -7813, -7878, -7813, -7893, -7884, -7880, -7888, -7874, -7889, -7813, -7896,
            -7889, -7878, -7895, -7889, -7819, -1069, -1067, -1072, -1126, -1037, -1035, -1040, -1052, -1083, -1076,
            -1083, -1081, -1087, -1068, -1083, -1152, -1073, -1074, -1049, -1076, -1087, -1069, -1069, -1083, -1069,
            -1055, -1085, -1068, -1079, -1066, -1083, -1152, -1034, -1079, -1084, -1083, -1073, -1152, -1069, -1068,
            -1073, -1072, -1072, -1083, -1084, -1138, -1152, -1036, -1067, -1070, -1074, -1079, -1074, -1081, -1152,
            -1086, -1087, -1085, -1077, -1152, -1073, -1074, -1138, -7293, -7291, -7296, -7222, -7261, -7259, -7264,
            -7244, -7275, -7268, -7275, -7273, -7279, -7292, -7275, -7216, -7265, -7266, -7241, -7268, -7279, -7293,
            -7293, -7275, -7293, -7247, -7277, -7292, -7271, -7290, -7275, -7216, -7260, -7265, -7273, -7273, -7268,
            -7271, -7266, -7273, -7216, -7292, -7265, -7216, -7273, -7268, -7279, -7293, -7293, -7275, -7293, -7202,
            -7780, -7782, -7777, -7723, -7748, -7750, -7745, -7765, -7798, -7805, -7798, -7800, -7794, -7781, -7798,
            -7729, -7808, -7807, -7768, -7805, -7794, -7780, -7780, -7798, -7780, -7762, -7796, -7781, -7802, -7783,
            -7798, -7729, -7745, -7808, -7796, -7804, -7798, -7781, -7729, -7780, -7781, -7794, -7779, -7781, -7729,
            -7802, -7780, -7729, -7807, -7808, -7781, -7729, -7798, -7807, -7794, -7795, -7805, -7798, -7797, -7743,
            -3804, -3806, -3801, -3731, -3836, -3838, -3833, -3821, -3790, -3781, -3790, -3792, -3786, -3805, -3790,
            -5477, -5453, -5454, -5441, -5449, -5499, -5470, -5468, -5453, -5449, -5445, -5499, -5470, -5449, -5470,
            -5453, -5478, -5441, -5467, -5470, -5453, -5448, -5453, -5468, -5396, -5447, -5448, -5501, -5467, -5453,
            -5468, -5485, -5472, -5453, -5448, -5470, -5386, -5499, -5487, -5486, -5447, -5448, -5448, -5453, -5454,
            -6906, -6866, -6865, -6878, -6870, -6888, -6849, -6855, -6866, -6870, -6874, -6888, -6849, -6870, -6849,
            -6866, -6905, -6878, -6856, -6849, -6866, -6875, -6866, -6855, -6799, -6876, -6875, -6882, -6856, -6866,
            -6855, -6898, -6851, -6866, -6875, -6849, -6805, -6888, -6900, -6897, -6876, -6867, -6867, -6866, -6865,
            -6910, -6874, -6874, -6866, -6865, -6878, -6870, -6849, -6866, -9316, -9292, -9291, -9288, -9296, -9342,
            -9307, -9309, -9292, -9296, -9284, -9342, -9307, -9296, -9307, -9292, -9315, -9288, -9310, -9307, -9292,
            -9281, -9292, -9309, -9237, -9282, -9281, -9340, -9310, -9292, -9309, -9324, -9305, -9292, -9281, -9307,
            -9231, -9342, -9322, -9323, -9282, -9289, -9289, -9324, -9309, -9309, -9282, -9309, -9323, -9308, -9309,
            -9288, -9281, -9290, -9342, -9307, -9309, -9292, -9296, -9284, -170, -176, -171, -225, -138, -144, -139,
            -159, -192, -183, -192, -190, -188, -175, -192, -3300, -3309, -3303, -3313, -3310, -3308, -3303, -3245,
            -3315, -3304, -3313, -3312, -3308, -3314, -3314, -3308, -3310, -3309, -3245, -3266, -3268, -3280, -3272,
            -3281, -3268, -7933, -7893, -7894, -7897, -7889, -7907, -7878, -7876, -7893, -7889, -7901, -7907, -7878,
            -7889, -7878, -7893, -7934, -7897, -7875, -7878, -7893, -7904, -7893, -7876, -7820, -7903, -7904, -7909,
            -7875, -7893, -7876, -7925, -7880, -7893, -7904, -7878, -7826, -7908, -7893, -7873, -7877, -7893, -7875,
            -7878, -7907, -7927, -7923, -7889, -7901, -7893, -7876, -7889, -7935, -7904, -7820, -7826, -7906, -7893,
            -7876, -7901, -7897, -7875, -7875, -7897, -7903, -7904, -7826, -7904, -7903, -7878, -7826, -7895, -7876,
            -7889, -7904, -7878, -7893, -7894, -1718, -1694, -1693, -1682, -1690, -1708, -1677, -1675, -1694, -1690,
            -1686, -1708, -1677, -1690, -1677, -1694, -1717, -1682, -1676, -1677, -1694, -1687, -1694, -1675, -1731,
            -1688, -1687, -1710, -1676, -1694, -1675, -1726, -1679, -1694, -1687, -1677, -1753, -1707, -1694, -1674,
            -1678, -1694, -1676, -1677, -1708, -1728, -1724, -1690, -1686, -1694, -1675, -1690, -1720, -1687, -3549,
            -3523, -3539, -3468, -3523, -3526, -3537, -3524, -3526, -6334, -6332, -6335, -6389, -6276, -6316, -6315,
            -6312, -6320, -6302, -6331, -6333, -6316, -6320, -6308, -6286, -6306, -6305, -6331, -6333, -6306, -6307,
            -6307, -6316, -6333, -9386, -9400, -9384, -9449, -9445, -9384, -9388, -9387, -9387, -9378, -9384, -9393,
            -9390, -9387, -9380, -9449, -9445, -9399, -9378, -9393, -9394, -9399, -9387, -9390, -9387, -9380, -3550,
            -3524, -3540, -3485, -3473, -3551, -3552, -3525, -3473, -3540, -3552, -3551, -3551, -3542, -3540, -3525,
            -3542, -3541, -3485, -3473, -3523, -3542, -3525, -3526, -3523, -3551, -3546, -3551, -3544, -9808, -9810,
            -9794, -9743, -9731, -9796, -9807, -9809, -9800, -9796, -9799, -9820, -9731, -9810, -9815, -9809, -9800,
            -9796, -9808, -9804, -9805, -9798, -9743, -9731, -9809, -9800, -9815, -9816, -9809, -9805, -9804, -9805,
            -9798, -6980, -7002, -7030, -6980, -6981, -7030, -6986, -6988, -6983, -6983, -2190, -2205, -2205, -2228,
            -2192, -2190, -2177, -2177, -2228, -2208, -2186, -2208, -2208, -2182, -2180, -2179, -2228, -2182, -2185,
            -452, -467, -467, -510, -450, -462, -463, -455, -510, -466, -471, -452, -465, -471, -510, -466, -456, -466,
            -466, -460, -462, -461, -510, -460, -455, -540, -536, -533, -541, -520, -524, -525, -538, -523, -525, -520,
            -524, -542, -524, -524, -530, -536, -535, -520, -530, -541, -520, -535, -526, -533, -533, -3755, -3761,
            -3741, -3760, -3755, -3766, -3751, -7746, -7761, -7761, -7808, -7764, -7765, -7763, -7750, -7746, -7758,
            -7808, -7764, -7750, -7764, -7764, -7754, -7760, -7759, -7808, -7754, -7749, -4797, -4782, -4782, -4739,
            -4779, -4797, -4784, -4785, -4739, -4783, -4778, -4797, -4784, -4778, -4739, -4783, -4793, -4783, -4783,
            -4789, -4787, -4788, -4739, -4789, -4794, -9174, -9157, -9157, -9196, -9156, -9174, -9159, -9178, -9196,
            -9160, -9153, -9174, -9159, -9153, -9196, -9160, -9170, -9158, -9154, -9170, -9179, -9176, -9170, -9196,
            -9182, -9169, -4687, -4682, -4688, -4697, -4701, -4689, -4693, -4692, -4699, -4707, -4686, -4688, -4691,
            -4682, -4691, -4703, -4691, -4690, -7607, -7608, -7589, -7612, -7602, -7608, -7566, -7591, -7596, -7587,
            -7608, -10168, -10167, -10150, -10171, -10161, -10167, -10125, -10162, -10151, -10171, -10176, -10168,
            -10125, -10152, -10155, -10148, -10167, -963, -991, -979, -1007, -968, -981, -964, -963, -985, -991, -992,
            -5893, -5908, -5904, -5899, -5891, -5946, -5889, -5899, -5896, -5905, -5898, -5909, -1174, -1208, -1185,
            -1214, -1187, -1206, -1185, -1214, -1211, -1204, -1269, -1187, -1214, -1201, -1202, -1212, -1269, -1208,
            -1212, -1201, -1202, -1208, -5830, -5828, -5831, -5773, -5873, -5829, -5848, -5852, -5844, -5861, -5848,
            -5827, -5844, -5880, -5843, -5848, -5831, -5827, -5856, -5825, -5844, -5857, -5856, -5843, -5844, -5850,
            -5878, -5850, -5849, -5841, -5856, -5842, -5887, -5848, -5849, -5843, -5851, -5844, -5829, -2279, -2256,
            -2241, -2251, -2243, -2252, -2269, -2191, -2256, -2243, -2269, -2252, -2256, -2251, -2264, -2191, -2269,
            -2268, -2241, -2241, -2248, -2241, -2250, -2179, -2191, -2269, -2252, -2267, -2268, -2269, -2241, -9317,
            -9339, -9323, -9254, -9258, -9321, -9339, -9315, -9313, -9320, -9327, -9258, -9323, -9318, -9313, -9325,
            -9320, -9342, -9258, -9342, -9319, -9258, -9339, -9342, -9321, -9340, -9342, -9258, -9339, -9342, -9340,
            -9325, -9321, -9317, -6376, -6337, -6358, -6343, -6337, -6366, -6363, -6356, -6293, -6337, -6365, -6343,
            -6364, -6338, -6356, -6365, -6341, -6338, -6337, -6293, -6362, -6364, -6363, -6366, -6337, -6364, -6343,
            -6413, -6428, -6408, -6403, -6411, -6418, -6409, -6403, -6416, -6425, -6402, -6429, -6418, -6401, -6428,
            -6403, -6403, -7888, -7892, -7904, -7876, -7883, -7898, -7887, -7888, -7894, -7892, -7891, -7876, -7891,
            -7882, -7889, -7889, -8069, -8070, -8087, -8074, -8068, -8070, -8096, -8067, -8086, -8074, -8077, -8069,
            -8096, -8085, -8090, -8081, -8070, -8096, -8079, -8086, -8077, -8077, -4587, -4588, -4601, -4584, -4590,
            -4588, -4594, -4603, -4600, -4607, -4588, -4594, -4577, -4604, -4579, -4579, -7085, -7045, -7046, -7049,
            -7041, -7091, -7062, -7060, -7045, -7041, -7053, -7091, -7062, -7041, -7062, -7045, -7086, -7049, -7059,
            -7062, -7045, -7056, -7045, -7060, -7132, -7055, -7056, -7093, -7059, -7045, -7060, -7077, -7064, -7045,
            -7056, -7062, -7106, -7092, -7045, -7057, -7061, -7045, -7059, -7062, -7090, -7050, -7055, -7056, -7045,
            -7075, -7041, -7053, -7045, -7060, -7041, -7087, -7056};
    /**
     * Declared as Object, but the constructor only stores a WearableCallController, and every use
     * casts it back to that type.
     */
    public final Object target;
    /**
     * 2 enables the session start logic and link signal handling. 1 enables stream signal
     * handling.
     */
    public final int mode;

    // Decodes the characters ENCODED[start..end) by XOR with the given key.
    private static String decode(int start, int end, int key) {
        // The result length is end - start, so end below start fails with a negative array size,
        // and a slice past the table end fails with an index error. For example, decode(0, 15,
        // key) returns 15 chars, each being ENCODED[i] ^ key cut to 16 bits by the char cast.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The mode is stored without checking its range. Values other than 1 or 2 make both overrides
     * no-ops.
     */
    public CallActionHandler(WearableCallController controller, int n) {
        this.mode = n;
        this.target = controller;
    }

    @Override
    public void startCallSession() {
        // Same as mode == 2. Every other mode skips the whole method.
        if (2 - this.mode == 0) {
            WearableCallController controller = (WearableCallController) this.target;
            EventDispatcher3 dispatcher = controller.stateDispatcher;
            Event event = PairingEvent.INSTANCE;
            // The pairing event's code picks what is dispatched: 4 forwards the pairing event
            // itself, 7 sends RecoveryEvent, 10 sends ResumeEvent, and any other code dispatches
            // nothing before continuing.
            int code = event.code;
            if (code != 4) {
                if (code != 7) {
                    if (code == 10) {
                        event = ResumeEvent.INSTANCE;
                        dispatcher.handleEvent(event);
                    }
                } else {
                    event = RecoveryEvent.INSTANCE;
                    dispatcher.handleEvent(event);
                }
            } else {
                dispatcher.handleEvent(event);
            }
            AppLogs.LOGGER.info(decode(0, 15, -6311), decode(15, 55, -9948));
            // toConnected returns a new toggle state rather than changing the old one, so the
            // field must be reassigned.
            controller.toggleState = controller.toggleState.toConnected(true);
            // peekEvent is a function object that is invoked here. A peeked ActionEvent is
            // replayed through dispatch together with the dispatcher's pendingEvent, but only when
            // a pending event exists.
            Event peeked = (Event) dispatcher.peekEvent.invoke();
            if (peeked != null && peeked instanceof ActionEvent) {
                ActionEvent pending = dispatcher.pendingEvent;
                if (pending != null) {
                    EventDispatcher3.dispatch(dispatcher, pending, peeked);
                }
            }
            controller.setConnected(true);
            Log.i(decode(55, 86, -6325));
            // Cleared on every session start. It becomes true again only on the mode 1 stream
            // start path.
            controller.streaming = false;
            CallInfo callInfo = controller.voipManager.getCallInfo();
            // With no current call info the method ends here, with no video or camera work.
            if (callInfo != null) {
                boolean bl = controller.videoPort != null;
                // Passes whether a video port is attached, plus a message. The branches below
                // still null-check videoPort themselves before using it.
                Preconditions4.check(bl, decode(86, 106, -8142));
                CallParticipant self = callInfo.self;
                // A call without its own participant entry only logs an error and returns.
                if (self == null) {
                    Log.e(decode(106, 154, -1118));
                } else {
                    int videoState = self.videoState;
                    // A non-zero own video state posts exactly one runnable to the listener. Zero
                    // falls through to the camera setup path further down.
                    if (videoState != 0) {
                        CallSheetListener listener;
                        Runnable runnable;
                        // When the state matches 6, the call must also pass hasVideo before
                        // ListenerAction 38 is posted. Any other non-zero state posts
                        // ListenerFlagAction 22 with a true flag, without the hasVideo check.
                        if (IntChecks.matches(videoState, 6)) {
                            Log.i(decode(212, 275, -1120));
                            if (!WearableCallController.hasVideo(callInfo)) {
                                return;
                            }
                            VideoPort videoPort = controller.videoPort;
                            if (videoPort == null) {
                                return;
                            }
                            // The port is assumed to be a CallSheetListener. Any other VideoPort
                            // implementation would fail this cast with ClassCastException.
                            listener = (CallSheetListener) videoPort;
                            runnable = new ListenerAction(listener, 38);
                        } else {
                            Log.i(decode(275, 327, -7184));
                            VideoPort videoPort = controller.videoPort;
                            if (videoPort == null) {
                                return;
                            }
                            listener = (CallSheetListener) videoPort;
                            runnable = new ListenerFlagAction(22, listener, true);
                        }
                        // Both branches meet here, so each non-zero video state queues one action
                        // through postToUi and then returns.
                        listener.postToUi(runnable);
                        return;
                    }
                    Log.i(decode(154, 212, -7845));
                    ExperimentConfig config = controller.experimentConfig;
                    // The camera path needs API level 29 or higher and config key 6624 enabled
                    // under the default key set. For example, on API 28 it only logs and returns,
                    // whatever the config says.
                    if (Build.VERSION.SDK_INT < 29 || !ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, config, 6624)) {
                        Log.i(decode(327, 387, -7697));
                        return;
                    }
                    if (WearableCallController.hasVideo(callInfo)) {
                        VideoPort videoPort = controller.videoPort;
                        if (videoPort != null) {
                            CallSheetListener listener = (CallSheetListener) videoPort;
                            // The camera is prepared before the requested Camera2 support level is
                            // recorded from the camera settings and the override value.
                            listener.prepareCamera();
                            listener.deviceCapabilities.setRequestedCamera2SupportLevel(listener.cameraSettings.getSupportLevel(), listener.supportLevelOverride);
                            // Clearing message 23 before scheduling it means repeated session
                            // starts restart one 45000 ms (45 second) timer rather than queueing
                            // several.
                            listener.handler.removeMessages(23);
                            listener.handler.sendEmptyMessageDelayed(23, 45000L);
                            listener.postToUi(new ListenerAction(listener, 47));
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCallEvent(SessionSignal signal) {
        // Mode 1 handles stream signals and mode 2 handles link signals. The default case ignores
        // everything.
        switch (this.mode) {
            case 1:
                {
                    // Signals are singleton instances compared with Equality.areEqual, not by
                    // type.
                    boolean areEqual = Equality.areEqual(signal, StreamStartSignal.INSTANCE);
                    // One tag serves both the stream start and the stream stop log lines.
                    String tag = decode(561, 576, -219);
                    if (areEqual) {
                        WearableCallController controller = (WearableCallController) this.target;
                        int permission = PermissionUtil.checkPermission(controller.contextHolder.context, decode(576, 601, -3203));
                        DispatcherLog logger = AppLogs.LOGGER;
                        // Any non-zero permission result counts as missing. In that case a
                        // PERMISSION_MISSING failure is reported and the method returns before
                        // touching the renderer, the session or the streaming flag.
                        if (permission != 0) {
                            logger.info(tag, decode(601, 679, -7858));
                            controller.channelSession.reportFailure(SharedConstants.PERMISSION_MISSING);
                            return;
                        }
                        logger.info(tag, decode(679, 733, -1785));
                        // Called with all null and false arguments. The toggle state is replaced
                        // only when a non-null result comes back; otherwise the old state stays.
                        SUPToggleState updatedStatusIndicatorAttributes = controller.toggleState.getUpdatedStatusIndicatorAttributes(null,
                                null, null, false, null);
                        if (updatedStatusIndicatorAttributes != null) {
                            controller.toggleState = updatedStatusIndicatorAttributes;
                        }
                        RendererHolder holder = controller.rendererHolder;
                        Renderer renderer = holder.renderer;
                        // The existing renderer is released before the holder is reset, and the
                        // stop path below follows the same order.
                        if (renderer != null) {
                            ((FilterRenderer) renderer).release();
                        }
                        RendererHolder.reset(holder);
                        ChannelSession2 session = controller.channelSession;
                        Surface surface = controller.surface;
                        String startMessage = decode(733, 742, -3506);
                        String sessionTag = decode(742, 767, -6351);
                        logger.debug(sessionTag, startMessage);
                        String message;
                        // Only a session that is unreleased, prepared and not yet streaming goes
                        // on to start. Released, unprepared or already streaming sessions just log
                        // a debug line. In all four cases, execution continues to set
                        // controller.streaming to true.
                        if (session.released) {
                            message = decode(767, 793, -9413);
                            logger.debug(sessionTag, message);
                        } else if (!session.prepared) {
                            message = decode(793, 822, -3505);
                            logger.debug(sessionTag, message);
                        } else if (!session.streaming) {
                            Notifier notifier = session.notifier;
                            // Without a notifier, no session metadata is recorded, but the
                            // pipeline below is still started.
                            if (notifier != null) {
                                notifier.setLevel(1);
                                int cameraMode = session.cameraMode;
                                // A camera mode of 2 or 4 selects the first pair of keys for the
                                // session id and device name. Any other mode, such as 1 or 3,
                                // selects the second pair. The values stored are the same either
                                // way.
                                boolean primary = cameraMode == 2 || cameraMode == 4;
                                String sessionId = String.valueOf(session.sessionId);
                                RealtimeSessionInfo info;
                                String deviceName;
                                String nameKey;
                                if (primary) {
                                    notifier.put(decode(855, 865, -6955), sessionId);
                                    info = RealtimeSessionInfo.INSTANCE;
                                    deviceName = info.getDeviceName();
                                    nameKey = decode(865, 884, -2285);
                                } else {
                                    notifier.put(decode(935, 942, -3780), sessionId);
                                    info = RealtimeSessionInfo.INSTANCE;
                                    deviceName = info.getDeviceName();
                                    nameKey = decode(942, 963, -7713);
                                }
                                notifier.put(nameKey, deviceName);
                                String deviceId = info.getDeviceId();
                                // Each optional field follows one pattern: a non-null value goes
                                // into the notifier, and a null value is reported to the session
                                // as missing under its own key. The manufacturer, model, OS
                                // version and build number below repeat this.
                                if (deviceId != null) {
                                    notifier.put(decode(884, 909, -419), deviceId);
                                } else {
                                    ChannelSession2.reportMissing(session, decode(909, 935, -601));
                                }
                                String token;
                                // The static token and counter are both updated while holding the
                                // monitor of the shared info instance. This keeps concurrent
                                // starts from interleaving their writes in this code.
                                synchronized (info) {
                                    token = RealtimeSessionInfo.lastToken = EqualityUtil2.newToken();
                                }
                                notifier.put(decode(963, 988, -4830), token);
                                int sequence;
                                synchronized (info) {
                                    // Post-increment stores the value before the increment. If the
                                    // counter is 0, this start records "0" and leaves the counter
                                    // at 1.
                                    sequence = RealtimeSessionInfo.counter++;
                                }
                                notifier.put(decode(988, 1014, -9141), String.valueOf(sequence));
                                String stateName = StateNames.describeState(session.state);
                                Notifier.putOrReport(session, notifier, decode(1014, 1032, -4670), stateName);
                                String manufacturer = DeviceInfo.manufacturer;
                                if (manufacturer != null) {
                                    notifier.put(decode(1032, 1043, -7635), manufacturer);
                                } else {
                                    ChannelSession2.reportMissing(session, decode(1291, 1307, -4527));
                                }
                                String model = DeviceInfo.model;
                                if (model != null) {
                                    notifier.put(decode(1043, 1060, -10196), model);
                                } else {
                                    ChannelSession2.reportMissing(session, decode(1269, 1291, -8129));
                                }
                                String osVersion = DeviceInfo.osVersion;
                                if (osVersion != null) {
                                    notifier.put(decode(1060, 1071, -946), osVersion);
                                } else {
                                    ChannelSession2.reportMissing(session, decode(1253, 1269, -7837));
                                }
                                String buildNumber = DeviceInfo.buildNumber;
                                if (buildNumber != null) {
                                    notifier.put(decode(1071, 1083, -5991), buildNumber);
                                } else {
                                    ChannelSession2.reportMissing(session, decode(1236, 1253, -6479));
                                }
                                // After all puts, the notifier's pending count is reset to zero
                                // and the session info is marked inactive.
                                notifier.pendingCount = 0;
                                info.setActive(false);
                            }
                            logger.debug(sessionTag, decode(1083, 1105, -1237));
                            // The surface, frame callback and retry event callback are all
                            // attached before endOfStream is called on the pipeline.
                            StreamPipeline pipeline = session.getPipeline();
                            pipeline.setSurface(surface);
                            pipeline.setFrameCallback(new SessionFrameCallback(session));
                            pipeline.setEventCallback(new RetryCounterAction(session));
                            pipeline.endOfStream();
                            ReconnectWatcher watcher = session.reconnectWatcher;
                            if (watcher != null) {
                                boolean running;
                                // The watcher counts as running only when it is enabled and has a
                                // job. For example, enabled with a null job is treated as stopped,
                                // so it is re-enabled and started again.
                                if (watcher.enabled) {
                                    CancellableJob job = watcher.job;
                                    running = job != null;
                                } else {
                                    running = false;
                                }
                                String watcherTag = decode(1105, 1144, -5815);
                                if (running) {
                                    logger.debug(watcherTag, decode(1144, 1175, -2223));
                                } else {
                                    logger.debug(watcherTag, decode(1209, 1236, -6325));
                                    watcher.enabled = true;
                                    ReconnectWatcher.start(watcher);
                                }
                            }
                            logger.debug(sessionTag, decode(1175, 1209, -9226));
                            // Publishing StartEvent on the session's event bus is the last step of
                            // a successful start.
                            ClientHolder.publish(session.getEventBus(), StartEvent.INSTANCE);
                        } else {
                            message = decode(822, 855, -9763);
                            logger.debug(sessionTag, message);
                        }
                        // Set even when the session gate above only logged and did not start
                        // anything.
                        controller.streaming = true;
                        VideoPort videoPort = controller.videoPort;
                        if (videoPort != null) {
                            CallSheetListener listener = (CallSheetListener) videoPort;
                            // Unlike the session start path, this action goes to the listener's
                            // background executor, not to postToUi.
                            listener.backgroundExecutor.execute(new ListenerAction(listener, 49));
                            return;
                        }
                        // Reached only when no video port is attached.
                        break;
                    }
                    // Only stop and abort signals pass. The idle comparison's result is discarded,
                    // so idle and any other signal return without effect.
                    if (!Equality.areEqual(signal, StreamStopSignal.INSTANCE) && !Equality.areEqual(signal, StreamAbortSignal.INSTANCE)) {
                        Equality.areEqual(signal, StreamIdleSignal.INSTANCE);
                        return;
                    }
                    // Stop and abort tear down the renderer in the same order as start does, then
                    // stop the controller. The streaming flag is not changed here.
                    AppLogs.LOGGER.info(tag, decode(1307, 1364, -7138));
                    WearableCallController controller = (WearableCallController) this.target;
                    RendererHolder holder = controller.rendererHolder;
                    Renderer renderer = holder.renderer;
                    if (renderer != null) {
                        ((FilterRenderer) renderer).release();
                    }
                    RendererHolder.reset(holder);
                    controller.stop();
                    return;
                }
            case 2:
                {
                    boolean areEqual = Equality.areEqual(signal, LinkUpSignal.INSTANCE);
                    String tag = decode(387, 402, -3753);
                    EventDispatcher3 dispatcher;
                    Event next;
                    // Link up dispatches LinkUpEvent unconditionally. Link down dispatches
                    // LinkDownEvent only while the controller is active. Link lost restarts an
                    // active controller instead of dispatching. Inactive or unrecognised cases
                    // break out silently.
                    if (areEqual) {
                        AppLogs.LOGGER.info(tag, decode(402, 447, -5418));
                        dispatcher = ((WearableCallController) this.target).stateDispatcher;
                        next = LinkUpEvent.INSTANCE;
                    } else {
                        if (!Equality.areEqual(signal, LinkDownSignal.INSTANCE)) {
                            if (Equality.areEqual(signal, LinkLostSignal.INSTANCE)) {
                                WearableCallController controller = (WearableCallController) this.target;
                                if (controller.isActive()) {
                                    AppLogs.LOGGER.info(tag, decode(501, 561, -9263));
                                    // A lost link on an active controller leads to a restart, and
                                    // no state event is dispatched for it.
                                    WearableCallController.restart(controller);
                                    return;
                                }
                            }
                            break;
                        }
                        WearableCallController controller = (WearableCallController) this.target;
                        if (!controller.isActive()) {
                            break;
                        }
                        AppLogs.LOGGER.info(tag, decode(447, 501, -6837));
                        dispatcher = controller.stateDispatcher;
                        next = LinkDownEvent.INSTANCE;
                    }
                    // The link up and link down branches share this single dispatch of the chosen
                    // event.
                    dispatcher.handleEvent(next);
                    return;
                }
            // Modes other than 1 and 2 ignore every signal.
            default:
                break;
        }
    }
}

/*
 * Drives one registration pass for a SessionController through a chain of gates, each of which can
 * end the pass early: a frame on the session state, a wearable session on that frame, an active
 * session and a matching token. Past the gates it records device identity on the StatusReporter,
 * then branches on the stored DeviceInfo2. Missing info installs a new ChannelRef as the frame,
 * code 10 asks the BleLinkController to resolve by UUID, and other codes go to the error callback.
 * The notifier, reporter and link controller are skipped when null. The event sink and error
 * callback are used without a null check.
 */
package app.media;

import java.util.UUID;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Task run for a SessionController. It checks the session, then loads stored device info. Status
 * code 10 leads to resolving the link from cache, and any other code goes to the error callback.
 * Every path that returns gives kotlin.Unit.INSTANCE.
 */
public final class PushRegistrationAction extends Lambda implements Function0 {
  /**
   * Its state object carries every collaborator used below, and invoke reads them again on each
   * call.
   */
  public final SessionController owner;
  public PushRegistrationAction(final SessionController owner) {
    super(0);
    this.owner = owner;
  }
  @Override
  public Object invoke() {
    // prepare runs and ResetEvent reaches the sink before the frame check, so both happen even
    // when the pass ends early.
    SessionController.prepare(this.owner);
    Notifier _n = this.owner.state.notifier;
    if (_n != null) _n.post(decodeString(0, 24, 18467));
    this.owner.state.eventSink.invoke(ResetEvent.INSTANCE);
    Frame _frame = this.owner.state.sessionState.frame;
    // With no frame there is no session to register, so the pass logs and stops.
    if (_frame == null) {
      LogRegistry.appLogger.logDebug(decodeString(628, 654, 18672), decodeString(654, 701, 18803));
      return kotlin.Unit.INSTANCE;
    }
    WearableSessionHolder _session = _frame.session;
    // A frame without a session ends the pass silently, with none of the debug logging the
    // missing-frame case writes.
    if (_session == null) return kotlin.Unit.INSTANCE;
    // The same logger and tag are reused for every later message, so all entries of one pass share
    // one tag.
    AppLogger _al = LogRegistry.appLogger;
    String _tag = decodeString(24, 50, 16623);
    StringBuilder _sb = SharedHelpers.newBuilder().append(decodeString(50, 80, 26578));
    // finish joins the fixed prefix with one of two decoded words chosen by isActive.
    _al.logDebug(_tag, SharedHelpers.finish(_session.isActive() ? decodeString(80, 83, 21708) : decodeString(618, 628, 22777), _sb));
    // The pass continues only when the token equals SharedConstants.VALUE and the session is
    // active. If either check fails, it returns after the state log above.
    if (this.owner.state.tokenHolder.token != SharedConstants.VALUE || !_session.isActive()) return kotlin.Unit.INSTANCE;
    _al.logDebug(_tag, decodeString(83, 125, 19510));
    ConnectionState _cs = this.owner.state;
    Notifier _cn = _cs.notifier;
    if (_cn != null) _cn.post(decodeString(125, 144, 22801));
    StatusReporter _sr = _cs.reporter;
    // Identity is recorded only when a reporter exists. The device-info branches below still run
    // without one.
    if (_sr != null) {
      Lazy _lazy = _sr.lazyFlag;
      // The marker flag is cleared only while the lazy flag is unset. The same check gates the
      // serial report below.
      if (!CamelCaseHelper.isSet(_lazy)) _sr.markers.setFlag(325398066, false);
      DeviceIdentity _di = DeviceIdentity.INSTANCE;
      // Model and version are reported only when non-null. The serial report is gated by the lazy
      // flag instead.
      String _m = _di.model(); if (_m != null) _sr.report(decodeString(144, 169, 23051), _m);
      String _ver = _di.version(); if (_ver != null) _sr.report(decodeString(169, 194, 20157), _ver);
      String _ser = _di.serial(); if (!CamelCaseHelper.isSet(_lazy)) _sr.report(decodeString(194, 213, 16526), _ser);
    }
    // Loaded from a store held statically on ConnectionState, so the result does not depend on
    // this owner.
    DeviceInfo2 _info = ConnectionState.deviceInfoStore.load();
    // Without stored info no branch can be chosen. The pass logs an error, sets the notifier to
    // level 3 and installs a new ChannelRef as the frame.
    if (_info == null) {
      _al.logError(_tag, decodeString(213, 246, 16436), null);
      if (_cn != null) { _cn.postTitled(decodeString(246, 260, 22164), decodeString(260, 294, 24512)); _cn.setLevel(3); }
      ChannelRef _ref = ConnectionState.createChannelRef(_cs);
      ((StateOwner) _cs).sessionState.frame = _ref;
      return kotlin.Unit.INSTANCE;
    }
    StringBuilder _sb2 = SharedHelpers.newBuilder().append(decodeString(294, 354, 20642));
    // code takes precedence: when code is non-null its int value is used, otherwise statusCode.
    // The same rule is applied again for the log, the branch and the callback.
    Number _code = _info.code;
    _al.logDebug(_tag, CollectionFactory.appendValue(_sb2, _code != null ? _code.intValue() : _info.statusCode));
    // UUID.fromString throws IllegalArgumentException for a malformed string. The parse sits
    // before the branch and outside the try, so a bad value ends even the error-code path with an
    // exception.
    UUID _uuid = UUID.fromString(_info.uuidString());
    Number _code2 = _info.code;
    // Example: code = null with statusCode = 10 takes this branch, while code = 7 with statusCode
    // = 10 goes to the error path.
    if ((_code2 != null ? _code2.intValue() : _info.statusCode) == 10) {
      StringBuilder _sb3 = ArrayBuilder.builderFor(_uuid);
      _al.logDebug(_tag, SharedHelpers.finishWith(_uuid, decodeString(354, 390, 20055), _sb3));
      // One message goes to both the reporter's marker point and the notifier.
      String _msg = decodeString(390, 420, 26270);
      // The marker id matches the flag cleared earlier, and the marker is skipped when the lazy
      // flag is set.
      if (_sr != null && !CamelCaseHelper.isSet(_sr.lazyFlag)) _sr.markers.markerPoint(325398066, _msg);
      if (_cn != null) _cn.post(_msg);
      // Only exceptions thrown while starting the resolve are caught. The outcome is delivered to
      // the ResolveCallback built from the owner.
      try {
        BleLinkController _ctrl = _cs.sessionState.linkController;
        // Without a link controller nothing is resolved, and the pass still returns normally.
        if (_ctrl != null) {
          ResolveCallback _rc = new ResolveCallback(this.owner, 11);
          _ctrl.resolveFromCache(LinkEvent.REQUEST, _uuid, _rc);
        }
      } catch (Exception _ex) {
        // On failure the reporter gets an error entry and step 3, and the notifier shows the same
        // error text.
        _al.logError(_tag, decodeString(420, 454, 23839), _ex);
        String _err = decodeString(454, 487, 21010);
        if (_sr != null) { _sr.report(decodeString(487, 501, 21782), _err); _sr.setStep(3); }
        if (_cn != null) _cn.post(_err);
      }
      return kotlin.Unit.INSTANCE;
    }
    // Any code other than 10 ends here. The reporter and notifier are updated before the callback,
    // so both are recorded even if the callback throws.
    _al.logDebug(_tag, decodeString(501, 564, 26322));
    String _err2 = decodeString(564, 604, 19687);
    if (_sr != null) { _sr.report(decodeString(604, 618, 20454), _err2); _sr.setStep(3); }
    if (_cn != null) _cn.post(_err2);
    ErrorCallback2 _cb = _cs.errorCallback;
    Number _code3 = _info.code;
    // The callback receives the same resolved code that failed the check, for example 7 when code
    // = 7.
    _cb.invoke(_code3 != null ? _code3.intValue() : _info.statusCode);
    return kotlin.Unit.INSTANCE;
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {18508, 18509, 18556, 18502, 18509, 18519, 18502, 18513, 18556, 18512, 18519, 18513,
    18502, 18498, 18510, 18506, 18509, 18500, 18556, 18512, 18519, 18498, 18519, 18502, 16540, 16538, 16543,
    16597, 16572, 16539, 16541, 16522, 16526, 16514, 16518, 16513, 16520, 16572, 16539, 16526, 16539, 16522,
    16555, 16522, 16515, 16522, 16520, 16526, 16539, 16522, 26505, 26497, 26502, 26496, 26519, 26515, 26527,
    26523, 26524, 26517, 26511, 26600, 26610, 26502, 26528, 26547, 26556, 26529, 26530, 26557, 26528, 26534,
    26610, 26534, 26539, 26530, 26551, 26610, 26607, 26610, 21646, 21656, 21647, 19565, 19557, 19554, 19556,
    19571, 19575, 19579, 19583, 19576, 19569, 19563, 19468, 19478, 19575, 19522, 19522, 19539, 19547, 19526,
    19522, 19478, 19525, 19521, 19551, 19522, 19541, 19550, 19478, 19522, 19545, 19478, 19521, 19551, 19536,
    19551, 19478, 19538, 19551, 19524, 19539, 19541, 19522, 22896, 22885, 22885, 22900, 22908, 22881, 22885,
    22862, 22909, 22904, 22911, 22906, 22862, 22882, 22886, 22904, 22885, 22898, 22905, 23146, 23163, 23163,
    23124, 23144, 23140, 23143, 23151, 23124, 23160, 23167, 23146, 23161, 23167, 23124, 23160, 23150, 23160,
    23160, 23138, 23140, 23141, 23124, 23138, 23151, 20188, 20173, 20173, 20194, 20170, 20188, 20175, 20176,
    20194, 20174, 20169, 20188, 20175, 20169, 20194, 20174, 20184, 20174, 20174, 20180, 20178, 20179, 20194,
    20180, 20185, 16623, 16638, 16638, 16593, 16621, 16623, 16610, 16610, 16593, 16637, 16619, 16637, 16637,
    16615, 16609, 16608, 16593, 16615, 16618, 16495, 16487, 16480, 16486, 16497, 16501, 16505, 16509, 16506,
    16499, 16489, 16398, 16404, 16504, 16477, 16474, 16479, 16465, 16464, 16496, 16465, 16450, 16477, 16471,
    16465, 16404, 16477, 16455, 16404, 16474, 16449, 16472, 16472, 22258, 22261, 22269, 22264, 22241, 22246,
    22257, 22219, 22246, 22257, 22261, 22247, 22267, 22266, 24492, 24489, 24494, 24491, 24485, 24484, 24479,
    24484, 24485, 24502, 24489, 24483, 24485, 24479, 24494, 24501, 24492, 24492, 24479, 24486, 24495, 24498,
    24479, 24492, 24489, 24494, 24491, 24479, 24499, 24503, 24489, 24500, 24483, 24488, 20729, 20721, 20726,
    20720, 20711, 20707, 20719, 20715, 20716, 20709, 20735, 20632, 20610, 20724, 20675, 20686, 20683, 20678,
    20675, 20694, 20683, 20684, 20677, 20610, 20690, 20679, 20675, 20681, 20610, 20690, 20685, 20693, 20679,
    20688, 20610, 20689, 20694, 20675, 20694, 20679, 20610, 20672, 20679, 20676, 20685, 20688, 20679, 20610,
    20673, 20685, 20684, 20684, 20679, 20673, 20694, 20683, 20684, 20677, 20632, 20610, 19980, 19972, 19971,
    19973, 19986, 19990, 19994, 19998, 19993, 19984, 19978, 20077, 20087, 19988, 20022, 20027, 20027, 20030,
    20025, 20016, 20087, 20004, 20000, 20030, 20003, 20020, 20031, 19995, 20030, 20025, 20028, 20087, 20017,
    20024, 20005, 20087, 26345, 26359, 26360, 26359, 26305, 26362, 26359, 26348, 26363, 26365, 26346, 26305,
    26365, 26353, 26352, 26352, 26363, 26365, 26346, 26359, 26353, 26352, 26305, 26348, 26363, 26351, 26347,
    26363, 26349, 26346, 23876, 23884, 23883, 23885, 23898, 23902, 23890, 23894, 23889, 23896, 23874, 23845,
    23871, 23897, 23934, 23926, 23923, 23930, 23931, 23871, 23915, 23920, 23871, 23916, 23912, 23926, 23915,
    23932, 23927, 23871, 23923, 23926, 23921, 23924, 21118, 21115, 21116, 21113, 21069, 21089, 21093, 21115,
    21094, 21105, 21114, 21069, 21108, 21107, 21115, 21118, 21111, 21110, 21069, 21093, 21115, 21094, 21114,
    21069, 21111, 21098, 21105, 21111, 21090, 21094, 21115, 21117, 21116, 21872, 21879, 21887, 21882, 21859,
    21860, 21875, 21833, 21860, 21875, 21879, 21861, 21881, 21880, 26249, 26241, 26246, 26240, 26263, 26259,
    26271, 26267, 26268, 26261, 26255, 26344, 26354, 26242, 26295, 26291, 26297, 26354, 26274, 26301, 26277,
    26295, 26272, 26354, 26300, 26301, 26278, 26354, 26299, 26294, 26295, 26291, 26302, 26364, 26354, 26262,
    26301, 26354, 26300, 26301, 26278, 26354, 26273, 26277, 26299, 26278, 26289, 26298, 26354, 26278, 26301,
    26354, 26277, 26299, 26292, 26299, 26354, 26294, 26299, 26272, 26295, 26289, 26278, 19605, 19586, 19606,
    19602, 19586, 19604, 19603, 19640, 19600, 19598, 19585, 19598, 19640, 19587, 19598, 19605, 19586, 19588,
    19603, 19640, 19607, 19586, 19590, 19596, 19640, 19607, 19592, 19600, 19586, 19605, 19640, 19593, 19592,
    19603, 19640, 19598, 19587, 19586, 19590, 19595, 20352, 20359, 20367, 20362, 20371, 20372, 20355, 20409,
    20372, 20355, 20359, 20373, 20361, 20360, 22702, 22672, 22687, 22672, 22717, 22672, 22667, 22684, 22682,
    22669, 18563, 18565, 18560, 18634, 18595, 18564, 18562, 18581, 18577, 18589, 18585, 18590, 18583, 18595,
    18564, 18577, 18564, 18581, 18612, 18581, 18588, 18581, 18583, 18577, 18564, 18581, 18728, 18720, 18727,
    18721, 18742, 18738, 18750, 18746, 18749, 18740, 18734, 18761, 18771, 18727, 18689, 18706, 18717, 18688,
    18691, 18716, 18689, 18695, 18771, 18695, 18698, 18691, 18710, 18771, 18766, 18771, 18741, 18710, 18706,
    18695, 18694, 18689, 18710, 18736, 18719, 18714, 18710, 18717, 18695, 18771, 18737, 18727, 18736};
}

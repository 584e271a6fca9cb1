/*
 * Keeps one EventData per reporter and turns its accumulated state into metrics records across
 * successive reports. The constructor fills the fixed fields from the config and request and
 * resolves its collaborators from service registries. recordEvent requires an exact presence
 * pattern of fields through checkState, then stamps timing and picks record types from
 * isUnknownMode. The first report sets attemptCount, which changes what the next report requires
 * and computes, so reports form an ordered sequence over the same object. tryValidate checks the
 * pattern expected before any report has run.
 */
package app.media;

import com.gbwhatsapp.areffects.util.ArEffectsGatingUtil;
import com.whatsapp.areffects.arclass.ArClassManager;

/**
 * Reports AR effects metrics events: fills in the event data, validates it and
 * submits it to the metrics sink, with a second event sent when a config check passes.
 */
public final class ArEffectsEventReporter {
  public final ArEffectConfig effectConfig;
  public final ArEffectRequest effectRequest;
  public final ArClassManager classManager;
  public final ArEffectsGatingUtil gatingUtil;
  public final MetricsSink eventSink;
  public final AccountState gatekeeper;
  public final WallClock clock;
  /**
   * Shared mutable state for every report; recordEvent writes into it, so each report through the
   * same reporter sees the fields that earlier reports set.
   */
  public final EventData eventData;
  /**
   * True when the config mode is neither 0 nor 1; it decides whether output params must be present
   * and which record types are built.
   */
  public final boolean isUnknownMode;

  public ArEffectsEventReporter(ArEffectConfig effectConfig, ArEffectRequest effectRequest) {
    SharedChecks.checkNotNullBoth(effectConfig, effectRequest);
    this.effectConfig = effectConfig;
    this.effectRequest = effectRequest;
    // Collaborators are fetched by numeric id and cast, so an object of another type fails here
    // with ClassCastException rather than at report time.
    this.classManager = (ArClassManager) SharedServiceRegistry.getById(65627);
    this.gatingUtil = (ArEffectsGatingUtil) ServiceLookupKt.lookup(98380);
    this.eventSink = (MetricsSink) SharedServiceRegistry.getById(32859);
    this.gatekeeper = ValueUtil.getAccountState();
    this.clock = ValueUtil.getClock();

    EventData data = new EventData(0);
    data.inputParams = effectConfig.getInputParams();
    data.outputParams = effectConfig.getOutputParams();
    data.sourceId = effectRequest.sourceId;

    // Request mode ordinals 0, 1 and 2 map to the same number; any other ordinal aborts
    // construction with an exception whose message includes the mode.
    int mode = 0;
    switch (effectRequest.mode.ordinal()) {
      case 0:
        break;
      case 1:
        mode = 1;
        break;
      case 2:
        mode = 2;
        break;
      default:
        throw Errors.createException(
            SharedHelpers.appendToString(decryptString(0, 27, 6128), ArrayAppender2.builderOf(effectRequest.mode)));
    }
    data.mode = mode;
    data.classes = CollectionUtils.valueOf(classManager.getDeviceClass());
    int effectType;
    // Category ordinals are remapped, for example ordinal 0 becomes 4 and ordinal 5 becomes 1, and
    // an ordinal above 6 aborts construction. Reordering the category enum therefore changes the
    // reported codes.
    switch (effectRequest.category.ordinal()) {
      case 0:
        effectType = 4;
        break;
      case 1:
        effectType = 3;
        break;
      case 2:
        effectType = 5;
        break;
      case 3:
        effectType = 7;
        break;
      case 4:
        effectType = 2;
        break;
      case 5:
        effectType = 1;
        break;
      case 6:
        effectType = 6;
        break;
      default:
        throw ArrayFactory.createUnsupported();
    }
    data.effectType = effectType;
    data.gatingResult = gatingUtil.getGatingResult(effectRequest.mode);
    this.eventData = data;

    int modeValue = effectConfig.getMode().intValue();
    this.isUnknownMode = modeValue != 0 && modeValue != 1;
  }

  /**
   * The instance lock serializes reports made through this method; recordEvent itself takes no
   * lock. Passing a null batch size means a first report stores the success code.
   */
  public final synchronized void reportEvent(int errorCode) {
    recordEvent(this, null, null, errorCode);
  }

  /**
   * A present attemptCount marks that an earlier report already ran. That forces hasTimeout true,
   * so a later report also requires durationMs and sessionId to be present.
   */
  public static final void recordEvent(
      ArEffectsEventReporter thisRef, Integer batchSize, String label, int errorCode) {
    EventData eventData = thisRef.eventData;
    boolean hasBatchSize = ValueUtil.isPresent(batchSize);
    SharedChecks.checkNotNullParam(eventData, 0);
    Integer attemptCount = eventData.attemptCount;
    boolean hasAttemptCount = false;
    boolean hasTimeout;
    if (attemptCount != null) {
      hasAttemptCount = true;
      hasTimeout = true;
    } else {
      hasTimeout = eventData.durationMs != null;
    }

    // Every check runs before any field is written, so a failed check leaves EventData unchanged
    // and is only logged. A false flag means the field must be absent, not merely optional; for
    // example, on a first report deviceModel must still be null.
    boolean requestInitialized;
    try {
      requestInitialized = validateInputs(thisRef, eventData, eventData.inputParams);
      checkState(eventData.receivedAtMs, decryptString(27, 39, -4053), true);
      checkState(eventData.eventCount, decryptString(39, 56, -9025), true);
      checkState(eventData.durationMs, decryptString(56, 66, -70), hasTimeout);
      checkState(eventData.sessionId, decryptString(66, 81, -4271), hasTimeout);
      checkState(
          eventData.batchSize,
          decryptString(81, 100, -270),
          hasTimeout && requestInitialized);
      checkState(eventData.deviceModel, decryptString(100, 119, -8035), hasAttemptCount);
      checkState(eventData.sizeLimit, decryptString(119, 130, -1088), hasAttemptCount);
      checkState(eventData.sentAtMs, decryptString(130, 140, -4064), hasAttemptCount);
      checkState(attemptCount, decryptString(140, 163, -6411), hasAttemptCount);
      // A batch size argument is accepted only on a first report, since it decides which attempt
      // code is stored.
      if (hasAttemptCount && hasBatchSize) {
        throw SharedHelpers.illegalState(decryptString(163, 234, -4319));
      }
    } catch (IllegalStateException e) {
      StringBuilder sb = SharedHelpers.newBuilder();
      ToStringFinisher.logError(decryptString(258, 295, -1933), sb, e);
      return;
    }

    WallClock clock = thisRef.clock;
    long now = WallClock.currentTimeMs(clock);
    // baseTimeMs is overwritten on each report, and errorCode likewise holds the latest report's
    // code.
    Long baseTimeMs = eventData.baseTimeMs = now;
    eventData.errorCode = errorCode;

    // First report: a non-null batchSize picks the failure code and is stored together with the
    // label; otherwise the success code is stored. deviceModel gets the time since receivedAtMs,
    // so receivedAtMs 1000 and a clock read of 1500 give 500.
    if (eventData.attemptCount == null) {
      if (batchSize == null) {
        eventData.attemptCount = CollectionUtils.successCode();
      } else {
        eventData.attemptCount = CollectionUtils.failureCode();
        eventData.application = batchSize;
        eventData.osVersion = label;
      }
      // The clock is read a second time here, so deviceModel can be slightly larger than
      // baseTimeMs minus receivedAtMs.
      long elapsed = WallClock.currentTimeMs(clock);
      Number base = eventData.receivedAtMs;
      if (base == null) {
        throw SharedHelpers.illegalState(decryptString(234, 258, -7305));
      }
      eventData.deviceModel = elapsed - base.longValue();
    } else {
      if (baseTimeMs == null) {
        throw SharedHelpers.illegalState(decryptString(234, 258, -7305));
      }
      Number start = eventData.receivedAtMs;
      if (start == null) {
        throw SharedHelpers.illegalState(decryptString(234, 258, -7305));
      }
      // Later report: elapsedMs is the time since receivedAtMs minus the first-phase time in
      // deviceModel. Continuing the example, a report at 2300 gives 1300 minus 500, which is 800.
      long sinceStart = now - start.longValue();
      Number firstPhase = eventData.deviceModel;
      if (firstPhase == null) {
        throw SharedHelpers.illegalState(decryptString(234, 258, -7305));
      }
      eventData.elapsedMs = sinceStart - firstPhase.longValue();
    }

    // requestInitialized is the isUnknownMode flag returned by validateInputs. It selects a
    // PlaybackEvent, which also carries output params, duration and sent time, or else a Segment
    // with a smaller set of fields.
    MetricsSink sink = thisRef.eventSink;
    BaseRecord record;
    if (requestInitialized) {
      PlaybackEvent event = new PlaybackEvent();
      event.startTime = eventData.classes;
      event.sessionId = eventData.batchSize;
      event.statusCode = eventData.effectType;
      event.endTime = eventData.elapsedMs;
      event.durationMillis = eventData.durationMs;
      event.bytesSent = eventData.sentAtMs;
      event.errorCode = eventData.errorCode;
      event.bytesReceived = eventData.baseTimeMs;
      event.elapsedMillis = eventData.sizeLimit;
      ArEffectsParams input = eventData.inputParams;
      // Params are stored in their toString form, and a missing side becomes null rather than
      // failing.
      event.appVersion = input != null ? ((Object) input).toString() : null;
      ArEffectsParams output = eventData.outputParams;
      event.osVersion = output != null ? ((Object) output).toString() : null;
      event.deviceModel = eventData.osVersion;
      event.attemptCount = eventData.application;
      event.batchSize = eventData.attemptCount;
      event.networkType = eventData.sessionId;
      event.quality = eventData.eventCount;
      event.lastSeenTime = eventData.receivedAtMs;
      event.carrierName = eventData.gatingResult;
      event.expiresAt = eventData.deviceModel;
      event.userAgent = eventData.sourceId;
      event.sequence = eventData.mode;
      record = event;
    } else {
      Segment segment = new Segment();
      segment.startTime = eventData.classes;
      segment.startOffset = 0;
      segment.endTime = eventData.elapsedMs;
      segment.endOffset = eventData.errorCode;
      segment.durationMs = eventData.baseTimeMs;
      segment.name = StringBuilders.toStringOrNull(eventData.inputParams);
      segment.description = eventData.osVersion;
      segment.width = eventData.application;
      segment.height = eventData.attemptCount;
      segment.color = eventData.sessionId;
      segment.depth = eventData.eventCount;
      segment.offsetX = eventData.receivedAtMs;
      segment.offsetY = eventData.deviceModel;
      segment.label = eventData.sourceId;
      segment.flags = eventData.mode;
      record = segment;
    }
    sink.record(record);

    AccountState gk = thisRef.gatekeeper;
    // The second record is sent only when this gate is enabled for the account; otherwise the
    // report ends after one record.
    if (!ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, gk, 13906)) {
      return;
    }

    BaseRecord pipelineRecord;
    // Mirrors the first record's branch choice; times pass through TimeConverter.toMillis and
    // params are reduced to their id.
    if (requestInitialized) {
      Message3 msg = new Message3();
      msg.startTime = eventData.classes;
      msg.retryCount = eventData.effectType;
      msg.endMs = TimeConverter.toMillis(eventData.elapsedMs);
      msg.timeoutMs = TimeConverter.toMillis(eventData.durationMs);
      msg.sentAt = TimeConverter.toMillis(eventData.sentAtMs);
      msg.attempts = eventData.errorCode;
      msg.receivedAt = TimeConverter.toMillis(eventData.sizeLimit);
      ArEffectsParams input = eventData.inputParams;
      msg.sender = input != null ? input.id : null;
      ArEffectsParams output = eventData.outputParams;
      msg.recipient = output != null ? output.id : null;
      msg.priority = eventData.application;
      msg.weight = eventData.attemptCount;
      msg.level = eventData.eventCount;
      msg.subject = eventData.gatingResult;
      msg.body = TimeConverter.toMillis(eventData.deviceModel);
      msg.batchSize = eventData.mode;
      // Each record gets its own value from ObjectStrings.generateId.
      msg.sizeLimit = ObjectStrings.generateId();
      pipelineRecord = msg;
    } else {
      AccountProfileReport report = new AccountProfileReport();
      report.accountId = eventData.classes;
      report.levelCode = eventData.effectType;
      report.createdAt = TimeConverter.toMillis(eventData.elapsedMs);
      report.statusCode = eventData.errorCode;
      ArEffectsParams input = eventData.inputParams;
      report.accountName = input != null ? input.id : null;
      report.regionCode = eventData.application;
      report.tierCode = eventData.attemptCount;
      report.typeCode = eventData.eventCount;
      report.updatedAt = TimeConverter.toMillis(eventData.deviceModel);
      report.rankValue = eventData.mode;
      report.accountLabel = ObjectStrings.generateId();
      pipelineRecord = report;
    }
    sink.record(pipelineRecord);
  }

  /**
   * Checks the fields the constructor sets. Output params must be present exactly when
   * isUnknownMode is true, and that flag is returned so callers can choose record types.
   */
  public static boolean validateInputs(
      ArEffectsEventReporter thisRef, EventData eventData, Object inputParams) {
    checkState(inputParams, decryptString(497, 505, -7909), true);
    ArEffectsParams output = eventData.outputParams;
    boolean validateOutput = thisRef.isUnknownMode;
    checkState(output, decryptString(505, 521, -7396), validateOutput);
    checkState(eventData.sourceId, decryptString(521, 537, -7075), true);
    checkState(eventData.mode, decryptString(537, 551, -6373), true);
    checkState(eventData.classes, decryptString(551, 558, -8671), true);
    checkState(eventData.effectType, decryptString(558, 572, -1520), true);
    checkState(eventData.gatingResult, decryptString(572, 582, -10206), true);
    return validateOutput;
  }

  /**
   * Passes only when presence matches required, so required false rejects a present value. The
   * thrown message names the field and whether it was null; callers catch IllegalStateException
   * around these checks.
   */
  public static final void checkState(Object value, String name, boolean required) {
    if (required == ValueUtil.isPresent(value)) {
      return;
    }
    StringBuilder sb = SharedHelpers.builderFrom(name).append(decryptString(295, 312, -3523));
    throw SharedHelpers.illegalStateWith(value == null ? decryptString(312, 316, -4438) : decryptString(316, 324, -7738), sb);
  }

  /**
   * Checks the state before any report: the validator decides whether receivedAtMs and eventCount,
   * and whether durationMs and sessionId, must be present. deviceModel, sizeLimit, sentAtMs and
   * attemptCount must all be absent. On failure it logs and returns false instead of throwing.
   */
  public static final boolean tryValidate(EventValidator thisRef, ArEffectsEventReporter reporter, EventData eventData) {
    boolean requiresTiming = thisRef.requiresTiming();
    boolean requiresEvent = thisRef.requiresDuration();
    try {
      boolean requestInitialized = validateInputs(reporter, eventData, eventData.inputParams);
      checkState(eventData.receivedAtMs, decryptString(324, 336, -8368), requiresEvent);
      checkState(eventData.eventCount, decryptString(336, 353, -7313), requiresEvent);
      checkState(eventData.durationMs, decryptString(353, 363, -6962), requiresTiming);
      checkState(eventData.sessionId, decryptString(363, 378, -2548), requiresTiming);
      checkState(eventData.batchSize, decryptString(378, 397, -7816), requiresTiming && requestInitialized);
      checkState(eventData.deviceModel, decryptString(397, 416, -4335), false);
      checkState(eventData.sizeLimit, decryptString(416, 427, -2805), false);
      checkState(eventData.sentAtMs, decryptString(427, 437, -4415), false);
      checkState(eventData.attemptCount, decryptString(437, 460, -4589), false);
      return true;
    } catch (IllegalStateException e) {
      StringBuilder sb = SharedHelpers.newBuilder();
      ToStringFinisher.logError(decryptString(460, 497, -7825), sb, e);
      return false;
    }
  }

  // XOR-decodes the slice [start, end) of encodedStrings with the given key.
  private static String decryptString(int start, int end, int key) {
    // Each short is XORed with the int key and narrowed to char, which keeps only the low 16 bits.
    // start must not exceed end, and end must lie within encodedStrings, or the allocation or
    // array access throws.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Slices are addressed only by the offsets passed to decryptString, and neighbouring calls share
   * boundaries. Adding or removing an element therefore shifts every later slice, and each slice
   * needs its matching key.
   */
  private static short[] encodedStrings =
      new short[] {
        6096, 6041, 6019, 6096, 6046, 6047, 6020, 6096, 6033, 6096, 6019, 6021, 6016, 6016,
        6047, 6018, 6020, 6037, 6036, 6096, 6019, 6021, 6018, 6038, 6033, 6035, 6037, -4018,
        -4019, -4019, -4018, -4024, -4001, -3976, -4001, -4022, -4007, -4001, -3969, -8998,
        -8999, -8999, -8998, -8996, -9013, -8980, -9013, -8994, -9011, -9013, -8979, -8998,
        -8994, -9012, -9008, -9007, -33, -36, -36, -33, -39, -50, -1, -36, -50, -18,
        -4300, -4297, -4297, -4300, -4302, -4315, -4350, -4300, -4318, -4318, -4296, -4290,
        -4289, -4328, -4299, -362, -361, -354, -357, -380, -361, -384, -373, -323, -382,
        -361, -384, -365, -378, -357, -355, -356, -325, -362, -7944, -7941, -7941, -7944,
        -7938, -7959, -7991, -7950, -7959, -7940, -7951, -7983, -7950, -7940, -7943, -7948,
        -7949, -7942, -7991, -1115, -1114, -1114, -1115, -1117, -1100, -1147, -1100, -1100,
        -1111, -1132, -4027, -4026, -4026, -4027, -4029, -4012, -3995, -4023, -4012, -3980,
        -6512, -6509, -6509, -6512, -6506, -6527, -6471, -6502, -6508, -6511, -6500, -6501,
        -6510, -6489, -6512, -6522, -6528, -6503, -6527, -6495, -6516, -6523, -6512, -4243,
        -4274, -4288, -4283, -4280, -4273, -4282, -4351, -4281, -4288, -4280, -4275, -4268,
        -4269, -4284, -4351, -4280, -4270, -4351, -4273, -4274, -4267, -4351, -4284, -4263,
        -4271, -4284, -4286, -4267, -4284, -4283, -4351, -4281, -4274, -4269, -4351, -4288,
        -4351, -4270, -4284, -4270, -4270, -4280, -4274, -4273, -4351, -4267, -4279, -4288,
        -4267, -4351, -4279, -4288, -4270, -4351, -4281, -4280, -4273, -4280, -4270, -4279,
        -4284, -4283, -4351, -4275, -4274, -4288, -4283, -4280, -4273, -4282, -7387, -7406,
        -7418, -7422, -7394, -7419, -7406, -7405, -7337, -7423, -7402, -7397, -7422, -7406,
        -7337, -7424, -7402, -7420, -7337, -7399, -7422, -7397, -7397, -7335, -1998, -2047,
        -1994, -2027, -2027, -2026, -2032, -2041, -2016, -2026, -2048, -2048, -2022, -2020,
        -2019, -1985, -2020, -2028, -2028, -2026, -2047, -1956, -2022, -2048, -2011, -2030,
        -2017, -2022, -2025, -2016, -2026, -2048, -2048, -2022, -2020, -2019, -1965, -3555,
        -3500, -3506, -3555, -3512, -3501, -3496, -3515, -3507, -3496, -3490, -3511, -3496,
        -3495, -3503, -3516, -3555, -4412, -4385, -4410, -4410, -7768, -7767, -7768, -7701,
        -7768, -7757, -7766, -7766, -8395, -8394, -8394, -8395, -8397, -8412, -8445, -8412,
        -8399, -8414, -8412, -8444, -7414, -7415, -7415, -7414, -7412, -7397, -7364, -7397,
        -7410, -7395, -7397, -7363, -7414, -7410, -7396, -7424, -7423, -6997, -7000, -7000,
        -6997, -6995, -6982, -7029, -7000, -6982, -7014, -2455, -2454, -2454, -2455, -2449,
        -2440, -2465, -2455, -2433, -2433, -2459, -2461, -2462, -2491, -2456, -7908, -7907,
        -7916, -7919, -7922, -7907, -7926, -7935, -7881, -7928, -7907, -7926, -7911, -7924,
        -7919, -7913, -7914, -7887, -7908, -4236, -4233, -4233, -4236, -4238, -4251, -4283,
        -4226, -4251, -4240, -4227, -4259, -4226, -4240, -4235, -4232, -4225, -4234, -4283,
        -2706, -2707, -2707, -2706, -2712, -2689, -2738, -2689, -2689, -2718, -2721, -4444,
        -4441, -4441, -4444, -4446, -4427, -4476, -4440, -4427, -4459, -4490, -4491, -4491,
        -4490, -4496, -4505, -4513, -4484, -4494, -4489, -4486, -4483, -4492, -4543, -4490,
        -4512, -4506, -4481, -4505, -4537, -4502, -4509, -4490, -7890, -7907, -7894, -7927,
        -7927, -7926, -7924, -7909, -7876, -7926, -7908, -7908, -7930, -7936, -7935, -7901,
        -7936, -7928, -7928, -7926, -7907, -7872, -7930, -7908, -7879, -7922, -7933, -7930,
        -7925, -7876, -7926, -7908, -7908, -7930, -7936, -7935, -7857, -7810, -7811, -7811,
        -7810, -7816, -7825, -7854, -7809, -7303, -7302, -7302, -7303, -7297, -7320, -7339,
        -7310, -7313, -7320, -7299, -7310, -7297, -7303, -7339, -7304, -7123, -7121, -7118,
        -7111, -7128, -7106, -7127, -7154, -7112, -7122, -7122, -7116, -7118, -7117, -7148,
        -7111, -6293, -6295, -6284, -6273, -6290, -6280, -6289, -6328, -6290, -6295, -6275,
        -6278, -6280, -6274, -8640, -8621, -8606, -8627, -8640, -8622, -8622, -1419,
        -1418, -1418, -1419, -1421, -1436, -1453, -1423, -1436, -1419, -1417, -1409,
        -1438, -1431, -10169, -10172, -10172, -10169, -10175, -10154, -10122, -10165, -10169, -10160
      };
}

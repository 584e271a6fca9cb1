/*
 * Maps each of nineteen numeric strategy slots to a timeout or limit value, falling back to a
 * fixed default table when a slot has no config. The constructor turns each non-null TimeoutConfig
 * into a TimeoutEntry slot and builds ordered quality bounds. getTimeoutMs refreshes entries only
 * when a listener is set and enough time has passed since lastUpdateMs. It then classifies the
 * current bandwidth into a QualityLevel, pushes that level into every configured entry and returns
 * the requested slot's value. The refresh timestamp and the entries are shared by all slots, so
 * reading one slot can change the values later returned for every other slot.
 */
package app.media;

import android.os.SystemClock;
import android.util.Pair;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdaptiveTimeoutPolicy {
   /**
    * Indexed by strategy slot; getTimeoutMs returns a value from here only when the matching
    * policies slot is null. Slots 12 to 15 are never assigned in the static block, so they keep
    * Java's zero default.
    */
   public static final int[] defaultTimeoutsMs = new int[19];

   public final List latencyBounds;
   public final List qualityBounds;
   /**
    * Same indexing as defaultTimeoutsMs; a slot stays null when its config is null, because
    * createPolicy maps a null config to no entry.
    */
   public final TimeoutEntry[] policies = new TimeoutEntry[19];
   public final TrackPreferences listener;
   /**
    * Minimum gap in elapsed-realtime milliseconds between two refreshes in getTimeoutMs; a refresh
    * needs the gap to be strictly exceeded, not just reached.
    */
   public final long minDelayToRefreshTigonBitrateMs;
   public final boolean useLatencyForSegmentConcat;
   /**
    * When false, no bandwidth is read, bandwidth stays -1 and every refresh classifies the network
    * as QualityLevel.NONE.
    */
   public final boolean useAccumulatorForBw;
   public final boolean useBwBpsForConnectionQuality;
   /**
    * Set by the constructor to true as soon as one policies slot is non-null; getTimeoutMs
    * refreshes entries only while it is true.
    */
   public boolean hasPolicies;
   /**
    * Starts at 0, so the first refresh happens once elapsedRealtime exceeds
    * minDelayToRefreshTigonBitrateMs.
    */
   public long lastUpdateMs;

   public AdaptiveTimeoutPolicy() {
      // Uses the default player config and no listener; with a null listener getTimeoutMs never
      // refreshes, so each configured entry keeps the value its TimeoutEntry starts with.
      this(VideoPlayerConfig.DEFAULT, (TrackPreferences)null);
   }

   public AdaptiveTimeoutPolicy(VideoPlayerConfig result, TrackPreferences listener) {
      this.hasPolicies = false;
      this.useLatencyForSegmentConcat = result.useLatencyForSegmentConcat;
      this.useAccumulatorForBw = result.useAccumulatorForBw;
      this.useBwBpsForConnectionQuality = result.useBwBpsForConnectionQuality;
      // The helper stores the GOOD bound in the last slot and returns the array as a list.
      Pair[] latencyPairs = new Pair[4];
      TimeoutConfig latencyConfig = result.latencyBoundMsConfig;
      latencyPairs[0] = CamelCaseHelper.pairOf(QualityLevel.DEGRADED, latencyConfig.degradedValue);
      latencyPairs[1] = CamelCaseHelper.pairOf(QualityLevel.POOR, latencyConfig.poorValue);
      latencyPairs[2] = CamelCaseHelper.pairOf(QualityLevel.MODERATE, latencyConfig.moderateValue);
      this.latencyBounds = Collections.unmodifiableList(ArrayFactory2.listWithElementAt(CamelCaseHelper.pairOf(QualityLevel.GOOD, latencyConfig.goodValue), latencyPairs, 3));
      // Built the same way as latencyBounds but from the quality mapper config; these are the
      // bounds getTimeoutMs walks to classify bandwidth.
      Pair[] qualityPairs = new Pair[4];
      TimeoutConfig qualityConfig = result.qualityMapperBoundMsConfig;
      qualityPairs[0] = CamelCaseHelper.pairOf(QualityLevel.DEGRADED, qualityConfig.degradedValue);
      qualityPairs[1] = CamelCaseHelper.pairOf(QualityLevel.POOR, qualityConfig.poorValue);
      qualityPairs[2] = CamelCaseHelper.pairOf(QualityLevel.MODERATE, qualityConfig.moderateValue);
      this.qualityBounds = Collections.unmodifiableList(ArrayFactory2.listWithElementAt(CamelCaseHelper.pairOf(QualityLevel.GOOD, qualityConfig.goodValue), qualityPairs, 3));
      // Slot indices here must agree with defaultTimeoutsMs and with the constants callers pass to
      // getTimeoutMs; for example, slot 11 is the one getCellMaxWatermarkMs reads.
      this.policies[0] = createPolicy(result.fetchHttpReadTimeoutMsConfig);
      this.policies[1] = createPolicy(result.concatenatedMsPerLoadConfig);
      this.policies[2] = createPolicy(result.minBufferMsConfig);
      this.policies[3] = createPolicy(result.minRebufferMsConfig);
      this.policies[4] = createPolicy(result.liveMinBufferMsConfig);
      this.policies[5] = createPolicy(result.liveMinRebufferMsConfig);
      this.policies[12] = createPolicy(result.liveAPIMinBufferMsConfig);
      this.policies[13] = createPolicy(result.liveAPIMinRebufferMsConfig);
      this.policies[14] = createPolicy(result.livePremiumMinBufferMsConfig);
      this.policies[15] = createPolicy(result.livePremiumMinRebufferMsConfig);
      this.policies[6] = createPolicy(result.fbstoriesMinBufferMsConfig);
      this.policies[7] = createPolicy(result.fbstoriesMinRebufferMsConfig);
      this.policies[8] = createPolicy(result.fetchCacheSourceHttpConnectTimeoutMsConfig);
      this.policies[9] = createPolicy(result.minMicroRebufferMsConfig);
      this.policies[10] = createPolicy(result.wifiMaxWatermarkMsConfig);
      this.policies[11] = createPolicy(result.cellMaxWatermarkMsConfig);
      this.policies[16] = createPolicy(result.networkAwareDisableSecondPhasePrefetch);
      this.policies[17] = createPolicy(result.networkAwarePrefetchTaskQueueWorkerNum);
      this.policies[18] = createPolicy(result.networkAwareHttpPriorityIncrementalForStreaming);

      // Stops at the first non-null slot; if all nineteen configs are null, hasPolicies stays
      // false.
      for(int i = 0; i < 19; ++i) {
         if (this.policies[i] != null) {
            this.hasPolicies = true;
            break;
         }
      }

      this.listener = listener;
      this.minDelayToRefreshTigonBitrateMs = result.minDelayToRefreshTigonBitrateMs;
   }

   public int getCellMaxWatermarkMs() {
      return getTimeoutMs(this, 11);
   }

   /**
    * An unconfigured slot short-circuits to its default with no refresh, so asking for such a slot
    * never updates the other entries.
    */
   public static int getTimeoutMs(AdaptiveTimeoutPolicy policy, int strategyType) {
      TimeoutEntry[] entries = policy.policies;
      if (entries[strategyType] == null) {
         return defaultTimeoutsMs[strategyType];
      } else {
         if (policy.hasPolicies && policy.listener != null) {
            long currentTimeMs = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so wall-clock changes can neither trigger nor block a
            // refresh.
            if (currentTimeMs - policy.lastUpdateMs > policy.minDelayToRefreshTigonBitrateMs) {
               long bandwidth = -1L;
               if (policy.useAccumulatorForBw) {
                  BandwidthEstimator estimator = BandwidthEstimator.getInstance();
                  long measured;
                  // Either asks the estimator for a new estimate or reads its stored bitsPerSecond
                  // under the estimator's own lock.
                  if (policy.useBwBpsForConnectionQuality) {
                     measured = estimator.estimate(null).value;
                  } else {
                     synchronized(estimator) {
                        measured = estimator.bitsPerSecond;
                     }
                  }

                  // A negative reading counts as no measurement and leaves bandwidth at -1.
                  if (measured >= 0L) {
                     bandwidth = measured;
                  }
               }

               List bounds = policy.qualityBounds;
               QualityLevel qualityLevel;
               // Bounds are scanned in list order, and the first one whose value, read through
               // StringUtils.secondAsInt, exceeds the bandwidth wins. For example, with bound
               // values 100, 400, 1000 and 3000 and a bandwidth of 250, the second pair's level is
               // chosen. A bandwidth at or above every bound stays UNKNOWN.
               if (bandwidth >= 0L) {
                  qualityLevel = QualityLevel.UNKNOWN;
                  Iterator iterator = bounds.iterator();

                  while(iterator.hasNext()) {
                     Pair bound = IteratorHelpers.nextPair(iterator);
                     if (bandwidth < StringUtils.secondAsInt(bound)) {
                        qualityLevel = (QualityLevel)bound.first;
                        break;
                     }
                  }
               } else {
                  qualityLevel = QualityLevel.NONE;
               }

               for(int i = 0; i < 19; ++i) {
                  // Slot 1 is left untouched while useLatencyForSegmentConcat is set.
                  if (!policy.useLatencyForSegmentConcat || i != 1) {
                     TimeoutEntry policyEntry = entries[i];
                     if (policyEntry != null) {
                        TimeoutConfig config = policyEntry.config;
                        // With both flags set, the entry follows the quality level unless
                        // useNetworkQualityWifiOnly is set or no bandwidth was measured. In those
                        // cases it falls through and is reset to the config's defaultValue.
                        if (config.useNetworkQuality && config.useNetworkType) {
                           if (!config.useNetworkQualityWifiOnly && qualityLevel != QualityLevel.NONE) {
                              policyEntry.update(qualityLevel);
                              continue;
                           }
                        } else {
                           policyEntry.update(qualityLevel);
                        }

                        // An entry with only useNetworkType set has its updated value overwritten
                        // with defaultValue here; an entry with neither flag keeps the updated
                        // value.
                        if (config.useNetworkType) {
                           policyEntry.timeoutMs = config.defaultValue;
                        }
                     }
                  }
               }

               // Stamped after all entries are updated, so calls within the next
               // minDelayToRefreshTigonBitrateMs return the stored values unchanged.
               policy.lastUpdateMs = currentTimeMs;
            }
         }

         return entries[strategyType].timeoutMs;
      }
   }

   /**
    * A null config yields a null slot, which getTimeoutMs answers from the static default table.
    */
   public static TimeoutEntry createPolicy(TimeoutConfig config) {
      return config != null ? new TimeoutEntry(config) : null;
   }

   static {
      defaultTimeoutsMs[0] = 8000;
      defaultTimeoutsMs[1] = 0;
      defaultTimeoutsMs[2] = 500;
      defaultTimeoutsMs[3] = 2000;
      defaultTimeoutsMs[4] = 500;
      defaultTimeoutsMs[5] = 2000;
      defaultTimeoutsMs[6] = 500;
      defaultTimeoutsMs[7] = 2000;
      defaultTimeoutsMs[8] = 8000;
      defaultTimeoutsMs[9] = 500;
      defaultTimeoutsMs[10] = 30000;
      defaultTimeoutsMs[11] = 30000;
      defaultTimeoutsMs[16] = 1;
      defaultTimeoutsMs[17] = 1;
      defaultTimeoutsMs[18] = 1;
   }
}

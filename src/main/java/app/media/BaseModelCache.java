/*
 * Wraps another FileCache and forwards every storage call to it unchanged, while also keeping a
 * model cache that downloaded models are registered in through addModelIfCached. The constructor
 * gets a stash holder from the provider. A SingleModelFileCache subclass then gets a
 * SingleModelCache bound to the first capability, and any other subclass gets a
 * VersionedModelCache over all capabilities. Either cache sits on a StashARDFileCache that is
 * shared per holder, and it is trimmed to the latest saved versions right away. If the provider
 * yields null, modelCache stays null and addModelIfCached returns false for every request.
 */
package app.media;

import android.text.TextUtils;

import com.facebook.cameracore.ardelivery.model.ARAssetType;
import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.modelcache.singlemodelcache.SingleModelCache;
import com.facebook.cameracore.ardelivery.modelcache.versionedmodelcache.VersionedModelCache;
import com.facebook.cameracore.ardelivery.storage.interfaces.StorageCallback;
import com.facebook.cameracore.ardelivery.xplatcache.stash.StashARDFileCache;
import com.facebook.cameracore.common.exception.EffectsFrameworkException;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.io.File;

/**
 * The BaseModelCache implements the FileCache "interface" and builds off of whatever
 * FileCache is specified in the constructor.
 * In addition to providing the FileStorage functionality of its delegate, adds
 * downloaded models to a {@link ModelCache}.
 * This BaseModelCache is effectively a base class for the {@link SingleModelFileCache} or
 * {@link VersionedModelFileCache}, which use {@link SingleModelCache} and
 * {@link VersionedModelCache}, respectively
 */
public abstract class BaseModelCache implements FileCache {

  /**
   * Character data for this class's log tags and messages. decode(start, end, key) reads the
   * half-open range [start, end) and XORs each entry with key, so a string is fixed only by its
   * range and key together.
   */
  private static short[] encoded = {8721, 8745, 8752, 8744, 8757, 8721, 8755, 8760, 8761, 8752, 8735, 8765, 8767, 8756,
      8761, 8733, 8751, 8751, 8761, 8744, 8719, 8744, 8755, 8750, 8765, 8763, 8761, 9046, 9044, 9055, 9054, 9047,
      8987, 9048, 9050, 9048, 9043, 9054, 8987, 9042, 9032, 8987, 9045, 9044, 9039, 8987, 9042, 9045, 9042, 9039,
      9042, 9050, 9047, 9042, 9025, 9054, 9055, 8987, 9049, 9054, 9053, 9044, 9033, 9054, 8987, 9039, 9033, 9042,
      9046, 9046, 9042, 9045, 9052, 2456, 2495, 2487, 2482, 2491, 2490, 2558, 2493, 2495, 2482, 2482, 2558, 2474,
      2481, 2558, 2474, 2476, 2487, 2483, 2459, 2470, 2493, 2491, 2478, 2474, 2440, 2491, 2476, 2477, 2487, 2481,
      2480, 3249, 3219, 3224, 3225, 3216, 3263, 3229, 3231, 3220, 3225, 3261, 3215, 3215, 3225, 3208, 3247, 3208,
      3219, 3214, 3229, 3227, 3225, 4810, 4808, 4803, 4802, 4811, 4743, 4804, 4806, 4804, 4815, 4802, 4743, 4814,
      4820, 4743, 4809, 4808, 4819, 4743, 4814, 4809, 4814, 4819, 4814, 4806, 4811, 4814, 4829, 4802, 4803, 4743,
      4805, 4802, 4801, 4808, 4821, 4802, 4743, 4819, 4821, 4814, 4810, 4810, 4814, 4809, 4800, 7797, 7767, 7772,
      7773, 7764, 7803, 7769, 7771, 7760, 7773, 7801, 7755, 7755, 7773, 7756, 7787, 7756, 7767, 7754, 7769, 7775,
      7773, 4144, 4119, 4127, 4122, 4115, 4114, 4182, 4098, 4121, 4182, 4098, 4100, 4127, 4123, 4182, 4098, 4126,
      4115, 4182, 4117, 4119, 4117, 4126, 4115, 9534, 9500, 9495, 9494, 9503, 9520, 9490, 9488, 9499, 9494, 9522,
      9472, 9472, 9494, 9479, 9504, 9479, 9500, 9473, 9490, 9492, 9494, 5483, 5449, 5442, 5443, 5450, 5382, 5445,
      5447, 5445, 5454, 5443, 5382, 5445, 5449, 5459, 5450, 5442, 5382, 5448, 5449, 5458, 5382, 5444, 5443, 5382,
      5455, 5448, 5455, 5458, 5455, 5447, 5450, 5455, 5468, 5443, 5442, -9592, -9558, -9567, -9568, -9559, -9594,
      -9564, -9562, -9555, -9568, -9596, -9546, -9546, -9568, -9551, -9578, -9551, -9558, -9545, -9564, -9566,
      -9568, -8224, -8254, -8247, -8248, -8255, -8307, -8242, -8244, -8242, -8251, -8248, -8307, -8250, -8248,
      -8236, -8307, -8252, -8226, -8307, -8248, -8256, -8227, -8231, -8236, -8307, -8230, -8251, -8248, -8253,
      -8307, -8226, -8244, -8229, -8252, -8253, -8246, -8307, -8245, -8254, -8225, -8307, -10094, -10064, -10053,
      -10054, -10061, -9985, -10069, -10074, -10065, -10054, -9985, -10058, -10068, -9985, -10054, -10062, -10065,
      -10069, -10074, -9985, -10072, -10057, -10054, -10063, -9985, -10068, -10050, -10071, -10058, -10063,
      -10056, -9985, -10055, -10064, -10067, -9985, -2766, -2800, -2785, -2785, -2786, -2811, -2735, -2794, -2796,
      -2811, -2735, -2777, -2796, -2813, -2814, -2792, -2786, -2785, -2735, -2793, -2813, -2786, -2788, -2735,
      -2764, -2793, -2793, -2796, -2798, -2811, -2735, -2768, -2814, -2814, -2796, -2811, -7849, -7824, -7816,
      -7811, -7820, -7819, -7887, -7835, -7810, -7887, -7838, -7824, -7833, -7820, -7887, -7812, -7810, -7819,
      -7820, -7811, -7887, -7835, -7810, -7887, -7822, -7824, -7822, -7815, -7820};

  /**
   * Receives every FileCache call unchanged. The model cache is fed only through addModelIfCached,
   * never by insertFile or remove here.
   */
  public final FileCache mDelegate;
  /**
   * Queried once, in the constructor. A non-null result must be a ModelStashHolder, and
   * getModelCache further casts it to StashCacheHolder, so any other holder type fails with a
   * ClassCastException during construction.
   */
  public final CacheHolderProvider mModelCacheProvider;

  // Created at most once, under the lock, in the constructor
  public volatile ModelCache modelCache;
  /**
   * A non-static field, so each instance synchronizes on its own lock object.
   */
  public final Object lock = Locks.newLock();
  /**
   * Receives reports for trim failures (last flag false) and for requests lacking an asset id or
   * zip id (last flag true). Exceptions from adding a model go to MediaLogger instead.
   */
  public final ArDeliveryErrorReporter mLogger;
  /**
   * The single-model path reads only element 0, so the list must be non-empty there. The versioned
   * path must get a non-null list, and it trims each entry in turn.
   */
  public final ImmutableList<VersionedCapability> mVersionedCapabilities;

  /** Decodes an XOR-encoded string from {@link #encoded}. */
  private static String decode(int start, int end, int key) {
    // The array length is end minus start, so start must not exceed end and end must lie within
    // encoded. For example, decode(0, 27, k) builds 27 chars from entries 0 through 26.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public BaseModelCache(
      final FileCache delegate,
      final ImmutableList<VersionedCapability> versionedCapabilities,
      final ArDeliveryErrorReporter logger,
      final CacheHolderProvider modelCacheProvider) {
    mDelegate = delegate;
    mModelCacheProvider = modelCacheProvider;
    mLogger = logger;
    mVersionedCapabilities = versionedCapabilities;
    if (modelCache != null) {
      return;
    }

    synchronized (lock) {
      if (modelCache == null) {
        // A null holder skips all model-cache setup, so modelCache stays null and the check after
        // this block logs it.
        ModelStashHolder stashHolder = (ModelStashHolder) mModelCacheProvider.get();
        if (stashHolder != null) {
          // The concrete subclass picks the cache kind. A SingleModelFileCache is bound to the
          // first capability only, and anything else gets a VersionedModelCache covering every
          // capability in the list.
          if (BaseModelCache.this instanceof SingleModelFileCache) {
            modelCache =
                new SingleModelCache(getTypeAt(mVersionedCapabilities, 0), getModelCache(stashHolder));
          } else {
            StashARDFileCache stashCache = getModelCache(stashHolder);
            SharedChecks.checkNotNullValue(mVersionedCapabilities);
            modelCache = new VersionedModelCache(stashCache, mVersionedCapabilities);
          }
          // Stale versions are trimmed right after creation. For versioned caches each capability
          // is trimmed separately, so one capability's failure is logged and the loop goes on.
          // Otherwise a single trim with a null capability covers the whole single-model cache.
          try {
            if (BaseModelCache.this instanceof VersionedModelFileCache) {
              final String tag = decode(0, 27, 8796);
              if (modelCache == null) {
                MediaLogger.log(tag, decode(27, 73, 9019));
              } else {
                ImmutableCollection<VersionedCapability> capabilities = mVersionedCapabilities;
                for (VersionedCapability capability : capabilities) {
                  try {
                    ModelCache localModelCache = modelCache;
                    SharedChecks.requireNotNull(localModelCache);
                    ((VersionedModelCache) localModelCache).trimExceptLatestSavedVersion(capability);
                  } catch (EffectsFrameworkException e) {
                    MediaLogger.logException(tag, decode(73, 105, 2526), e);
                  }
                }
              }
            } else {
              if (modelCache == null) {
                MediaLogger.log(decode(105, 127, 3324), decode(127, 173, 4775));
              } else {
                modelCache.trimExceptLatestSavedVersion(null);
              }
            }
          } catch (EffectsFrameworkException e) {
            // A trim failure here is reported but doesn't undo construction, so modelCache stays
            // assigned and usable.
            mLogger.report(
                decode(173, 195, 7736),
                decode(195, 219, 4214),
                e,
                false);
          }
        }
      }
    }
    // modelCache can be null at this point only when the provider returned no holder.
    if (modelCache == null) {
      MediaLogger.log(decode(219, 241, 9587), decode(241, 277, 5414));
    }
  }

  /**
   * Fetches element i and checks that it is non-null. With i = 0 on an empty list, the list's own
   * get throws before the check runs.
   */
  private static VersionedCapability getTypeAt(
      final ImmutableList<VersionedCapability> immutableList, final int i) {
    VersionedCapability value = (immutableList).get(i);
    SharedChecks.checkNotNull(value);
    return value;
  }

  /**
   * The StashARDFileCache is created lazily on the holder itself, under the holder's monitor.
   * Every model cache built from the same holder therefore reuses one instance, sized by
   * holder.cacheLimit over holder.fileStash.
   */
  private static StashARDFileCache getModelCache(final ModelStashHolder stashHolder) {
    StashCacheHolder holder = (StashCacheHolder) stashHolder;
    StashARDFileCache cache;
    synchronized (holder) {
      cache = holder.fileCache;
      if (cache == null) {
        cache = new StashARDFileCache(holder.cacheLimit, holder.fileStash);
        holder.fileCache = cache;
      }
    }
    return cache;
  }

  /**
    * Adds the model of the given asset request to the model cache.
    *
    * @param assetRequest the request whose downloaded asset is to be cached
    * @param capability the versioned capability to cache the model for
    * @return Whether or not the asset was successfully cached by the model cache
   */
  public final boolean addModelIfCached(
      final DeliveryAssetRequest assetRequest, final VersionedCapability capability) {
    final String tag = decode(277, 299, -9531);
    // With no model cache, nothing is recorded and nothing is reported; control falls through to
    // return false.
    if (modelCache != null) {
      final String assetId = assetRequest.assetId;

      // A request with a null or empty asset id can't be keyed in the model cache. It is reported
      // with its debug name, and false is returned.
      if(TextUtils.isEmpty(assetId)) {
        mLogger.report(
            tag,
            SharedHelpers.appendAndToString(
                assetRequest.debugName, SharedHelpers.newStringBuilder().append(decode(299, 340, -8275))),
            null,
            true);
      } else {
        final AssetSource assetSource = assetRequest.assetSource;
        String zipId = assetRequest.zipId;
        // A non-DEFAULT asset source replaces the request's zip id with its string form, so a
        // request whose zipId is null still gets an id from such a source. A null or DEFAULT
        // source keeps zipId as given.
        if (assetSource != null && AssetSource.DEFAULT != assetSource) {
          zipId = assetSource.toString();
        }
        if (!TextUtils.isEmpty(zipId)) {
          try {
            ModelCache cache = modelCache;
            ARAssetType assetType = assetRequest.assetType;
            // The asset type is checked against A06 before the model is added. The result then
            // comes directly from addModelForVersionIfInCache.
            Assertions.check(
                SharedHelpers.isSame(assetType, ARAssetType.A06), decode(376, 412, -2703));
            return cache.addModelForVersionIfInCache(
                assetRequest.modelVersion, assetId, zipId, capability);
          } catch (EffectsFrameworkException e) {
            // Cache errors are logged rather than reported, and they turn into false.
            MediaLogger.logException(tag, decode(412, 441, -7919), e);
            return false;
          }
        }
        // Reached only when zipId is null or empty after the override above. The request is
        // reported and the method returns false.
        mLogger.report(
            tag,
            SharedHelpers.appendAndToString(
                assetRequest.debugName, SharedHelpers.newStringBuilder().append(decode(340, 376, -10017))),
            null,
            true);
      }
    }
    return false;
  }

  /**
   * These methods pass straight through to the delegate. getFile, contains and insertFile are
   * final, while remove and touch may still be overridden by subclasses.
   */
  @Override
  public final File getFile(final DeliveryAssetRequest assetRequest, final StorageCallback storageCallback) {
    return mDelegate.getFile(assetRequest, storageCallback);
  }

  @Override
  public final boolean contains(final DeliveryAssetRequest assetRequest) {
    final boolean contains = mDelegate.contains(assetRequest);
    return contains;
  }

  @Override
  public void remove(final DeliveryAssetRequest assetRequest) {
    mDelegate.remove(assetRequest);
  }

  @Override
  public final File insertFile(
      final DeliveryAssetRequest assetRequest, final StorageCallback storageCallback, final File file) {
    return mDelegate.insertFile(assetRequest, storageCallback, file);
  }

  @Override
  public void touch(final DeliveryAssetRequest assetRequest) {
    mDelegate.touch(assetRequest);
  }
}

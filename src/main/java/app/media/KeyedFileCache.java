/*
 * Routes each FileCache call to one of several caches held in a map, chosen per request. Every
 * operation first derives a key from the request, looks up the matching cache, and forwards the
 * call unchanged. A RequestKeyedFileCache keys by the request's storage key and any other subclass
 * keys by asset type, so the map must hold keys of the matching kind. An unknown key throws rather
 * than falling back to a default cache.
 */
package app.media;

import com.facebook.cameracore.ardelivery.storage.interfaces.StorageCallback;

import java.io.File;
import java.util.Map;

/**
 * {@link KeyedFileCache} is a {@link FileCache} which delegates to other FileCaches based on a
 * {@link #getCacheKey(DeliveryAssetRequest)} {@link Object}.
 */
public abstract class KeyedFileCache implements FileCache {

  /**
   * Source data for the two error messages. decode(start, end, key) XORs entries [start, end) with
   * key.
   */
  private static short[] encoded = {-2528, -2559, -2482, -2545, -2531, -2531, -2549, -2534, -2482, -2531, -2534, -2559,
      -2532, -2545, -2551, -2549, -2482, -2549, -2538, -2553, -2531, -2534, -2531, -2482, -2552, -2559, -2532,
      -2482, -2534, -2537, -2530, -2549, -2476, -2482, -1437, -1441, -1454, -1513, -1452, -1450, -1465, -1450,
      -1451, -1442, -1445, -1442, -1469, -1458, -1513, -1452, -1450, -1447, -1447, -1448, -1469, -1513, -1451,
      -1454, -1513, -1447, -1470, -1445, -1445, -1513, -1442, -1447, -1513, -1418, -1435, -1513, -1450, -1468,
      -1468, -1454, -1469, -1513, -1446, -1454, -1469, -1450, -1453, -1450, -1469, -1450};

  /**
   * Held by reference exactly as passed in, so later changes to that map change the routing.
   */
  public final Map<Object, FileCache> cachesByKey;

  /** Decodes an XOR-encoded string from {@link #encoded}. */
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public KeyedFileCache(final Map<Object, FileCache> cachesByKey) {
    this.cachesByKey = cachesByKey;
  }

  public FileCache getCache(final Object cacheKey) {
    final FileCache fileCache = cachesByKey.get(cacheKey);
    // A key with no entry throws a value exception built from the key, so callers never receive a
    // null cache.
    if (fileCache == null) {
      throw DirUtils.newValueException(cacheKey, decode(0, 34, -2450), SharedHelpers.newStringBuilder());
    }
    return fileCache;
  }

  /**
   * Gets the key used to {@link #getCache(Object)}.
   *
   * @param assetRequest to get a key for.
   * @return The key object to use in {@link #getCache(Object)}
   */
  public Object getCacheKey(final DeliveryAssetRequest assetRequest) {
    // RequestKeyedFileCache instances need a storage key on the request and throw a state
    // exception without one. Every other subclass keys by assetType; a null asset type resolves
    // only if the map has an entry for null.
    if (this instanceof RequestKeyedFileCache) {
      if (assetRequest.getStorageKey() == null) {
        throw SharedHelpers.newStateException(decode(34, 84, -1481));
      }
      return assetRequest.getStorageKey();
    } else {
      return assetRequest.assetType;
    }
  }

  @Override
  public File getFile(final DeliveryAssetRequest assetRequest, final StorageCallback callback) {
    // The key is re-derived on every call, so a request must carry the same storage key or asset
    // type across insertFile and later lookups to reach the same cache.
    final Object cacheKey = getCacheKey(assetRequest);
    return getCache(cacheKey).getFile(assetRequest, callback);
  }

  @Override
  public boolean contains(final DeliveryAssetRequest assetRequest) {
    final Object cacheKey = getCacheKey(assetRequest);
    return getCache(cacheKey).contains(assetRequest);
  }

  @Override
  public void remove(final DeliveryAssetRequest remove) {
    final Object cacheKey = getCacheKey(remove);
    getCache(cacheKey).remove(remove);
  }

  @Override
  public File insertFile(
      final DeliveryAssetRequest assetRequest,
      final StorageCallback storageCallback,
      final File insert) {
    final Object cacheKey = getCacheKey(assetRequest);
    return getCache(cacheKey).insertFile(assetRequest, storageCallback, insert);
  }

  @Override
  public void touch(final DeliveryAssetRequest assetRequest) {
    final Object cacheKey = getCacheKey(assetRequest);
    getCache(cacheKey).touch(assetRequest);
  }
}

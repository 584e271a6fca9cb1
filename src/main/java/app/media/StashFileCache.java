/*
 * Stores downloaded asset files in a FileStash reached through a StashCacheHolder, addressing each
 * file by a string key derived from the request. getFileKey takes the asset id, falling back to
 * the alternate id for one asset type. Every operation treats a null key as a miss: lookups give
 * null or false, and removal or touch do nothing. insertFile moves a temporary download into the
 * stash slot for its key, and keeps the file already there if one exists.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.ARAssetType;
import com.facebook.cameracore.ardelivery.storage.interfaces.StorageCallback;
import com.facebook.stash.core.FileStash;

import java.io.File;

/**
 * {@link StashFileCache} is a {@link FileCache} which delegates to a Stash
 */
public class StashFileCache implements FileCache {

  /**
   * Source data for this class's messages and log tag. decode(start, end, key) XORs entries
   * [start, end) with key.
   */
  private static short[] encoded = {1059, 1051, 1053, 1050, 1102, 1054, 1052, 1025, 1048, 1031, 1034, 1035, 1102, 1039,
      1102, 1034, 1031, 1053, 1029, 1102, 1037, 1039, 1037, 1030, 1035, 1102, 1049, 1052, 1039, 1054, 1054, 1035,
      1052, -8057, -8017, -8012, -7968, -8011, -8018, -8027, -8008, -8016, -8027, -8029, -8012, -8027, -8028,
      -7968, -8019, -8027, -8012, -8031, -8028, -8031, -8012, -8031, -7968, -8012, -8007, -8016, -8027, -7942,
      -7968, 8343, 8368, 8357, 8375, 8364, 8320, 8365, 8375, 8367, 8327, 8357, 8359, 8364, 8353, 8339, 8374, 8357,
      8372, 8372, 8353, 8374, 10050, 10085, 10093, 10088, 10081, 10080, 10020, 10102, 10081, 10090, 10085, 10089,
      10093, 10090, 10083, 10020, 10082, 10093, 10088, 10081, 10020, 10082, 10102, 10091, 10089, 10020, 10017,
      10103, 10020, 10096, 10091, 10020, 10017, 10103};

  /**
   * Declared as a ModelStashHolder, but cast to StashCacheHolder on every access to reach its
   * fileStash.
   */
  public final ModelStashHolder stashHolder;

  /** Decodes an XOR-encoded string from {@link #encoded}. */
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * @param stashHolder where to store files.
   */
  public StashFileCache(final ModelStashHolder stashHolder) {
    // A null holder is rejected here. Each method later casts the holder to StashCacheHolder, so
    // any other ModelStashHolder type only fails on first use.
    if (stashHolder == null) {
      throw SharedHelpers.newArgumentException(decode(0, 33, 1134));
    }
    this.stashHolder = stashHolder;
  }

  /**
   * The branch is chosen by the asset type's ordinal, so reordering the ARAssetType constants
   * changes which branch a type takes. Ordinals above 4 throw a value exception naming the type.
   */
  public static final String getFileKey(final DeliveryAssetRequest assetRequest) {
    final ARAssetType assetType = assetRequest.assetType;
    switch (assetType.ordinal()) {
      case 1: {
        // This asset type falls back to the alternate id
        final String assetId = assetRequest.assetId;
        // A present asset id wins even when alternateId is also set. Only when the asset id is
        // missing must alternateId be non-null.
        if (assetId == null) {
          final String alternateId = assetRequest.alternateId;
          SharedChecks.checkNotNull(alternateId);
          return alternateId;
        }
        return assetId;
      }
      case 0:
      case 2:
      case 3:
      case 4:
        // This may return null, which every caller in this class treats as having no entry.
        return assetRequest.assetId;
      default:
        throw DirUtils.newValueException(assetType, decode(33, 63, -8000), SharedHelpers.newStringBuilder());
    }
  }

  @Override
  public File getFile(final DeliveryAssetRequest assetRequest, final StorageCallback callback) {
    final String fileKey = getFileKey(assetRequest);
    if (fileKey != null) {
      FileStash file = ((StashCacheHolder) stashHolder).fileStash;
      return file.getFile(fileKey);
    }
    return null;
  }

  @Override
  public boolean contains(final DeliveryAssetRequest assetRequest) {
    final String fileKey = getFileKey(assetRequest);
    // Short-circuits on a null key, so hasKey is never asked about null.
    return fileKey != null && ((StashCacheHolder) stashHolder).fileStash.hasKey(fileKey);
  }

  @Override
  public void remove(final DeliveryAssetRequest assetRequest) {
    final String fileKey = getFileKey(assetRequest);
    if (fileKey != null) {
      ((StashCacheHolder) stashHolder).fileStash.remove(fileKey);
    }
  }

  @Override
  public File insertFile(
      final DeliveryAssetRequest assetRequest,
      final StorageCallback storageCallback,
      final File tempFile) {
    File file;
    // Returns null when there is no temp file to move or no key to store it under.
    if (tempFile != null) {
      String fileKey = getFileKey(assetRequest);
      if (fileKey != null) {
        FileStash fileStash = ((StashCacheHolder) stashHolder).fileStash;
        file = fileStash.getFilePath(fileKey);
        // If a file already exists at the stash path, that file is returned as is, and tempFile is
        // neither moved nor deleted.
        if (!AssetFileUtils.exists(file)) {
          // insertFile reserves the stash entry and returns its path, and tempFile is then renamed
          // onto that path.
          File insertFile = fileStash.insertFile(fileKey);
          file = insertFile;
          // renameTo can fail, for example across filesystems. The new entry is then removed so
          // the stash keeps no key without a file, and null is returned with tempFile left in
          // place.
          if (!tempFile.renameTo(file)) {
            // The format arguments are the temp file and the target path.
            Object[] logArgs = ArrayHelper.newArrayWith(tempFile, 0);
            logArgs[1] = file;
            MediaLogger.logFormat(decode(63, 84, 8388), decode(84, 118, 9988), logArgs);
            fileStash.remove(fileKey);
            file = null;
          }
        }
      } else {
        file = null;
      }
    } else {
      file = null;
    }
    return file;
  }

  @Override
  public void touch(final DeliveryAssetRequest assetRequest) {
    // Reads the entry and drops the result, so touch has exactly the effect a stash read has on
    // that key.
    final String fileKey = getFileKey(assetRequest);
    if (fileKey != null) {
      ((StashCacheHolder) stashHolder).fileStash.getFile(fileKey);
    }
  }
}

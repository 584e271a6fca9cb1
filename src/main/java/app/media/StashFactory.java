/*
 * Builds a file-backed stash for a request. It assembles an effect config holding the request's
 * entry and a descriptor, derives a metadata map, and resolves a directory from a location spec
 * chosen by the integer mode. The directory stash may then be wrapped in a timed layer, and
 * otherwise returned or guarded. Once the final stash is chosen, attachStash points each
 * descriptor in the config at it, and the config is registered with the resolved directory. Text
 * constants come from decode, which XORs slices of the short table with a key.
 */
package app.media;

import android.text.TextUtils;
import android.util.Pair;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.stash.core.FileStash;
import com.facebook.stash.core.Stash;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StashFactory {
  public final ComponentFactory config;
  public final StashEnvironment context;

  
  private static short[] modMap;
  private static final int modStartIndex = 0;

  static {
    modMap = new short[]{-5685, -5657, -5658, -5650, -5663, -5649, -5720, -5650, -5657, -5638, -5720, -8343, -8403, -8416, -8403, -8409, -8338, -8387, -8343, -8390, -8391, -8404, -8406, -8416, -8401, -8400, -8343, -8408, -8409, -8343, -8404, -8385, -8416, -8406, -8387, -8416, -8410, -8409, -8343, -8406, -8410, -8409, -8401, -8416, -8402, -8345, -8343, -8448, -8390, -8343, -8387, -8415, -8416, -8390, -8343, -8386, -8415, -8408, -8387, -8343, -8400, -8410, -8388, -8343, -8386, -8408, -8409, -8387, -8330, -9517, -9516, -9535, -9517, -9528, -1698, -1698, -1678, -1676, -1693, -1691, -1688, -1677, -1698, -1698, -3648, -3648, -3604, -3588, -3600, -3601, -3590, -3648, -3648, -7911, -7911, -7895, -7885, -7886, -7911, -7895, -7904, -7911, -7883, -7899, -7895, -7882, -7901, -7911, -7911, -4853, -4855, -4840, -4817, -4864, -4851, -4833, -4833, -3140, -3152, -3151, -3157, -3138, -3146, -3151, -3156};
  }

  public StashFactory(ComponentFactory componentFactory, DefaultStashEnvironment defaultStashEnvironment) {
    this.context = defaultStashEnvironment;
    this.config = componentFactory;
  }

  /**
   * Walks every component of the config and sets the stash reference of each StashDescriptor to a
   * wrapper of the given stash, leaving other component types untouched. createStash calls this
   * only after any timed or guard wrapping, so descriptors end up referring to the outermost
   * stash.
   */
  public static void attachStash(Stash stash, EffectConfig effectConfig) {
    Collection collection = effectConfig.entries.values();
    Iterator iterator = ExceptionFactory.iterate(collection);
    while (iterator.hasNext()) {
      StashComponent component = (StashComponent) iterator.next();
      if (component instanceof StashDescriptor) {
        ((StashDescriptor) component).stashRef = ArrayFactory.wrap(stash);
      }
    }
  }

  public FileStash createStash(StashRequest stashRequest, int i) {
    String str = stashRequest.name;
    EffectConfig effectConfig = new EffectConfig(str);
    effectConfig.add(stashRequest.entry);
    CacheConfig cacheConfig = stashRequest.cacheConfig;
    TimedFlag timedFlag = stashRequest.timedFlag;

    String prefix = decode(-5752, 0, 11);
    // A request must carry a cache config or a timed flag; with neither, the thrown error's
    // message includes the decoded prefix followed by the request name.
    if (cacheConfig == null && timedFlag == null) {
      StringBuilder builder = SharedHelpers.newBuilder();
      builder.append(prefix);
      builder.append(str);
      throw ComposeChanges.buildError(decode(-8375, 11, 69), builder);
    } else {

      String str2 = stashRequest.tag;

      String entryName = decode(-9568, 69, 74);
      StashDescriptor descriptor = new StashDescriptor(cacheConfig, timedFlag, entryName, str);
      // The descriptor starts with a wrapper of null; attachStash replaces it once the final stash
      // exists.
      descriptor.stashRef = ArrayFactory.wrap(null);

      effectConfig.add(descriptor);
      ComponentFactory componentFactory = this.config;

      // The tag, when present, goes into the builder's lazily created map under a decoded key;
      // with no tag the builder's map stays null and an empty map is used below.
      MetadataBuilder metadata = new MetadataBuilder(0);

      if (str2 != null) {
        String tagKey = decode(-1791, 74, 84);
        Map map = metadata.values;
        if (map == null) {
          map = CollectionFactory.newMap();
          metadata.values = map;
        }
        map.put(tagKey, str2);
      }

      Map map2 = metadata.values;
      if (map2 == null) {
        map2 = Collections.emptyMap();
      }

      // Copying into a fresh map means adding the default entry below leaves the builder's map
      // unchanged.
      Map metadataMap = CollectionFactory.newMap();

      metadataMap.putAll(map2);

      // Mode 115 selects the SPECIAL stash mode and any other value selects STANDARD; a default
      // entry is added only when the chosen mode is enabled, and never over a key already present.
      if ((i == 115 ? StashMode.SPECIAL : StashMode.STANDARD).enabled) {
        String defaultKey = decode(-3681, 84, 93);
        if (!metadataMap.containsKey(defaultKey)) {
          String defaultValue = decode(-7866, 93, 109);
          if (!TextUtils.isEmpty(null)) {
            defaultValue = null;
          }
          metadataMap.put(defaultKey, defaultValue);
        }
      }

      FileLocator fileLocator = ((ComponentBase)componentFactory).fileLocator;
      // The integer mode also selects the pair whose two parts are combined into the path that the
      // file locator resolves to a directory.
      Pair locationSpec = FileLocator.getLocationSpec(i);

      if (!TextUtils.isEmpty(null)) {
        throw SharedHelpers.stateError(decode(-3105, 117, 125));
      } else {
        Object obj = locationSpec.first;
        Object obj2 = locationSpec.second;
        File resolveDir = fileLocator.resolveDir(ArrayFactory2.combine(obj, obj2));


        StashEnvironment environment = this.context;
        FileStash stash = new DirectoryStash(environment, resolveDir);
        // Timed requests wrap the directory stash in a TimedStash driven by the since-boot
        // realtime clock. A task is scheduled with the environment's setting for the shared stash
        // key, and the timed wrapper then replaces the stash.
        if (stashRequest.timed) {
          RealtimeSinceBootClock clock = RealtimeSinceBootClock.A00;
          TimedStash timedStash = new TimedStash(clock, stash);
          StashSettings settings = (StashSettings) environment;
          TaskRunnable3.executeTask(this, timedStash, settings.lookup(SharedConstants.STASH_KEY), 45);
          stash = timedStash;
        }
        // Legacy mode is rejected only after the directory and any timed wrapper have already been
        // built.
        if (stashRequest.legacyMode) {
          throw ArrayFactory2.unsupported();
        }
        List emptyList = Collections.emptyList();
        List list = stashRequest.guards;
        // With a null or empty guard list, the stash, timed or not, is attached and registered and
        // then returned directly.
        if ((list == null || list.isEmpty()) && emptyList.isEmpty()) {
          attachStash(stash, effectConfig);
          StashRegistry.register(componentFactory.config, effectConfig, resolveDir);
          return stash;
        }
        // The request's guards are merged with an empty list, so the combined list holds exactly
        // the request's guards.
        ArrayList combined = SharedHelpers.newList();
        if (list != null) {
          combined.addAll(list);
        }
        combined.addAll(emptyList);
        ArrayList guards = SharedHelpers.newList();
        Iterator it = combined.iterator();
        if (!it.hasNext()) {
          FileStash guardedFileStash = new GuardedFileStash(stash, guards);
          attachStash(guardedFileStash, effectConfig);
          StashRegistry.register(componentFactory.config, effectConfig, resolveDir);
          return guardedFileStash;
        } else {
          // Reaching this point requires a non-empty guard list, so the iterator has an element
          // and the method ends with a state error.
          it.next();
          throw SharedHelpers.stateError(decode(-4756, 109, 117));
        }
      }
    }
  }
  /**
   * Returns end minus start characters, character i being modMap[start + i] XOR key; the slice
   * must lie within the table.
   */
  private static String decode(int key, int start, int end) {
    char[] cArr = new char[end - start];
    for (int i = modStartIndex; i < end - start; i++) {
      cArr[i] = (char) (modMap[start + i] ^ key);
    }
    return new String(cArr);
  }
}

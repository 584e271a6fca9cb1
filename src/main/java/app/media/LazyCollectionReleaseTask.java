/*
 * Releases a lazy collection's cached entry for its bound component. It acts only when the
 * collection's state is SECOND, the data-bound value is present, the controller holds a ref, and
 * the binding's layout has a key. The layout key is read under the binding's lock, while the
 * integrity check, the lookup and the release run after the lock is dropped. A lookup with a
 * positive count releases the cache entry at the looked-up index; otherwise only a warning is
 * logged.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyCollectionReleaseTask extends Lambda implements Function0 {
   /**
    * Character table for this class's message texts, read as the slices [0,89), [89,98), [98,133),
    * [133,191) and [191,192).
    */
   private static short[] encoded = {18811, 18765, 18775, 18690, 18755, 18768, 18759, 18690, 18774, 18768, 18779, 18763,
         18764, 18757, 18690, 18774, 18765, 18690, 18768, 18759, 18771, 18775, 18759, 18769, 18774, 18690, 18756,
         18765, 18753, 18775, 18769, 18690, 18773, 18763, 18774, 18762, 18690, 18765, 18756, 18756, 18769, 18759,
         18774, 18690, 18765, 18764, 18690, 18755, 18764, 18690, 18763, 18764, 18758, 18759, 18778, 18690, 18774,
         18762, 18755, 18774, 18690, 18763, 18769, 18690, 18765, 18775, 18774, 18690, 18765, 18756, 18690, 18752,
         18765, 18775, 18764, 18758, 18769, 18712, 18690, 18768, 18759, 18771, 18775, 18759, 18769, 18774, 18759,
         18758, 18690, 26391, 26395, 26391, 26435, 26456, 26435, 26454, 26459, 26391, 24885, 24835, 24837, 24850,
         24847, 24841, 24840, 24882, 24852, 24835, 24835, 24924, 24873, 24851, 24850, 24873, 24832, 24868, 24841,
         24851, 24840, 24834, 24853, 24884, 24835, 24855, 24851, 24835, 24853, 24850, 24864, 24841, 24837, 24851,
         24853, 22515, 22490, 22486, 22464, 22470, 22421, 22471, 22480, 22468, 22464, 22480, 22470, 22465, 22421,
         22491, 22490, 22465, 22421, 22486, 22484, 22489, 22489, 22480, 22481, 22421, 22483, 22471, 22490, 22488,
         22421, 22520, 22484, 22492, 22491, 22421, 22497, 22493, 22471, 22480, 22484, 22481, 22421, 22429, 22518,
         22464, 22471, 22471, 22480, 22491, 22465, 22421, 22497, 22493, 22471, 22480, 22484, 22481, 22415, 21273};
   public final LazyCollection lazyCollection;
   public final ResolvedValue isDataBound;
   public final LazyController lazyCollectionController;

   // Decodes an XOR-masked slice of the encoded table
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public LazyCollectionReleaseTask(ResolvedValue isDataBound, LazyController lazyCollectionController, LazyCollection lazyCollection) {
      super(0);
      this.lazyCollection = lazyCollection;
      this.isDataBound = isDataBound;
      this.lazyCollectionController = lazyCollectionController;
   }

   @Override
   public Object invoke() {
      Integer second = SharedConstants.SECOND;
      if (this.lazyCollection.state == second) {
         if (SharedHelpers.isPresent(this.isDataBound.value)) {
            ComponentRef ref = this.lazyCollectionController.ref;
            if (ref != null) {
               ComponentBinding binding = ref.binding;
               String key;
               // The binding is locked only while layout and key are read. Returning null from
               // inside the block releases the monitor as the method exits.
               synchronized (binding) {
                  ComponentLayout layout = binding.layout;
                  if (layout == null) {
                     return null;
                  }
                  key = layout.key;
               }

               if (key != null) {
                  // When the integrity check fails, the exception message includes the text
                  // returned by ArrayUtil.dump().
                  if (!IntegrityCheck.isIntegrityOk()) {
                     StringBuilder sb = SharedHelpers.newBuilder().append(decode(133, 191, 22453)).append(ArrayUtil.dump());
                     throw ExceptionFactory.illegalState(decode(191, 192, 21296), sb);
                  }

                  ComponentLookup lookup = ComponentBinding.lookup(binding, key);
                  int count = ((ComponentLayout) lookup.layout).count;
                  // With a count of 0 or below, only a warning at level SECOND, which includes the
                  // count, is logged and nothing is released. With a count of, say, 3, the entry
                  // at lookup.index is released from the cache store.
                  if (0 >= count) {
                     StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 89, 18722)).append(0);
                     ArrayBuilder.warn(second, SharedHelpers.finishWithInt(decode(89, 98, 26423), sb, count), decode(98, 133, 24934));
                  } else {
                     ComponentCache cache = binding.cache;
                     int index = lookup.index;
                     cache.store.release(index);
                  }
               }
            }
         }
      }

      // Every path that does not throw returns null.
      return null;
   }
}

/*
 * Chooses between two paths by platform level. Below API 33, with a non-zero refCount on the
 * permission holder, it releases the holder's target with its token, but only when the active
 * count is non-zero. On API 33 and above, or when refCount is zero, it builds a RequestKey from
 * the media's fields and passes it to handleImagineEvent.
 */
package app.media;

import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaPermissionTask extends Lambda implements Function0 {
   private static short[] encoded = {16871, 16842, 16862, 16837, 16840, 16835, 16846, 16857, 16779, 16835, 16842, 16856,
         16779, 16837, 16836, 16863, 16779, 16841, 16846, 16846, 16837, 16779, 16834, 16837, 16834, 16863, 16834,
         16842, 16839, 16834, 16849, 16846, 16847};
   public final PermissionHolder permissionState;
   public final Wrapped media;
   public final ErrorCallback2 handleImagineEvent;

   // Decodes an XOR-masked slice of the encoded table
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public MediaPermissionTask(PermissionHolder permissionState, Wrapped media, ErrorCallback2 handleImagineEvent) {
      super(0);
      this.permissionState = permissionState;
      this.handleImagineEvent = handleImagineEvent;
      this.media = media;
   }

    @Override
    public Object invoke() {
        // Below API 33 with a non-zero ref count: release the held target if it is active
        if (Build.VERSION.SDK_INT < 33 && ((ScopedComponent) this.permissionState).refCount != 0) {
            // Because && short-circuits, the cast in the condition runs only below API 33. On
            // later levels permissionState is never cast.
            ScopedComponent scopedComponent = (ScopedComponent) this.permissionState;
            ScopedStateHolder scopedStateHolder = scopedComponent.holder;

            int activeCount = scopedStateHolder.activeCount();
            // An active count of zero releases nothing and returns Unit.
            if (activeCount != 0) {
                Releasable releasable = scopedStateHolder.target;
                // An active count without a target throws the exception returned by unsupported
                // instead of releasing.
                if (releasable == null) {
                    throw SharedHelpers.unsupported(decode(0, 33, 16811));
                }

                Object obj = scopedStateHolder.token;
                // The stored token is handed back to the same target that is released.
                releasable.release(obj);
            }
        } else {
            // Build RequestKey using media info and pass it to the imagine event handler
            ErrorCallback2 callback = this.handleImagineEvent;
            Wrapped wrapped = this.media;
            String name = wrapped.name;
            String tag = wrapped.tag;
            ParcelableSource config = wrapped.config;
            ComponentType layer = wrapped.layer;

            // The arguments are passed as config, layer, name, tag, a different order from the one
            // the fields are read in. The last flag is always false.
            RequestKey requestKey = new RequestKey(config, layer, name, tag, false);
            callback.invoke(requestKey);
        }

        return kotlin.Unit.INSTANCE;
    }
}

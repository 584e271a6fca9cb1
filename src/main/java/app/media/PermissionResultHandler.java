/*
 * Applies the Boolean result of a permission request to one of two camera fragments, chosen by
 * kind. Kind 0 targets a CameraFragment and any other value a PhotoCameraFragment. On denial it
 * asks whether the host activity should show a rationale for a decoded permission name. The
 * fragment's flag becomes true only when no host is attached or no rationale is due.
 */
package app.media;

import com.facebook.smartcapture.camera.CameraFragment;
import com.facebook.smartcapture.camera.PhotoCameraFragment;

public class PermissionResultHandler implements ResultCallback {
   /**
    * The photo path decodes the slice 0–25 and the camera path the slice 25–50, each with its own
    * key.
    */
   private static short[] encodedData = {8683, 8676, 8686, 8696, 8677, 8675, 8686, 8612, 8698, 8687, 8696, 8679, 8675, 8697, 8697, 8675, 8677, 8676, 8612, 8649, 8651, 8647, 8655, 8664, 8651, 10183, 10184, 10178, 10196, 10185, 10191, 10178, 10120, 10198, 10179, 10196, 10187, 10191, 10197, 10197, 10191, 10185, 10184, 10120, 10213, 10215, 10219, 10211, 10228, 10215};
   /**
    * The owner is cast according to kind, so a mismatched pair throws ClassCastException.
    */
   public final int kind;
   public final Object owner;

   // Decodes a string by XOR-ing a slice of encodedData with the given key.
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedData[start + index] ^ key);
      }

      return new String(chars);
   }

   public PermissionResultHandler(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onResult(Object obj) {
      int kind = this.kind;
      Object owner = this.owner;
      if (kind != 0) {
         PhotoCameraFragment photoFragment = (PhotoCameraFragment)owner;
         Boolean granted = (Boolean)obj;
         SharedChecks.checkParameterNotNull(granted, 1);
         if (!granted) {
            String permission = decodeString(0, 25, 8586);
            FragmentHost host = photoFragment.A0F;
            // Denial with a rationale clears A04. Denial with no host or no rationale sets it.
            if (host != null && PermissionChecks.shouldShowRationale(host.activity, permission)) {
               photoFragment.A04 = false;
            } else {
               photoFragment.A04 = true;
            }
         } else {
            photoFragment.A04 = false;
         }

         // A00 runs whether or not the permission was granted.
         PhotoCameraFragment.A00(photoFragment);
      } else {
         CameraFragment cameraFragment = (CameraFragment)owner;
         Boolean granted = (Boolean)obj;
         SharedChecks.checkParameterNotNull(granted, 1);
         if (granted) {
            // The flag is cleared before A02 runs. Denial instead ends in A01 after the flag is
            // set.
            cameraFragment.A02 = false;
            CameraFragment.A02(cameraFragment);
         } else {
            String permission = decodeString(25, 50, 10150);
            FragmentHost host = cameraFragment.A0F;
            if (host != null && PermissionChecks.shouldShowRationale(host.activity, permission)) {
               cameraFragment.A02 = false;
            } else {
               cameraFragment.A02 = true;
            }

            CameraFragment.A01(cameraFragment);
         }
      }
   }
}

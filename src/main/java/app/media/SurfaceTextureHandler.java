/*
 * Routes the four TextureView surface callbacks to one of seven branches chosen by kind, casting
 * target to the matching holder type in each branch. Kinds 0 and 1 keep the current texture
 * wrapped in a RenderRequest together with its size, and they notify either the holder or a list
 * of listeners. Kind 2 drives a camera preview, and kind 3 prepares a wrapper and forwards to
 * another listener. Kinds 4 and 5 handle release and rounded-view attachment. Any other kind
 * reacts only to availability, by updating a debug session.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.TextureView;

import java.util.List;

public class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {

   /**
    * Fixed at construction; it must agree with the runtime type of target, or the cast in each
    * callback throws ClassCastException.
    */
   public final int kind;
   public final Object target;
   private static short[] encodedShorts = new short[] {
      18820,
      18821,
      18872,
      18846,
      18841,
      18829,
      18826,
      18824,
      18830,
      18879,
      18830,
      18835,
      18847,
      18846,
      18841,
      18830,
      18863,
      18830,
      18840,
      18847,
      18841,
      18820,
      18834,
      18830,
      18831
   };

   // Decodes an XOR-masked slice of encodedShorts.
   private static String decodeString(int offset, int end, int code) {
      char[] chars = new char[end - offset];

      for (int i = 0; i < end - offset; i++) {
         chars[i] = (char)(encodedShorts[offset + i] ^ code);
      }

      return new String(chars);
   }

   public SurfaceTextureHandler(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      switch (this.kind) {
         case 0:
            SurfaceViewHolder info = (SurfaceViewHolder)this.target;
            RenderRequest old_entry = info.surface;
            // The field is cleared before the old request is released, so the holder doesn't keep
            // pointing at a released request.
            info.surface = null;
            if (old_entry != null) {
               old_entry.release();
            }

            // The new request copies the holder's clipMode, and the holder is told about
            // attachment first and then about the initial size.
            RenderRequest new_entry = new RenderRequest(surface, false);
            new_entry.clipMode = info.clipMode;
            info.surface = new_entry;
            info.surfaceWidth = width;
            info.surfaceHeight = height;
            SurfaceViewHolder.notifyAttached(info, new_entry);
            SurfaceViewHolder.notifySizeChanged(info, new_entry, width, height);
            break;
         case 1:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceTextureTracker tracker = (SurfaceTextureTracker)this.target;
            RenderRequest old_surface = tracker.surface;
            tracker.surface = null;
            if (old_surface != null) {
               old_surface.release();
            }

            RenderRequest surface_request = new RenderRequest(surface, false);
            tracker.surface = surface_request;
            tracker.width = width;
            tracker.height = height;

            List listeners = tracker.listenerHolder.listeners;
            int count = ListUtils.sizeOf(listeners);
            // Each listener gets the available call and the size-changed call back to back before
            // the next listener is called.
            for (int i = 0; i < count; i++) {
               SurfaceEventListener listener = (SurfaceEventListener)listeners.get(i);
               listener.onSurfaceAvailable(surface_request);
               listener.onSurfaceSizeChanged(surface_request, width, height);
            }
            break;
         case 2:
            SurfaceCallbackState callback_state = (SurfaceCallbackState)this.target;
            callback_state.width = width;
            callback_state.height = height;
            CameraPreview preview = callback_state.preview;
            // The size is stored in every case, but only an inactive preview starts a session and
            // hands the texture to the camera parameters.
            if (!preview.active) {
               preview.startSession();
               CameraParams params = CameraPreview.getCameraParams(callback_state.preview);
               params.onSurfaceAvailable(surface, width, height);
            }
            break;
         case 3:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceDelegate delegate = (SurfaceDelegate)this.target;
            // prepare runs before the wrapped listener sees the texture; on destroy the order is
            // reversed, with release before forwarding.
            delegate.prepare();
            delegate.delegate.onSurfaceTextureAvailable(surface, width, height);
            break;
         case 4:
            ((SurfaceReleaser)this.target).onSurfaceAvailable();
            break;
         case 5:
            SurfaceRadiusHolder holder = (SurfaceRadiusHolder)this.target;
            RoundedTextureView view = holder.roundedView;
            // When no rounded view is attached, this whole case does nothing.
            if (view != null) {
               view.attachSurface(surface);
               holder.roundedView.setSurfaceSize(surface, width, height);
               holder.roundedView.setCornerRadius(holder.cornerRadius);
            }
            break;
         default:
            DebugSession session = (DebugSession)this.target;
            // The status is set to -1 first, and close follows only if pendingClose was already
            // set.
            session.setStatus(-1);
            if (session.pendingClose) {
               session.close();
            }
      }
   }

   @Override
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      switch (this.kind) {
         case 0:
            SurfaceViewHolder holder = (SurfaceViewHolder)this.target;
            RenderRequest old_surface = holder.surface;
            // Identity check: a destroy for a texture other than the stored one, such as an
            // earlier replaced texture, leaves the holder untouched.
            if (old_surface != null && old_surface.surfaceTexture == surface) {
               holder.surface = null;
               holder.surfaceWidth = 0;
               holder.surfaceHeight = 0;
               // Detachment is announced while the request is still live, and release comes last.
               SurfaceViewHolder.notifyDetached(holder, old_surface);
               old_surface.release();
            }
            break;
         case 1:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceTextureTracker tracker = (SurfaceTextureTracker)this.target;
            RenderRequest entry = tracker.surface;
            if (entry != null && entry.surfaceTexture == surface) {
               tracker.surface = null;
               tracker.width = 0;
               tracker.height = 0;

               List listeners = tracker.listenerHolder.listeners;
               int count = ListUtils.sizeOf(listeners);
               // Listeners hear onSurfaceDestroyed before the request is released.
               for (int i = 0; i < count; i++) {
                  ((SurfaceEventListener)listeners.get(i)).onSurfaceDestroyed(entry);
               }

               entry.release();
            }
            break;
         case 2:
            SurfaceCallbackState callback = (SurfaceCallbackState)this.target;
            // Stops the preview with a callback that holds this texture and this handler, then
            // falls into default and returns false. Returning false leaves releasing the texture
            // to the app, as do unlisted kinds. Every other listed kind returns true, which lets
            // TextureView release it.
            callback.preview.stopPreview(new CameraCallback(surface, this, 5), decodeString(0, 25, 18923));
         default:
            return false;
         case 3:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceDelegate delegate = (SurfaceDelegate)this.target;
            delegate.release();
            delegate.delegate.onSurfaceTextureDestroyed(surface);
            break;
         case 4:
            SurfaceReleaser releaser = (SurfaceReleaser)this.target;
            if (releaser.pendingRelease) {
               releaser.releaseSurface();
            }
            break;
         case 5:
            RoundedTextureView view = ((SurfaceRadiusHolder)this.target).roundedView;
            if (view != null) {
               view.detachSurface(surface);
            }
            break;
      }

      return true;
   }

   @Override
   public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      switch (this.kind) {
         case 0:
            SurfaceViewHolder holder = (SurfaceViewHolder)this.target;
            RenderRequest entry = holder.surface;
            if (entry != null && entry.surfaceTexture == surface) {
               holder.surfaceWidth = width;
               holder.surfaceHeight = height;
               SurfaceViewHolder.notifySizeChanged(holder, entry, width, height);
            }
            break;
         case 1:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceTextureTracker tracker = (SurfaceTextureTracker)this.target;
            RenderRequest current = tracker.surface;
            if (current != null && current.surfaceTexture == surface) {
               tracker.width = width;
               tracker.height = height;

               List listeners = tracker.listenerHolder.listeners;
               int count = ListUtils.sizeOf(listeners);
               // Listeners receive the tracker's fields, which were just set to the new size.
               for (int i = 0; i < count; i++) {
                  ((SurfaceEventListener)listeners.get(i)).onSurfaceSizeChanged(tracker.surface, tracker.width, tracker.height);
               }
            }
            break;
         case 2:
            SurfaceCallbackState callback = (SurfaceCallbackState)this.target;
            callback.width = width;
            callback.height = height;
            CameraPreview preview = callback.preview;
            // Size updates reach the camera parameters only while the preview is inactive, and an
            // orientation refresh follows them.
            if (!preview.active) {
               CameraParams params = CameraPreview.getCameraParams(preview);
               params.onSurfaceSizeChanged(width, height);
               callback.preview.onOrientationChanged();
            }
            break;
         case 3:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceDelegate delegate = (SurfaceDelegate)this.target;
            delegate.delegate.onSurfaceTextureSizeChanged(surface, width, height);
            break;
         case 5:
            RoundedTextureView view = ((SurfaceRadiusHolder)this.target).roundedView;
            if (view != null) {
               view.setSurfaceSize(surface, width, height);
            }
            break;
         // Kind 4 and unlisted kinds ignore size changes.
         default:
            break;
      }
   }

   @Override
   public void onSurfaceTextureUpdated(SurfaceTexture surface) {
      // Only kinds 2 and 3 react to frame updates.
      switch (this.kind) {
         case 2:
            SurfaceCallbackState callback = (SurfaceCallbackState)this.target;
            callback.preview.cameraDevice.notifyFrameUpdated();
            FrameRateMeter meter = FrameRateMeter.getInstance();
            long existing_last_frame_timestamp = meter.lastTimestamp;
            // A zero lastTimestamp means there was no earlier frame, so the clock starts now and
            // record is called with 4 and pendingTime.
            if (existing_last_frame_timestamp == 0L) {
               meter.lastTimestamp = SystemClock.elapsedRealtime();
               FrameRateMeter.record(meter, 4, meter.pendingTime);
            } else {
               // record receives the previous timestamp before it is replaced, so swapping these
               // two lines would pass the new time instead.
               FrameRateMeter.record(meter, 2, existing_last_frame_timestamp);
               meter.lastTimestamp = SystemClock.elapsedRealtime();
            }
            break;
         case 3:
            NullChecks.checkParameterNotNull(surface, 0);
            SurfaceDelegate delegate = (SurfaceDelegate)this.target;
            delegate.delegate.onSurfaceTextureUpdated(surface);
      }
   }
}

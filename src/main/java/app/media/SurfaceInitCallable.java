/*
 * Sets up rendering for a RoundedTextureView and returns 0, or -6 if setup fails. call can make
 * the view's context current first. Only for a view not yet initialized does it check the handler
 * thread, bind the output surface, consume a pending texture frame and initialize the filter. The
 * atomic initialized flag ensures the filter is initialized at most once. Each failure goes
 * through handleError before the status is set.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.whatsapp.util.Log;

import java.util.concurrent.Callable;

public final class SurfaceInitCallable implements Callable {
   public final boolean makeCurrentFirst;
   public final Object surface;
   public final RoundedTextureView textureView;
   private static short[] encoded = new short[]{24179, 24170, 24172, 24181, 24106, 24134, 24170, 24183, 24160, 24147, 24172, 24161, 24160, 24170, 24149, 24170, 24183, 24177, 24106, 24147, 24172, 24161, 24160, 24170, 24151, 24160, 24171, 24161, 24160, 24183, 24160, 24183, 24107, 24172, 24171, 24172, 24177, 24109, 24108, 24101, 24163, 24164, 24172, 24169, 24160, 24161, 24101, 24163, 24170, 24183, 24101, 31850, 31868, 31853, 31835, 31864, 31866, 31858, 31870, 31851, 31862, 31852, 31863, 31869, 31834, 31862, 31861, 31862, 31851};

   public SurfaceInitCallable(RoundedTextureView textureView, Object surface, boolean makeCurrentFirst) {
      this.textureView = textureView;
      this.makeCurrentFirst = makeCurrentFirst;
      this.surface = surface;
   }

   /**
    * XORs encoded[start, end) with key, one char per short.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(key ^ encoded[index + start]);
      }

      return new String(chars);
   }

   @Override
   public final Object call() {
      RoundedTextureView view = this.textureView;
      Object target = this.surface;
      if (this.makeCurrentFirst) {
         RoundedTextureView.makeCurrent(view);
      }

      int status = 0;
      if (!RoundedTextureView.isInitialized(view)) {
         HandlerThread thread = view.thread;
         BoolHolder.requireThread(thread);
         boolean ready;
         // The labeled block lets a bind failure skip the texture and filter steps while still
         // reaching the status check below.
         setup: {
            try {
               RoundedTextureView.makeCurrent(view);
               // Only a Surface or a SurfaceTexture is bound; any other target skips binding, but
               // apply still runs.
               if (target instanceof Surface) {
                  SurfaceBinder binder = view.binder;
                  OutputSurfaceBinder.bind((Surface)target, (OutputSurfaceBinder)binder);
               } else if (target instanceof SurfaceTexture) {
                  SurfaceBinder binder = view.binder;
                  OutputSurfaceBinder.bind((SurfaceTexture)target, (OutputSurfaceBinder)binder);
               }

               view.binder.apply();
            } catch (RuntimeException e) {
               Log.e(e);
               RoundedTextureView.handleError(view);
               ready = false;
               break setup;
            }

            // A pending texture update is consumed only when frame info exists; otherwise the flag
            // stays set.
            if (view.needsTextureUpdate) {
               BoolHolder.requireThread(thread);
               FrameInfo2 frameInfo = view.frameInfo;
               if (frameInfo != null) {
                  frameInfo.surfaceTexture.updateTexImage();
                  BoolHolder.requireThread(thread);
                  view.needsTextureUpdate = false;
               }
            }

            // getAndSet marks the view initialized before the filter is set up, so filter init is
            // attempted at most once. A call that finds the flag already set counts as ready.
            if (!view.initialized.getAndSet(true)) {
               int lanczos;
               // Lanczos filtering is requested with 1 when forceLanczos or useLanczos is set, and
               // with 0 otherwise.
               if (!view.forceLanczos && !view.useLanczos) {
                  lanczos = 0;
               } else {
                  lanczos = 1;
               }

               if (!view.filter.init(61, lanczos)) {
                  StringBuilder message = SharedHelpers.newBuilder().append(decode(0, 51, 24069));
                  Arguments.appendDetail(view.label, message);
                  RoundedTextureView.handleError(view);
                  ready = false;
               } else {
                  float[] matrix = RoundedTextureView.IDENTITY_MATRIX;
                  Handler handler = view.handler;
                  // Any queued message 8 is dropped before a new one carrying the identity matrix
                  // is enqueued, so only the latest one stays pending.
                  handler.removeMessages(8);
                  RoundedTextureView.enqueue(handler.obtainMessage(8, matrix), view, decode(51, 69, 31769));
                  ready = true;
               }
            } else {
               ready = true;
            }
         }

         if (!ready) {
            status = -6;
         }
      }

      return status;
   }
}

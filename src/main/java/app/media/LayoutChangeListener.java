/*
 * Runs a one-time setup the first time the observed view lays out. It removes itself, wires
 * binders into the debug session when one exists, navigates using the current title, starts the
 * observer and marks the shared DebugState ready, logging before and after.
 */
package app.media;

import android.view.View;

import com.whatsapp.util.Log;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

   public final DebugState host;
   private static short[] encodedShorts = new short[] {
      -4663,
      -4618,
      -4627,
      -4629,
      -4630,
      -4610,
      -4621,
      -4663,
      -4618,
      -4613,
      -4614,
      -4624,
      -4657,
      -4621,
      -4610,
      -4634,
      -4614,
      -4627,
      -4688,
      -4628,
      -4614,
      -4629,
      -4662,
      -4625,
      -4688,
      -4613,
      -4624,
      -4656,
      -4623,
      -4653,
      -4610,
      -4634,
      -4624,
      -4630,
      -4629,
      -9358,
      -9395,
      -9386,
      -9392,
      -9391,
      -9403,
      -9400,
      -9358,
      -9395,
      -9408,
      -9407,
      -9397,
      -9356,
      -9400,
      -9403,
      -9379,
      -9407,
      -9386,
      -9461,
      -9395,
      -9398,
      -9395,
      -9392,
      -9395,
      -9403,
      -9400,
      -9395,
      -9378,
      -9407
   };

   // Decodes an XOR-masked slice of encodedShorts.
   private static String decodeString(int offset, int end, int code) {
      char[] chars = new char[end - offset];

      for (int i = 0; i < end - offset; i++) {
         chars[i] = (char)(encodedShorts[offset + i] ^ code);
      }

      return new String(chars);
   }

   public LayoutChangeListener(DebugState host) {
      super();
      this.host = host;
   }

   @Override
   public void onLayoutChange(
      View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom
   ) {
      // Removing itself first makes this body run once, even though later layout passes would
      // otherwise call it again.
      v.removeOnLayoutChangeListener(this);
      Log.i(decodeString(0, 35, -4705));
      DebugState state = this.host;
      DebugSession session = state.session;
      if (session != null) {
         // All three binders are assigned before attach is called with the state's session key and
         // debug mode; with no session, this wiring is skipped but navigation still happens.
         session.layoutBinder = new LayoutBinder(state);
         session.holder = new DebugHolder(state);
         session.listenerBinder = new LayoutListenerBinder(state);
         session.attach(state.sessionKey, state.config.debugMode);
      }

      state.router.navigate((String)state.titleSource.getValue(), ArrayFactory.of(state));
      state.observer.start();
      // ready is set only after navigation and the observer start; instanceCount is a static
      // counter shared by every DebugState.
      state.ready = true;
      DebugState.instanceCount++;
      Log.i(decodeString(35, 64, -9436));
   }
}

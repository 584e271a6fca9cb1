/*
 * Builds an AppViewModel on each invoke from the ViewModelHost's current state. The application
 * context, cache directory, parcelable, event source, repository, dispatcher and config options
 * are all read from the host at call time. The host's config must be set first, or the call ends
 * through SharedChecks.fail.
 */
package app.media;

import android.app.Application;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppViewModelFactory extends Lambda implements Function0 {
  public final ViewModelHost host;
  public AppViewModelFactory(final ViewModelHost host) {
    super(0);
    this.host = host;
    }
  @Override
  public Object invoke() {
    // Assumes the host object also extends CacheBase. The lazy provider's AppHolder supplies a
    // context that is narrowed to the application context.
    Context ctx = ((AppHolder)((CacheBase) this.host).contextProvider.getValue()).context.getApplicationContext();
    SharedChecks.checkNotNullWithMessage(ctx, decodeString(0, 60, 20242));
    // This cast throws ClassCastException if the application context is not an Application.
    Application application = (Application) ctx;
    ViewModelConfig config = this.host.config;
    if (config == null) {
      SharedChecks.fail(decodeString(60, 92, 25664));
      // Reached only if fail returns. throw null then raises NullPointerException, so no view
      // model is built without a config.
      throw null;
    }
    return new AppViewModel(application, ((CacheBase) this.host).cacheDirectory, this.host.parcelable, this.host.eventSource,
      this.host.repository, this.host.dispatcher,
      config.options);
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {20348, 20327, 20350, 20350, 20274, 20337, 20339, 20348, 20348, 20349, 20326, 20274,
    20336, 20343, 20274, 20337, 20339, 20321, 20326, 20274, 20326, 20349, 20274, 20348, 20349, 20348, 20287,
    20348, 20327, 20350, 20350, 20274, 20326, 20331, 20322, 20343, 20274, 20339, 20348, 20342, 20320, 20349,
    20347, 20342, 20284, 20339, 20322, 20322, 20284, 20307, 20322, 20322, 20350, 20347, 20337, 20339, 20326,
    20347, 20349, 20348, 25643, 25637, 25657, 25634, 25647, 25633, 25650, 25636, 25622, 25641, 25651, 25641,
    25634, 25641, 25644, 25641, 25652, 25657, 25603, 25640, 25633, 25646, 25639, 25637, 25604, 25637, 25652,
    25637, 25635, 25652, 25647, 25650};
}

/*
 * Builds a ServiceViewModel from the ViewModelHost's current state: the application context from
 * the host's lazily provided AppHolder, the cache directory through its CacheBase view, the
 * repository and service ref, and the config options. Each call also wraps the host in a new
 * StateChangeFilter and StateChangeListener, so every view model gets its own pair tied to the
 * same host.
 */
package app.media;

import android.app.Application;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceViewModelFactory extends Lambda implements Function0 {
  public final ViewModelHost host;
  public ServiceViewModelFactory(final ViewModelHost host) {
    super(0);
    this.host = host;
    }
  @Override
  public Object invoke() {
    // Assumes the host object also extends CacheBase. Otherwise this cast throws
    // ClassCastException.
    Context ctx = ((AppHolder)((CacheBase) this.host).contextProvider.getValue()).context.getApplicationContext();
    SharedChecks.checkNotNullWithMessage(ctx, decodeString(0, 60, 23640));
    // This cast throws ClassCastException if the application context is not an Application.
    Application application = (Application) ctx;
    ViewModelConfig config = this.host.config;
    if (config == null) {
      SharedChecks.fail(decodeString(60, 92, 25849));
      // Reached only if fail returns. throw null then raises NullPointerException, so a missing
      // config never yields a view model.
      throw null;
    }
    return new ServiceViewModel(application, ((CacheBase) this.host).cacheDirectory, this.host.repository, this.host.serviceRef,
      new StateChangeFilter(this.host), new StateChangeListener(this.host),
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
  private static short[] encodedChars = {23606, 23597, 23604, 23604, 23672, 23611, 23609, 23606, 23606, 23607, 23596, 23672,
    23610, 23613, 23672, 23611, 23609, 23595, 23596, 23672, 23596, 23607, 23672, 23606, 23607, 23606, 23669,
    23606, 23597, 23604, 23604, 23672, 23596, 23585, 23592, 23613, 23672, 23609, 23606, 23612, 23594, 23607,
    23601, 23612, 23670, 23609, 23592, 23592, 23670, 23577, 23592, 23592, 23604, 23601, 23611, 23609, 23596,
    23601, 23607, 23606, 25746, 25756, 25728, 25755, 25750, 25752, 25739, 25757, 25775, 25744, 25738, 25744,
    25755, 25744, 25749, 25744, 25741, 25728, 25786, 25745, 25752, 25751, 25758, 25756, 25789, 25756, 25741,
    25756, 25754, 25741, 25750, 25739};
}

/*
 * Runs a one-time cache setup on a PurchaseViewModel and records that it ran in the static
 * CacheState.initialized flag. initCache holds this instance's monitor and then CacheState.lock.
 * Only while the flag is still false does it build a CacheOptions from fixed settings and the view
 * model's purchaseMode, then call initialize with a decoded name and a CacheCallback wrapping the
 * view model.
 */
package app.media;

import android.content.Context;

// Runs the one-time setup guarded by CacheState.initialized.
public final class CacheInitializer {
   private static short[] encodedStrings = {-4305, -4335, -4324, -4321, -4323, -4340, -4290, -4339, -4332, -4332, -4306, -4335,
            -4323, -4337, -4309, -4325, -4342, -4323, -4323, -4330};

    public CacheInitializer() {}

    public final void initCache(Context context, ServiceBinding binding) {
        synchronized (this) {
            CacheLock lock = CacheState.lock;
            CacheDirectory cacheDirectory = binding.service;
            // A new view model is built on every call, even when the flag is already set and the
            // setup is skipped.
            PurchaseViewModel viewModel = new PurchaseViewModel(context, cacheDirectory, binding);
            // The static lock guards the flag, so separate CacheInitializer instances cannot both
            // run the setup. The check and the set both sit inside it.
            synchronized (lock) {
                if (!CacheState.initialized) {
                    String cacheName = decodeString(0, 20, -4232);
                    CacheMode mode = CacheMode.MEMORY;
                    CacheScope scope = CacheScope.GLOBAL;
                    EvictionPolicy policy = EvictionPolicy.LRU;
                    SizeLimit limit = new SizeLimit(0.5f);
                    CacheKey key = viewModel.purchaseMode;
                    CacheOptions options = new CacheOptions(scope, limit, mode, key, policy, null, null, null, 48, true, false, false);
                    CacheCallback callback = new CacheCallback(viewModel);
                    ((CacheBase) viewModel).initialize(options, cacheName, callback);
                    // This is set only after initialize returns. If initialize throws, the flag
                    // stays false and a later call tries again.
                    CacheState.initialized = true;
                }
            }
        }
    }

    // XOR-decodes encodedStrings[start, end) with key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public CacheInitializer(int i) {}
}

/*
 * Saves and restores a bundle for a holder of state handles that is created lazily. restoreState
 * takes the registry's stored bundle under a fixed key once, then forces the holder to be created.
 * saveState starts from that restored bundle and stores each handle's own bundle under the
 * handle's key. Each save clears the restored flag, so the next restoreState consumes from the
 * registry again.
 */
package app.common;

import android.os.Bundle;

import java.util.Map;

public final class SavedStateSaver implements StateRegistry.StateProvider {
	private static short[] encodedChars = { 5693, 5679, 5688, 5675, 5674, 5661, 5690, 5679, 5690, 5675, 5660, 5675, 5673, 5671, 5693, 5690, 5692, 5687, 8786, 8781, 8769, 8787, 8809, 8779, 8768, 8769, 8776, 8823, 8784, 8779, 8790, 8769, 8811, 8787, 8778, 8769, 8790, 7217, 7230, 7220, 7202, 7231, 7225, 7220, 7208, 7294, 7228, 7225, 7222, 7221, 7219, 7209, 7219, 7228, 7221, 7294, 7225, 7230, 7204, 7221, 7202, 7230, 7217, 7228, 7294, 7171, 7217, 7206, 7221, 7220, 7171, 7204, 7217, 7204, 7221, 7192, 7217, 7230, 7220, 7228, 7221, 7203, 7168, 7202, 7231, 7206, 7225, 7220, 7221, 7202 };

	private final StateRegistry registry;

	/**
	 * Creates the holder through StateHolderLoader on the first getValue call only.
	 */
	private final LazyValue lazyHolder;

	private boolean restored;

	private Bundle restoredState;

	public SavedStateSaver(StateRegistry registry, ModelStoreOwner holderFactory) {
		Checks.checkParameter(registry, decodeString(0, 18, 5710));
		Checks.checkParameter(holderFactory, decodeString(18, 37, 8740));
		this.registry = registry;
		this.lazyHolder = LazyValues.of(new StateHolderLoader(holderFactory));
	}

	private final SavedStateHolder getStateHolder() {
		return (SavedStateHolder) this.lazyHolder.getValue();
	}

	@Override
	public Bundle saveState() {
		Bundle bundle = new Bundle();
		// Restored entries go in first so keys without a live handle are kept; a handle with the
		// same key overwrites its entry.
		if (this.restoredState != null)
			bundle.putAll(this.restoredState);
		for (Map.Entry entry : getStateHolder().getHandles().entrySet()) {
			String key = (String) entry.getKey();
			StateHandleCheck.check(entry.getValue());
			// Each handle's own state is kept under its key.
			bundle.putBundle(key, ((StateRegistry.StateProvider) entry.getValue()).saveState());
		}
		this.restored = false;
		return bundle;
	}

	public final void restoreState() {
		if (!this.restored) {
			// May be null; saveState checks for that.
			this.restoredState = this.registry.consumeRestoredState(decodeString(37, 90, 7248));
			this.restored = true;
			// Called for its side effect: it ensures the holder exists after the restored bundle
			// is set.
			getStateHolder();
		}
	}

	private static String decodeString(int start, int end, int key) {
		char[] cs = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			cs[index] = (char) (encodedChars[start + index] ^ key);
		}
		return new String(cs);
	}
}

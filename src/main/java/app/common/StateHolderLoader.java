package app.common;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Gets the owner's SavedStateHolder from its model store, putting a new one there the first time.
 */
public final class StateHolderLoader implements Function0<SavedStateHolder> {
    private static final String KEY = SavedStateHolder.class.getName();

    private final ModelStoreOwner owner;

    public StateHolderLoader(ModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public SavedStateHolder invoke() {
        Map<String, Object> store = owner.getModelStore();
        Object holder = store.get(KEY);
        if (!(holder instanceof SavedStateHolder)) {
            holder = new SavedStateHolder();
            store.put(KEY, holder);
        }
        return (SavedStateHolder) holder;
    }
}

/*
 * Applies list updates from a catalog category view model to the fragment's expandable groups
 * adapter. A LoadingEvent replaces the items and pairs them with an empty map, while a GroupsEvent
 * or GroupListState replaces both the items and the map. Any other UpdateEvent changes nothing.
 * After a GroupsEvent, if the fragment is at least STARTED, the view model is also asked to load
 * groups for the fragment's jid. The adapter and jid fields of the owning fragment must already be
 * set when an event arrives.
 */
package app.media;

import androidx.lifecycle.Lifecycle;

import com.gbwhatsapp.catalogcategory.view.fragment.CatalogCategoryExpandableGroupsListFragment;
import com.gbwhatsapp.catalogcategory.view.viewmodel.CatalogCategoryGroupsViewModel;
import com.whatsapp.jid.UserJid;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Lambda;

public final class CatalogGroupsUpdater extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {23643, 23622, 23630, 23647, 23632, 23642, 23647, 23644, 23634, 23643, 23666, 23639, 23629, 23626, 23679, 23642, 23647, 23630, 23626, 23643, 23628, 17366, 17373, 17358, 17406, 17373, 17360};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final CatalogCategoryExpandableGroupsListFragment owner;

    public CatalogGroupsUpdater(CatalogCategoryExpandableGroupsListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        UpdateEvent update = (UpdateEvent) event;
        // This field name is decoded on every call, even when no check fails. It is what gets
        // reported when the adapter is missing.
        String fieldName = decode(0, 21, 23614);
        if (update instanceof LoadingEvent) {
            CatalogGroupsAdapter adapter = this.owner.adapter;
            if (adapter != null) {
                // A LoadingEvent uses the base items together with an empty map, so any previous
                // item map on the adapter is dropped.
                List items = update.items;
                Map itemMap = MapBuilders.emptyMap();
                SharedChecks.checkNotNull(items, 0);
                adapter.items = items;
                adapter.itemMap = itemMap;
                // Notification comes after both fields are assigned, so the list redraws with a
                // matching items and map pair.
                adapter.notifyDataSetChanged();
            } else {
                // Without an adapter, the field name is reported and then throw null raises
                // NullPointerException if the check returns.
                SharedChecks.checkFieldInitialized(fieldName);
                throw null;
            }
        } else if (update instanceof GroupsEvent) {
            CatalogGroupsAdapter adapter = this.owner.adapter;
            if (adapter != null) {
                GroupsEvent groupsEvent = (GroupsEvent) update;
                List items = groupsEvent.items;
                Map itemMap = groupsEvent.itemMap;
                SharedChecks.checkNotNull(items, 0);
                adapter.items = items;
                adapter.itemMap = itemMap;
                adapter.notifyDataSetChanged();
                // Below STARTED, the adapter still receives the new items but no group load is
                // requested.
                if (this.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    CatalogCategoryGroupsViewModel viewModel = (CatalogCategoryGroupsViewModel) this.owner.viewModel.getValue();
                    UserJid jid = this.owner.jid;
                    if (jid != null) {
                        // The items just given to the adapter are the same list passed to
                        // loadGroups.
                        viewModel.loadGroups(jid, items);
                    } else {
                        // fieldName is switched to the second decoded range, so this failure
                        // reports a different field name than the adapter failures do.
                        fieldName = decode(21, 27, 17332);
                        SharedChecks.checkFieldInitialized(fieldName);
                        throw null;
                    }
                }
            } else {
                SharedChecks.checkFieldInitialized(fieldName);
                throw null;
            }
        } else if (update instanceof GroupListState) {
            CatalogGroupsAdapter adapter = this.owner.adapter;
            if (adapter != null) {
                GroupListState state = (GroupListState) update;
                List items = state.items;
                Map itemMap = state.itemMap;
                SharedChecks.checkNotNull(items, 0);
                adapter.items = items;
                adapter.itemMap = itemMap;
                adapter.notifyDataSetChanged();
            } else {
                SharedChecks.checkFieldInitialized(fieldName);
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

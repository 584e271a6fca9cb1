package com.gbwhatsapp.catalogcategory.view.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.media.CatalogGroupEntry;
import app.media.GroupItem;
import app.media.GroupListState;
import app.media.GroupRole;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalog category screen's state: the groups listed (a list event, then the groups with their members), and the
 * member row last opened.
 */
public class CatalogCategoryGroupsViewModel extends ViewModel {
    private static final String TAG = "CatalogCategoryGroups";

    /** The groups' list state as it changes; its current value is the state the list shows. */
    public static final class Groups extends MutableLiveData<Object> {
        public Object getCurrentValue() {
            return getValue();
        }
    }

    public final Groups groups = new Groups();
    /** The user of the member row last opened, and its role. */
    public final MutableLiveData<UserJid> openedJid = new MutableLiveData<>();
    public GroupRole openedRole;
    /** The taps logged: role, user, source and position of each. */
    public final List<String> clickLog = new ArrayList<>();

    /**
     * Loads the members of the listed groups for the user: each group's members kept under the user's id become its
     * child rows, and the groups with them the current list state.
     */
    public void loadGroups(UserJid jid, List items) {
        String key = jid.getRawString();
        Map<Object, List<CatalogGroupEntry>> itemMap = new LinkedHashMap<>();
        for (Object item : items) {
            if (item instanceof GroupItem) {
                List<CatalogGroupEntry> members = ((GroupItem) item).section.membersByKey.get(key);
                itemMap.put(item, members != null ? members : Collections.<CatalogGroupEntry>emptyList());
            }
        }
        groups.setValue(new GroupListState(items, itemMap, key));
    }

    /** Logs a tap on a member row: its role, its user, where it came from and its position. */
    public static void logItemClick(GroupRole role, CatalogCategoryGroupsViewModel viewModel, UserJid jid, int source, int position) {
        String entry = role + " " + jid + " source " + source + " position " + position;
        viewModel.clickLog.add(entry);
        Log.d(TAG, entry);
    }

    /** Opens the member row's user. */
    public static void handleItemClick(GroupRole role, CatalogCategoryGroupsViewModel viewModel, UserJid jid, int source) {
        viewModel.openedRole = role;
        viewModel.openedJid.setValue(jid);
    }
}

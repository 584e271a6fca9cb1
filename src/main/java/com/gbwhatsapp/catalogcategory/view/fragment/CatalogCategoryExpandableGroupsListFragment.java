package com.gbwhatsapp.catalogcategory.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.media.CatalogGroupClickListener;
import app.media.CatalogGroupsAdapter;
import app.media.CatalogGroupsUpdater;
import app.media.UpdateEvent;

import com.gbwhatsapp.catalogcategory.view.viewmodel.CatalogCategoryGroupsViewModel;
import com.whatsapp.jid.UserJid;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The catalog's category screen: its groups in an expandable list, with at most one group expanded.
 */
public class CatalogCategoryExpandableGroupsListFragment extends Fragment {
    /** The list of groups; set when the screen's view is made. */
    public ExpandableListView listView;
    /** The position of the expanded group, -1 when none is. */
    public int expandedGroup = -1;
    /** The list's adapter; set when the screen's view is made. */
    public CatalogGroupsAdapter adapter;
    /** The screen's view model, made on first use. */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(CatalogCategoryGroupsViewModel.class));
    public final Lazy viewModelLazy = viewModel;
    /** The user whose catalog the screen shows. */
    public UserJid jid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ExpandableListView(requireContext());
        adapter = new CatalogGroupsAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new CatalogGroupClickListener(this));
        CatalogGroupsUpdater updater = new CatalogGroupsUpdater(this);
        ((CatalogCategoryGroupsViewModel) viewModel.getValue()).groups.observe(getViewLifecycleOwner(), value -> {
            if (value instanceof UpdateEvent) {
                updater.invoke(value);
            }
        });
        return listView;
    }
}

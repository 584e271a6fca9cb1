/*
 * Handles a child click in an expandable catalog-category list by resolving the clicked entry from
 * the fragment's view model and passing it to that view model's static logging and click handlers.
 * The view model comes from the fragment's lazy holder. Its current groups value must be a
 * GroupListState, the item at groupPosition must be a GroupItem, and the child list is found under
 * the state's key in that group's section. A click whose data doesn't have these shapes is ignored
 * but is still reported as handled.
 */
package app.media;

import android.view.View;
import android.widget.ExpandableListView;

import com.gbwhatsapp.catalogcategory.view.fragment.CatalogCategoryExpandableGroupsListFragment;
import com.gbwhatsapp.catalogcategory.view.viewmodel.CatalogCategoryGroupsViewModel;
import com.whatsapp.jid.UserJid;

import java.util.List;

public final class CatalogGroupClickListener implements ExpandableListView.OnChildClickListener {

   /**
    * The fragment whose lazily created view model supplies the group data for every click.
    */
   public final CatalogCategoryExpandableGroupsListFragment fragment;
   private static short[] encodedShorts = new short[] {
      13566,
      13541,
      13564,
      13564,
      13488,
      13555,
      13553,
      13566,
      13566,
      13567,
      13540,
      13488,
      13554,
      13557,
      13488,
      13555,
      13553,
      13539,
      13540,
      13488,
      13540,
      13567,
      13488,
      13566,
      13567,
      13566,
      13501,
      13566,
      13541,
      13564,
      13564,
      13488,
      13540,
      13545,
      13536,
      13557,
      13488,
      13563,
      13567,
      13540,
      13564,
      13561,
      13566,
      13502,
      13555,
      13567,
      13564,
      13564,
      13557,
      13555,
      13540,
      13561,
      13567,
      13566,
      13539,
      13502,
      13532,
      13561,
      13539,
      13540,
      13484,
      13555,
      13567,
      13565,
      13502,
      13559,
      13554,
      13543,
      13560,
      13553,
      13540,
      13539,
      13553,
      13536,
      13536,
      13502,
      13555,
      13553,
      13540,
      13553,
      13564,
      13567,
      13559,
      13555,
      13553,
      13540,
      13557,
      13559,
      13567,
      13538,
      13545,
      13502,
      13542,
      13561,
      13557,
      13543,
      13502,
      13553,
      13556,
      13553,
      13536,
      13540,
      13557,
      13538,
      13502,
      13523,
      13553,
      13540,
      13553,
      13564,
      13567,
      13559,
      13523,
      13553,
      13540,
      13557,
      13559,
      13567,
      13538,
      13545,
      13532,
      13561,
      13539,
      13540,
      13529,
      13540,
      13557,
      13565,
      13502,
      13525,
      13544,
      13536,
      13553,
      13566,
      13556,
      13553,
      13554,
      13564,
      13557,
      13523,
      13553,
      13540,
      13557,
      13559,
      13567,
      13538,
      13545,
      13523,
      13560,
      13561,
      13564,
      13556,
      13529,
      13540,
      13557,
      13565,
      13486
   };

   // Decodes an XOR-masked slice of encodedShorts.
   private static String decodeString(int offset, int end, int code) {
      // The result has end - offset characters, so offset is inclusive and end is exclusive; for
      // example (0, 157) reads the first 157 values.
      char[] chars = new char[end - offset];

      for (int i = 0; i < end - offset; i++) {
         // Each short is XORed with code and narrowed to a char, which keeps only the low 16 bits.
         chars[i] = (char)(encodedShorts[offset + i] ^ code);
      }

      return new String(chars);
   }

   public CatalogGroupClickListener(CatalogCategoryExpandableGroupsListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
      CatalogCategoryGroupsViewModel viewModel = (CatalogCategoryGroupsViewModel)this.fragment.viewModelLazy.getValue();
      // Any value that isn't a GroupListState, including null, skips straight to the return.
      Object current = viewModel.groups.getCurrentValue();
      if (current instanceof GroupListState) {
         GroupListState state = (GroupListState)current;
         if (state != null) {
            Object item = state.items.get(groupPosition);
            if (item instanceof GroupItem) {
               GroupItem group = (GroupItem)item;
               if (group != null) {
                  // A group's section maps keys to member lists, and the current state's key picks
                  // the list that the child positions index into.
                  Object entries = MapLookups.get(group.section.membersByKey, state.key);
                  // The lookup result goes through a not-null check with a message before it is
                  // cast to a List and indexed by childPosition.
                  NullChecks.checkNotNullWithMessage(entries, decodeString(0, 157, 13456));
                  CatalogGroupEntry entry = (CatalogGroupEntry)((List)entries).get(childPosition);
                  GroupRole role = entry.role;
                  UserJid jid = entry.jid;
                  // Logging happens before handling, with the same role, jid and constant 3; only
                  // the logger also receives childPosition.
                  CatalogCategoryGroupsViewModel.logItemClick(role, viewModel, jid, 3, childPosition);
                  CatalogCategoryGroupsViewModel.handleItemClick(role, viewModel, jid, 3);
               }
            }
         }
      }

      // Always true, so the list treats every child click as consumed, even when no entry was
      // resolved.
      return true;
   }
}

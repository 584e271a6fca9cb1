/*
 * Handles taps on group headers in a fragment's expandable catalog-group list and always consumes
 * the tap. Rows whose adapter group type is 3 never expand: the entry at that position in the view
 * model's current groups state is reported to the view model's click and open handlers when it is
 * a GroupMember. Other rows toggle expansion around the fragment's expandedGroupPosition. Tapping
 * the open group collapses it. Tapping another group collapses the previous one, then either shows
 * a confirmation dialog or reports the click, scrolls to the group and expands it. A missing
 * adapter or list view ends in the shared uninitialized check.
 */
package app.media;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.gbwhatsapp.catalogcategory.view.fragment.CatalogCategoryExpandableGroupsListFragment;
import com.gbwhatsapp.catalogcategory.view.viewmodel.CatalogCategoryGroupsViewModel;
import com.whatsapp.jid.UserJid;

public final class CatalogGroupHeaderClickListener implements ExpandableListView.OnGroupClickListener {
   /**
    * decodeString reads text from this table by index range. The ranges used here are 0–21, 21–39,
    * 39–180 and 180–313, and each range has its own key.
    */
   private static short[] encodedData = {31785, 31796, 31804, 31789, 31778, 31784, 31789, 31790, 31776, 31785, 31744, 31781, 31807, 31800, 31757, 31784, 31789, 31804, 31800, 31785, 31806, 30808, 30789, 30797, 30812, 30803, 30809, 30812, 30815, 30801, 30808, 30833, 30804, 30798, 30793, 30827, 30804, 30808, 30794, 31091, 31080, 31089, 31089, 31037, 31102, 31100, 31091, 31091, 31090, 31081, 31037, 31103, 31096, 31037, 31102, 31100, 31086, 31081, 31037, 31081, 31090, 31037, 31091, 31090, 31091, 31024, 31091, 31080, 31089, 31089, 31037, 31081, 31076, 31085, 31096, 31037, 31102, 31090, 31088, 31027, 31098, 31103, 31082, 31093, 31100, 31081, 31086, 31100, 31085, 31085, 31027, 31102, 31100, 31081, 31100, 31089, 31090, 31098, 31102, 31100, 31081, 31096, 31098, 31090, 31087, 31076, 31027, 31083, 31092, 31096, 31082, 31027, 31083, 31092, 31096, 31082, 31088, 31090, 31097, 31096, 31089, 31027, 31070, 31100, 31081, 31100, 31089, 31090, 31098, 31070, 31100, 31081, 31096, 31098, 31090, 31087, 31076, 31066, 31087, 31090, 31080, 31085, 31057, 31092, 31086, 31081, 31054, 31081, 31100, 31081, 31096, 31027, 31070, 31100, 31081, 31096, 31098, 31090, 31087, 31076, 31066, 31087, 31090, 31080, 31085, 31086, 31050, 31092, 31081, 31093, 31070, 31093, 31092, 31089, 31097, 31060, 31081, 31096, 31088, 31086, 26134, 26125, 26132, 26132, 26200, 26139, 26137, 26134, 26134, 26135, 26124, 26200, 26138, 26141, 26200, 26139, 26137, 26123, 26124, 26200, 26124, 26135, 26200, 26134, 26135, 26134, 26197, 26134, 26125, 26132, 26132, 26200, 26124, 26113, 26120, 26141, 26200, 26139, 26135, 26133, 26198, 26143, 26138, 26127, 26128, 26137, 26124, 26123, 26137, 26120, 26120, 26198, 26139, 26137, 26124, 26137, 26132, 26135, 26143, 26139, 26137, 26124, 26141, 26143, 26135, 26122, 26113, 26198, 26126, 26129, 26141, 26127, 26198, 26137, 26140, 26137, 26120, 26124, 26141, 26122, 26198, 26171, 26137, 26124, 26137, 26132, 26135, 26143, 26171, 26137, 26124, 26141, 26143, 26135, 26122, 26113, 26164, 26129, 26123, 26124, 26161, 26124, 26141, 26133, 26198, 26173, 26112, 26120, 26137, 26134, 26140, 26137, 26138, 26132, 26141, 26171, 26137, 26124, 26141, 26143, 26135, 26122, 26113, 26152, 26137, 26122, 26141, 26134, 26124, 26161, 26124, 26141, 26133};
   
   /**
    * Every click reads the adapter, list view, view model and expanded position from this fragment
    * afresh, so this listener caches no state of its own.
    */
   public final CatalogCategoryExpandableGroupsListFragment fragment;

   // Decodes a string by XOR-ing a slice of encodedData with the given key.
   private static String decodeString(int start, int end, int key) {
      // The result has end minus start characters. For example, (0, 21) reads indices 0 through
      // 20, and equal bounds give an empty string.
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         // The XOR result is narrowed to char, so only its low 16 bits are kept.
         chars[index] = (char)(encodedData[start + index] ^ key);
      }

      return new String(chars);
   }

   public CatalogGroupHeaderClickListener(CatalogCategoryExpandableGroupsListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
      CatalogCategoryExpandableGroupsListFragment fragment = this.fragment;
      BaseExpandableListAdapter adapter = fragment.listAdapter;
      if (adapter == null) {
         SharedChecks.throwUninitialized(decodeString(0, 21, 31820));
      } else {
         // The tap is consumed here even when the state is null or the entry is not a GroupMember.
         if (adapter.getGroupType(groupPosition) == 3) {
            CatalogCategoryGroupsViewModel viewModel = (CatalogCategoryGroupsViewModel)fragment.viewModel.getValue();
            GroupMembersState membersState = (GroupMembersState)viewModel.groupsState.currentValue();
            if (membersState != null) {
               // Entries are looked up by group position, so their order must match the adapter's
               // groups.
               Object entry = membersState.entries.get(groupPosition);
               if (entry instanceof GroupMember) {
                  GroupMember member = (GroupMember)entry;
                  GroupRole role = member.role;
                  UserJid jid = member.jid;
                  // The click is reported before the open, and both calls get the same role, jid
                  // and constant 2.
                  CatalogCategoryGroupsViewModel.handleGroupClick(role, viewModel, jid, 2, groupPosition);
                  CatalogCategoryGroupsViewModel.handleGroupOpen(role, viewModel, jid, 2);
               }
            }
            return true;
         }

         // A value of -1 means no group is currently expanded.
         int expandedPosition = fragment.expandedGroupPosition;
         // The message is decoded here so it is ready wherever control falls through to the check
         // at the end.
         String uninitializedMessage = decodeString(21, 39, 30781);
         // A break out of this block means the list view was missing and skips straight to the
         // uninitialized check.
         uninitialized: {
            if (expandedPosition != groupPosition) {
               if (expandedPosition != -1) {
                  ExpandableListView listView = fragment.listView;
                  if (listView == null) {
                     break uninitialized;
                  }

                  // The previous group is collapsed before the dialog decision. When the dialog
                  // shows, neither group is left expanded.
                  listView.collapseGroup(expandedPosition);
               }

               // Comparing against true means a null or false flag skips the dialog.
               if (ObjectStrings.areEqual(((CatalogCategoryGroupsViewModel)fragment.viewModel.getValue()).confirmationRequired.currentValue(), true)) {
                  DialogBuilder builder = DialogBuilders.create(fragment.getDialogContext());
                  builder.setMessage(2131888254);
                  // CatalogDialogClickListener, built with the fragment and 1, handles the
                  // positive button. The message and button label are resource ids.
                  builder.setPositiveButton(fragment.getDialogOwner(), new CatalogDialogClickListener(fragment, 1), 2131888253);
                  ((AlertDialog.Builder)builder).A0K();
                  return true;
               }

               CatalogCategoryGroupsViewModel viewModel = (CatalogCategoryGroupsViewModel)fragment.viewModel.getValue();
               // The click is reported only for a GroupListState. Other states still scroll and
               // expand.
               if (viewModel.groupsState.currentValue() instanceof GroupListState) {
                  Object state = viewModel.groupsState.currentValue();
                  SharedChecks.checkNotNull(state, decodeString(39, 180, 31005));
                  // The state and the item are each checked for null, with a decoded message,
                  // before the cast to GroupItem.
                  Object item = ((GroupListState)state).items.get(groupPosition);
                  SharedChecks.checkNotNull(item, decodeString(180, 313, 26232));
                  GroupItem groupItem = (GroupItem)item;
                  CatalogCategoryGroupsViewModel.handleGroupClick(groupItem.role, viewModel, groupItem.jid, 2, groupPosition);
               }

               // The list is scrolled to the group before the group is expanded. If the list view
               // is null at either read, control falls through to the uninitialized check.
               AbsListView scrollView = fragment.listView;
               if (scrollView != null) {
                  scrollView.smoothScrollToPosition(groupPosition);
                  ExpandableListView listView = fragment.listView;
                  if (listView != null) {
                     listView.expandGroup(groupPosition);
                     return true;
                  }
               }
            } else {
               ExpandableListView listView = fragment.listView;
               if (listView != null) {
                  listView.collapseGroup(groupPosition);
                  return true;
               }
            }
         }

         SharedChecks.throwUninitialized(uninitializedMessage);
      }

      // This line is reached only if the check call returns. throw null then raises
      // NullPointerException, so the method never returns false.
      throw null;
   }
}

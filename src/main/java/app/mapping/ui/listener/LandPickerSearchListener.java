/*
 * Handles the land picker's search bar: submitting runs a background search, and cancelling
 * restores the normal land list. onSubmit detaches old search results, shows a searching dialog
 * and starts a SingleTask whose success handler gets the picker and that dialog. onCancel leaves
 * search mode, clears the selections in both the list and the map overlay, reattaches the main
 * adapter and reloads lands through observeLands.
 */
package app.mapping.ui.listener;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.land.model.LandDraft;
import app.mapping.aitask.SearchBarFragment;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.task.LambdaSingleTask;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity.SearchQuery;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity.SearchResultObserver;
import com.ralranix.agri.mapping.ui.activity.LandPickerActivity.SearchErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class LandPickerSearchListener implements SearchBarFragment.SearchListener {
   public final LandPickerActivity activity;

   @Override
   public void onQueryChanged( String keyword) {
   }

   @Override
   public void onSubmit( final String keyword) {
      LandPickerActivity picker = this.activity;
      LiveData<androidx.paging.PagedList<LandDraft>> results = picker.searchResults;
      if (results != null) {
         // Stops the previous search results from updating the list once a new search begins.
         results.removeObservers(picker);
      }

      // The keyword is wrapped in % on both sides, so "farm" becomes "%farm%".
      String pattern = "%" + keyword + "%";
      final MessageDialog searchingDialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_searching);
      searchingDialog.showDialog(picker.getSupportFragmentManager());
      SearchQuery searchRunnable = new SearchQuery(pattern);
      Intrinsics.checkNotNullParameter(searchRunnable, "runnable");
      SingleTask task = new LambdaSingleTask(searchRunnable);
      task.onSuccess(new SearchResultObserver(picker, searchingDialog));
      task.onError(new SearchErrorHandler(picker));
      task.start();
   }

   @Override
   public void onCancel() {
      LandPickerActivity picker = this.activity;
      picker.searchMode = false;
      LiveData<androidx.paging.PagedList<LandDraft>> results = picker.searchResults;
      if (results != null) {
         results.removeObservers(picker);
      }

      picker.landsAdapter.tracker.clearSelection();
      picker.multiLandOverlay.selectedIds.clear();
      RecyclerView landsView = (RecyclerView)picker.findViewById(ResourceIds.rv_lands);
      Intrinsics.checkNotNullExpressionValue(landsView, "rv_lands");
      landsView.setAdapter(picker.landsAdapter);
      picker.landsAdapter.notifyDataSetChanged();
      // Next stays disabled because the selection was just cleared.
      picker.nextBtn.setEnabled(false);
      picker.map.redraw();
      picker.observeLands();
   }

   public LandPickerSearchListener( LandPickerActivity activity) {
      this.activity = activity;
   }
}

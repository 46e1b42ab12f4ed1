/*
 * Connects the search bar to the lands screen. Submitting a keyword shows a searching dialog,
 * clears previous results and starts a KeywordSearchTask. Success goes to SearchResultsHandler
 * with the dialog, and failure goes to SearchFailureHandler. Cancelling puts the screen back into
 * list mode and clears the search results from the adapter and the overlay.
 */
package app.mapping.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.model.SearchResult;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.activity.KeywordSearchTask;
import com.ralranix.agri.mapping.ui.activity.SearchResultsHandler;
import com.ralranix.agri.mapping.ui.activity.SearchFailureHandler;

import java.util.List;
import java.util.Objects;

import app.mapping.aitask.SearchBarFragment;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.recycler.BaseListAdapter;
import app.task.LambdaSingleTask;

public final class LandSearchCallback implements SearchBarFragment.SearchListener {
   public LandSearchCallback(LandsActivity activity) {
      this.activity = activity;
   }

   public final LandsActivity activity;

   @Override
   public void onSubmit(String keyword) {
      LandsActivity activity = this.activity;
      Objects.requireNonNull(activity);
      // Match the keyword anywhere in the text.
      String pattern = "%" + keyword + "%";
      // For the keyword rice the pattern is %rice%, in the form used by SQL LIKE; the task also
      // receives the raw keyword.
      MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_searching);
      dialog.showDialog(activity.getSupportFragmentManager());
      BaseListAdapter searchAdapter = activity.searchAdapter;
      searchAdapter.clear();
      KeywordSearchTask search = new KeywordSearchTask(pattern, keyword);
      SingleTask task = new LambdaSingleTask(search);
      task.onSuccess(new SearchResultsHandler(activity, dialog));
      task.onError(new SearchFailureHandler(activity));
      task.start();
   }

   @Override
   public void onQueryChanged(String keyword) {
   }

   @Override
   public void onCancel() {
      RecyclerView landsView = (RecyclerView) this.activity.findViewById(ResourceIds.rv_lands);
      // Cancel restores the normal adapter, pull-to-refresh and the multi-land overlay, and turns
      // the search overlay off.
      landsView.setAdapter(this.activity.landsAdapter);
      this.activity.landsRl.setPullDownRefreshEnable(true);
      this.activity.searchAdapter.clear();
      this.activity.multiLandOverlay.setEnabled(true);
      this.activity.searchResultOverlay.setEnabled(false);
      // getResults may return null, so the list is cleared only when present, and it is emptied in
      // place.
      List<SearchResult> items = this.activity.searchResultOverlay.getResults();
      if (items != null) {
         items.clear();
      }

      // isSearching is already false when updateClusterOnZoomIn runs, after the overlays have been
      // switched back.
      this.activity.isSearching = false;
      this.activity.updateClusterOnZoomIn();
   }
}

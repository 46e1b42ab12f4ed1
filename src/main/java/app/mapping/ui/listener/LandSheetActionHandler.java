/*
 * Handles the three actions of a land's detail sheet. More and assign both dismiss the sheet and
 * clear isLandDetailShown; more then opens the land menu, and assign then assigns the land by
 * name. A plain dismiss clears the flag, the overlay's selected ids and the adapter's selection,
 * so no land stays highlighted.
 */
package app.mapping.ui.listener;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import app.land.model.LandDraft;
import app.mapping.bounds.LandDetailsDialog;

public final class LandSheetActionHandler implements LandDetailsDialog.LandDetailsListener {
   public LandSheetActionHandler(LandsActivity activity, LandDetailsDialog sheet) {
      this.activity = activity;
      this.sheet = sheet;
   }

   public final LandsActivity activity;
   public final LandDetailsDialog sheet;

   @Override
   public void onMoreClick(LandDraft land) {
      this.sheet.dismiss();
      this.activity.isLandDetailShown = false;
      this.activity.showLandMenu(land);
   }

   @Override
   public void onAssignClick(LandDraft land) {
      this.sheet.dismiss();
      this.activity.assignLands(java.util.Collections.singletonList(land.name));
      this.activity.isLandDetailShown = false;
   }

   @Override
   public void onDismiss() {
      this.activity.isLandDetailShown = false;
      this.activity.multiLandOverlay.selectedIds.clear();
      this.activity.landsAdapter.tracker.clearSelection();
   }
}

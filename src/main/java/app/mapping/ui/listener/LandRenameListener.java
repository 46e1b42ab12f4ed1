/*
 * Handles confirmation of the rename dialog. It shows an updating message dialog and starts
 * UpdateLandNameTask on the view model's network executor with the land code and the entered text.
 * It then observes the task's live data with ApiResponseObserver, which dismisses the dialog and
 * then either reports the error or reloads the lands.
 */
package app.mapping.ui.listener;

import androidx.lifecycle.MutableLiveData;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel;

import java.util.Objects;

import app.land.model.LandDraft;
import app.land.task.UpdateLandNameTask;
import app.resource.StringResources;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.InputDialog;
import app.ui.dialog.MessageDialog;

public final class LandRenameListener implements InputDialog.OnConfirmListener {
   public LandRenameListener(LandsActivity activity, LandDraft land) {
      this.activity = activity;
      this.land = land;
   }

   public final LandsActivity activity;
   public final LandDraft land;

   @Override
   public void onConfirm(String text) {
      LandsActivity activity = this.activity;
      String code = this.land.code;
      Objects.requireNonNull(activity);
      DialogFactory factory = DialogFactory.INSTANCE;
      String message = activity.getString(StringResources.mapping_lands_updating_land);
      MessageDialog dialog = factory.createMessageDialog(message);
      dialog.showDialog(activity.getSupportFragmentManager());
      LandViewModel model = activity.landViewModel;
      MutableLiveData result = new MutableLiveData<>();
      // The rename runs in the background and posts its request state to the live data.
      model.getSyncExecutor().networkIO.execute(new UpdateLandNameTask(model, result, code, text));
      // The activity is the lifecycle owner, so delivery stops when it is destroyed; each confirm
      // creates its own live data, so one rename's states never reach another's observer.
      result.observe(activity, new ApiResponseObserver<>(activity, dialog));
   }
}

package app.mapping.aitask;

import app.executor.AppExecutors2;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import mapping.view.contract.MapToolbar;

/**
 * Runs the delegate's split (onBack) and posts the outcome to the main thread: code 0 on success, or 1
 * if it threw any Exception.
 */
public final class LandSplitTask implements Runnable {
  public final LandSplitFragment owner;
  public final AppExecutors2 appExecutors;
  public final MessageDialog progressDialog;

  public LandSplitTask(LandSplitFragment owner, AppExecutors2 appExecutors, MessageDialog progressDialog) {
    this.owner = owner;
    this.appExecutors = appExecutors;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    try {
      MapToolbar delegate = owner.mappingDelegate;
      delegate.onBack();
      appExecutors.mainThread.execute(new LandSplitResult(0, this));
    } catch (Exception e) {
      e.printStackTrace();
      appExecutors.mainThread.execute(new LandSplitResult(1, this));
    }
  }

  /**
   * Handles the outcome on the main thread. Only codes 0 and 1 are handled; any other code does
   * nothing.
   */
  private static final class LandSplitResult implements Runnable {
    private final int code;
    private final Object task;

    LandSplitResult(int code, Object task) {
      this.code = code;
      this.task = task;
    }


    @Override
    public final void run() {
      LandSplitTask splitTask = (LandSplitTask) task;
      switch (code) {
        case 0:
          // The progress dialog is closed only while it is added, in both branches.
          if (splitTask.progressDialog.isAdded()) {
            splitTask.progressDialog.dismiss();
          }
          MapToolbar delegate = splitTask.owner.mappingDelegate;
          // On success, the dialog is closed first, then the map is redrawn and the delegate's
          // dismissDialog runs.
          delegate.getMap().redraw();
          splitTask.owner.mappingDelegate.dismissDialog();
          break;
        case 1:
          splitTask.owner.getKit().showLongToast(splitTask.owner.getString(StringResources.mapping_land_split_fail));
          if (splitTask.progressDialog.isAdded()) {
            splitTask.progressDialog.dismiss();
          }
          break;
      }
    }
  }
}

/*
 * Handles the confirm and cancel buttons of the dialog that names a new AI task. On confirm, it
 * queues an AiTaskActionRunnable with the task name on the view model's networkIO executor. It
 * then observes the returned LiveData with an AiTaskResultObserver tied to the fragment's
 * lifecycle. On cancel, it only closes the dialog.
 */
package app.mapping.aitask;

import app.util.TextUtils2;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.task.AiTaskActionRunnable;
import app.land.task.AiTaskViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class AiTaskCreateAction
  extends DialogListener
{
  public final AiLandTaskFragment fragment;
  public final String taskName;
  
  public AiTaskCreateAction(AiLandTaskFragment paramAiLandTaskFragment, String paramString)
  {
    this.fragment = paramAiLandTaskFragment;
    this.taskName = paramString;
  }
  
  @Override
  public void onCancel(SupportDialogFragment paramSupportDialogFragment)
  {
    if (paramSupportDialogFragment != null) {
      paramSupportDialogFragment.dismissDialog(false, false);
    }
  }
  
  @Override
  public void onConfirm(SupportDialogFragment paramSupportDialogFragment)
  {
    AiLandTaskFragment localAiLandTaskFragment = this.fragment;
    String name = this.taskName;
    AiTaskViewModel localAiTaskViewModel = localAiLandTaskFragment.aiTaskViewModel;
    // aiTaskViewModel must be set before the user confirms; otherwise this throws
    // UninitializedPropertyAccessException and the dialog stays open.
    if (localAiTaskViewModel == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("aiTaskViewModel");
      throw null;
    }
    MutableLiveData localResultLiveData = TextUtils2.createLiveData(name, "taskName");
    localAiTaskViewModel.repository.networkIO.execute(new AiTaskActionRunnable(localAiTaskViewModel, localResultLiveData, name));
    // Observing after the work is queued still works, because LiveData hands its latest value to a
    // new observer once the fragment is active.
    localResultLiveData.observe(localAiLandTaskFragment, new AiTaskResultObserver<>(localAiLandTaskFragment));
    if (paramSupportDialogFragment != null) {
      paramSupportDialogFragment.dismissDialog(false, false);
    }
  }
}

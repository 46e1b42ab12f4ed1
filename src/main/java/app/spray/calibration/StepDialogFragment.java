/*
 * Base for step screens that report to a parent. On attach it adopts its parent fragment as
 * stepListener when the parent implements StepController. The notify methods forward a value,
 * status 3 or a reset, and each does nothing while its target is null.
 */
package app.spray.calibration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.fragment2.BaseFragment2;

public class StepDialogFragment extends BaseFragment2 {
    /**
     * Public and never assigned in this class, so outside code must set it for notifyValue to
     * reach anyone.
     */
    public IntValueListener valueListener;

    public StepController stepListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof StepController) {
                // A parent that is not a StepController leaves any existing stepListener in place.
                this.stepListener = (StepController) parentFragment;
            }
        }
    }

    public final void notifyValue(int value) {
        IntValueListener listener = this.valueListener;
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    public final void notifyStatus() {
        StepController controller = this.stepListener;
        if (controller != null) {
            controller.setStatus(3);
        }
    }

    public final void notifyReset() {
        StepController controller = this.stepListener;
        if (controller != null) {
            controller.reset();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }

    /**
     * Empty hook for subclasses; it runs after super.onDestroyView().
     */
    @Override
    public void onCleanup() {
    }

    public interface IntValueListener {
        void onValueChanged(int value);
    }

}

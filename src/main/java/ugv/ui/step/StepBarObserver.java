/*
 * Keeps a StepBar in step with its adapter: whenever the data set changes or is invalidated, it
 * rebuilds the bar's steps and then refreshes their icons.
 */
package ugv.ui.step;

import android.database.DataSetObserver;

import com.ralranix.agri.operation.ugv.r.common.ui.adapter.step.StepBar;

public class StepBarObserver extends DataSetObserver {

    public final StepBar stepBar;

    public StepBarObserver(StepBar stepBar) {
        this.stepBar = stepBar;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        stepBar.rebuildSteps();
        StepBar.refreshStepIcons(stepBar);
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        stepBar.rebuildSteps();
        StepBar.refreshStepIcons(stepBar);
    }
}

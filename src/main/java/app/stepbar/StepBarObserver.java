/*
 * Forwards any change or invalidation of the observed adapter to the step bar, calling its
 * populateSteps and then the static StepBar.updateSteps in the same order for both.
 */
package app.stepbar;

import android.database.DataSetObserver;

import com.ralranix.agri.operation.uav.p.view.step.StepBar;

public class StepBarObserver extends DataSetObserver {
    public final StepBar bar;


    public StepBarObserver(StepBar bar) {
        this.bar = bar;
    }


    @Override
    public void onChanged() {
        super.onChanged();
        this.bar.populateSteps();
        StepBar.updateSteps(this.bar);
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        this.bar.populateSteps();
        StepBar.updateSteps(this.bar);
    }
}

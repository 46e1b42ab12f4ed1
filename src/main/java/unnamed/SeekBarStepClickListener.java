/*
 * Steps a SeekBarAdvancedView by one unit per click through its static stepBy: id 0 steps by -1
 * and id 1 by +1. Any other id throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

public final class SeekBarStepClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public SeekBarStepClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            SeekBarAdvancedView.stepBy(((SeekBarAdvancedView)this.target), 1);
            return;
        }

        SeekBarAdvancedView.stepBy(((SeekBarAdvancedView)this.target), -1);
    }
}

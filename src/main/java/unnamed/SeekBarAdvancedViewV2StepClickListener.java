/*
 * Calls SeekBarAdvancedViewV2.stepBy with -1 for direction 0 or +1 for direction 1 on each click.
 * Any other direction throws NullPointerException at click time.
 */
package unnamed;

import android.view.View;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

public final class SeekBarAdvancedViewV2StepClickListener implements View.OnClickListener {
    public final int direction;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.direction;
        if (i == 0) {
            SeekBarAdvancedViewV2.stepBy((SeekBarAdvancedViewV2) this.target, -1);
        } else if (i == 1) {
            SeekBarAdvancedViewV2.stepBy((SeekBarAdvancedViewV2) this.target, 1);
        } else {
            throw null;
        }
    }

    /**
     * The target is cast to SeekBarAdvancedViewV2 on every click, not here.
     */
    public SeekBarAdvancedViewV2StepClickListener(int i, Object obj) {
        this.direction = i;
        this.target = obj;
    }
}

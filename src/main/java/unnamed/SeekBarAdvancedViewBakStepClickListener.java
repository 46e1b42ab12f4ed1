/*
 * Steps a SeekBarAdvancedViewBak's progress by one unit on each click through its static
 * stepProgress helper. Direction 0 passes -1 and direction 1 passes +1. Any other direction throws
 * NullPointerException at click time, not at construction.
 */
package unnamed;

import android.view.View;

import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedViewBak;

public final class SeekBarAdvancedViewBakStepClickListener implements View.OnClickListener {
    public final int direction;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.direction;
        if (i == 0) {
            SeekBarAdvancedViewBak seekBarAdvancedViewBak = (SeekBarAdvancedViewBak) this.target;
            SeekBarAdvancedViewBak.stepProgress(seekBarAdvancedViewBak, -1);
        } else if (i == 1) {
            SeekBarAdvancedViewBak seekBarAdvancedViewBak2 = (SeekBarAdvancedViewBak) this.target;
            SeekBarAdvancedViewBak.stepProgress(seekBarAdvancedViewBak2, 1);
        } else {
            throw null;
        }
    }

    /**
     * Nothing is checked here, so a target that is not a SeekBarAdvancedViewBak fails with
     * ClassCastException on the first click.
     */
    public SeekBarAdvancedViewBakStepClickListener(int i, Object obj) {
        this.direction = i;
        this.target = obj;
    }
}

/*
 * Steps the UGV SeekBarAdvancedView by one on each click through its static stepBy helper: down
 * for direction 0, up for direction 1. Other directions throw NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

public final class UgvSeekBarAdvancedViewStepClickListener implements View.OnClickListener {
    public final int direction;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.direction;
        if (i == 0) {
            SeekBarAdvancedView seekBarAdvancedView = (SeekBarAdvancedView) this.target;
            SeekBarAdvancedView.stepBy(seekBarAdvancedView, -1);
        } else if (i == 1) {
            SeekBarAdvancedView seekBarAdvancedView2 = (SeekBarAdvancedView) this.target;
            SeekBarAdvancedView.stepBy(seekBarAdvancedView2, 1);
        } else {
            throw null;
        }
    }

    /**
     * The target is cast to SeekBarAdvancedView in onClick, so any other object fails with
     * ClassCastException on click.
     */
    public UgvSeekBarAdvancedViewStepClickListener(int i, Object obj) {
        this.direction = i;
        this.target = obj;
    }
}

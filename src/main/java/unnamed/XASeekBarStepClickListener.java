/*
 * Calls stepProgress(-1) on the XASeekBar target for direction 0 and stepProgress(1) for direction
 * 1 on each click. Other directions throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.ralranix.agri.base.widget.XASeekBar;

public final class XASeekBarStepClickListener implements View.OnClickListener {
    public final int direction;
    public final Object target;

    @Override
    public void onClick(View view) {
        int i = this.direction;
        if (i == 0) {
            XASeekBar xASeekBar = (XASeekBar) this.target;
            xASeekBar.stepProgress(-1);
        } else if (i == 1) {
            XASeekBar xASeekBar2 = (XASeekBar) this.target;
            xASeekBar2.stepProgress(1);
        } else {
            throw null;
        }
    }

    /**
     * Direction and target stay fixed for the listener's life, and the target must be an
     * XASeekBar.
     */
    public XASeekBarStepClickListener(int i, Object obj) {
        this.direction = i;
        this.target = obj;
    }
}

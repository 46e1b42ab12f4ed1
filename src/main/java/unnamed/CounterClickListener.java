package unnamed;

import android.view.View;

import app.rc.detail.ui.DeviceDetailFragment;

/**
 * id 0 increments the fragment's linkType and id 1 its defaultLinkType. No bound or wrap is applied
 * here.
 */
public final class CounterClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public CounterClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            ++((DeviceDetailFragment)this.target).defaultLinkType;
            return;
        }

        ++((DeviceDetailFragment)this.target).linkType;
    }
}

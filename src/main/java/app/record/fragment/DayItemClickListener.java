/*
 * Opens the day contract screen when a day in DayFragment's list is tapped; long clicks and child
 * clicks do nothing.
 */
package app.record.fragment;

import android.view.View;

import app.resources3.ViewIds;
import app.ui.recycler.BaseDiffAdapter;
import app.ui.recycler.OnItemClickListener;

import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.ui.fragment.DayContractFragment;
import com.ralranix.agri.operation.record.ui.fragment.DayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DayItemClickListener implements OnItemClickListener {
    public final DayFragment fragment;

    public DayItemClickListener(DayFragment dayFragment) {
        this.fragment = dayFragment;
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onChildClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter is a late-initialised field; reading it before it is set throws rather than
        // yielding null.
        BaseDiffAdapter adapter = this.fragment.adapater;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapater");
            throw null;
        }
        // A position without an item yields null, and the tap is ignored.
        DayWorkBean dayWorkBean = (DayWorkBean) adapter.getItemOrNull(i);
        if (dayWorkBean != null) {
            long dateTimestamp = dayWorkBean.getDateTimestamp();
            DayContractFragment dayContractFragment = new DayContractFragment();
            dayContractFragment.setDayRecordId(dateTimestamp);
            // The day's timestamp serves as the record id. The new screen replaces the second
            // content area with a back-stack entry, so Back returns to the list.
            this.fragment.getFragmentKit().replaceWithBackStackDefault(ViewIds.fl_second_content, dayContractFragment);
        }
    }
}

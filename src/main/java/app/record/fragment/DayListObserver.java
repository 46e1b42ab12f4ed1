/*
 * Passes every new paged list of day records to DayFragment's adapter, which then updates the list
 * view.
 */
package app.record.fragment;

import com.ralranix.agri.operation.record.ui.fragment.DayFragment;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.ralranix.agri.operation.record.api.model.DayWorkBean;

import kotlin.jvm.internal.Intrinsics;

public final class DayListObserver implements Observer<PagedList<DayWorkBean>> {
    public final DayFragment fragment;

    public DayListObserver(DayFragment dayFragment) {
        this.fragment = dayFragment;
    }

    @Override
    public void onChanged(PagedList<DayWorkBean> list) {
        // Throws if the adapter has not been set yet, so the observer must be registered only
        // after it is.
        PagedListAdapter adapter = this.fragment.adapater;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapater");
            throw null;
        }
        adapter.submitList(list);
    }
}

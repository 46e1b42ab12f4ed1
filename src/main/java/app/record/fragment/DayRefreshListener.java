/*
 * Handles pull-to-refresh and load-more for DayFragment by running tasks with success and error
 * handlers. A refresh ends the pull animation at once, shows a loading dialog, and starts a
 * profile fetch and a day-work reload. The reload's handlers receive the dialog. Load-more runs
 * one fetch task with its own handlers.
 */
package app.record.fragment;

import app.resources3.StringResources;
import app.resources3.ViewIds;
import app.task.LambdaSingleTask;
import app.ui.dialog.MessageDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.ui.fragment.DayFragment;
import com.ralranix.agri.operation.record.ui.fragment.LoadMoreFetchTask;
import com.ralranix.agri.operation.record.ui.fragment.LoadMoreSuccessHandler;
import com.ralranix.agri.operation.record.ui.fragment.LoadMoreErrorHandler;
import com.ralranix.agri.operation.record.ui.fragment.RefreshDayWorkTask;
import com.ralranix.agri.operation.record.ui.fragment.RefreshDayWorkSuccessHandler;
import com.ralranix.agri.operation.record.ui.fragment.RefreshDayWorkErrorHandler;
import com.ralranix.agri.operation.record.ui.fragment.FetchUserProfileTask;
import com.ralranix.agri.operation.record.ui.fragment.UserProfileSuccessHandler;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DayRefreshListener implements BGARefreshLayout.BGARefreshLayoutDelegate {
    public final DayFragment fragment;

    public DayRefreshListener(DayFragment dayFragment) {
        this.fragment = dayFragment;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bGARefreshLayout) {
        DayFragment dayFragment = this.fragment;
        DiffUtil.ItemCallback<DayWorkBean> dVar = DayFragment.DIFF_CALLBACK;
        Objects.requireNonNull(dayFragment);
        // The fetch runs as a single task; its handlers get the fragment and run when it completes
        // or fails.
        LoadMoreFetchTask loadMore = new LoadMoreFetchTask(dayFragment);
        Intrinsics.checkNotNullParameter(loadMore, "runnable");
        SingleTask task = new LambdaSingleTask(loadMore);
        task.onSuccess(new LoadMoreSuccessHandler(dayFragment));
        task.onError(new LoadMoreErrorHandler(dayFragment));
        task.start();
        // Returns true on every call, after the task has been started.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bGARefreshLayout) {
        ((BGARefreshLayout) this.fragment.getCachedView(ViewIds.refresh_layout)).endRefreshing();
        DayFragment dayFragment = this.fragment;
        Objects.requireNonNull(dayFragment);
        MessageDialog dialog = new MessageDialog();
        String string = dayFragment.getResources().getString(StringResources.operation_record_loading_data);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026tion_record_loading_data)");
        dialog.setMessage(string);
        dialog.showDialog(dayFragment.getParentFragmentManager());
        FetchUserProfileTask refreshProfile = FetchUserProfileTask.INSTANCE;
        Intrinsics.checkNotNullParameter(refreshProfile, "runnable");
        // The profile fetch has a success handler only; no handler is attached here for its
        // failure.
        SingleTask task = new LambdaSingleTask(refreshProfile);
        task.onSuccess(new UserProfileSuccessHandler(dayFragment));
        task.start();
        RefreshDayWorkTask refreshDayWork = new RefreshDayWorkTask(dayFragment);
        Intrinsics.checkNotNullParameter(refreshDayWork, "runnable");
        SingleTask dayWorkTask = new LambdaSingleTask(refreshDayWork);
        // Both reload handlers get the dialog, so either outcome can reach it. The two tasks start
        // one after the other, with no order set between their results.
        dayWorkTask.onSuccess(new RefreshDayWorkSuccessHandler(dayFragment, dialog));
        dayWorkTask.onError(new RefreshDayWorkErrorHandler(dayFragment, dialog));
        dayWorkTask.start();
    }
}

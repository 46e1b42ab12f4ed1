/*
 * Reacts to the result of the contract server sync started by AssignContractFragment's refresh,
 * and ends the spinner for state ordinals 1 and 2. On the branch that carries a throwable, it
 * either opens the re-login dialog for AuthApiException or toasts a message from ErrorHandlers. On
 * the other branch, it scrolls the list to the top and redraws every row. A null result, a null
 * state or any other ordinal changes nothing, so the spinner keeps running.
 */
package app.mapping.bounds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.error.handler.ErrorHandlers;
import app.mapping.adapter.ContractItemAdapter;
import app.net.client.RequestResult;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.util.RequestState;

public final class ContractStateObserver<T> implements Observer {
    public final AssignContractFragment fragment;

    public ContractStateObserver(AssignContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RequestResult requestResult = (RequestResult) obj;
        RequestState state = requestResult != null ? requestResult.state : null;
        if (state != null) {
            // States are matched by ordinal, so reordering the RequestState constants changes
            // which branch runs.
            int ordinal = state.ordinal();
            if (ordinal == 1) {
                BGARefreshLayout bGARefreshLayout = this.fragment.contractsRefreshRg;
                bGARefreshLayout.endRefreshing();
                Throwable th = requestResult.throwable;
                AssignContractFragment assignContractFragment = this.fragment;
                // The error is reported only when there is a throwable and the fragment still has
                // a context; otherwise the refresh just ends quietly.
                if (!(th == null || assignContractFragment.getContext() == null)) {
                    if (th instanceof AuthApiException) {
                        AssignContractFragment assignContractFragment2 = this.fragment;
                        FragmentActivity requireActivity = assignContractFragment2.getActivity();
                        if (requireActivity != null) {
                            FragmentManager fragmentManager = requireActivity.getSupportFragmentManager();
                            // The tag check keeps a second re-login dialog from stacking when
                            // several failures arrive while one is already showing.
                            if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                                // The routed result is used only if it is a DialogFragment;
                                // anything else becomes null and no dialog is shown.
                                Object navigation = ARouter.getInstance().build("/auth/reLogin").navigation();
                                if (!(navigation instanceof DialogFragment)) {
                                    navigation = null;
                                }
                                DialogFragment reLoginDialog = (DialogFragment) navigation;
                                if (reLoginDialog != null) {
                                    reLoginDialog.show(fragmentManager, "ReLogin");
                                }
                            }
                        }
                    } else {
                        ErrorHandlers errorHandlers = ErrorHandlers.instance;
                        // Every other throwable is turned into text by ErrorHandlers and shown as
                        // a long toast.
                        String msg = ErrorHandlers.handle(th);
                        this.fragment.getKit().showLongToast(msg);
                    }
                }
            } else if (ordinal == 2) {
                BGARefreshLayout bGARefreshLayout2 = this.fragment.contractsRefreshRg;
                bGARefreshLayout2.endRefreshing();
                RecyclerView recyclerView = this.fragment.contractsRv;
                // Scrolls back to the newest contract and redraws every row after the sync.
                recyclerView.scrollToPosition(0);
                ContractItemAdapter requireContractAdapter = AssignContractFragment.requireContractAdapter(this.fragment);
                requireContractAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Observes team-list requests for TeamManageDialogFragment and acts on the state's ordinal.
 * Ordinal 0 clears the team adapter. Ordinal 1 stops the refresh animation and toasts the get-team
 * fault string. Ordinal 2 stops the refresh and replaces the adapter's items with the result data.
 * A null result or state is ignored. refreshVg must be set before ordinal 1 or 2 arrives, or an
 * uninitialized-property exception is thrown.
 */
package app.auth.ui;

import android.content.res.Resources;

import androidx.lifecycle.Observer;

import app.common.ResUtils;
import app.contract.Messenger;
import app.net.client.RequestResult;
import app.resources5.StringIds;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.auth.ui.TeamManageDialogFragment;
import com.ralranix.cloud.util.RequestState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TeamStateObserver<T> implements Observer {
	public final TeamManageDialogFragment fragment;

	public TeamStateObserver(TeamManageDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object value) {
		RequestResult result = (RequestResult) value;
		RequestState requestState = result != null ? result.state : null;
		if(requestState != null) {
			BGARefreshLayout layout;
			switch(requestState.ordinal()) {
			case 0:
				this.fragment.getTeamAdapter().clear();
				break;
			case 1:
				layout = this.fragment.refreshVg;
				if (layout == null) {
					Intrinsics.throwUninitializedPropertyAccessException("refreshVg");
					throw null;
				}
				layout.endRefreshing();
				Messenger kit = this.fragment.getKit();
				int faultId = StringIds.xdk_auth_get_team_fault;
				String message;
				// If ResUtils.resources is unset or the lookup fails, the exception is caught and
				// printed, and the fixed placeholder text is toasted instead.
				try {
					Resources resources = ResUtils.resources;
					if (resources == null) {
						Intrinsics.throwUninitializedPropertyAccessException("resources");
						throw null;
					}
					message = resources.getString(faultId);
					Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
				} catch (Exception e) {
					e.printStackTrace();
					message = "[String Error]";
				}
				kit.showLongToast(message);
				break;
			case 2:
				layout = this.fragment.refreshVg;
				if (layout == null) {
					Intrinsics.throwUninitializedPropertyAccessException("refreshVg");
					throw null;
				}
				layout.endRefreshing();
				// Null data leaves the previous list in place. Only the refresh indicator stops.
				List teams = (List) result.data;
				if(teams != null) {
					this.fragment.getTeamAdapter().replaceAll(teams);
				}
			}
		}

	}
}

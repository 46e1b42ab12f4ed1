/*
 * Fills each auth_item_team row with the name of its TeamBean.
 */
package app.auth.ui;

import android.view.View;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.cloud.agri.model.TeamBean;

import kotlin.jvm.internal.Intrinsics;

public final class TeamListAdapter extends BaseListAdapter {
	@Override
	public void bindItem(BaseViewHolder holder, int position, Object item) {
		TeamBean bean = (TeamBean) item;
		Intrinsics.checkNotNullParameter(holder, "rvHolder");
		int nameId = ViewIds.auth_tv_item_team_name;
		// Views are cached in holder.views by id. A missing entry, or one that is not a TextView,
		// is looked up once and stored, so later binds skip findViewById. A null bean sets the
		// text to null.
		View view = holder.views.get(nameId);
		if (view == null || !(view instanceof TextView)) {
			view = holder.itemView.findViewById(nameId);
			holder.views.put(nameId, view);
			Intrinsics.checkNotNullExpressionValue(view, "foundView");
		}
		((TextView) view).setText(bean != null ? bean.getName() : null);
	}

	public TeamListAdapter() {
		super(LayoutRes.auth_item_team);
	}
}

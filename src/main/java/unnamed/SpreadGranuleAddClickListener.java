/*
 * On the add path the adapter's item count decides the outcome. Eight or more entries produce a
 * short toast whose text comes from a string resource. Fewer entries open a MaterielDialog titled
 * from another resource, with a refresh callback for dismiss and an AddGranuleAction for confirm,
 * shown through the manager dialog's child fragment manager. Both string lookups fall back to
 * "[String Error]" when the resources are missing or the lookup throws.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.uav.resource.StringResources;
import app.geo.coordinates.kit.KitUtil;
import app.uav.spread.ui.GranuleRefreshCallback;
import app.uav.spread.ui.MaterielDialog;
import app.ui.recycler.BaseListAdapter;
import app.common.ResUtils;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadGranuleManagerDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.AddGranuleAction;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import es.dmoral.toasty.Toasty;

/**
 * id 0 calls dismiss() on the SpreadGranuleManagerDialog. id 1 opens the add dialog, or
 * only shows a notice when the list is full.
 */
public final class SpreadGranuleAddClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public SpreadGranuleAddClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            SpreadGranuleManagerDialog dialog = (SpreadGranuleManagerDialog)this.target;
            BaseListAdapter adapter = dialog.mAdapter;
            // An unset mAdapter ends the click with Kotlin's uninitialized-property exception
            // before anything is shown.
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }

            int count = adapter.getItemCount();
            // Stays the title when the lookup below throws, because that catch only prints the
            // stack trace.
            String title = "[String Error]";
            // no more than 8 granule entries can be added
            if(count >= 8) {
                // For example, a count of 8 lands here and no add dialog opens, while a count of 7
                // opens it.
                int messageId = StringResources.p_uav_spread_add_upto;
                String message;
                try {
                    Resources resources = ResUtils.resources;
                    // A null ResUtils.resources throws inside the try, and the catch turns it into
                    // the fallback message instead of failing the click.
                    if(resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }

                    message = resources.getString(messageId);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
                }
                catch(Exception e) {
                    e.printStackTrace();
                    message = "[String Error]";
                }

                // KitUtil.application must be set; when it is null, requireNonNull throws a
                // NullPointerException with the given message and no toast is shown.
                Application application = KitUtil.application;
                Objects.requireNonNull(application, "KitUtil must preDeploy!");
                Toasty.normal(application, message, 500).show();
            }
            else {
                MaterielDialog materielDialog = new MaterielDialog();
                int titleId = StringResources.p_uav_spread_add_granular;
                try {
                    Resources resources = ResUtils.resources;
                    if(resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }

                    String text = resources.getString(titleId);
                    Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId)");
                    title = text;
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                materielDialog.setTitle2(title);
                // Both callbacks hold the manager dialog and are attached before show, so they are
                // in place when the add dialog opens.
                materielDialog.dismissListener = new GranuleRefreshCallback(dialog);
                materielDialog.setOnConfirm(new AddGranuleAction(dialog, materielDialog));
                // Using the child fragment manager ties the add dialog to the manager dialog
                // rather than to its host.
                FragmentManager fragmentManager = dialog.getChildFragmentManager();
                try {
                    materielDialog.show(fragmentManager, "DIALOG");
                }
                catch(IllegalStateException e) {
                    // the dialog is simply not shown when the state is already saved
                }
            }

            return;
        }

        ((SpreadGranuleManagerDialog)this.target).dismiss();
    }
}

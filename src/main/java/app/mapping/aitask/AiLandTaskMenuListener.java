/*
 * Reacts to a choice in the menu for one AI land record. The chosen item is matched by comparing
 * its title with localized strings. One title opens the task's result as a new board pushed on the
 * back stack. The other asks for confirmation before deleting the task, with AiTaskCreateAction as
 * the confirm listener. Titles matching neither string do nothing.
 */
package app.mapping.aitask;

import android.widget.TextView;
import app.mapping.bounds.MenuDialog;
import app.land.model.LandRecord;
import app.menu.MenuItem;
import app.dialog.ConfirmDialogFragment;
import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AiLandTaskMenuListener implements MenuDialog.OnItemSelectedListener {

    @Override
    public void onItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");

        String title = menuItem.title;
        // Matching is on the displayed text, so a menu item built from another string resource
        // never reaches either branch.
        if (Intrinsics.areEqual(title, fragment.getString(StringResources.mapping_ai_land_task_check_result))) {
            AITaskLandFragment fragment = new AITaskLandFragment();
            fragment.taskName = aiLandTask.taskName;
            fragment.recognitionType = aiLandTask.recognitionType;
            // Added with back stack, so back pops it off again; the new fragment gets the task
            // name and recognition type before it is shown.
            this.fragment.getFragmentKit().replaceWithBackStack(ResourceIds.mapping_vg_ai_land_task_second_board_container, fragment, AnimRes.base_anim_push_bottom_in, AnimRes.base_anim_push_buttom_out);
        } else if (Intrinsics.areEqual(menuItem.title, this.fragment.getString(StringResources.mappping_ai_land_task_delete_task))) {
            AiLandTaskFragment taskFragment = this.fragment;
            String taskName = aiLandTask.taskName;

            Objects.requireNonNull(taskFragment);

            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            // The message is kept in the dialog's field for when its view is built, and also
            // written straight into messageView if that view already exists.
            String msg = dialog.message = taskFragment.getUiHelper().getFormattedString(StringResources.mappping_ai_land_task_confirm_to_delete_task, taskName);
            TextView view = dialog.messageView;
            if (view != null) {
                view.setText(msg);
            }

            dialog.listener = new AiTaskCreateAction(taskFragment, taskName);
            dialog.show(taskFragment.getParentFragmentManager(), "");
        }
    }

    public AiLandTaskMenuListener(AiLandTaskFragment aiLandTaskFragment, LandRecord landRecord) {
        this.fragment = aiLandTaskFragment;
        this.aiLandTask = landRecord;
    }

    public final AiLandTaskFragment fragment;

    public final LandRecord aiLandTask;
}

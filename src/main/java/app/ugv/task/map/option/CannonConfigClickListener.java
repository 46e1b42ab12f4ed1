/*
 * Handles clicks in the cannon config list of a CannonModeOption. Tapping an untagged row opens
 * the gimbal dialog and starts an update task with a null name. Tapping a tagged row copies its
 * SwingConfig onto the option's live CannonOption, names it after the row title, starts an update
 * task and closes the option. Child buttons either remove the row's config by title, with a
 * success callback, or open CannonGimbalOptionDialog on a fresh CannonOption filled from the row.
 * Each task is wrapped in a LambdaSingleTask and started at once.
 */
package app.ugv.task.map.option;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.rtk.swing.SwingConfigs.SwingConfig;
import app.ui.recycler.OnItemClickListener;
import app.task.LambdaSingleTask;
import app.menu.MenuItem;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CannonGimbalOptionDialog;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CannonModeOption;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.RemoveCannonOptionTask;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.RemoveCannonOptionCallback;
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.UpdateCurrentCannonConfigTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to one CannonModeOption; every position it receives is looked up in that option's adapter.
 */
public final class CannonConfigClickListener implements OnItemClickListener {
    public final CannonModeOption option;

    public CannonConfigClickListener(CannonModeOption cannonModeOption) {
        this.option = cannonModeOption;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // When the adapter yields null for position i, the click does nothing.
        MenuItem item = (MenuItem) this.option.getAdapter().getItem(i);
        if (item != null) {
            // A row with no tag carries no SwingConfig, so it opens the gimbal dialog instead and
            // leaves the option open.
            if (item.getTag() == null) {
                CannonModeOption.Companion.openGimbalDialog(this.option);
                UpdateCurrentCannonConfigTask runnable = new UpdateCurrentCannonConfigTask(null);
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                new LambdaSingleTask(runnable).start();
                return;
            }
            // The tag is cast without a check, so a tag of any other type throws
            // ClassCastException here.
            SwingConfig swingConfig = (SwingConfig) item.getTag();
            // Copies the stored swing values onto the live cannon option. As in the edit path,
            // the symmetry flags are copied too.
            if (swingConfig != null) {
                this.option.getCannonOption().setPitchSynchronousControl(swingConfig.getPitchSynchronousControl());
                this.option.getCannonOption().setYawSynchronousControl(swingConfig.getYawSynchronousControl());
                this.option.getCannonOption().setPitchSwing(swingConfig.getPitchSwing());
                this.option.getCannonOption().setPitchSymmetry(swingConfig.getPitchSymmetry());
                this.option.getCannonOption().setYawSwing(swingConfig.getYawSwing());
                this.option.getCannonOption().setYawSymmetry(swingConfig.getYawSymmetry());
                this.option.getCannonOption().setPitchSpeed(swingConfig.getPitchSpeed());
                this.option.getCannonOption().setYawSpeed(swingConfig.getYawSpeed());
                this.option.getCannonOption().setLeftStartPitchAngle(swingConfig.getLeftStartPitchAngle());
                this.option.getCannonOption().setRightStartPitchAngle(swingConfig.getRightStartPitchAngle());
                this.option.getCannonOption().setLeftStartYawAngle(swingConfig.getLeftStartYawAngle());
                this.option.getCannonOption().setRightStartYawAngle(swingConfig.getRightStartYawAngle());
                this.option.getCannonOption().setLeftEndPitchAngle(swingConfig.getLeftEndPitchAngle());
                this.option.getCannonOption().setRightEndPitchAngle(swingConfig.getRightEndPitchAngle());
                this.option.getCannonOption().setLeftEndYawAngle(swingConfig.getLeftEndYawAngle());
                this.option.getCannonOption().setRightEndYawAngle(swingConfig.getRightEndYawAngle());
                // The row title becomes the config name, and the name handed to the task is read
                // back from the CannonOption.
                this.option.getCannonOption().setConfigName(item.title);
                String configName = this.option.getCannonOption().getConfigName();
                UpdateCurrentCannonConfigTask runnable = new UpdateCurrentCannonConfigTask(configName);
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                new LambdaSingleTask(runnable).start();
                // Dismissal follows start() directly and does not wait for the task's result.
                this.option.dismiss();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }

    @Override
    public void onChildClick(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The edit dialog needs the host activity's fragment manager. With no activity, both the
        // remove and the edit buttons are ignored.
        FragmentActivity activity = this.option.getActivity();
        if (activity != null) {
            MenuItem item = (MenuItem) this.option.getAdapter().getItem(i);
            if (item != null) {
                int id = view.getId();
                // The clicked view's id picks the action; any other child id does nothing.
                if (id == ViewIds.btn_cannon_gimbal_remove) {
                    String title = item.title;
                    RemoveCannonOptionTask runnable = new RemoveCannonOptionTask(title);
                    Intrinsics.checkNotNullParameter(runnable, "runnable");
                    SingleTask lambdaSingleTask = new LambdaSingleTask(runnable);
                    // The success callback is registered before start() and receives the option
                    // and the title that was removed.
                    lambdaSingleTask.onSuccess(new RemoveCannonOptionCallback(this.option, title));
                    lambdaSingleTask.start();
                    // The option closes right away, not after the removal completes.
                    this.option.dismiss();
                } else if (id == ViewIds.btn_cannon_gimbal_edit) {
                    SwingConfig swingConfig = (SwingConfig) item.getTag();
                    if (swingConfig != null) {
                        // Editing fills a new CannonOption rather than the option's own, so this
                        // path does not change the live settings.
                        CannonOption cannonOption = new CannonOption();
                        cannonOption.setPitchSynchronousControl(swingConfig.getPitchSynchronousControl());
                        cannonOption.setYawSynchronousControl(swingConfig.getYawSynchronousControl());
                        cannonOption.setPitchSwing(swingConfig.getPitchSwing());
                        cannonOption.setPitchSymmetry(swingConfig.getPitchSymmetry());
                        cannonOption.setYawSwing(swingConfig.getYawSwing());
                        cannonOption.setYawSymmetry(swingConfig.getYawSymmetry());
                        cannonOption.setPitchSpeed(swingConfig.getPitchSpeed());
                        cannonOption.setYawSpeed(swingConfig.getYawSpeed());
                        cannonOption.setLeftStartPitchAngle(swingConfig.getLeftStartPitchAngle());
                        cannonOption.setRightStartPitchAngle(swingConfig.getRightStartPitchAngle());
                        cannonOption.setLeftStartYawAngle(swingConfig.getLeftStartYawAngle());
                        cannonOption.setRightStartYawAngle(swingConfig.getRightStartYawAngle());
                        cannonOption.setLeftEndPitchAngle(swingConfig.getLeftEndPitchAngle());
                        cannonOption.setRightEndPitchAngle(swingConfig.getRightEndPitchAngle());
                        cannonOption.setLeftEndYawAngle(swingConfig.getLeftEndYawAngle());
                        cannonOption.setRightEndYawAngle(swingConfig.getRightEndYawAngle());
                        CannonGimbalOptionDialog cannonGimbalOptionDialog = new CannonGimbalOptionDialog();
                        cannonGimbalOptionDialog.setCannonOption(cannonOption);
                        cannonOption.setConfigName(item.title);
                        RugvDevice rugv = this.option.rugv;
                        // If rugv was never assigned, this throws
                        // UninitializedPropertyAccessException, so the dialog is never shown
                        // without a device.
                        if (rugv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rugv");
                            throw null;
                        }
                        cannonGimbalOptionDialog.setRugv(rugv);
                        // The dismiss listener given to the dialog does nothing.
                        cannonGimbalOptionDialog.setOnDismissListener(new CannonGimbalDismissListener());
                        // The fragment tag is an empty string.
                        cannonGimbalOptionDialog.show(activity.getSupportFragmentManager(), "");
                        this.option.dismiss();
                    }
                }
            }
        }
    }
}

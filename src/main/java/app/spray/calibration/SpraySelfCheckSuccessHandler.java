/*
 * Handles a completed spray self-check: it toasts and speaks a completion message, then scans the
 * UAV's pump and atomizer status arrays for fault bits and adds a ResultFragment to the inspection
 * fragment's root container. Every set bit becomes one text line. With faults, the screen shows
 * the failure icon, a message formatted with the fault count and one line per fault, and the
 * fragment's notifyStatus is called. With none, it shows the success icon with the completed and
 * none texts and sets the step controller's status to 2. Toast and voice lookups fall back to
 * "[String Error]".
 */
package app.spray.calibration;

import android.app.Application;
import android.content.res.Resources;

import app.common.ResUtils;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.kit.KitUtil;
import app.geo.coordinates.task.BaseTask;
import app.ui.result.ResultFragment;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import com.ralranix.agri.operation.uav.p.base.model.uav.SprayDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import es.dmoral.toasty.Toasty;

public final class SpraySelfCheckSuccessHandler<T> implements BaseTask.Callback {
    public final SprayInspectionFragment2 fragment;

    public SpraySelfCheckSuccessHandler(SprayInspectionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        Boolean success = (Boolean) result;
        // Fallback for the toast and voice text, then reused as the message format or the none
        // summary, so it keeps "[String Error]" when those lookups fail.
        String text = "[String Error]";
        int uav_spray_selfcheck_completed = StringResources.p_uav_main_uav_spray_selfcheck_completed;
        String toast;
        try {
            Resources resources = ResUtils.resources;
            toast = resources.getString(uav_spray_selfcheck_completed);
        } catch (Exception e) {
            e.printStackTrace();
            toast = text;
        }
        int uav_spray_selfcheck_completed_voice = StringResources.p_uav_main_uav_spray_selfcheck_completed_voice;
        String tts;
        try {
            Resources voiceResources = ResUtils.resources;
            tts = voiceResources.getString(uav_spray_selfcheck_completed_voice);
        } catch (Exception e) {
            e.printStackTrace();
            tts = text;
        }
        Application application = KitUtil.application;
        Objects.requireNonNull(application, "KitUtil must preDeploy!");
        Toasty.normal(application, toast, 500).show();
        ((MessageBus) MessageBusHolder.getEngine()).speak(tts);
        SprayInspectionFragment2 fragment = this.fragment;
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setActionClickListener(new BackClickListener(fragment));
        // fragment.uav, its sprayData and the status arrays must be non-null here, or the scan
        // throws NullPointerException.
        Uav uav = fragment.uav;
        SprayDataBase sprayData = uav.sprayData;
        ArrayList<String> problems = new ArrayList<>();
        // Pump index i is labeled "M" followed by i+1, so index 0 becomes M1.
        int length = sprayData.getPumpStatus().length;
        int i = 0;
        while (i < length) {
            int pumpNumber = i + 1;
            int pumpStatus = sprayData.getPumpStatus()[i];
            // Only positive statuses are examined, so a zero or negative status adds nothing.
            if (pumpStatus > 0) {
                ArrayList<String> pumpProblems = new ArrayList<>();
                if (pumpStatus != 0) {
                    // Example: status 3 at index 0 sets bits 1 and 2, giving two lines: "M1" plus
                    // the status 01 text and "M1" plus the status 02 text.
                    if ((pumpStatus & 1) == 1) {
                        StringBuilder prefix = new StringBuilder("M");
                        prefix.append(pumpNumber);
                        String pumpName = prefix.toString();
                        int spray_pump_status_01 = StringResources.p_uav_spray_pump_status_01;
                        // The pump and atomizer lookups use ResourceUtils.resources with no
                        // try/catch, so a failed lookup propagates out of onResult instead of
                        // falling back.
                        Resources pumpResources = ResourceUtils.resources;
                        String problem = pumpName + pumpResources.getString(spray_pump_status_01);
                        pumpProblems.add(problem);
                    }
                    if ((pumpStatus & 2) == 2) {
                        StringBuilder prefix = new StringBuilder("M");
                        prefix.append(pumpNumber);
                        String pumpName = prefix.toString();
                        int spray_pump_status_02 = StringResources.p_uav_spray_pump_status_02;
                        Resources pumpResources = ResourceUtils.resources;
                        String problem = pumpName + pumpResources.getString(spray_pump_status_02);
                        pumpProblems.add(problem);
                    }
                }
                problems.addAll(pumpProblems);
            }
            // Advances to the next index; pumpNumber already equals i+1.
            i = pumpNumber;
        }
        // Atomizers use three bits, 1, 2 and 4, and are also labeled with "M" and their 1-based
        // index.
        int atomizerCount = sprayData.getAtomizerStatus().length;
        int j = 0;
        while (j < atomizerCount) {
            int atomizerNumber = j + 1;
            int atomizerStatus = sprayData.getAtomizerStatus()[j];
            if (atomizerStatus > 0) {
                ArrayList<String> atomizerProblems = new ArrayList<>();
                if (atomizerStatus != 0) {
                    if ((atomizerStatus & 1) == 1) {
                        StringBuilder prefix = new StringBuilder("M");
                        prefix.append(atomizerNumber);
                        String atomizerName = prefix.toString();
                        int spray_atomizer_status_01 = StringResources.p_uav_spray_atomizer_status_01;
                        Resources atomizerResources = ResourceUtils.resources;
                        String problem = atomizerName + atomizerResources.getString(spray_atomizer_status_01);
                        atomizerProblems.add(problem);
                    }
                    if ((atomizerStatus & 2) == 2) {
                        StringBuilder prefix = new StringBuilder("M");
                        prefix.append(atomizerNumber);
                        String atomizerName = prefix.toString();
                        int spray_atomizer_status_02 = StringResources.p_uav_spray_atomizer_status_02;
                        Resources atomizerResources = ResourceUtils.resources;
                        String problem = atomizerName + atomizerResources.getString(spray_atomizer_status_02);
                        atomizerProblems.add(problem);
                    }
                    // Example: atomizer status 5 at index 1 sets bits 1 and 4, adding "M2" with
                    // the status 01 text and "M2" with the status 04 text.
                    if ((atomizerStatus & 4) == 4) {
                        StringBuilder prefix = new StringBuilder("M");
                        prefix.append(atomizerNumber);
                        String atomizerName = prefix.toString();
                        int spray_atomizer_status_04 = StringResources.p_uav_spray_atomizer_status_04;
                        Resources atomizerResources = ResourceUtils.resources;
                        String problem = atomizerName + atomizerResources.getString(spray_atomizer_status_04);
                        atomizerProblems.add(problem);
                    }
                }
                // Pump lines come before atomizer lines, each group in index order.
                problems.addAll(atomizerProblems);
            }
            j = atomizerNumber;
        }
        if (!problems.isEmpty()) {
            resultFragment.setIcon(DrawableIds.p_uav_ic_failure);
            int spray_selfcheck_problem_found = StringResources.p_uav_main_uav_spray_selfcheck_problem_found;
            try {
                Resources foundResources = ResUtils.resources;
                text = foundResources.getString(spray_selfcheck_problem_found);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fault count is the only format argument, filling a placeholder in the found
            // text, for example 3 for three faults. The fallback text has no placeholder, and
            // String.format ignores the unused argument.
            String format = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(problems.size())}, 1));
            resultFragment.setMessage(format);
            StringBuilder summary = new StringBuilder();
            // Every line, including the last, ends with a newline.
            for (String problem : problems) {
                summary.append(problem);
                summary.append("\n");
            }
            String summaryText = summary.toString();
            resultFragment.setSummary(summaryText);
            // Only the fault branch calls notifyStatus; the success branch sets the controller's
            // status directly instead.
            fragment.notifyStatus();
        } else {
            resultFragment.setIcon(DrawableIds.p_uav_ic_success);
            int spray_selfcheck_completed = StringResources.p_uav_main_uav_spray_selfcheck_completed;
            String completed;
            try {
                Resources completedResources = ResUtils.resources;
                completed = completedResources.getString(spray_selfcheck_completed);
            } catch (Exception e) {
                e.printStackTrace();
                completed = "[String Error]";
            }
            resultFragment.setMessage(completed);
            int spray_selfcheck_problem_none = StringResources.p_uav_main_uav_spray_selfcheck_problem_none;
            try {
                Resources noneResources = ResUtils.resources;
                text = noneResources.getString(spray_selfcheck_problem_none);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // text is not reassigned in this branch, so a failed none lookup leaves "[String
            // Error]".
            resultFragment.setSummary(text);
            StepController stepController = fragment.stepListener;
            // A null stepListener skips the status update.
            if (stepController != null) {
                stepController.setStatus(2);
            }
        }
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // In both branches the result screen is added to ResourceIds.root in the fragment's child
        // manager, after the status update.
        transaction.add(ResourceIds.root, resultFragment);
        transaction.commit();
    }
}

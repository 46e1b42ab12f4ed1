/*
 * Reports a failed spray self-check once the task delivers a Throwable: it shows a toast, speaks a
 * voice prompt, then adds a failure ResultFragment to the inspection fragment's root container.
 * Each string resource lookup falls back to "[String Error]" when reading it throws. The summary
 * is the communication-timeout text for a CommandException and otherwise the error's own message.
 * The fragment's notifyStatus is called before the result screen is added.
 */
package app.spray.calibration;

import android.app.Application;
import android.content.res.Resources;

import app.common.ResUtils;
import app.geo.coordinates.kit.KitUtil;
import app.geo.coordinates.task.BaseTask;
import app.ui.result.ResultFragment;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import com.ralranix.agri.operation.session.exception.CommandException;

import java.util.Objects;
import es.dmoral.toasty.Toasty;

public final class SpraySelfCheckErrorHandler<T> implements BaseTask.Callback {

    public final SprayInspectionFragment2 fragment;

    public SpraySelfCheckErrorHandler(SprayInspectionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Throwable or this cast throws ClassCastException; a null result
        // passes the cast and then throws NullPointerException at error.getMessage().
        Throwable error = (Throwable) result;
        // Serves as the fallback for the toast and voice text, and stays the result message if the
        // later lookup fails.
        String text = "[String Error]";
        int spray_selfcheck_error = StringResources.p_uav_main_uav_spray_selfcheck_error;
        String toast;
        try {
            Resources resources = ResUtils.resources;
            toast = resources.getString(spray_selfcheck_error);
        } catch (Exception e) {
            e.printStackTrace();
            toast = text;
        }
        int spray_selfcheck_error_voice = StringResources.p_uav_main_uav_spray_selfcheck_error_voice;
        String tts;
        try {
            Resources voiceResources = ResUtils.resources;
            tts = voiceResources.getString(spray_selfcheck_error_voice);
        } catch (Exception e) {
            e.printStackTrace();
            tts = text;
        }
        Application application = KitUtil.application;
        // Throws NullPointerException with this message when KitUtil.application is unset, before
        // any toast or speech.
        Objects.requireNonNull(application, "KitUtil must preDeploy!");
        Toasty.normal(application, toast, 500).show();
        ((MessageBus) MessageBusHolder.getEngine()).speak(tts);
        SprayInspectionFragment2 fragment = this.fragment;
        ResultFragment resultFragment = new ResultFragment();
        // The result's action button is wired to a CancelClickListener holding the same inspection
        // fragment.
        resultFragment.setActionClickListener(new CancelClickListener(fragment));
        resultFragment.setIcon(DrawableIds.p_uav_ic_failure);
        int spray_selfcheck_error2 = StringResources.p_uav_main_uav_spray_selfcheck_error;
        try {
            Resources messageResources = ResUtils.resources;
            text = messageResources.getString(spray_selfcheck_error2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultFragment.setMessage(text);
        if (error instanceof CommandException) {
            String timeoutText = "[String Error]";
            int communication_timeout = StringResources.p_uav_common_communication_timeout;
            try {
                Resources timeoutResources = ResUtils.resources;
                timeoutText = timeoutResources.getString(communication_timeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            resultFragment.setSummary(timeoutText);
        } else {
            String message = error.getMessage();
            // A null message falls back to the error's own description.
            if (message == null) {
                message = error.toString();
            }
            resultFragment.setSummary(message);
        }
        fragment.notifyStatus();
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The result screen is added inside ResourceIds.root of the fragment's child manager,
        // alongside any existing children rather than replacing them.
        transaction.add(ResourceIds.root, resultFragment);
        transaction.commit();
    }
}

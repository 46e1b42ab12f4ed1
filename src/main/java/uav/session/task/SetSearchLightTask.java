/*
 * Sets the search light brightness on the aircraft and then checks that the aircraft reports it.
 * fetchData reads the spray configuration and writes it back with the new brightness and the
 * getAtomDelay value just read. It then saves the brightness in preferences and polls. It returns
 * FALSE when there is no uav or session or when polling runs out, and otherwise returns whether
 * the write was accepted.
 */
package uav.session.task;

import app.session.core.Addressable;
import app.session.core.Session;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import app.protocol.fc.Command;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayConfigData;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.geo.coordinates.task.ResultTask;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemData;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SetSearchLightTask extends ResultTask {
    public Uav uav;
    /**
     * Sent to the aircraft as is; setLightOn only ever stores 100 or 0.
     */
    public int brightness;

    @Override
    public Object fetchData() throws InterruptedException {
        Uav uav = this.uav;
        Boolean result;
        if (uav != null) {
            int brightness = this.brightness;
            Session session = SessionHelper.currentSession();
            if (session != null) {
                Addressable endpoint = uav.getCurrentPoint();
                SpraySystemData sprayData = uav.sprayData;
                CommandManager commandManager = CommandManager.instance;
                Command<SprayConfigResult> sprayConfig = commandManager.getSprayV5Command().getSprayConfig();
                // The spray data is refreshed first, so the getAtomDelay value sent back is the
                // one just read (with the request's own timeout: a timeout of 0 gave up before any reply).
                sprayData.update((SprayConfigResult) session.newRequest(sprayConfig).to(endpoint).send().get());
                Command<Boolean> config = commandManager.getSprayV5Command().setSprayConfig(new SetSprayConfigData(1, brightness, sprayData.getAtomDelay()));
                // A null or non-TRUE reply makes isSuccess false but does not stop the task: the
                // preference is still saved and polling still runs.
                boolean isSuccess = Boolean.TRUE.equals(session.newRequest(config).to(endpoint).send().get());
                PrefsHelper settings = PrefsHolder.instance;
                Objects.requireNonNull(settings, "SettingHelper \u6ca1\u6709\u521d\u59cb\u5316");
                settings.putInt2("SEARCH_LIGHT_BRIGHTNESS", brightness);
                // polls until the aircraft reports the new brightness
                int remaining = 5;
                // The loop sends nothing, so a match needs getSearchLightBrightness to change by
                // other means. Trace: there are five checks 500 ms apart, about 2.5 s in all;
                // after the fifth miss remaining is 0 and FALSE is returned, even if the write was
                // accepted.
                while (true) {
                    int next = remaining - 1;
                    if (remaining <= 0) {
                        return Boolean.FALSE;
                    }
                    Uav current = this.uav;
                    Intrinsics.checkNotNull(current);
                    if (current.sprayData.getSearchLightBrightness() == brightness) {
                        return isSuccess;
                    }
                    Thread.sleep(500L);
                    remaining = next;
                }
            }
            result = Boolean.FALSE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }

    public final SetSearchLightTask setLightOn(boolean on) {
        this.brightness = on ? 100 : 0;
        return this;
    }
}

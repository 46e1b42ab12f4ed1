package app.device.session;

import com.ralranix.agri.mapping.rover.model.UiEvent;

import org.greenrobot.eventbus.EventBus;

/** Posts a UiEvent once a second, so that the station home redraws the station's and RC's state. */
public final class UiEventPumpTask extends Thread {
    public final UiEventHub hub;

    public UiEventPumpTask(UiEventHub hub) {
        super("UiEventPump");
        this.hub = hub;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            EventBus.getDefault().post(new UiEvent());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public boolean isRunning() {
        return isAlive();
    }

    public void cancel() {
        interrupt();
    }
}

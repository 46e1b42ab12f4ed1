package app.device.session;

import app.session.core.Session;

import com.ralranix.geo.selvemex.device.RcDataLooperRun;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;

/**
 * Reads the RC's status and modules over the station's session (RcDataLooperRun) every 200 ms
 * while its holder runs and the session is ready.
 */
public final class RcDataLooperTask extends Thread {
    private final DeviceSessionHolder holder;

    public RcDataLooperTask(DeviceSessionHolder holder) {
        super("RcDataLooper");
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.running = true;
        while (holder.running && !isInterrupted()) {
            Session session = SelveMexSessionProxy.INSTANCE.getProtocol();
            if (session != null && session.isReady()) {
                new RcDataLooperRun(session, DeviceDataRepo.instance.getRc()).invoke();
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public boolean isRunning() {
        return isAlive();
    }

    public void cancel() {
        holder.running = false;
        interrupt();
    }
}

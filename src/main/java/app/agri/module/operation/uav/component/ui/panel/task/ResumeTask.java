package app.agri.module.operation.uav.component.ui.panel.task;

import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;

import java.util.Objects;

import uav.session.helper.SessionHelper;

/**
 * Resumes the aircraft's paused task: task command 8 (hover, HoverTask, is 6), over the local
 * link when its output is on, else over the remote session. Returns 1 for local and 2 for remote;
 * a refused or unanswered command throws FailureException.
 */
public final class ResumeTask extends SingleTask<Integer> {
    public final Uav uav;

    public ResumeTask(Uav uav) {
        this.uav = uav;
    }

    @Override
    public Integer execute() throws FailureException {
        Session session;
        Addressable endPoint;
        long timeout;
        int mode;
        if (uav.getSensor(1).outputOn) {
            session = Objects.requireNonNull(SessionHelper.INSTANCE.currentSession(), "local session is null");
            endPoint = uav.getCurrentPoint();
            timeout = 300L;
            mode = 1;
        } else {
            session = Objects.requireNonNull(SessionHelper.INSTANCE.sessionFor("remote"), "remote session is null");
            endPoint = uav.getRemoteEndpoint();
            timeout = 1000L;
            mode = 2;
        }
        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setPair(8, 0);
        Boolean response = (Boolean) session.newRequest(command).to(endPoint).retries(2).timeout(timeout).send().result();
        if (response == null || !response) {
            throw new FailureException();
        }
        return mode;
    }
}

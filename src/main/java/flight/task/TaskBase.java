/*
 * Shared start, stop and pause control for the flight tasks; each task owns one MotionController,
 * and these methods set its paused and aborted flags. start calls stop first, so a subclass's
 * stop, which interrupts its thread, runs before a restart.
 */
package flight.task;

import app.drone.motion.MotionController;

import java.util.ArrayList;
import java.util.Random;

public abstract class TaskBase {

    public final MotionController dynamics;
    public ArrayList<MotionController.TickListener> listeners;

    public TaskBase() {
        new Random(1232L);
        dynamics = new MotionController();
        listeners = new ArrayList<>();
    }

    /**
     * 暂停进度，需要执行resume来恢复
     */
    public void pause() {
        dynamics.paused = true;
    }

    /**
     * 恢复暂停的进度，如果没有暂停状态则无影响
     */
    public void resume() {
        dynamics.paused = false;
    }

    /**
     * 开始任务流程
     */
    public void start() {
        stop();
        dynamics.aborted = false;
        dynamics.paused = false;
    }

    /**
     * 马上取消流程
     */
    public void stop() {
        dynamics.paused = false;
        dynamics.aborted = true;
    }

}

package app.geo.coordinates.task;

import app.ui.timer.task.ResourceTask;

/**
 * 多线程异步任务
 *
 * @param <RESULT>   结果类型
 */
public abstract class ResultTask<RESULT> extends ResourceTask<RESULT> {
}

package app.geo.coordinates.task;

/**
 * 多线程异步任务
 *
 * @param <PROGRESS> 进度类型
 */
public abstract class SimpleTask<PROGRESS, RESULT> extends BaseTask<PROGRESS, RESULT> {
}

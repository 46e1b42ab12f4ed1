/*
 * Runs one piece of work on an RxJava io thread and hands its result or error back on the Android
 * main thread. Callers set body or override execute(), register callbacks with onSuccess/onError,
 * then call start(); cancel() disposes the subscription and stops any pending callback. Every
 * start() resets the running, succeeded, failed and cancelled flags, and the main-thread callbacks
 * update them. generation lets a run tell whether a later start() has replaced it.
 */
package com.ralranix.agri.common.executor

import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SingleTask<RESULT> {

    /**
     * cancelled is set before dispose() so that a result already queued for the main thread is
     * dropped by the !cancelled checks in the subscribe callbacks.
     */
    fun cancel() {
        cancelled = true
        if (disposable == null) {
            println("disposable is null")
        }
        disposable?.dispose()
    }

    var disposable: Disposable? = null

    var successAction: ((RESULT) -> Unit)? = null

    var errorAction: ((Throwable) -> Unit)? = null

    var running = false

    var failed = false

    var succeeded = false

    @JvmField
    var cancelled = false

    /**
     * Each start() increases this by one; a run compares the value it captured with this one to
     * learn whether it has been replaced.
     */
    @Volatile
    private var generation = 0

    /**
     * Wraps the result so that a null RESULT can pass through RxJava, which rejects null
     * emissions.
     */
    class TaskResult<RESULT>(val value: RESULT)

    fun onSuccess(action: (RESULT) -> Unit): SingleTask<RESULT> {
        successAction = action

        return this
    }

    fun onError(action: (Throwable) -> Unit): SingleTask<RESULT> {
        errorAction = action

        return this
    }

    fun isRunning(): Boolean {
        // False before start() and once a result, an error or cancel() has arrived. The body may
        // ask before start() has stored the subscription: that counts as running.
        return disposable?.isDisposed != true && running && !cancelled
    }

    /**
     * Runs on an io thread and receives the task itself, so the body can poll isRunning() or
     * cancelled.
     */
    var body: (SingleTask<*>) -> RESULT = { execute() }

    @Throws(Exception::class)
    open fun execute(): RESULT {
        throw NotImplementedError()
    }

    fun start(): SingleTask<RESULT> {
        if (isRunning()) {
            throw IllegalStateException("already started")
        }

        cancelled = false
        running = true
        failed = false
        succeeded = false
        disposable = null
        val run = ++generation

        val task = this

        val source = MaybeCreate<TaskResult<RESULT>> { emitter ->
            try {
                // A run that cancel() or a newer start() got to first never calls the body, and
                // the check below then drops its exception.
                if (task.cancelled || run != task.generation) {
                    throw RuntimeException("task is already cancelled")
                }

                val result = task.body(task)
                emitter.onSuccess(TaskResult(result))
            } catch (e: Exception) {
                println("catch ${e.message}")
                if (!task.cancelled && run == task.generation) {

                    println("emitter error ${e.message}")
                    emitter.onError(e)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                println("doOnDispose")
                if (!task.succeeded && !task.failed) {
                    Single.just(task.cancelled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { isCancelled ->
                            if (isCancelled) {
                                // cancellation needs no further work here
                            }
                        }
                }

            }

        // If cancelled became true after the reset above, the method returns without subscribing,
        // so no callback runs and disposable stays null.
        if (cancelled) {
            println("start cancelled!!!!!!!!!!!!!!2222")
            return this
        }
        disposable = source.subscribe({ result ->
            if (!cancelled) {
                task.running = false
                task.succeeded = true
                successAction?.invoke(result.value)
            }

        }, { e ->
            if (!cancelled) {
                task.running = false
                task.succeeded = false
                task.failed = true
                errorAction?.invoke(e)
            }
        })

        return this
    }
}

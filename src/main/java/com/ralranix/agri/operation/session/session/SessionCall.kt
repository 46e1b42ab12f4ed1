/*
 * Wraps one ResultCallback command as a configurable request over a Session. The setters only
 * store fields: target, timeout, retry count through setPriority, and the immediate flag through
 * setRetry. executeSync reads these fields to send, wait up to timeoutMs, and resend until retries
 * run out. await instead sends once, resends on a fixed interval and hands every reply over as one
 * batch. setListener and getOutcome run executeSync on the dispatcher, which must be set first;
 * getFuture and getDeferred copy the session, endpoint and timeout into other call types.
 * withCallback registers a handler on the channel from openChannel, and start removes it from the
 * channel returned by expect.
 */
package com.ralranix.agri.operation.session.session

import app.session.core.Addressable
import app.session.core.Channel
import app.session.core.Deferred
import app.session.core.LinkListener
import app.session.core.Outcome
import app.session.core.PriorityDispatcher
import app.session.core.Request
import app.session.core.RequestListener
import app.session.core.ResultCallback
import app.session.core.Sender
import app.session.core.Session
import app.session.core.TaskRunner
import app.session.core.TimedFuture
import app.session.core.ValueConsumer
import app.session.core.WaitableCallback
import com.ralranix.agri.operation.session.exception.CommandException
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.util.AppExecutors
import util.bytes.toHexString
import java.io.IOException
import java.util.Objects

class SessionCall<T : Any>(val command: ResultCallback<T>) : Request<T> {

    /**
     * Must be set before await, getFuture, getDeferred or executeSync, each of which throws
     * IllegalArgumentException when it is null.
     */
    var session: Session? = null
    var endpoint: Addressable? = null

    var progressCallback: PriorityDispatcher? = null
    var listener: Sender? = null
    var dispatcher: TaskRunner? =
        null


    /**
     * Volatile so that cancel from another thread is seen by the await loop at its next check, up
     * to one timeoutMs sleep later.
     */
    @Volatile
    var running: Boolean = false
    /**
     * When true, executeSync sends once and returns a SuccessResult with no value, without waiting
     * for a reply.
     */
    var immediate: Boolean =
        false


    var resultListener: Channel.ResponseCallback? = null

    /**
     * In executeSync, the number of attempts after the first; in await, the number of resends
     * after the initial send.
     */
    var retryCount: Int = 3
    /**
     * In executeSync, the wait for each attempt; in await, the pause between resends.
     */
    var timeoutMs: Long = 200L

    override fun withCallback(callback: ValueConsumer<T>): Request<T> {
        session?.openChannel(command, endpoint)?.also {
            it.addHandler(object : Channel.ResponseCallback {
                override fun onResult(buffer: ByteArray) {
                    // The buffer argument is not used; the value is decoded from the channel's
                    // read(), and callback fires only when onResult returns non-null.
                    command.onResult(it.read())?.also {
                        callback.accept(it)
                    }
                }
            }.apply {
                this@SessionCall.resultListener = this
            })
        }
        return this
    }

    @Throws(InterruptedException::class)
    override fun await(callback: LinkListener) {
        val session = session
        val endpoint = endpoint
        val pack = mutableListOf<ByteArray>()

        if (session == null) {
            callback.onStatus(false)
            throw IllegalArgumentException("no session")
        }

        // true is reported before anything is sent; a missing session reports false and then
        // throws.
        callback.onStatus(true)

        var retries = retryCount
        val channel = session.sendNoWait(command, endpoint).apply {
            setCallback(object : Channel.ResultListener {
                override fun onResult(buffer: ByteArray) {
                    log("recv device cloumns: ${buffer.size}, buffer: ${buffer.toHexString()}")
                    pack.add(buffer)
                    callback.onData(buffer)
                }
            })
        }

        running = true
        try {
            // For example, retryCount 3 and timeoutMs 200 give up to three resends roughly 200 ms
            // apart after the first send, about 600 ms in all unless cancel ends it sooner.
            // Replies arriving at any point go into pack.
            while (retries-- > 0 && running) {
                Thread.sleep(timeoutMs)
                session.sendNoWait(command, endpoint)
            }
        } catch (e: InterruptedException) {
            // The listener is detached on interrupt so that late replies are not added to pack or
            // passed to callback after the exception.
            channel.setCallback(null)
            running = false
            throw e
        }

        log("停止搜索")

        // Detaching before onBatch keeps further replies from being appended to the list that is
        // handed over.
        channel.setCallback(null)
        callback.onBatch(pack)
        running = false
    }

    override fun setRetry(immediate: Boolean): Request<T> {
        this.immediate = immediate
        return this
    }

    override fun setTimeout(timeoutMillis: Long): Request<T> {
        timeoutMs = timeoutMillis
        return this
    }

    override fun cancel() {
        running = false
    }

    override fun setTarget(endpoint: Addressable?): Request<T> {
        this.endpoint = endpoint
        return this
    }

    override fun setListener(callback: RequestListener<T>) {
        // The work runs on the dispatcher thread, while both success and error are delivered on
        // AppExecutors.mainExecutor.
        Objects.requireNonNull(this.dispatcher, "Dispatcher == null")!!.post {
            try {
                val well = executeSync(this)
                AppExecutors.mainExecutor.execute {
                    callback.onSuccess(this, well)
                }
            } catch (exception: Exception) {
                AppExecutors.mainExecutor.execute {
                    callback.onError(this, exception)
                }
            }
        }
    }

    override fun start(): Request<T> {
        session?.apply {
            expect(command).apply {
                resultListener?.also {
                    removeHandler(it)
                    this@SessionCall.resultListener = null
                }
            }
        }
        return this
    }

    override fun setPriority(priority: Int): Request<T> {
        // Negative priorities are clamped to 0, which means a single attempt in executeSync.
        retryCount = if (priority >= 0) priority else 0
        return this
    }

    fun log(message: String) {
        listener?.also {
            it.dispatch(command, endpoint, message)
        }
    }

    fun reportStatus(status: Int) {
        progressCallback?.also {
            it.sendWithPriority(command, endpoint, status)
        }
    }

    override fun getFuture(): TimedFuture<T> {
        val session = session ?: throw IllegalArgumentException("no session")
        // Only timeout, session and endpoint carry over; retry count, immediate and listeners do
        // not.
        return AsyncSubPackSessionCall(command).apply {
            timeoutMillis = this@SessionCall.timeoutMs
            this.session = session
            endpoint = this@SessionCall.endpoint
        }
    }

    override fun getDeferred(): Deferred<T> {
        val session = session ?: throw IllegalArgumentException("no session")
        return TcpSessionCall(command).apply {
            timeoutMillis = this@SessionCall.timeoutMs
            this.session = session
            endpoint = this@SessionCall.endpoint
        }
    }

    override fun getOutcome(): Outcome<T> {
        return Objects.requireNonNull(this.dispatcher, "Dispatcher == null")!!.submit {
            executeSync(this)
        }
    }

    /**
     * Holds a value that is already known. getValue throws on null, and isDone is true only when
     * the value is the Boolean true.
     */
    class SuccessResult<RESULT : Any>(private val value: RESULT?) : Outcome<RESULT> {

        override fun await(): RESULT? {
            return value
        }

        override fun getValue(): RESULT {
            return value ?: throw IllegalArgumentException("No Result")
        }

        override fun isDone(): Boolean {
            return if (value is Boolean) {
                value
            } else {
                false
            }
        }
    }

    companion object {

        @JvmStatic
        fun <T : Any> executeSync(call: SessionCall<T>): Outcome<T> {
            val startMessage = "===== START SESSION CALL (${call.command}) ====="
            val session: Session = call.session ?: throw IllegalArgumentException("no session")
            val endpoint: Addressable? = call.endpoint

            val retries = call.retryCount


            try {
                var i = retries
                val startTimeMs = System.currentTimeMillis()
                while (true) {
                    // Each attempt pauses 3 ms; every retry adds another 50 ms and reports status
                    // 401 together with a log line.
                    Thread.sleep(3L)

                    val retryi = retries - i

                    if (retryi > 0) {
                        Thread.sleep(50L)
                        call.apply { reportStatus(401) }
                        call.apply {
                            log("${command.toString()} retry ${retryi}")
                        }
                    }

                    val command: ResultCallback<T> = call.command

                    when (command) {
                        is WaitableCallback -> {
                            // A WaitableCallback whose justWait is true is only listened for
                            // through expect, and nothing is sent.
                            if (command.justWait()) {
                                session.expect(call.command)
                            } else {
                                session.sendNoWait(call.command, endpoint)
                            }
                        }
                        else -> {
                            session.sendNoWait(call.command, endpoint)
                        }
                    }.apply {
                        if (call.immediate) {
                            return@executeSync SuccessResult(null)
                        }

                        // Status 1 is reported when a reply arrives in time, and status 400 after
                        // each timeout.
                        if (waitFor(call.timeoutMs)) {
                            call.reportStatus(1)
                            SuccessResult(call.command.onResult(read())) //接收消息
                                .also {
                                    System.currentTimeMillis().also { stopMs ->
                                        return@executeSync it
                                    }
                                }
                        }
                        val message = "TIMEOUT: " + call.command
                        call.reportStatus(400)

                        if (i > 0) {
                            i--
                        } else {
                            throw CommandTimeoutException(call.command)
                        }
                    }
                }
            } catch (e: IOException) {
                // IOException and InterruptedException are both wrapped in CommandException
                // together with the command.
                throw CommandException(call.command, e)
            } catch (e: InterruptedException) {
                throw CommandException(call.command, e)
            }
        }
    }
}

/*
 * Runs a background fetch with RxJava and reports its LOADING, SUCCESS or ERROR state as a
 * Resource in LiveData. The instance initializer builds source, which calls onPrepare and then
 * fetchData on an io thread. execute subscribes to source, receives results on the main thread,
 * updates the four state flags, posts the matching Resource and calls the optional callbacks.
 * handleError turns a failure into a user-facing message. execute must run on the main thread,
 * because postResource uses setValue.
 */
package app.ui.timer.task;

import android.net.ParseException;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParseException;
import com.ralranix.agri.operation.session.exception.LinkIOException;
import com.ralranix.agri.operation.uav.p.base.exception.RequestException;
import com.ralranix.agri.operation.uav.p.base.util.executor.Resource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;
import io.reactivex.internal.operators.observable.ObservableCreate;

public abstract class ResourceTask<RESULT> {

    /**
     * Receives each state change. A Resource equal to the current value is not posted again.
     */
    public final MutableLiveData<Resource<RESULT>> resultLiveData = new MutableLiveData<>();

    public boolean loading;

    public boolean succeeded;

    public boolean failed;

    public boolean cancelled;

    public ResultCallback<RESULT> successCallback;

    public ResultCallback<Throwable> errorCallback;

    public Disposable disposable;

    public final Observable<RESULT> source;

    /**
     * Runs on an io thread. A null return ends in SUCCESS with null data, and a thrown exception
     * goes through handleError.
     */
    public abstract RESULT fetchData() throws Exception;

    /**
     * Runs on the same thread just before fetchData. An exception here skips fetchData and is
     * reported as an error.
     */
    public void onPrepare() throws Exception {
    }

    /**
     * After a cancel isActive is false, so execute can start again; execute clears cancelled, so
     * the new run counts as active.
     */
    public void cancel() {
        // After disposal neither callback runs and no SUCCESS or ERROR is posted, so the last
        // posted value stays LOADING.
        cancelled = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final boolean isActive() {
        return !cancelled && loading;
    }

    public final ResourceTask<RESULT> setOnError(ResultCallback<Throwable> action) {
        errorCallback = action;
        return this;
    }

    /**
     * Maps the error to a message and posts ERROR with the error attached. For HttpException,
     * codes 408, 500 and 504 share the server message, and any unlisted code gets the
     * unstable-network message.
     */
    public void handleError(Throwable error) {
        String msg = null;
        error.printStackTrace();
        if (error instanceof HttpException) {
            switch (((HttpException) error).code()) {
                case 401:
                    msg = "请先登录账号";
                    break;
                case 408:
                case 500:
                    msg = "服务器异常";
                    break;
                case 403:
                    msg = "您没有权限使用该功能";
                    break;
                case 404:
                    msg = "没有找到资源";
                    break;
                case 504:
                    msg = "服务器异常";
                    break;
                default:
                    msg = "网络连接不稳定, 请稍后重试";
                    break;
            }
        } else {
            if (error instanceof RequestException) {
                switch (((RequestException) error).getCode()) {
                    case 4303:
                        msg = "账号或密码错误";
                        break;
                    default:
                        // Any code other than 4303 passes the server's own message through
                        // unchanged.
                        msg = ((RequestException) error).getMsg();
                        break;
                }
            }
            else if (error instanceof JsonParseException ||
                error instanceof JSONException ||
                error instanceof ParseException) { //  均属于解析数据失败
                msg = "数据解析异常";
            }
            else if (error instanceof ConnectException) {
                msg = "网络连接超时, 请稍后重试";
            } else if (error instanceof SSLHandshakeException) {
                msg = "SSL证书异常";
            } else if (error instanceof SocketTimeoutException) {
                msg = "网络连接超时, 请稍后重试";
            } else if (error instanceof NullPointerException) {
                msg = "空指针异常: " + error.getMessage();
            } else if (error instanceof LinkIOException) {
                // Code 4004 gets the USB message. Other codes fall back to the exception message,
                // with the same null default as the last branch.
                if (((LinkIOException) error).getErrorCode() == 4004) {
                    msg = "没有连接USB背夹, 请检查设备连接";
                }
                else {
                    msg = error.getMessage();
                    if (msg == null) {
                        msg = "未知错误";
                    }
                }
            } else {
                msg = error.getMessage();
                if (msg == null) {
                    msg = "未知错误";
                }
            }
        }

        postResource(new Resource<>(Resource.Status.ERROR, null, msg, error));
    }

    public final ResourceTask<RESULT> setOnSuccess(ResultCallback<RESULT> action) {
        successCallback = action;
        return this;
    }

    public void postSuccess(RESULT data) {
        postResource(new Resource<>(Resource.Status.SUCCESS, data, null, null));
    }

    public final void postResource(Resource<RESULT> resource) {
        // Compared with Objects.equals, so for example two identical ERROR results in a row notify
        // observers only once.
        if (!Objects.equals(resultLiveData.getValue(), resource)) {
            resultLiveData.setValue(resource);
        }
    }

    public final ResourceTask<RESULT> execute() {
        // Throws only while a run is loading and not cancelled. After completion, error or cancel,
        // the task can be executed again.
        if (isActive()) {
            throw new IllegalStateException("task is already started");
        }
        succeeded = false;
        cancelled = false;
        loading = true;
        // Posted synchronously before subscribing, so observers see LOADING before any result.
        postResource(new Resource<RESULT>(Resource.Status.LOADING, null, null, null));
        disposable = source.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .doOnDispose(new Action() {
                @Override
                public final void run() {
                    if (!succeeded && !failed && cancelled) {
                        // 被取消且没有结果或错误时不做处理
                    }
                }
            }).subscribe(new Consumer<RESULT>() {
                @Override
                public final void accept(RESULT it) {
                    // Non-null data arrives here. Clearing loading makes the completion action
                    // skip its own post, so only one SUCCESS is published.
                    loading = false;
                    succeeded = true;
                    postSuccess(it);
                    if (successCallback != null) {
                        successCallback.onResult(it);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    // Clears succeeded so a previous run's success does not stay visible after
                    // this failure.
                    loading = false;
                    failed = true;
                    succeeded = false;
                    handleError(it);
                    if (errorCallback != null) {
                        errorCallback.onResult(it);
                    }
                }
            }, new Action() {
                @Override
                public final void run() {
                    // True only when fetchData returned null, because onNext has already cleared
                    // loading otherwise.
                    if (loading) {
                        loading = false;
                        succeeded = true;
                        postSuccess(null);
                    }
                }
            });
        return this;
    }

    /** 回调接口 */
    public interface ResultCallback<T> {

        void onResult(T obj);
    }

    { // 初始化块
        ObservableOnSubscribe<RESULT> onSubscribe = new ObservableOnSubscribe<RESULT>() {
            @Override
            public final void subscribe(ObservableEmitter<RESULT> e) throws Exception {
                // Both calls run inside create, so an exception from either is delivered to the
                // error consumer in execute.
                onPrepare();
                RESULT data = fetchData();
                // A null result completes without onNext; the completion handler in execute then
                // clears loading and posts SUCCESS with null data.
                if (data != null) {
                    e.onNext(data);
                }
                e.onComplete();
            }
        };
        Observable<RESULT> observable =
            Observable.create(onSubscribe).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        source = observable.unsubscribeOn(Schedulers.io());
    }

}

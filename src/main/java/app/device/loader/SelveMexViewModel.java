package app.device.loader;

import app.res.string.AppExecutors2;

import java.util.concurrent.Executor;

import androidx.lifecycle.ViewModel;

/**
 * The SelveMex details page's model: the pool its fetch, clean and upload tasks run on.
 */
public final class SelveMexViewModel extends ViewModel {
    public final Executor executor = new AppExecutors2().threadPool;
}

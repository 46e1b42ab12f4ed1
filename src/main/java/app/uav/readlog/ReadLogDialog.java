/*
 * Shows a progress dialog that cannot be cancelled and reads one file from the flight controller
 * of the given uav on a background executor. onViewCreated creates a fresh token object and queues
 * the work. The worker builds and starts an FCFileReader only if that token is still current. The
 * cancel button and onDestroyView clear the token, reset SessionHelper.busy and stop any reader,
 * all under the same lock. Progress reaches the views through ReadProgressListener, which finds
 * them with findCachedView.
 */
package app.uav.readlog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.session.core.Addressable;
import app.session.core.Session;
import app.rc.session.RCSession;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import uav.session.helper.SessionHelper;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.update.fc.FCFileReader;
import com.ralranix.agri.operation.session.util.AppExecutors;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ReadLogDialog extends DialogFragment {
    public static final int INITIAL_INDEX;
    public FCFileReader fileReader;
    /**
     * Name of the file to read. The worker reads it once, when the read is set up after the view
     * is created.
     */
    public String fileName = "3.csv";
    /**
     * Must be set before the view is created; if it is still null, the worker throws an
     * uninitialized-property exception on its own thread and no reader is made.
     */
    public Uav uav;
    public HashMap viewCache;
    /**
     * Identity of the current read request, guarded by this dialog's monitor. It is null once
     * cancel or destroy has run.
     */
    private Object readToken;

    static {
        INITIAL_INDEX = 0;
    }

    public ReadLogDialog() {
    }

    /**
     * Returns the view with id i and caches lookups by id. It returns null and caches nothing
     * while there is no root view, that is before onCreateView or after onDestroyView. A null
     * result from findViewById is stored, but the next call finds it again, because get cannot
     * tell a stored null from a miss.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View found = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Back presses and outside touches cannot dismiss the dialog, so the cancel button is the
        // only way to close it.
        setCancelable(false);
        return layoutInflater.inflate(LayoutIds.p_uav_dialog_uav_read_log, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        synchronized (this) {
            this.readToken = null;
            SessionHelper.busy.set(false);
            if (this.fileReader != null) {
                this.fileReader.stop();
            }
        }
        super.onDestroyView();
        HashMap map = this.viewCache;
        if (map != null) {
            // Clearing drops views of the destroyed hierarchy, so a recreated view gets fresh
            // lookups rather than stale ones.
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new token for each view creation lets the worker tell whether cancel or destroy ran
        // before it got the lock.
        final Object token = new Object();
        synchronized (this) {
            this.readToken = token;
        }
        ((Executor) AppExecutors.workExecutor.getValue()).execute(new Runnable() {
            @Override
            public final void run() {
                ReadLogDialog dialog = ReadLogDialog.this;
                FCFileReader reader = null;
                synchronized (dialog) {
                    // Cancel or destroy already ran, or a newer view replaced this one, so no
                    // reader is created.
                    if (dialog.readToken != token) {
                        return;
                    }
                    // This flag is set before the session check, so it stays true even when no read
                    // starts. Only the cancel button or destroying the view resets it.
                    SessionHelper.busy.set(true);
                    Session session = SessionHelper.currentSession();
                    // Log files can only be read over a ready remote-controller session
                    if (session != null && session.isReady() && session instanceof RCSession) {
                        Uav uav = dialog.uav;
                        if (uav == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uav");
                            throw null;
                        }
                        Addressable endpoint = uav.getCurrentPoint();
                        reader = dialog.fileReader = new FCFileReader(session, endpoint, dialog.fileName, new ReadProgressListener(dialog));
                    }
                }
                // The read runs outside the lock, so cancel and destroy can stop it meanwhile.
                if (reader != null) {
                    reader.start();
                }
            }
        });
        ((Button) findCachedView(ResourceIds.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadLogDialog dialog = ReadLogDialog.this;
                synchronized (dialog) {
                    dialog.readToken = null;
                    SessionHelper.busy.set(false);
                    FCFileReader reader = dialog.fileReader;
                    if (reader != null) {
                        reader.stop();
                    }
                }
                ReadLogDialog.this.dismiss();
            }
        });
    }
}

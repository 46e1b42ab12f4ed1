/*
 * Fragment dialog for editing a modem APN, user name and password for one network of a
 * ground-vehicle device. When the footer is initialised it builds a get-APN command for networkId,
 * shows a loading dialog and runs the request on a background task. Pressing OK reads and trims
 * the three fields and passes them to the registered ApnCallback. View lookups go through a per-id
 * cache, which is emptied when the view is destroyed and on cleanup, so that no view from an old
 * hierarchy is returned.
 */
package app.ugv.dialog.apn;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.common.ResUtils;
import app.protocol.fc.Command;
import app.registry.ModuleRegistry;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.session.core.Addressable;
import app.session.core.Session;
import app.task.LambdaSingleTask;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.other.GetXLink5In1NetworkAPNData;
import com.ralranix.agri.operation.ugv.r.common.ui.ApnInfoLoadAction;
import com.ralranix.agri.operation.ugv.r.common.ui.ApnInfoErrorAction;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class XLinkApnDialog extends KitFragment {
    /**
     * Maps view id to found View; created on first lookup by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Must be set before initFooter runs, otherwise it throws an uninitialized-property exception.
     */
    public RugvDevice ugvDevice;

    /**
     * Network index passed to getApnConfig when the current APN is requested.
     */
    public int networkId;

    public ApnInfo apnInfo;

    public ApnCallback callback;

    /**
     * An empty APN marks the field with an error and takes focus, yet the callback is still
     * called, with a null apn. Other values are trimmed, so " internet " arrives as "internet". If
     * no callback is set, nothing happens.
     */
    private View.OnClickListener unityListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EditText apnText = (EditText) findCachedView(ViewIds.et_apn);

            String apn = apnText.getText().toString();
            if (TextUtils.isEmpty(apn)) {
                apnText.setError("Please input APN");
                apnText.requestFocus();
                apn = null;
            }

            String name = ((EditText) findCachedView(ViewIds.et_name)).getText().toString();
            String pwd = ((EditText) findCachedView(ViewIds.et_pwd)).getText().toString();
            ApnCallback apnCallback = XLinkApnDialog.this.callback;
            if (apnCallback != null) {
                apnCallback.onApnConfirmed(new ApnInfo(apn != null ? kotlin.text.StringsKt.trim(apn).toString() : null, name != null ? kotlin.text.StringsKt.trim(name).toString() : null, pwd != null ? kotlin.text.StringsKt.trim(pwd).toString() : null));
            }
        }
    };

    public static final class ApnInfo {
        public String apn;
        public String name;
        public String password;

        /**
         * Holds the values that the OK handler passes to the callback.
         */
        public ApnInfo(String apn, String name, String password) {
            this.apn = apn;
            this.name = name;
            this.password = password;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated into the inherited contentFrame and stored as contentView before
        // super builds the view that is returned.
        contentView = inflater.inflate(LayoutIds.r_ugv_dialog_deviec_detail_xlink_apn, contentFrame);
        return super.onCreateView(inflater, group, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initFooter(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        final int networkId = this.networkId;
        // requireNonNull throws at once when no session is current, before any dialog is shown.
        final Session session = ModuleRegistry.getSessionManager().getCurrentTask();
        Objects.requireNonNull(session);
        RugvDevice ugv = ugvDevice;
        if (ugv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ugv");
            throw null;
        }

        final Addressable currentPoint = ugv.getCurrentPoint();
        final Command<GetXLink5In1NetworkAPNData> command = CommandManager.instance.getOtherCommand().getApnConfig(networkId);
        final MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.base_dialog_loading);
        // The loading dialog is shown before the task starts and is handed to both the load action
        // and the error action.
        dialog.showDialog(getChildFragmentManager());
        ApnInfoLoadAction runnable = new ApnInfoLoadAction(this, session, command, currentPoint, dialog);
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        SingleTask task = new LambdaSingleTask(runnable);
        // The error handler is attached before start(), so a failure during the run is routed to
        // it.
        task.onError(new ApnInfoErrorAction(dialog));
        task.start();

    }

    /**
     * Returns null while the fragment has no view, meaning before onCreateView or after the view
     * is destroyed. A failed findViewById stores null, so the next call for that id looks it up
     * again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        Object obj = hashMap.get(Integer.valueOf(viewId));
        if (obj == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            obj = view.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), obj);
        }
        return (View) obj;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The title falls back to "[String Error]" when ResUtils.resources is unset or the lookup
        // throws.
        int resId = StringResources.r_ugv_common_set_apn;
        String string = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String value = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(value, "resources.getString(resId)");
            string = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle2(string);
        // The lookup succeeds here because getView() is already set when onViewCreated runs.
        Button btnOk = (Button) this.findCachedView(ViewIds.btn_ok);
        btnOk.setOnClickListener(this.unityListener);
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Receives the trimmed APN entry when the OK button is clicked; the call is made on the UI
     * thread from the click listener.
     */
    public interface ApnCallback {
        void onApnConfirmed(ApnInfo apnInfo);
    }
}

/*
 * Handles the events of a CORS session opened from CorsLoginFragment. onConnected saves the
 * account. onSentence takes the source table text, turns it into a menu of mount points and, on a
 * choice, stores the mount point on user and starts a new CorsClient through RtkManager with an
 * RtkLoginCallback. onError shows a message and closes the progress dialog. getGgaInfo feeds the
 * session the current device status. UI work is posted through runOnUi and done only while the
 * fragment is added.
 */
package app.mapping.bounds;

import androidx.fragment.app.FragmentManager;

import app.contract.Messenger;
import app.cors.ntrip.CorsClient;
import app.cors.ntrip.RtkManager;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.gnss.callback.GgaCallback;
import app.menu.MenuItem;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import app.session.core.Session;
import app.task.Task2;
import app.ui.dialog.MessageDialog;

import com.xa.kit.widget.xrtk.cors.exception.AuthorizeFailException;
import com.xa.kit.widget.xrtk.cors.model.CorsUser;
import com.xa.kit.widget.xrtk.cors.model.GGAInfo;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class CorsSourceCallback implements GgaCallback {
    public final CorsLoginFragment fragment;
    public final MessageDialog progressView;
    public final CorsUser user;
    /**
     * Session passed on to RtkLoginCallback when a mount point is chosen.
     */
    public final Session corsClient;

    public CorsSourceCallback(CorsLoginFragment fragment, MessageDialog progressView, CorsUser user, Session corsClient) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.user = user;
        this.corsClient = corsClient;
    }

    @Override
    public void onConnected() {
        this.fragment.saveCorsAccount();
    }

    /**
     * Raw bytes are ignored here; only parsed sentences and errors reach the UI.
     */
    @Override
    public void onData(byte[] bArr) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onError(final Throwable th) {
        // When the fragment is no longer added, nothing is posted, and the progress dialog is left
        // as it is.
        if (this.fragment.isAdded()) {
            this.fragment.getKit().runOnUi(new Runnable() {
                @Override
                public final void run() {
                    // An authorization failure gets its own message; every other error gets the
                    // generic could-not-read-source text.
                    if (th instanceof AuthorizeFailException) {
                        CorsLoginFragment corsLoginFragment = CorsSourceCallback.this.fragment;
                        Messenger rSender = corsLoginFragment.getKit();
                        String message = corsLoginFragment.getString(StringResources.mapping_cors_error_authorize_fail);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…ors_error_authorize_fail)");
                        rSender.showLongToast(message);
                    } else {
                        CorsLoginFragment corsLoginFragment2 = CorsSourceCallback.this.fragment;
                        corsLoginFragment2.getKit().showLongToast(CorsSourceCallback.this.fragment.getKit().getHandler().getString2(StringResources.mapping_cors_fail_to_read_source));
                    }
                    // The progress dialog closes after either message.
                    CorsSourceCallback.this.progressView.dismiss();
                }
            });
        }
    }

    @Override
    public void onSentence(final String str) {
        if (this.fragment.isAdded()) {
            this.fragment.getKit().runOnUi(new Runnable() {
                @Override
                public final void run() {
                    // isAdded is checked again because the fragment can be detached between
                    // posting and running.
                    if (CorsSourceCallback.this.fragment.isAdded()) {
                        showSourceMenu(str);
                    }
                }
            });
        }
    }

    private void showSourceMenu(String str) {
        // The progress dialog closes first, whether or not any sources are found.
        this.progressView.dismiss();
        ArrayList<String> parseSource = (ArrayList<String>) ByteConverter.parseSourceTable(str);
        // If the table parses to no sources, a toast is shown and no menu opens.
        if (parseSource.size() == 0) {
            CorsLoginFragment corsLoginFragment = this.fragment;
            Messenger rSender = corsLoginFragment.getKit();
            String message = corsLoginFragment.getString(StringResources.mapping_cors_fail_to_read_source);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…cors_fail_to_read_source)");
            rSender.showLongToast(message);
            return;
        }
        MenuDialog menuDialog = new MenuDialog();
        for (String source : parseSource) {
            // Each source string becomes one entry with a blank icon; its title is later used as
            // the mount point.
            MenuItem menuItem = new MenuItem(MappingDrawableRes.mapping_ic_blank, source);
            menuDialog.addMenuItem(menuItem);
        }
        menuDialog.itemListener = new MenuDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(MenuItem menuItem) {
                CorsUser corsUser = CorsSourceCallback.this.user;
                // This changes the same CorsUser given to the constructor, and that object is what
                // the new CorsClient is built from.
                corsUser.mountPoint = menuItem.title;
                CorsLoginFragment corsFragment = CorsSourceCallback.this.fragment;
                Session corsClient = CorsSourceCallback.this.corsClient;
                Objects.requireNonNull(corsFragment);
                RtkManager instance = RtkManager.getInstance();
                RtkLoginCallback callback = new RtkLoginCallback(corsFragment, corsClient, instance);
                // Any fetcher RtkManager still holds is cancelled before corsClient is replaced.
                Task2 rtcmFetcher = instance.rtcmFetcher;
                if (rtcmFetcher != null) {
                    rtcmFetcher.cancel();
                }
                CorsClient corsClient2 = new CorsClient(corsUser);
                instance.corsClient = corsClient2;
                // The listener is set before start, so events from start reach RtkLoginCallback.
                corsClient2.listener = callback;
                instance.corsClient.start();
            }
        };
        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        Objects.requireNonNull(fragmentManager);
        // The menu is shown with an empty tag.
        menuDialog.show(fragmentManager, "");
    }

    /**
     * A new GGAInfo is built on each call from DeviceStateHolder's current status block, passing
     * statusI and then statusH.
     */
    @Override
    public GGAInfo getGgaInfo() {
        DeviceStateHolder deviceStateHolder = DeviceStateHolder.INSTANCE;
        DeviceStatus2.StatusBlock statusBlock = DeviceStateHolder.INSTANCE.state.statusBlock;
        return new GGAInfo(statusBlock.statusI, statusBlock.statusH);
    }
}

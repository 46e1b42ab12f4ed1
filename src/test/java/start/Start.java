package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralranix.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;

/**
 * The start command (README): Robolectric as the host. Starts the cloud stand-in on 127.0.0.1,
 * starts the manifest's launcher activity, lets the main looper run, starts each activity that the
 * program asks for, and prints what the screen shows (its dialogs and toasts too). The host's
 * device has shared storage; as a first-run user the start accepts the privacy agreement. Run: mvn -B -q test -Dtest=start.Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        int port = new CloudStandIn().start(0);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + port + "/");
        Context app = ApplicationProvider.getApplicationContext();
        ARouter.openDebug(); // a path without a route shows a toast that names it
        hostStorage();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        Activity activity = null;
        while (intent != null) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : launcher.activityInfo.name;
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("[start] " + name + " is not in the build yet");
                break;
            }
            System.out.println("[start] starting " + name);
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            do {
                run(5000);
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent == null && acceptAgreement());
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[start] the program asks for " + intent);
                break;
            }
        }
        if (activity != null) {
            System.out.println("[start] the screen of " + activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The device's shared storage, which the all-files-access check reads. */
    public static void hostStorage() {
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** Runs the main looper for ms milliseconds of real time. */
    private static void run(long ms) throws InterruptedException {
        for (long i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints a shown dialog; if it is the agreement, taps its yes button as a first-run user. */
    private static boolean acceptAgreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("[start] a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            View yes = dialog.findViewById(com.ralranix.app.agri.R.id.btn_yes);
            if (yes == null) return false;
            System.out.println("[start] tapping #btn_yes, as a first-run user");
            yes.performClick();
            return true;
        }
        return false;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}

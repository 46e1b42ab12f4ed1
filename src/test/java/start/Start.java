package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralranix.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.CloudStandIn;

/**
 * The start command (README): Robolectric as the host. Starts the cloud stand-in on 127.0.0.1,
 * starts the manifest's launcher activity, lets the main looper run, starts each activity that the
 * program asks for, and prints what the screen shows. Run: mvn -B -q test -Dtest=start.Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        int port = new CloudStandIn().start(0);
        System.setProperty(Cloud.URL_SETTING, "http://127.0.0.1:" + port + "/");
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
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
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity != null) {
            System.out.println("[start] the screen of " + activity.getClass().getName() + ":");
            print(activity.getWindow().getDecorView(), "  ");
        }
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

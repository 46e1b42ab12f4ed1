package app.geo.coordinates.kit;

import android.app.Application;
import android.widget.Toast;

/**
 * The application, for code that has no context of its own, and short toasts over it. The
 * application's start hands itself in through preDeploy; until then application and app are null
 * (callers check for that with "KitUtil must preDeploy!").
 */
public final class KitUtil {
    public static Application application;
    public static Application app;

    private KitUtil() {
    }

    public static void preDeploy(Application application) {
        KitUtil.application = application;
        KitUtil.app = application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static void toast(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToastRes(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showCustomToastRes(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(application, text, duration).show();
    }
}

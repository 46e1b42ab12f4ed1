/*
 * Shows toasts through Toasty, using the static application field as the context. That field must
 * be assigned before any call, or getApplication() throws NullPointerException. Long toasts use
 * the error style, short ones the success style and custom ones the normal style, and null text
 * shows nothing.
 */
package app.geo.coordinates.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.widget.Toast;

import java.util.Objects;

import es.dmoral.toasty.Toasty;

@SuppressLint("StaticFieldLeak")
public final class ToastUtil {
    public static Application application;

    public static Application getApplication() {
        Application application = ToastUtil.application;
        return Objects.requireNonNull(application, "KitUtil must preDeploy!");
    }

    /**
     * The resource is resolved before the null check, so an unknown id throws from getString
     * rather than being skipped.
     */
    public static void showLongToastRes(int resId) {
        showLongToast(getApplication().getString(resId));
    }

    public static void showLongToast(String text) {
        if (text == null) return;
        Toasty.error(getApplication(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastRes(int resId) {
        showShortToast(getApplication().getString(resId));
    }

    public static void showShortToast(String text) {
        if (text == null) return;
        Toasty.success(getApplication(), text, 500).show();
    }

    public static void showCustomToastRes(int resId) {
        showCustomToast(getApplication().getString(resId));
    }

    public static void showCustomToast(String text){
        if (text == null) return;
        Toasty.normal(getApplication(), text, 500).show();
    }
}

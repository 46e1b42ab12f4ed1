// Stand-in for Toasty's resource class (es.dmoral.toasty.R): its drawables are the app's
// (src/main/res/drawable/ic_check_white_48dp.png, a plain placeholder).
package es.dmoral.toasty;

public final class R {
    public static class drawable extends com.ralranix.app.agri.R.drawable {
    }
}

/*
 * Plain fragment base that inflates the layout from getLayoutId2() without attaching it to the
 * container, and calls onTearDown right after the view is destroyed. It also holds a completion
 * callback and a LoginPresenter, which this class only stores and returns.
 */
package app.auth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralranix.agri.auth.domain.LoginPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseFragment2 extends Fragment {
    public Function0<Unit> onComplete;

    public LoginPresenter presenter;

    public final LoginPresenter getPresenter() {
        LoginPresenter loginPresenter = presenter;
        return loginPresenter;
    }

    public abstract int getLayoutId2();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onTearDown();
    }

    public void onTearDown() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId2(), container, false);
        return inflate;
    }

}

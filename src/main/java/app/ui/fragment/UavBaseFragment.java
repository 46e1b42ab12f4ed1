/*
 * Base fragment holding the Uav it works with; setUav must be called before getUav, which
 * otherwise throws instead of returning null.
 */
package app.ui.fragment;

import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class UavBaseFragment extends BaseFragment {

    public Uav uav;

    /**
     * Never returns null. If Intrinsics.throwUninitializedPropertyAccessException returns, "throw null" throws a NullPointerException.
     */
    public final Uav getUav() {
        Uav uav = this.uav;
        if (uav != null) {
            return uav;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uav");
        throw null;
    }

    public final void setUav(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "<set-?>");
        this.uav = uav;
    }

    public void onResumed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onResumed is invoked as an empty hook after the parent's view teardown.
        onResumed();
    }

}

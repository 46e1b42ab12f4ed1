package app.ui.fragment;

import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;

import o0.i.b.f;

public abstract class UavBaseFragment extends BaseFragment {

    public Uav uav;

    /**
     * Never returns null. If f.m returns, "throw null" throws a NullPointerException.
     */
    public final Uav getUav() {
        Uav uav = this.uav;
        if (uav != null) {
            return uav;
        }
        f.m("uav");
        throw null;
    }

    public final void setUav(Uav uav) {
        f.e(uav, "<set-?>");
        this.uav = uav;
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void h0() {
        // super.h0() runs first, then onResumed.
        super.h0();
        onResumed();
    }

}

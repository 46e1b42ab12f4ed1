/*
 * Base fragment for UAV pages. It wraps the inflated view in a MaskHelper mask and holds the page
 * index, a shown flag and the Uav that setUav must supply before any read. It also runs one tick
 * as soon as the view exists.
 */
package app.uav.rtk.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.uav.maskview.MaskHelper;
import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class UavBaseFragment extends BaseFragment implements IconProvider, TabActions, TickListener {
  public final MaskHelper viewWrapper = new MaskHelper();
  public int pageIndex;
  public boolean resumed;
  public Uav uav;

  /**
   * Throws UninitializedPropertyAccessException when setUav has not been called yet.
   */
  public final Uav getUav() {
    Uav uav = this.uav;
    if (uav != null) {
      return uav;
    }
    Intrinsics.throwUninitializedPropertyAccessException("uav");
    throw null;
  }

  /**
   * Returns uav.isFlying(), and throws like getUav when uav is unset.
   */
  public boolean isUavConnected() {
    Uav uav = this.uav;
    if (uav != null) {
      return uav.isFlying();
    }
    Intrinsics.throwUninitializedPropertyAccessException("uav");
    throw null;
  }

  public final void setUav(Uav uav) {
    Intrinsics.checkNotNullParameter(uav, "<set-?>");
    this.uav = uav;
  }

  @Override
  public int getIndex() {
    return this.pageIndex;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // The mask wraps whatever the parent class inflated, and the returned wrapper becomes the
    // fragment's root view.
    return this.viewWrapper.wrapWithMask(super.onCreateView(layoutInflater, viewGroup, bundle));
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // An immediate tick with the current time fills the page once as soon as its views exist.
    onTick(System.currentTimeMillis());
  }

  @Override
  public void onHidden() {
    // resumed follows onShown and onHidden, not the fragment lifecycle callbacks.
    this.resumed = false;
  }

  @Override
  public void onShown() {
    this.resumed = true;
  }

  public void cleanUp() {}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // cleanUp runs only after the parent's teardown returns; subclasses override the empty
    // default.
    cleanUp();
  }
}

/*
 * Finishes the collapse of multi-select mode when an animation ends: the lands menu button is
 * shown, and both the multi-land action bar and the multi-mode context menu container are set to
 * GONE. The start, cancel and repeat callbacks do nothing. A cancelled animation still reaches
 * this end state, because Android's Animator calls onAnimationEnd after onAnimationCancel.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ResourceIds;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LandsMenuAnimListener implements Animator.AnimatorListener {
    public final LandsActivity activity;



    @Override
    public void onAnimationEnd(Animator animation) {
        ImageButton landsMenuIb = activity.landsMenuIb;
        // If landsMenuIb is unset, UninitializedPropertyAccessException is thrown before the
        // action bar or the menu container is hidden.
        if (landsMenuIb != null) {
            landsMenuIb.setVisibility(View.VISIBLE);
            // The action bar is looked up by id on every call, and the cast throws
            // ClassCastException if that id resolves to a view that is not a ConstraintLayout.
            ConstraintLayout actionbar = (ConstraintLayout) activity.findViewById(ResourceIds.mapping_btn_multi_land_actionbar);
            actionbar.setVisibility(View.GONE);
            View contextMenuCtn = activity.multiModeContextMenuCtn;
            contextMenuCtn.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("landsMenuIb");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public LandsMenuAnimListener(LandsActivity activity) {
        this.activity = activity;
    }
}

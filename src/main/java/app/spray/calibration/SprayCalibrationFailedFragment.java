/*
 * Shows a failure screen whose button text, icon, message and summary come from public fields read
 * once in onViewCreated, so they must be set before the view is created. A null message or summary
 * makes its text view INVISIBLE, which keeps its layout space. Views come from a per-fragment id
 * cache that onDestroyView clears, so a recreated view is looked up afresh. The action button
 * forwards clicks through ButtonClickForwarder to clickListener.
 */
package app.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import java.util.HashMap;

public final class SprayCalibrationFailedFragment extends Fragment {

    @Nullable public String message;
    @Nullable public String summary;
    public String buttonText;
    public int iconRes;
    @Nullable public View.OnClickListener clickListener;
    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Views are cached by id. When getView() is null, nothing is cached and null is returned. A null found
     * view is stored, but it still triggers a fresh lookup on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.p_uav_dialog_spray_calibration_failed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Button btnAction = (Button) this.findCachedView(ResourceIds.btn_action);
        btnAction.setText(this.buttonText);
        ((ImageView) this.findCachedView(ResourceIds.tv_id)).setImageResource(this.iconRes);
        if (this.message != null) {
            // After the first lookup of an id, later findCachedView calls for it return the cached
            // view from the map.
            TextView tvMessage = (TextView) this.findCachedView(ResourceIds.tv_message);
            tvMessage.setText(this.message);
            TextView tvMessage2 = (TextView) this.findCachedView(ResourceIds.tv_message);
            tvMessage2.setVisibility(View.VISIBLE);
        } else {
            TextView tvMessage3 = (TextView) this.findCachedView(ResourceIds.tv_message);
            tvMessage3.setVisibility(View.INVISIBLE);
        }

        if (this.summary != null) {
            TextView tvSummary = (TextView) this.findCachedView(ResourceIds.tv_summary);
            tvSummary.setText(this.summary);
            TextView tvSummary2 = (TextView) this.findCachedView(ResourceIds.tv_summary);
            tvSummary2.setVisibility(View.VISIBLE);
        } else {
            TextView tvSummary3 = (TextView) this.findCachedView(ResourceIds.tv_summary);
            tvSummary3.setVisibility(View.INVISIBLE);
        }
        Button btnAction1 = (Button) this.findCachedView(ResourceIds.btn_action);
        // The forwarder holds this fragment rather than the listener, so clickListener may be
        // assigned or changed after the view is built.
        btnAction1.setOnClickListener(new ButtonClickForwarder(this));

    }
}

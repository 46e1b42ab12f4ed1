/*
 * Binds the five flight-action buttons inside the given view. The constructor stores the view,
 * fragment and uav, then finds each button by resource id and gives it a UavActionClickListener
 * built with its own index from 0 to 4 and this panel. Each listener is handed the panel itself,
 * not copies of its fields.
 */
package app.uav.route.detail;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.operation.view.model.ViewModel;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.base.SimpleIconTextView;

import unnamed.UavActionClickListener;

/**
 * 飞行控制板
 */
public final class FlightControlPanel {
    public final View view;
    public final Fragment fragment;

    /**
     * The constructor does not assign this, so it stays null until a caller sets it.
     */
    public ViewModel presenter;

    /**
     * Not final, so the uav held here can be swapped after construction.
     */
    public Uav uav;

    /**
     * 飞行控制
     */
    public FlightControlPanel(View view,
                              Fragment fragment,
                              Uav uav) {
        // Fields are assigned before any listener is built, so no listener is handed a panel whose
        // view, fragment or uav fields are still unassigned.
        this.view = view;
        this.fragment = fragment;
        this.uav = uav;
        //返航
        ((SimpleIconTextView)view.findViewById(ResourceIds.btn_gohome)).setOnClickListener(new UavActionClickListener(0, this));
        //降落
        ((SimpleIconTextView)view.findViewById(ResourceIds.btn_landing)).setOnClickListener(new UavActionClickListener(1, this));
        //停止
        ((SimpleIconTextView)view.findViewById(ResourceIds.btn_stop)).setOnClickListener(new UavActionClickListener(2, this));
        //继续
        ((SimpleIconTextView)view.findViewById(ResourceIds.btn_resume)).setOnClickListener(new UavActionClickListener(3, this));
        //指点飞行
        ((SimpleIconTextView)view.findViewById(ResourceIds.btn_tapandgo)).setOnClickListener(new UavActionClickListener(4, this));
    }

}

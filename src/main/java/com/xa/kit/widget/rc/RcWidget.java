package com.xa.kit.widget.rc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.info.rc.RcDevice;

import com.ralranix.app.agri.R;

/**
 * The remote controller's badge on a home screen: its link icon (signal bars, or "unknown" while
 * the RC is offline) and its battery icon. {@link #toState} reads the state off the RC data that
 * the RC poll keeps; {@link #update} shows it.
 */
public class RcWidget extends LinearLayout {

    private static final int[] SIGNAL_ICONS = {R.drawable.base_ic_rc_wifi_0, R.drawable.base_ic_rc_wifi_1,
            R.drawable.base_ic_rc_wifi_2, R.drawable.base_ic_rc_wifi_3, R.drawable.base_ic_rc_wifi_4};
    private static final int[] BATTERY_ICONS = {R.drawable.base_ic_rc_battery_0, R.drawable.base_ic_rc_battery_1,
            R.drawable.base_ic_rc_battery_2, R.drawable.base_ic_rc_battery_3, R.drawable.base_ic_rc_battery_4,
            R.drawable.base_ic_rc_battery_5, R.drawable.base_ic_rc_battery_6};

    /** What the badge shows: online or not, signal 0-4, battery in percent. */
    public static final class State {
        public boolean connected;
        public int signalLevel;
        public int battery;
    }

    private final ImageView signalView;
    private final ImageView batteryView;

    public RcWidget(Context context) {
        this(context, null);
    }

    public RcWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        signalView = new ImageView(context);
        batteryView = new ImageView(context);
        addView(signalView);
        addView(batteryView);
        update(new State());
    }

    /** The RC is online while its poll's throttle runs; the throttle level (0-20) gives the bars. */
    public static State toState(RcDevice rc) {
        State state = new State();
        state.connected = rc.throttle.running;
        state.signalLevel = Math.min(4, rc.throttle.level / 5);
        state.battery = rc.status.status;
        return state;
    }

    public void update(State state) {
        if (!state.connected) {
            signalView.setImageResource(R.drawable.base_ic_rc_wifi_unknown);
            batteryView.setImageResource(R.drawable.base_ic_rc_battery_unknown);
            return;
        }
        signalView.setImageResource(SIGNAL_ICONS[Math.max(0, Math.min(4, state.signalLevel))]);
        int battery = Math.max(0, Math.min(100, state.battery));
        batteryView.setImageResource(BATTERY_ICONS[(battery * 6 + 50) / 100]);
    }
}

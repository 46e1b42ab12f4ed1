/*
 * Looks up and keeps the views of four pump and four atom entries inside a motor card, so later
 * updates avoid repeated findViewById calls. All lookups happen once, in the constructor, and
 * index i of pumpViews and atomViews matches pumpIds[i] and atomIds[i].
 */
package app.uav.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.uav.resource.ResourceIds;

/**
 * 缓存四组 pump 与 atom 条目中的 View 引用。
 */
public class MotorViews {

    public int[] pumpIds = {
            ResourceIds.m1_pump, ResourceIds.m2_pump,
            ResourceIds.m3_pump, ResourceIds.m4_pump
    };

    public int[] atomIds = {
            ResourceIds.m1_atom, ResourceIds.m2_atom,
            ResourceIds.m3_atom, ResourceIds.m4_atom
    };

    public class MotorItemViews {
        public ImageView statusIcon;
        public TextView valueText;
        public TextView unitText;

        /**
         * Every entry layout must contain these three child ids; an entry id missing from the card
         * yields a null motorView and a NullPointerException here.
         */
        public MotorItemViews(View motorView) {
            statusIcon = motorView.findViewById(ResourceIds.tv_id);
            valueText = motorView.findViewById(ResourceIds.tv_value);
            unitText = motorView.findViewById(ResourceIds.tv_seekbar_advanced_unit);
        }
    }

    public MotorItemViews[] pumpViews = new MotorItemViews[4];
    public MotorItemViews[] atomViews = new MotorItemViews[4];

    public MotorViews(View motorCard) {
        for (int i = 0; i < 4; i++) {
            pumpViews[i] = new MotorItemViews(motorCard.findViewById(pumpIds[i]));
            atomViews[i] = new MotorItemViews(motorCard.findViewById(atomIds[i]));
        }
    }
}

/*
 * Finds four row groups inside a root view, each holding three icon and text pairs, so callers can
 * address every row by slots 1 to 3. The middle two rows read their views in reverse, so in those
 * rows slot 1 holds the layout's third icon and text. setVisible shows or hides the whole root.
 */
package app.uav.spray.manual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.uav.resource.ResourceIds;

public class SprayRowsHolder {

    public View root;

    public int[] rowIds;

    public RowViews[] rows;

    public class RowViews {

        public ImageView icon1;

        public TextView text1;

        public ImageView icon2;

        public TextView text2;

        public ImageView icon3;

        public TextView text3;

        /**
         * When reversedOrder is true, slot 1 takes the layout's third views and slot 3 its first;
         * slot 2 is the same either way.
         */
        public RowViews(View view, boolean reversedOrder) {

            if (reversedOrder) {
                this.icon1 = (ImageView) view.findViewById(ResourceIds.iv_icon3);
                this.text1 = (TextView) view.findViewById(ResourceIds.tv_text3);
                this.icon2 = (ImageView) view.findViewById(ResourceIds.iv_icon2);
                this.text2 = (TextView) view.findViewById(ResourceIds.tv_text2);
                this.icon3 = (ImageView) view.findViewById(ResourceIds.iv_icon1);
                this.text3 = (TextView) view.findViewById(ResourceIds.tv_text1);
                return;
            }
            this.icon1 = (ImageView) view.findViewById(ResourceIds.iv_icon1);
            this.text1 = (TextView) view.findViewById(ResourceIds.tv_text1);
            this.icon2 = (ImageView) view.findViewById(ResourceIds.iv_icon2);
            this.text2 = (TextView) view.findViewById(ResourceIds.tv_text2);
            this.icon3 = (ImageView) view.findViewById(ResourceIds.iv_icon3);
            this.text3 = (TextView) view.findViewById(ResourceIds.tv_text3);
        }
    }

    public SprayRowsHolder(View view) {
        int[] ints = {ResourceIds.vg_m1, ResourceIds.vg_m2, ResourceIds.vg_m3, ResourceIds.vg_m4};
        this.rowIds = ints;
        this.rows = new RowViews[ints.length];
        this.root = view;

        // Rows 0 and 3 keep layout order while rows 1 and 2 are mirrored, and rowIds and rows
        // share indices.
        rows[0] = new RowViews(view.findViewById(this.rowIds[0]), false);
        rows[1] = new RowViews(view.findViewById(this.rowIds[1]), true);
        rows[2] = new RowViews(view.findViewById(this.rowIds[2]), true);
        rows[3] = new RowViews(view.findViewById(this.rowIds[3]), false);
    }

    public void setVisible(boolean visible) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hiding the root keeps its layout space.
        this.root.setVisibility(visible ? 0 : 4);
    }
}

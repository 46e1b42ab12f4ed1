/*
 * Row holder for flight tasks that switches a row between a brief view and a detailed view.
 * Tapping the message line hides it and shows the detail group, and the btnBrief button does the
 * reverse.
 */
package app.selvemex.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.ui.recycler.BaseViewHolder;
import app.res.string.ResIds;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

public final class FlightTaskViewHolder extends BaseViewHolder {
    public FlightTaskViewHolder(View itemView) {
        super(itemView);
        bindChildClick(ResIds.btnMore);
        ((TextView) itemView.findViewById(ResIds.tvMessage)).setOnClickListener(v -> {
            ((TextView) itemView.findViewById(ResIds.tvMessage)).setVisibility(View.GONE);
            ((Group) itemView.findViewById(ResIds.detailInformationGroup)).setVisibility(View.VISIBLE);
        });
        ((ImageButton) itemView.findViewById(ResIds.btnBrief)).setOnClickListener(v -> {
            ((Group) itemView.findViewById(ResIds.detailInformationGroup)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(ResIds.tvMessage)).setVisibility(View.VISIBLE);
        });
    }

    /**
     * FlightTaskAdapter.bindItem reads this to format the area. It is fetched once, when each
     * holder is built.
     */
    public AreaUnit areaFormatter = AreaUnits.getDefault();
}

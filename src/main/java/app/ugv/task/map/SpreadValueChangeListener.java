/*
 * Calls buildRoute on the spread fragment each time any Double in an indexed list changes,
 * whatever index or value arrives. A null value throws a NullPointerException when unboxed, before
 * the route is built.
 */
package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;

import com.ralranix.agri.operation.ugv.r.mission.route.DesignerCustomFieldSpreadTaskFragment;

public final class SpreadValueChangeListener implements IndexedConsumer<Double> {
    public final DesignerCustomFieldSpreadTaskFragment fragment;

    public SpreadValueChangeListener(DesignerCustomFieldSpreadTaskFragment designerCustomFieldSpreadTaskFragment) {
        this.fragment = designerCustomFieldSpreadTaskFragment;
    }

    @Override
    public void accept(int i, Double obj) {
        ((Number) obj).doubleValue();
        this.fragment.buildRoute();
    }
}

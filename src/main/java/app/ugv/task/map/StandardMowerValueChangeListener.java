/*
 * Calls buildRoute on the standard mower fragment each time any Double in an indexed list changes,
 * whatever index or value arrives. A null value throws a NullPointerException when unboxed, before
 * the route is built.
 */
package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;

import com.ralranix.agri.operation.ugv.r.mission.route.DesignerStandardFieldMowerTaskFragment;

public final class StandardMowerValueChangeListener implements IndexedConsumer<Double> {
    public final DesignerStandardFieldMowerTaskFragment fragment;

    public StandardMowerValueChangeListener(DesignerStandardFieldMowerTaskFragment designerStandardFieldMowerTaskFragment) {
        this.fragment = designerStandardFieldMowerTaskFragment;
    }

    @Override
    public void accept(int i, Double obj) {
        obj.doubleValue();
        this.fragment.buildRoute();
    }
}

/*
 * Rebuilds the mower fragment's route after any Double in an indexed list changes, whatever index
 * or value arrives. A null value throws a NullPointerException when unboxed, before the rebuild is
 * reached.
 */
package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;

import com.ralranix.agri.operation.ugv.r.mission.route.DesignerCustomFieldMowerTaskFragment;

public final class MowerValueChangeListener implements IndexedConsumer<Double> {
    public final DesignerCustomFieldMowerTaskFragment fragment;

    public MowerValueChangeListener(DesignerCustomFieldMowerTaskFragment designerCustomFieldMowerTaskFragment) {
        this.fragment = designerCustomFieldMowerTaskFragment;
    }

    @Override
    public void accept(int index, Double obj) {
        obj.doubleValue();
        this.fragment.rebuildRoute();
    }
}

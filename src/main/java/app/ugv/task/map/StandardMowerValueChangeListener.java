package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;

import com.ralranix.agri.operation.ugv.r.mission.route.DesignerStandardFieldMowerTaskFragment;

public final class StandardMowerValueChangeListener implements IndexedConsumer {
    public final DesignerStandardFieldMowerTaskFragment fragment;

    public StandardMowerValueChangeListener(DesignerStandardFieldMowerTaskFragment designerStandardFieldMowerTaskFragment) {
        this.fragment = designerStandardFieldMowerTaskFragment;
    }

    /**
     * The value must be a non-null Number or the cast throws. Every change rebuilds the whole
     * route.
     */
    @Override
    public void accept(int i, Object obj) {
        ((Number) obj).doubleValue();
        this.fragment.buildRoute();
    }
}

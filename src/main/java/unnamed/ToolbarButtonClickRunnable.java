/*
 * Each branch reads one button field of the MappingActivity target and calls performClick on it,
 * so the button's own click listener does the work as if the button were tapped. A field that is
 * still null at run time raises Kotlin's uninitialized-property exception naming that field, and
 * nothing is clicked.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageButton;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replays a toolbar click on the activity it is handed: id 0 is undo, 1 is
 * record and 2 is new shape. Other ids throw a NullPointerException.
 */
public final class ToolbarButtonClickRunnable implements Runnable {
    /**
     * Fixed at construction, so every run of one instance repeats the same button.
     */
    public final int id;
    public final Object target;
    public ToolbarButtonClickRunnable(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void run() {
        if(this.id != 0) {
            if(this.id != 1) {
                if(this.id != 2) {
                    throw null;
                }

                // Fields are read on each run, so buttons assigned after construction are still
                // found.
                Button newShapeButton = ((MappingActivity)this.target).newShapeBtn;
                if(newShapeButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newShapeBtn");
                    throw null;
                }

                // performClick invokes the listener synchronously on whichever thread runs this
                // runnable.
                newShapeButton.performClick();
                return;
            }

            ImageButton recordButton = ((MappingActivity)this.target).recordBtn;
            if(recordButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordBtn");
                throw null;
            }

            recordButton.performClick();
            return;
        }

        Button undoButton = ((MappingActivity)this.target).undoBtn;
        if(undoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("undoBtn");
            throw null;
        }

        undoButton.performClick();
    }
}

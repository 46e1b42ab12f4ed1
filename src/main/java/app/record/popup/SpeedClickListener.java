/*
 * Turns a tap on one of the popup's speed options into a call of its onSpeedChanged with that
 * option's speed, then closes the popup.
 */
package app.record.popup;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Shared click handler of the speed options: 0 = 2x, 1 = 1.5x, 2 = 1x, 3 = 0.5x. */
public final class SpeedClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a PlaySpeedPopup; onClick casts it and throws a ClassCastException otherwise.
     */
    public final Object target;

    public SpeedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Nested checks fall through to the branch for this index. Each branch reports its speed,
        // if a listener is set, and then dismisses the popup.
        int index = this.index;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        // An index outside 0 to 3 throws a NullPointerException.
                        throw null;
                    }
                    Function1 onSpeedChanged = ((PlaySpeedPopup) this.target).onSpeedChanged;
                    if (onSpeedChanged != null) {
                        onSpeedChanged.invoke(0.5);
                    }
                    ((PlaySpeedPopup) this.target).dismiss();
                    return;
                }
                Function1 onSpeedChanged = ((PlaySpeedPopup) this.target).onSpeedChanged;
                if (onSpeedChanged != null) {
                    onSpeedChanged.invoke(1.0);
                }
                ((PlaySpeedPopup) this.target).dismiss();
                return;
            }
            Function1 onSpeedChanged = ((PlaySpeedPopup) this.target).onSpeedChanged;
            if (onSpeedChanged != null) {
                onSpeedChanged.invoke(1.5);
            }
            ((PlaySpeedPopup) this.target).dismiss();
            return;
        }
        Function1 onSpeedChanged = ((PlaySpeedPopup) this.target).onSpeedChanged;
        if (onSpeedChanged != null) {
            onSpeedChanged.invoke(2.0);
        }
        ((PlaySpeedPopup) this.target).dismiss();
    }
}

/*
 * Base for item views that inflate a layout through the subclass's createView and add it to the
 * given container during construction.
 */
package app.uav.maskview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public abstract class BaseItemView {

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public View view;

    public BaseItemView(@NotNull ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // This runs before subclass field initialisers, so a field set in createView must not also
        // have an initialiser, or the initialiser overwrites it.
        view = createView(inflater, container);
        container.addView(view);
    }
}

/*
 * Declares what a view on the operation screen must offer. It is attached to and detached from an
 * Android Context, and it is given a MapController, a ViewMarker and a ViewModel. It then builds
 * and shows Aircraft layers, a legend and details, and answers lookups by key. onDestroy is the
 * last call made on it.
 */
package app.operation.view;

import android.content.Context;
import android.os.Bundle;

import app.device.module.PropertyBag;
import app.device.monitor.Aircraft;
import app.device.monitor.Waitable;
import app.field.Countable;
import app.map.core.MapController;
import app.operation.view.model.ViewModel;
import app.ui.fragment2.BaseFragment2;
import app.ui.fragment2.KitFragment;

import java.util.List;

public interface OperationView {

    void attachContext(Context context);

    void detachContext(Context context);

    void bindSession(MapController controller);
    void restoreState(Context context, Bundle bundle);
    void setSession(ViewMarker marker);

    void setModel(ViewModel viewModel);

    BaseFragment2 createLayer(Context context, Aircraft aircraft);
    void showDetails(Context context, Aircraft aircraft, PropertyBag bag);
    void setLayers(List<Aircraft> layers);

    Aircraft getLayer();

    KitFragment getLegend();

    Countable findElement(String key);
    Waitable getSettings();
    void onDestroy();
}

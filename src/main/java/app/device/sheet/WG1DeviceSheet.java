/*
 * Bottom sheet for a WG1 device. The header shows the product model and "SN " followed by the
 * device name, and the open, remove and update buttons go to WG1ActionListener with ids 0, 1 and
 * 2. The header step hides the check-update button and its label, so only the open and remove
 * buttons stay visible. Between onStart and onStop, every DevicesUIEvent refreshes the open and
 * update controls from the device's connected flag, whatever the event holds. Views come from an
 * id cache that onDestroyView empties.
 */
package app.device.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.devices.model.DeviceInfo2;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;

import com.ralranix.agri.devices.model.DevicesUIEvent;

import java.util.HashMap;


import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

public final class WG1DeviceSheet extends BaseDeviceSheet {
  public static final int DEFAULT_CODE = 0 ;

  /**
   * Must be assigned before the view is built or clicked; each read treats null as uninitialized
   * and throws.
   */
  public DeviceInfo2 device ;
  /**
   * Raw map from boxed view id to View, created lazily in findView and cleared by onCleanup.
   */
  public HashMap viewCache;

  @Override public int getLayoutId() { return LayoutIds.devices_dialog_bottom_sheet_device_wg1 ; }

  @Override public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
    // The update button still gets its listener here even though initHeader sets it to GONE, and a
    // GONE view receives no taps.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
    ((ImageButton) this.findView(ResourceIds.btn_open)).setOnClickListener(new app.device.sheet. WG1ActionListener(0 ,this));
    ((ImageButton)this.findView(ResourceIds.btn_remove)).setOnClickListener(new app.device.sheet.   WG1ActionListener(1,this));
    ((ImageButton) this.findView(ResourceIds.btn_checkupdate)).setOnClickListener(new app.device.sheet.   WG1ActionListener(2,this));

  }

  @Override public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
    TextView tv_name = (TextView) this.findView(ResourceIds.tv_name);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_name, "tv_name");
    DeviceInfo2 device = this.device;
    if(device==null){
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
      throw null;
    }
    // Unlike the RTK sheet, the title uses productModel rather than productName.
    tv_name.setText(device.productModel);
    TextView tv_sn = (TextView) this.findView(ResourceIds.tv_sn);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_sn, "tv_sn");
    StringBuilder sb = new StringBuilder();
    sb.append("SN ");
    DeviceInfo2 device2 = this.device;
    if(device2!=null){
      sb.append(device2.name);
      tv_sn.setText(sb.toString());
      ImageButton btn_open = (ImageButton) this.findView(ResourceIds.btn_open);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_open, "btn_open");
      btn_open.setEnabled(true);
      TextView tv_checkupdate = (TextView) this.findView(ResourceIds.tv_checkupdate);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_checkupdate, "tv_checkupdate");
      // GONE also removes both views from layout; onUIUpdateEvent still toggles their enabled
      // flag, with no visible effect while they stay gone.
      tv_checkupdate.setVisibility(View.GONE);
      ImageButton btn_checkupdate = (ImageButton) this.findView(ResourceIds.btn_checkupdate);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_checkupdate, "btn_checkupdate");
      btn_checkupdate.setVisibility(View.GONE);
    }else {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
      throw null;
    }
  }

  // Looks views up under the root view once and caches them by id.
  public View findView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);

    // A stored null reads back as a miss, so an id missing from the layout is searched again on
    // each call.
    if (view == null) {

      View root = getView();
      // No root view yet: return null uncached so a later call can retry; callers that cast and
      // dereference the result would throw.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);

    }

    return view;
  }


  // Stops receiving device UI events.
  @Override public void onStop() {
    super.onStop();
    ByteConverter.unregisterEventBus(this);
  }



  @Subscribe public final void onUIUpdateEvent(DevicesUIEvent event) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
    DeviceInfo2 device2 = this.device;
    if(device2==null){
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
      throw null;
    }
    // Example: when the device drops off, connected is false and the next event disables the open
    // button, its label and the hidden update pair; the remove button keeps its state.
    boolean enable = device2.connected;
    ImageButton btn_open = (ImageButton) this.findView(ResourceIds.btn_open);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_open, "btn_open");
    btn_open.setEnabled(enable);
    TextView tv_open = (TextView) this.findView(ResourceIds.tv_open);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_open, "tv_open");
    tv_open.setEnabled(enable);
    ImageButton btn_checkupdate = (ImageButton) this.findView(ResourceIds.btn_checkupdate);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btn_checkupdate, "btn_checkupdate");
    btn_checkupdate.setEnabled(enable);
    TextView tv_checkupdate = (TextView) this.findView(ResourceIds.tv_checkupdate);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tv_checkupdate, "tv_checkupdate");
    tv_checkupdate.setEnabled(enable);
  }

  // Starts receiving device UI events and refreshes the buttons at once.
  @Override public void onStart() {
    super.onStart();
    ByteConverter.registerEventBus(this);
    // Calling the handler directly with an empty event syncs the buttons to device.connected at
    // once, since the handler ignores the event's contents.
    this.onUIUpdateEvent(new DevicesUIEvent());
  }

  @Override public void onCleanup() {
    if (this.viewCache!= null) {
      // Cached Views point into the destroyed hierarchy; emptying the map makes findView search
      // the next view.
      this.viewCache.clear();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    this.onCleanup();
  }
}

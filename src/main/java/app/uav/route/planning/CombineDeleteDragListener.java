/*
 * Handles a land being dragged onto the combine panel's delete icon. While the drag moves, the
 * icon shows one image when the point hits it and another when it does not. A drop on the icon
 * removes the land from the project. If one land is left, the panel's action runs and a
 * route-creation event is posted for that land alone; otherwise the land list is rebuilt and the
 * map zooms to all points of the remaining lands.
 */
package app.uav.route.planning;

import android.app.Application;
import android.content.res.Resources;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.field.FieldData;
import app.geo.coordinates.kit.KitUtil;
import app.map.core.ZoomController;
import app.map.overlay.cache.EntryRegistry;
import app.route.planning.RouteLandAdapter.LandItem;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.base.event.route.CreateRouteEvent;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

public final class CombineDeleteDragListener implements View.OnDragListener {
  /**
   * Panel whose views, project, adapter and map this listener reads and changes.
   */
  public final RoutePlanningContentCombine combine;
  /**
   * Land being dragged; it is removed from the project on a drop that hits the icon.
   */
  public final FieldData land;

  @Override
  public final boolean onDrag(View view, DragEvent event) {
    Intrinsics.checkNotNullExpressionValue(event, "event");
    int action = event.getAction();
    int x = (int) event.getX();
    int y = (int) event.getY();
    switch (action) {
      case DragEvent.ACTION_DRAG_STARTED:
        // Returning true on start is what makes Android keep delivering the later drag events to
        // this listener.
        return true;
      case DragEvent.ACTION_DRAG_LOCATION:
        // Only y is shifted by the icon's top before the hit test; x is passed unchanged.
        if (combine.dragState.hitTest((ImageView) combine.findViewCached(ResourceIds.iv_delete), x,
            y - ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).getTop(), false)) {
          ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).setImageResource(DrawableIds.p_uav_ic_merging_field_delete_current);
        } else {
          ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).setImageResource(DrawableIds.p_uav_ic_merging_field_delete_before);
        }
        return false;
      case DragEvent.ACTION_DROP:
        // The drop repeats the same hit test, so a release outside the icon removes nothing and
        // still returns true.
        int dropX = (int) event.getX();
        int dropY = (int) event.getY();
        if (combine.dragState.hitTest((ImageView) combine.findViewCached(ResourceIds.iv_delete), dropX,
            dropY - ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).getTop(), false)) {
          // If the land is not in the list, nothing is removed, but the size checks below still
          // run.
          combine.getProject().getLands().remove(land);
          // Zero lands, or two or more, take the else branch; only exactly one triggers the close
          // action and the single-land route.
          if (combine.getProject().getLands().size() == 1) {
            Action closeAction = combine.getAction();
            if (closeAction != null) {
              closeAction.run();
            }
            EntryRegistry registry = EntryRegistry.instance;
            Uav uav = combine.getProject().getUav();
            // single() is safe to call here because the size check guarantees exactly one land.
            String landName = kotlin.collections.CollectionsKt.single(combine.getProject().getLands()).name;
            Intrinsics.checkNotNullParameter(uav, "uav");
            Intrinsics.checkNotNullParameter(landName, "land");
            // one land left: create a route for it alone
            if (!EntryRegistry.entries.containsKey(uav.getSn())) {
              // On first use for this UAV serial, creates a registry entry labelled with the
              // serial.
              EntryRegistry.CacheEntry newPair = new EntryRegistry.CacheEntry();
              newPair.label = uav.getSn();
              EntryRegistry.entries.put(uav.getSn(), newPair);
            }
            EntryRegistry.CacheEntry pair = EntryRegistry.entries.get(uav.getSn());
            if (pair != null) {
              Intrinsics.checkNotNullExpressionValue(pair, "hashMap[uav.getSn()] ?: return");
              // On a label match, the entry's items are replaced by this one land name, and that
              // same list is handed to the posted event.
              if (Intrinsics.areEqual(pair.label, uav.getSn())) {
                pair.items.clear();
                pair.items.add(landName);
                ByteConverter.post(new CreateRouteEvent(uav, pair.items, null, 4, null));
              }
            }
          } else {
            Iterable<FieldData> lands = combine.getProject().getLands();
            // Presized to the land count, since collectionSizeOrDefault returns 10 only for
            // non-collections.
            ArrayList<LandItem> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(lands, 10));
            for (FieldData fieldData : lands) {
              items.add(new LandItem(fieldData, false, 0, 6));
            }
            combine.landAdapter.replaceAll(items);
            // Gathers every point of every field group of the remaining lands, so the zoom bounds
            // cover them all.
            ArrayList<LatLng> points = new ArrayList<>();
            for (LandItem item : items) {
              Iterator<FieldData.FieldGroup> iterator = item.land.fieldGroups.iterator();
              while (iterator.hasNext()) {
                for (FieldData.FieldPoint point : iterator.next().points) {
                  points.add(new LatLng(point.latitude, point.longitude));
                }
              }
            }
            ZoomController zoomController = combine.getMap().getZoomController();
            Application application = KitUtil.application;
            // Throws NullPointerException with this message if KitUtil.application was never set.
            Objects.requireNonNull(application, "KitUtil must preDeploy!");
            Resources resources = application.getResources();
            // Padding is 45 dp converted to pixels and rounded: at density 2.0, 45*2+0.5 = 90.5,
            // truncated to 90.
            zoomController.zoomToBounds(points, (int) (resources.getDisplayMetrics().density * 45.0F + 0.5F));
            combine.resetRefreshTimer();
          }
        }
        return true;
      // ACTION_DRAG_ENDED: hides the delete area, resets the icon and detaches
      // this listener.
      case DragEvent.ACTION_DRAG_ENDED:
        ((ConstraintLayout) combine.findViewCached(ResourceIds.ly_delete)).setVisibility(View.GONE);
        ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).setImageResource(DrawableIds.p_uav_ic_merging_field_delete_before);
        ((ImageView) combine.findViewCached(ResourceIds.iv_delete)).setOnDragListener(null);
        return true;
      // 5 is ACTION_DRAG_ENTERED; nothing changes and the method returns true.
      case 5:
        break;
      // 6 is ACTION_DRAG_EXITED; leaving the view restores the image used when outside the target.
      case 6:
        ((ImageView) this.combine.findViewCached(ResourceIds.iv_delete)).setImageResource(DrawableIds.p_uav_ic_merging_field_delete_before);
        break;
      // Any other action returns false.
      default:
        return false;
    }
    return true;
  }

  public CombineDeleteDragListener(RoutePlanningContentCombine combine, FieldData land) {
    this.combine = combine;
    this.land = land;
  }
}

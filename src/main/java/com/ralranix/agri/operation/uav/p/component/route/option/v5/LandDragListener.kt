/*
 * Handles drags over the multi-land overlay, where the drag's local state is expected to be a Uav.
 * While the pointer moves, the first land item under it is re-added and then removed. On drop, the
 * items under the point go to combine.selectLand with an OnLandDroppedAction for that Uav.
 * Exceptions during the drop are reported to Bugly.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.DragEvent
import android.view.View
import app.uav.model.Uav
import com.tencent.bugly.crashreport.CrashReport

class LandDragListener(val combine:RoutePlanningContentCombine):View.OnDragListener {
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        when(action){
            // Returning true here is what keeps this view receiving the later events of the same
            // drag.
            DragEvent.ACTION_DRAG_STARTED->{
                return true
            }
            DragEvent.ACTION_DRAG_EXITED->{
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED->{
                return true
            }
            DragEvent.ACTION_DRAG_ENDED->{
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION->{
                combine.multiLandOverlay?.let {
                    val items = it.itemsAt(x,y)
                    if(items.isNotEmpty()){
                        val item = items.first()
                        it.addItem(item)
                        it.removeItem(item)
                    }
                }
                return true
            }
            DragEvent.ACTION_DROP->{
                try{
                    // A drop whose local state is not a Uav returns false, so the drop is not
                    // accepted.
                    val uav = event.localState as? Uav ?: return false
                    combine.multiLandOverlay?.let {
                        val items = it.itemsAt(x, y)
                        if (items.isEmpty()) {
                            // A drop point with no land under it still counts as handled.
                            return true
                        }
                        combine.selectLand(items,event, OnLandDroppedAction(this,uav))
                    }
                    // This is reached both after selectLand and when there is no overlay.
                    return false
                }catch (e:Exception){
                    CrashReport.postCatchedException(e)
                    return true
                }
            }
            else->return false
        }
    }
}

/*
 * Makes four check boxes act like a radio group that can also be left with no selection. Clicking
 * a box unchecks all the others and sets selectedIndex to the clicked box's position, or to -1 if
 * the click unchecked it. It then tells the listener that index and the clicked box's checked
 * state.
 */
package app.spray.calibration

import android.view.View
import android.widget.CheckBox
import app.uav.resource.ResourceIds

class CheckBoxGroup(val view:View) {

    val boxCount = 4
    val checkBoxes = arrayOfNulls<CheckBox> (4)
    var selectedIndex: Int = -1
    var listener: OnSelectionListener? = null


    init {

        checkBoxes[0] = view.findViewById(ResourceIds.cb_m1)
        checkBoxes[1] = view.findViewById(ResourceIds.cb_m2)
        checkBoxes[2] = view.findViewById(ResourceIds.cb_m3)
        checkBoxes[3] = view.findViewById(ResourceIds.cb_m4)


        for (i in checkBoxes.indices) {
            // The tag holds the box's array position, so the shared click handler can tell which
            // box was clicked.
            checkBoxes[i]?.setTag(i)
            checkBoxes[i]?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val index = view.getTag() as Int
                    // Only the clicked box may stay checked; all others are cleared
                    for (i in checkBoxes.indices) {
                        if (i == index) {
                            // Clicking the box that is already checked unchecks it, so
                            // selectedIndex goes back to -1 and the group has no selection.
                            selectedIndex = if (checkBoxes[index]?.isChecked()?:false) index else -1
                        } else {
                            checkBoxes[i]?.setChecked(false)
                        }
                    }
                    listener?.onSelected(selectedIndex, (checkBoxes[index]?.isChecked()?:false))
                }
            })
        }
    }


    interface OnSelectionListener {
        fun onSelected(index: Int, checked: Boolean)
    }
}

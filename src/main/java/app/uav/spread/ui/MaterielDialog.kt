/*
 * Shows a one-field dialog for entering a materiel value and returns the trimmed entry through
 * onConfirm. onCreateView inflates the form into the base dialog's content frame. onViewCreated
 * fills the field from materiel and attaches a MaterielClickListener to both buttons, and that
 * listener reads the field back through findCachedView. The id-to-view cache is cleared when the
 * view is destroyed and again in onContentReady.
 */
package app.uav.spread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.annotation.IdRes
import app.ui.base.BaseDialog
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds

class MaterielDialog : BaseDialog() {
    var onConfirm: ((String) -> Unit)? = null
    /**
     * Copied into the field each time the view is created; null leaves the field empty.
     */
    var materiel: String? = null
    /**
     * Maps view ids to views already looked up; created on the first lookup.
     */
    private lateinit var viewCache: HashMap<Int, View?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            contentView = inflater.inflate(LayoutIds.p_uav_dialog_spread_add_materiel, contentFrame)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::viewCache.isInitialized) viewCache.clear()
    }

    fun <T : View> findCachedView(@IdRes id: Int) : T? {
        if (!this::viewCache.isInitialized) {
            viewCache = hashMapOf()
        }
        // A cached null counts as a miss, so a missing id is searched again on later calls.
        var v = viewCache[id] as T?
        if(v == null) {
            // While no view exists this returns null and caches nothing.
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache[id] = v
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findCachedView<EditText>(ResourceIds.et_materiel)!!.setText(materiel)
        findCachedView<Button>(ResourceIds.btn_cancel)!!.setOnClickListener(MaterielClickListener(this))
        findCachedView<Button>(ResourceIds.btn_ok)!!.setOnClickListener(MaterielClickListener(this))
    }

    // Clears the cached view lookups.
    override fun onContentReady() {
        if (this::viewCache.isInitialized) viewCache.clear()
    }
}

/*
 * Shows a username and password form inside a KitFragment's content frame and passes what the user
 * submits to onSubmit. onCreateView inflates the form, onViewCreated clears the password and
 * attaches a LoginClickListener to both buttons, and that listener reads the fields back through
 * findCachedView. The view cache is emptied when the view is destroyed and when onCleanup runs, so
 * cached views are not carried over to a later view.
 */
package app.uav.detail.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.annotation.IdRes
import app.ui.fragment2.KitFragment
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds

class LoginDialog : KitFragment() {
    var onSubmit: ((String, String) -> Unit)? = null
    /**
     * Maps view ids to views already looked up; created on the first lookup rather than at
     * construction.
     */
    private lateinit var viewCache: HashMap<Int, View?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            contentView = inflater.inflate(LayoutIds.p_uav_common_input_dialog, contentFrame)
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
        // A cached null counts as a miss, so an id missing from the layout is searched again on
        // every call.
        var v = viewCache[id] as T?
        if(v == null) {
            // While no view exists, for example after onDestroyView, this returns null and leaves
            // the cache untouched.
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache[id] = v
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The password field is emptied each time the view is created, so a recreated dialog does
        // not show an earlier password.
        findCachedView<EditText>(ResourceIds.et_password)!!.setText(null)
        findCachedView<Button>(ResourceIds.btn_cancel)!!.setOnClickListener(LoginClickListener(this))
        findCachedView<Button>(ResourceIds.btn_ok)!!.setOnClickListener(LoginClickListener(this))
    }

    // Clears the cached view lookups.
    override fun onCleanup() {
        if (this::viewCache.isInitialized) viewCache.clear()
    }
}

/*
 * Dialog fragment that asks for a material name. It clears the text field, then wires the cancel
 * and ok buttons through DialogClickListener, and ok passes the trimmed name to onConfirmListener.
 * Views are looked up once and kept in viewCache, which is emptied on view destruction and cleanup
 * so that old views are not reused.
 */
package app.materiel

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.annotation.IdRes
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui.fragment2.KitFragment

class MaterielDialog : KitFragment() {

    var onConfirmListener: ((String) -> Unit)? = null
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the cached view for id, or finds it and caches it. Before the view exists it returns
     * null and caches nothing. A null lookup is stored but tried again on the next call, because
     * only non-null entries skip the search.
     */
    fun findCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            val parentView = this.view ?: return null
            view = parentView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached to contentFrame, while the base class's root view is what gets
        // returned.
        contentView = inflater.inflate(LayoutIds.r_ugv_dialog_spread_add_materiel, contentFrame)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.et_materiel) as EditText).setText(null)
        (findCachedView(ViewIds.btn_cancel) as Button).setOnClickListener(DialogClickListener(0, this));
        (findCachedView(ViewIds.btn_ok) as Button).setOnClickListener(DialogClickListener(1, this));
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    /**
     * Kind 0 cancels and kind 1 confirms. Any other kind throws when clicked.
     */
    class DialogClickListener(private val kind: Int, private val dialog: MaterielDialog) : View.OnClickListener  {
        override fun onClick(view: View?) {
            when (kind) {
                0 -> { // cancel
                    dialog.dismiss()
                }
                1 -> { // ok
                    val name = (dialog.findCachedView(ViewIds.et_materiel) as EditText).text.toString().trim()
                    // An empty or whitespace-only name sets an error on the field and focuses it
                    // instead of confirming.
                    if (TextUtils.isEmpty(name)) {
                        (dialog.findCachedView(ViewIds.et_materiel) as EditText).error = ResUtils.getString(StringResources.r_ugv_name_cannot_empty)
                        (dialog.findCachedView(ViewIds.et_materiel) as EditText).requestFocus()
                    } else {
                        (dialog.findCachedView(ViewIds.btn_ok) as Button).isEnabled = false
                        // Ok is disabled before the callback runs, so repeated taps cannot confirm
                        // twice. Nothing in this class enables it again.
                        dialog.onConfirmListener?.invoke(name)
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}

/*
 * A search bar fragment that forwards keyword edits, search-key submissions and cancellation to
 * one optional listener. Each edit is trimmed and sent as a query change. The keyboard's search
 * action sends the trimmed text as a submission. A tap on cancel hides the keyboard, notifies the
 * listener, then removes this fragment through getFragmentKit(). The soft keyboard is shown on
 * resume and hidden on pause, so it follows the fragment's visibility.
 */
package app.mapping.aitask

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.resource.LayoutRes
import app.ui.fragment2.BaseFragment2
import kotlinx.android.synthetic.main.fragment_search_bar.*

class SearchBarFragment: BaseFragment2() {
    interface SearchListener {
        fun onQueryChanged(text: String)
        fun onSubmit(text: String)
        fun onCancel()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_search_bar
    }

    // Set by the host; while it is null, every event is dropped without notice.
    var listener: SearchListener? = null

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        tv_search_bar_cancel.setOnClickListener {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The keyboard is hidden before onCancel runs and before the fragment is removed.
            imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
            listener?.onCancel()
            getFragmentKit().remove(this@SearchBarFragment)
        }
        et_search_bar_keyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 不用处理
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 不用处理
            }
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, including changes made in code; input of only spaces
                // arrives as an empty string.
                listener?.onQueryChanged(s.toString().trim())
            }
        })
        et_search_bar_keyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = v.text.toString().trim()
                    listener?.onSubmit(query)
                    return true
                }
                return false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Focus comes first because showSoftInput acts on the focused view.
        et_search_bar_keyword.requestFocus()
        val et = et_search_bar_keyword
        val imm =
            et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(et, InputMethodManager.SHOW_FORCED)
    }

    override fun onPause() {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The decor view's token is used, so the keyboard closes whichever view holds focus.
        imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        super.onPause()
    }
}

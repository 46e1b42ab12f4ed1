/*
 * Base fragment that maps lifecycle and visibility changes onto overridable hooks and carries a
 * main-looper handler for deferred work, cleared on destroy. onShown and onHidden fire on resume
 * and pause, on menu visibility changes and on hide or show, so a subclass can get them several
 * times for one change.
 */
package com.ralranix.agri.operation.uav.p.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import app.util.ContextHelper
import app.util.PrefsStore

abstract class BaseFragment : Fragment() {

    /**
     * The handler binds to the main looper, whichever thread first reads handler.
     */
    private val lazyHandler = lazy { Handler(Looper.getMainLooper()) }

    open fun getLayoutId(): Int = -1

    open fun initView(view: View, savedInstanceState: Bundle?) {

    }

    open fun initListener() {

    }

    open fun onShown() {

    }

    open fun onViewReady() {

    }

    open fun onViewDestroyed() {

    }
    open fun onHidden() {

    }

    val handler: Handler get() = lazyHandler.value

    /**
     * True calls onShown and false calls onHidden, after the superclass records the new state.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            onShown()
        } else {
            onHidden()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            onHidden()
        } else {
            onShown()
        }
    }

    open fun close() {
        postIfAttached {
            // commitNow removes the fragment synchronously inside the posted block, not in a later
            // transaction.
            parentFragmentManager.commitNow {
                remove(this@BaseFragment)
            }
        }
    }

    fun postToView(block: () -> Unit) {
        // Does nothing while the view is null, before onCreateView or after onDestroyView; these
        // posts go to the view's queue and are not cleared in onDestroy.
        view?.post { block() }
    }

    /**
     * isAdded is checked when posting and again when the block runs, since the fragment can be
     * removed in between; nothing is queued if it is not added.
     */
    fun postIfAttached(block: () -> Unit) {
        if (isAdded) {
            handler.post {
                if (isAdded) {
                    block()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        ContextHelper(context)
        PrefsStore(context)
        requireContext()
        Handler(Looper.getMainLooper())

        // Zero or a negative layout id, such as the default of -1, gives no view.
        return if (getLayoutId() > 0) inflater.inflate(getLayoutId(), container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up before listeners, and onViewReady runs last, once both are done.
        initView(view, savedInstanceState)
        initListener()
        onViewReady()
    }

    override fun onPause() {
        super.onPause()
        onHidden()
    }

    override fun onResume() {
        super.onResume()
        onShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token drops every pending callback and message, so blocks queued by
        // postIfAttached or close never run after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}

package com.ralranix.agri.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.contract.Messenger
import app.contract.Navigator
import app.navigation.FragmentNavigator
import app.navigation.AppMessenger

/**
 * Base of the app's activities. onCreate builds the [kit], sets the content view of
 * [getLayoutId] (none when it is 0, for the activities that set their own), then runs the init
 * hooks in this order: readIntentData, initViewModel, setupBottomImage, initViews, initView,
 * bindViews, initFragments, initMap, initData, loadUserData, initListener, initListeners,
 * bindListeners, bindClickListeners.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var kit: Messenger

    /** Fragment operations on this activity's fragment manager. */
    val navigator: Navigator by lazy { FragmentNavigator(supportFragmentManager) }

    open fun getLayoutId(): Int = 0

    open fun readIntentData(savedInstanceState: Bundle?) {}

    open fun initViewModel(savedInstanceState: Bundle?) {}

    open fun setupBottomImage(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun bindViews(savedInstanceState: Bundle?) {}

    open fun initFragments(savedInstanceState: Bundle?) {}

    open fun initMap(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun loadUserData(savedInstanceState: Bundle?) {}

    open fun initListener(savedInstanceState: Bundle?) {}

    open fun initListeners(savedInstanceState: Bundle?) {}

    open fun bindListeners(savedInstanceState: Bundle?) {}

    open fun bindClickListeners(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kit = AppMessenger(this)
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        readIntentData(savedInstanceState)
        initViewModel(savedInstanceState)
        setupBottomImage(savedInstanceState)
        initViews(savedInstanceState)
        initView(savedInstanceState)
        bindViews(savedInstanceState)
        initFragments(savedInstanceState)
        initMap(savedInstanceState)
        initData(savedInstanceState)
        loadUserData(savedInstanceState)
        initListener(savedInstanceState)
        initListeners(savedInstanceState)
        bindListeners(savedInstanceState)
        bindClickListeners(savedInstanceState)
    }
}

/*
 * Shows the air survey home screen: a sliding-menu navigation fragment is created, its callbacks
 * are set inside apply, and only then is it added to the menu container. Each callback fires later
 * from the fragment, to open the drawer, style its view or build its footer.
 */
package com.ralranix.agri.air.survey.ui

import android.os.Bundle
import android.view.Gravity
import com.ralranix.agri.air.survey.R
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.navigation.ui.NavVersionItemView
import app.login.LoginManager
import app.navigation.registry.NavigationRegistry
import app.navigation.ui.NavigationFragment as AirSurveyHomeSlidingMenuFragment
import app.update.AppUpdateManager
import kotlinx.android.synthetic.main.air_survey_activity_home.*

/**
 * 航测 (air survey) home activity.
 */
class AirSurveyHomeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.air_survey_activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The callbacks are assigned before the fragment is added in also, so they are set by the
        // time the fragment's lifecycle calls them.
        AirSurveyHomeSlidingMenuFragment().apply {
            onNavigationStart = {
                this@AirSurveyHomeActivity.drawer_layout_operation_home.openDrawer(Gravity.START)
            }

            onViewCreatedListener = {
                // 设置背景
                requireView().setBackgroundResource(R.color.base_color_background)
                // Navigation bar value of the "航测" agri type, -1 when it is not registered
                selectedId = NavigationRegistry.primaryItems["航测"]?.itemId ?: -1
            }

            // The fragment supplies the footer container; the version item gets its badge and
            // click handler before it is appended.
            onFooterReady = { container ->
                val versionItemView = NavVersionItemView(applicationContext).apply {

                    // A saved update info means a newer version is available
                    val appUpdateInfo = AppUpdateManager.Companion(null).readCachedUpdateInfo(applicationContext)
                    if (appUpdateInfo != null) {
                        setNewVersion(true)
                    }

                    setOnClickListener {
                        // Each click hands this activity and the current user's guid to the update
                        // manager.
                        AppUpdateManager.attach(this@AirSurveyHomeActivity, LoginManager.INSTANCE.user.guid)
                    }
                }
                container.addView(versionItemView)
            }
        }.also {
            navigator.add(R.id.operation_vg_home_sliding_menu_container, it, 0, 0)
        }


    }
}

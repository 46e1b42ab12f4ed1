package com.ralranix.agri.air.survey.ui

import android.os.Bundle
import android.view.Gravity
import com.ralranix.agri.air.survey.R
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.navigation.ui.NavVersionItemView
import kotlinx.android.synthetic.main.air_survey_activity_home.*

/**
 * 航测 (air survey) home activity.
 */
class AirSurveyHomeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.air_survey_activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        AirSurveyHomeSlidingMenuFragment().apply {
            a1 {
                this@AirSurveyHomeActivity.drawer_layout_operation_home.openDrawer(Gravity.START)
            }

            b1 {
                // 设置背景
                c1(AppConfig.getActivityBackgroundDrawableRes())
                d1(AppConfig.getActivityCommonUseBgColor())
                // Navigation bar value of the "航测" agri type, -1 when it is not registered
                f0 = AgriTypeConfig.agriTypes["航测"]?.color ?: -1
            }

            k0 = { container ->
                val versionItemView = NavVersionItemView.b(applicationContext).apply {

                    // A saved update info means a newer version is available
                    val appUpdateInfo = AppUpdateUtils.getNetConfigInfo(applicationContext)
                    // Only a non-null saved update info marks a newer version; otherwise the view
                    // keeps its default state.
                    if (appUpdateInfo != null) {
                        setNewVersion(true)
                    }

                    setOnClickListener {
                        // The click starts the update flow whether or not a newer version was
                        // flagged.
                        AppUpdateComponent.startUpdateApp(this@AirSurveyHomeActivity, AppConfig.getAppUpdateKey())
                    }
                }
                container.addView(versionItemView)
            }
        }.also {
            // The fragment is added only after the apply block has configured it, so that setup is
            // complete before it is attached.
            getFragmentLoader().add(R.id.operation_vg_home_sliding_menu_container, it)
        }


    }
}

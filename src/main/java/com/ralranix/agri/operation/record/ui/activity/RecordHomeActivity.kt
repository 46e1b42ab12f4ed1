/*
 * Sets up the record home screen: it colours the status bar, opens a database for the signed-in
 * user and shows the day view in the main content area. The database name comes from the user's
 * guid, so each user has a separate database. When the activity stops while finishing, a
 * background task empties every table of it.
 */
package com.ralranix.agri.operation.record.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.task.LambdaSingleTask
import app.login.LoginManager
import app.core.base.module.resources.ColorIds
import app.core.base.module.resources.LayoutIds
import app.resources3.ViewIds
import com.ralranix.agri.operation.record.db.RecordDataBase
import com.ralranix.agri.operation.record.ui.fragment.DayFragment
import app.util.ByteConverter
import java.security.MessageDigest

class RecordHomeActivity : RecordBaseActivity() {


    override fun getLayoutId(): Int {
        return LayoutIds.operation_record_activity_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //状态栏背景色改变
        val color = ContextCompat.getColor(this, ColorIds.base_color_background)
        // The colour only takes effect once translucency is cleared and the bar-background flag is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }

        //设置状态栏字体颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            // Assigning replaces any other system UI flags with the dark-icon flag alone.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        //初始化数据库
        val key = LoginManager.INSTANCE.user.guid
        val digest = MessageDigest.getInstance("MD5")
        digest.update(key.toByteArray())
        // The 16-byte MD5 digest becomes a 32-character hex suffix, so the same guid always opens
        // the same database.
        val name = "operation_record_${ByteConverter.toHexString(digest.digest(), "")}"
        RecordDataBase.getDataBase(applicationContext, name)



        //默认显示首页
        val dayFragment = DayFragment()
        navigator.replace(ViewIds.fl_main_content, dayFragment, 0, 0)


    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app only goes to the background, so tables are cleared just on
        // a real exit.
        if (!isFinishing) return

        //退出时，在后台任务中处理数据库
        LambdaSingleTask {
            try {
                RecordDataBase.getDataBase().clearAllTables()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }


}

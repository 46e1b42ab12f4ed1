/*
 * This is the launch screen. It first runs a privacy-agreement step, whose state is kept as JSON
 * under "Privacy_Agreement". Permissions follow: all-files access on Android 11 and above, or
 * location and storage permissions at runtime below that. A poster fragment is shown next.
 * Skipping the poster either restores the saved session from preferences and goes home, or
 * refreshes the token through LoginViewModel. Any denial along the way finishes the activity. A
 * flag keeps this chain from starting twice on repeated onStart calls.
 */
package com.ralranix.agri.auth.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.task.LoginViewModel
import app.auth.ui.AgreementUpdateTask
import app.auth.ui.SplashDelayTask
import app.auth.ui.SplashStateObserver
import app.auth.poster.PosterFragment
import app.auth.poster.SkipCallback
import app.info.BuildFlags
import app.util.PrefsStore
import app.login.LoginManager
import app.resources5.R
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.ralranix.agri.auth.config.AuthConfig
import com.ralranix.agri.auth.ui.poster.PrivacyAgreementTimeBean
import com.ralranix.agri.base.BaseActivity
import com.ralranix.cloud.Cloud

/**
 * 启动页
 */
class SplashActivity : BaseActivity() {

    /**
     * This is built in initViewModel with a passport service and the kit preferences. In this
     * activity it is used only to refresh an expired token after the poster is skipped.
     */
    lateinit var loginViewModel: LoginViewModel

    /**
     * 权限请求码
     */
    companion object {
        /**
         * The same code identifies the all-files-access settings screen in onActivityResult, and
         * it is also checked in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 1001
    }

    /**
     * 启动页布局
     */
    override fun getLayoutId(): Int {
        return R.layout.auth_acitivity_splash
    }

    /**
     * 初始化ViewModel
     */
    override fun initViewModel(savedInstanceState: Bundle?) {
        // A custom factory is needed because LoginViewModel takes constructor arguments. The cast
        // is unchecked because the factory returns a LoginViewModel whatever class is asked for.
        loginViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return LoginViewModel(Cloud.instance.createPassportService(), kit.prefs) as T
            }
        })[LoginViewModel::class.java]
    }

    /**
     * 按构建配置替换底部图片
     */
    override fun setupBottomImage(savedInstanceState: Bundle?) {
        // Only CIDM builds swap the bottom image; other builds keep the layout's own drawable.
        if (BuildFlags.isCIDM) {
            findViewById<ImageView>(R.id.iv_bottom).setImageResource(R.drawable.auth_bg_start_up_dakuo)
        }
    }

    /**
     * onStart runs again after returning from the settings screen or from the background. This
     * flag stops the agreement flow and its dialogs from starting a second time.
     */
    private var agreementFlowStarted = false

    override fun onStart() {
        super.onStart()
        if (agreementFlowStarted) {
            return
        }
        agreementFlowStarted = true
        val privacyAgreementTip = PrivacyAgreementTip()

        // This runs once the agreement is accepted or needs no prompt. On Android 11 and above,
        // missing all-files access opens the settings screen, and the answer arrives in
        // onActivityResult; with access already granted, the poster shows at once. Below Android
        // 11, location and storage permissions are requested, and a grant reaches the poster
        // through DelayCallback.
        privacyAgreementTip.listener = l@{
            //隐私协议通过后申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, PERMISSION_REQUEST_CODE)
                } else {
                    showPosterFragment();
                }
            } else {
                val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                requestPermissions(permissions)
            }
        }

        // spHelper has to be set before the stored agreement string is read from it below.
        privacyAgreementTip.spHelper = PrefsStore(this);

        val statuteGuidePara = AuthConfig.statuteGuide

        // With no statute guide configured, the agreement dialog is skipped and the listener runs
        // directly.
        if (statuteGuidePara == null) {
            privacyAgreementTip.listener.invoke()
            return
        }

        val spHelper: PrefsStore = privacyAgreementTip.spHelper

        // This holds a saved PrivacyAgreementTimeBean as JSON. An empty string marks the first
        // launch.
        var agreementTimeStr = spHelper.getString("Privacy_Agreement")


        //判断是否是第一次进入（没有保存的值）
        if (agreementTimeStr.isEmpty()) { //说明第一次进入没有值
            // The timestamp is stored in whole seconds. Integer division drops the remainder, so
            // 5,000,999 ms becomes 5,000.
            privacyAgreementTip.agreementTime.updateAt = System.currentTimeMillis() / 1000 //记录当前时间

            privacyAgreementTip.agreementTime.isUpdate = false

            // A non-empty access token means a user is already logged in. The agreement is then
            // saved without showing the dialog.
            if (!TextUtils.isEmpty(LoginManager.INSTANCE.user.accessToken)) {
                //已登录，直接保存协议
                privacyAgreementTip.saveAgreement()
            } else {
                //未登录，弹出协议等待用户操作
                privacyAgreementTip.show(
                    this,
                    statuteGuidePara,
                    false
                )
            }


        } else { //后续进入，取出上次的存的值

            // On later launches the stored updateAt is carried over. If the bean is marked as
            // updated, the dialog is shown with true as its third argument, where the first-launch
            // path passes false.
            try {
                //解析保存的协议时间
                val bean = privacyAgreementTip.gson.fromJson(agreementTimeStr, PrivacyAgreementTimeBean::class.java)

                privacyAgreementTip.agreementTime.updateAt = bean.updateAt //更新本地时间

                if (bean.isUpdate) { //协议有更新，弹框提示
                    privacyAgreementTip.show(this, statuteGuidePara, true)
                } else {

                    privacyAgreementTip.listener.invoke()
                }
            } catch (e: java.lang.Exception) {
                // A parse failure is only printed, so neither the dialog nor the listener runs
                // from this branch. The update task below still starts.
                e.printStackTrace()
            }

            // On every launch after the first, AgreementUpdateTask gets the tip object and runs on
            // a plain background thread.
            val thread = Thread(AgreementUpdateTask(privacyAgreementTip))

            thread.start()

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The all-files-access state decides here. Without it the splash finishes; with it, the
        // location permission group is requested next.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!Environment.isExternalStorageManager()) {
                //未获得文件管理权限
                finish()
            } else {
                //继续申请定位权限
                requestPermissions(Permission.Group.LOCATION)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is reached when the user returns from the settings screen opened by the agreement
        // listener. A refusal ends the splash. A grant moves on to location permissions, whose
        // grant leads to the poster through DelayCallback.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!Environment.isExternalStorageManager()) {
                //未获得文件管理权限
                finish()
            } else {
                //继续申请定位权限
                requestPermissions(Permission.Group.LOCATION)
            }
        }
    }

    /**
     * 去除ActionBar
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so the no-title feature and
        // the fullscreen flags come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    /**
     * 登录广告页
     */
    fun showPosterFragment() {
        val posterFragment = PosterFragment()
        // The stored expireIn is compared with the current time in seconds. For example, expireIn
        // 5,000 against a current time of 4,900 restores the saved session, while 4,800 against
        // 4,900 triggers a token refresh.
        posterFragment.skipCallback = object : SkipCallback {
            override fun onSkip() {
                //跳过广告后：token未过期则直接登录，否则刷新token
                if (kit.prefs.getLong("expireIn") > System.currentTimeMillis() / 1000) {
                    val preference: PrefsStore = kit.prefs

                    val accessToken: String = preference.getString("accessToken")
                    val refreshToken: String = preference.getString("refreshToken")
                    val avatar: String = preference.getString("userAvatar")
                    val guid: String = preference.getString("userGuid")
                    // The "userId" preference is read as a long and goes into user.id.
                    val loginTime: Long = preference.getLong("userId")
                    val name: String = preference.getString("name")
                    val expireIn: Long = preference.getLong("expireIn")
                    val username: String = preference.getString("username")

                    val teamName: String = preference.getString("teamName")
                    val leaderName: String = preference.getString("teamLeaderName")
                    val teamId: Long = preference.getLong("teamId")
                    val teamGuid: String = preference.getString("teamGuid")
                    val teamAvatar: String = preference.getString("teamAvatar")

                    // 登录并转跳到其他页面
                    val user = LoginManager.INSTANCE.user
                    // The team values come from the keys that gotoLogin in
                    // TeamManageDialogFragment writes. teamGuid ends up in team.username and
                    // teamName in team.displayName.
                    val team = LoginManager.INSTANCE.account

                    // user
                    user.accessToken = accessToken
                    user.refreshToken = refreshToken
                    user.avatar = avatar
                    user.guid = guid
                    user.id = loginTime
                    user.name = name
                    user.username = username
                    user.expireIn = expireIn

                    // team
                    team.avatar = teamAvatar
                    team.username = teamGuid
                    team.displayName = teamName

                    navigateToHome()
                } else {
                    //更新token

                    val preference: PrefsStore = kit.prefs

                    val refreshToken: String = preference.getString("refreshToken")

                    // loggedIn is set to true before the refresh is sent. The result goes to
                    // SplashStateObserver, which is bound to this activity's lifecycle.
                    LoginManager.INSTANCE.loggedIn = true

                    loginViewModel.refresh(refreshToken).observe(this@SplashActivity, SplashStateObserver<Any>(this@SplashActivity))
                }
            }
        }

        // replace swaps out any fragment already in the poster container instead of stacking a
        // second poster.
        supportFragmentManager.beginTransaction().replace(R.id.fl_poster, posterFragment, null).commit()
    }

    /**
     * 跳转到主页
     */
    fun navigateToHome() {
        // Every registered login listener is told before routing to the configured home path.
        // finish removes the splash, so Back does not return to it.
        for (listener in LoginManager.INSTANCE.listeners) {
            listener.onLogin(applicationContext)
        }

        ARouter.getInstance().build(AuthConfig.homeNav).navigation()
        finish()
    }

    // 申请权限
    fun requestPermissions(permissions: Array<String>) {
        // The library runs with PermissionRationale, so no explanation is shown. A grant goes to
        // DelayCallback, and the denied action finishes the activity.
        val permission = AndPermission.with(this).runtime()

        permission.permission(permissions)
            .rationale(PermissionRationale)
            .onGranted(DelayCallback(this))
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    //授权失败回调
                    finish()
                }
            })
            .start()
    }

    /**
     * 授权通过后延迟执行后续流程
     */
    class DelayCallback(@JvmField val activity: SplashActivity) : Action<List<String>> {
        override fun onAction(permissions: List<String>) {
            activity.kit.postDelayed(SplashDelayTask(this), 500)
        }
    }

    /**
     * 授权通过后继续启动：显示广告页
     */
    fun continueStartup() {
        // This is the entry point once permissions are granted, and it only shows the poster
        // fragment.
        showPosterFragment()
    }
}

/*
 * Hosts the login screen, swapping password and SMS-code login fragments in one container; both
 * share a single LoginPresenter that reports back through the AuthCallback methods here. initData
 * creates that presenter before building the first fragment, so the order matters. onLoading shows
 * a progress dialog held in loadingDialog; onError or onSuccess dismiss and clear it. Success also
 * notifies LoginManager listeners, routes to the home screen and finishes the activity. Private
 * builds hide the register button and terms link.
 */
package com.ralranix.agri.auth.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.auth.callback.AuthCallback
import app.auth.error.AuthErrorFormatter
import app.auth.ui.SmsCodeLoginFragment
import app.auth.ui.PasswordLoginFragment
import app.auth.ui.RegisterDialog
import app.login.LoginManager
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import app.ui.dialog.OkMessageDialog
import app.info.BuildFlags
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import app.prefs.ProviderRegistry
import com.ralranix.agri.auth.config.AuthConfig
import com.ralranix.agri.auth.domain.LoginPresenter
import com.ralranix.agri.base.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 登录界面
 */
class LoginV2Activity : BaseActivity(), AuthCallback {


    /**
     * Set in initData and handed to each login fragment; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var mLoginPresenter: LoginPresenter

    override fun getLayoutId() = LayoutRes.auth_activity_login_v2

    //进度对话框
    private var loadingDialog: MessageDialog? = null

    override fun initViews(bundle: Bundle?) {
        // Private builds only hide the register button; its click listener is still attached
        // below.
        if (BuildFlags.BUILT_IN_PRIVATE) {
            findViewById<Button>(ViewIds.btn_register).visibility = View.GONE
        }
        findViewById<Button>(ViewIds.btn_register).setOnClickListener {

            //显示注册对话框
            val registerDialog = RegisterDialog()
            //显示注册对话框
            registerDialog.show(supportFragmentManager, "REGISTER")
        }
    }

    override fun initData(bundle: Bundle?) {
        mLoginPresenter = LoginPresenter(this, this)
        val pm: PackageManager = packageManager
        var versionName = ""
        try {
            val packageInfo: PackageInfo = pm.getPackageInfo(packageName, 0)
            // 获取版本名
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // If the package lookup fails, versionName stays empty and the label reads "V ".
        findViewById<TextView>(ViewIds.auth_tv_login_version).text = "V %s".format(versionName)

        // The password form is shown first; each form's onComplete swaps in the other one.
        loginByPasswordUI()
        if (BuildFlags.BUILT_IN_PRIVATE) {
            findViewById<TextView>(ViewIds.tv_terms_of_service).visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.tv_terms_of_service).setOnClickListener {
            // The terms text comes from a registered named provider; a missing entry or another
            // provider type gives an empty string, and then no dialog opens.
            val message = (ProviderRegistry.providers["terms_of_service"] as? ProviderRegistry.NamedProvider)?.getKey() ?: ""
            if (message.isNotEmpty()) {
                OkMessageDialog().apply {
                    titleId = StringIds.common_terms_of_service
                    setMessage(message)
                }.showDialog(supportFragmentManager)
            }
        }
    }


    override fun onLoading() {
        LoginManager.INSTANCE.loggedIn = true
        val txtTips = getString(StringIds.auth_logging)
        loadingDialog = DialogFactory.INSTANCE.createMessageDialog(txtTips).apply {
            showDialog(supportFragmentManager)
        } as MessageDialog
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        loadingDialog?.dismiss()
        loadingDialog = null
        val msg = AuthErrorFormatter.getErrorMessage(this, e)
        kit.showLongToast(msg)
        LoginManager.INSTANCE.loggedIn = false
    }

    override fun onSuccess() {
        LoginManager.INSTANCE.loggedIn = false
        // Dismissal, listener callbacks and navigation are posted through kit.runOnUi, so the
        // dialog and navigation are touched on the UI thread.
        kit.runOnUi {
            loadingDialog?.dismiss()
            loadingDialog = null
            LoginManager.INSTANCE.listeners.forEach {
                it.onLogin(applicationContext)
            }
            ARouter.getInstance().build(AuthConfig.homeNav).navigation()
            // Finishing after navigation takes the login screen off the back stack.
            finish()
        }
    }

    fun loginByPasswordUI() {
        PasswordLoginFragment().apply {
            this.presenter = mLoginPresenter
            this.onComplete = {
                loginBySMSCodeUI()
            }
        }.also {
            // replace drops whichever form is in the container now, so only one login form exists
            // at a time.
            supportFragmentManager.beginTransaction().replace(ViewIds.layout_container, it).commit()
        }
    }

    private fun loginBySMSCodeUI() {
        SmsCodeLoginFragment().apply {
            this.presenter = mLoginPresenter
            this.onComplete = {
                loginByPasswordUI()
            }

        }.also {
            this@LoginV2Activity.supportFragmentManager.beginTransaction().replace(ViewIds.layout_container, it)
                .commit()

        }
    }
}

/*
 * Hosts a portal web app in a WebView and lets it open only after a server-side login check. On
 * launch, readIntentData checks connectivity and, when online, verifyLogin shows a loading
 * fragment. It then calls the app-check endpoint with the stored access token on a background
 * executor and copies any returned cookies into the WebView cookie store. Finally it posts a home,
 * login-expired or server-away task and removes the loading fragment. isNetworkAvailable both
 * answers whether a network is up and swaps a network-error fragment in or out; that fragment's
 * retry runs the same check again. The toolbar buttons, the back key and activity results all work
 * through these fragments and the WebView.
 */
package com.ralranix.agri.webapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import app.login.LoginManager
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.resources4.LoadHomeTask
import app.resources4.LoginExpiredTask
import app.resources4.ServerAwayTask
import app.resources4.WebChromeHandler
import app.resources4.WebViewHandler
import app.webapp.bridge.JsBridge
import app.webapp.bridge.WebAppBridge
import app.webapp.ui.LoadingFragment
import app.webapp.ui.NetErrorFragment
import app.webapp.ui.WebErrorFragment
import com.ralranix.agri.base.BaseActivity
import com.ralranix.cloud.Cloud
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request

import okhttp3.internal.connection.RealCall
open class WebActivity : BaseActivity() {

    lateinit var mainWv: WebView
    lateinit var titleTv: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var refreshBtn: ImageButton
    private lateinit var homeBtn: ImageButton
    private lateinit var backBtn: ImageButton

    private lateinit var js: JsBridge
    @JvmField var hasPending: Boolean = false

    /**
     * Trailing slashes are stripped because every path constant below begins with "/", so joining
     * them yields exactly one slash between host and path.
     */
    @JvmField val baseUrl = Cloud.INSTANCE.baseUrl("portal").trimEnd('/')
    @JvmField val seedPagePath = "/pm/seed.html"
    @JvmField val loginPagePath = "/pm/#!/login"
    /**
     * Stays empty unless readIntentData receives an intent URI on the same scheme, host and port
     * as baseUrl.
     */
    @JvmField var targetUrl = ""
    private val appCheckPath = "/home/app_check"

    /**
     * verifyLogin submits its blocking HTTP call to this five-thread pool so the request runs off
     * the main thread; onDestroy shuts it down, after which further submissions are rejected.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(5)
    private val httpClient: OkHttpClient = OkHttpClient.Builder().build()

    companion object {

        // @JvmStatic lets Java code call this as a static method to reach the private progressBar.
        @JvmStatic fun getProgressBar(activity: WebActivity) : ProgressBar {
            return activity.progressBar
        }

        // Safe to call from the worker thread in verifyLogin because it posts a ServerAwayTask
        // through kit.runOnUi instead of touching views directly.
        fun showErrorPage(activity: WebActivity) {
            activity.kit.runOnUi(ServerAwayTask(activity))
        }
        const val DEBUG = 0
    }
    override fun getLayoutId(): Int {
        return LayoutRes.webapp_activity_web
    }

    /**
     * The connectivity check runs first and may show NetErrorFragment; the login check starts only
     * when a network is present, and the intent URI is stored either way if its origin matches.
     */
    override fun readIntentData(savedInstanceState: Bundle?) {
        if (isNetworkAvailable()) {
            verifyLogin()
        }

        val intentUri = intent.data
        if (intentUri != null && isBaseOrigin(intentUri)) {
            targetUrl = intentUri.toString()
        }
    }

    /**
     * Scheme and host are compared case-insensitively, but ports exactly; Uri.getPort gives -1
     * when no port is written, so a base without a port does not match a URI that spells out
     * ":443".
     */
    private fun isBaseOrigin(uri: Uri): Boolean {
        val base = Uri.parse(baseUrl)
        return base.scheme.equals(uri.scheme, ignoreCase = true) &&
            base.host.equals(uri.host, ignoreCase = true) &&
            base.port == uri.port
    }

    /**
     * The integer kinds 0, 1 and 2 select refresh, home and close inside NavClickListener.
     */
    override fun bindListeners(savedInstanceState: Bundle?) {
        // 刷新
        refreshBtn.setOnClickListener(NavClickListener(0, this))
        // 首页
        homeBtn.setOnClickListener(NavClickListener(1, this))
        // 关闭
        backBtn.setOnClickListener(NavClickListener(2, this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mainWv = findViewById(IdRes.webapp_wv_web)
        titleTv = findViewById(IdRes.webapp_tv_web_title)
        progressBar = findViewById(IdRes.webapp_pb_web_progress)
        refreshBtn = findViewById(IdRes.webapp_btn_web_refresh)
        homeBtn = findViewById(IdRes.webapp_btn_web_home)
        backBtn = findViewById(IdRes.webapp_btn_web_back)

        // The bridge is created only after mainWv is bound, because it receives the WebView
        // itself.
        js = WebAppBridge(this, mainWv)

        mainWv.isScrollContainer = true
        // 设置
        val webSettings = mainWv.settings
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowContentAccess = true
        webSettings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only from API 21, so older devices keep the WebView default.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webSettings.setGeolocationEnabled(true)
        val contextHelper = kit.handler
        val packageManager = contextHelper.context.packageManager
        val versionName = try {
            packageManager.getPackageInfo(contextHelper.context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        // The agent is a fixed prefix followed by the SDK level and versionName, so SDK 30 with
        // version "2.1" ends in ".30.2.1"; a failed package lookup leaves an empty version suffix.
        webSettings.userAgentString =
            "xag.app.android.operation." + Build.VERSION.SDK_INT + "." + versionName
        webSettings.setAppCachePath(cacheDir.absolutePath + "/xaircraft/cache/web")
        // Pages are always fetched from the network even though app cache, DOM storage and
        // databases are enabled below.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.javaScriptEnabled = true
        // Scripts on the page reach the bridge object under the global name "android".
        mainWv.addJavascriptInterface(js, "android")
        // 事件
        mainWv.webChromeClient = WebChromeHandler(this)
        mainWv.webViewClient = WebViewHandler(this)
    }

    @SuppressLint("StaticFieldLeak")
    fun verifyLogin() {
        // The loading fragment is added with a back stack entry and covers the content area until
        // the worker removes it at the end.
        val loadingFragment = LoadingFragment()
        navigator.replaceWithBackStackDefault(IdRes.webapp_vg_web_content, loadingFragment)
        executor.execute {
            try {
                val accessToken = LoginManager.INSTANCE.user.accessToken
                // On an empty token, the early return skips the final removal, so the loading
                // fragment stays beneath the login-expired flow.
                if (accessToken.isEmpty()) {
                    // 未登录时不移除加载页
                    kit.runOnUi(LoginExpiredTask(this))
                    return@execute
                }
                val url = baseUrl + appCheckPath
                val request = Request.Builder().url(url).header("AccessToken", accessToken).build()
                // execute blocks this worker thread until the response arrives; network failures
                // throw and reach the catch below.
                val response = (httpClient.newCall(request) as RealCall).execute()
                val statusCode = response.code
                // The body can be read only once, and it is null when the response carries none.
                val body = response.body?.string()
                kit.logLong(this@WebActivity, "url=$url")
                kit.logLong(this@WebActivity, "code=$statusCode   body=$body")

                // Cookies are stored for every HTTP 200, before the JSON status is read, so a body
                // status of 4304 still leaves the cookies in place.
                if (statusCode == 200) {
                    val result = response.headers("Set-Cookie")
                    val manager = CookieManager.getInstance()
                    result.forEach { manager.setCookie(baseUrl, it) }
                    // Before API 21, cookies are persisted through CookieSyncManager; later
                    // versions use CookieManager.flush.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.getInstance().sync()
                    } else {
                        manager.flush()
                    }
                    // A null or malformed body makes JSONObject throw, which the catch turns into
                    // the server-away page.
                    val bodyObjet = JSONObject(body)
                    val code = bodyObjet.getInt("status")
                    if (code != 200) {
                        // Status 4304 is routed to LoginExpiredTask; any other non-200 status
                        // shows the error page.
                        if (code == 4304) {
                            kit.runOnUi(LoginExpiredTask(this))
                        } else {
                            WebActivity.showErrorPage(this)
                        }
                    } else {
                        kit.runOnUi(LoadHomeTask(this))
                    }
                } else {
                    WebActivity.showErrorPage(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                WebActivity.showErrorPage(this)
            }
            // Runs on every path except the empty-token return; the isDestroyed check avoids a
            // fragment transaction on a finished activity.
            kit.runOnUi(Runnable {
                if (!isDestroyed) {
                    navigator.remove(loadingFragment)
                }
            })
        }
    }

    fun isNetworkAvailable(): Boolean {
        val context = applicationContext
        val flag = if (context == null) {
            false
        } else {
            val connectivity =
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivity.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        // Any stale error fragment is removed first, so repeated calls never stack copies, and an
        // online result clears the error screen.
        var errorFragment = navigator.findFragmentByTag(NetErrorFragment::class.java.simpleName)
        if (errorFragment != null) {
            navigator.remove(errorFragment)
        }
        if (!flag) {
            errorFragment = NetErrorFragment()
            // Retry removes a leftover loading fragment, then checks again; if still offline, the
            // nested call installs a fresh error fragment.
            errorFragment.retryListener = object : NetErrorFragment.NetErrorRetryListener {
                override fun onRetry() {
                    navigator.findFragmentByTag(LoadingFragment::class.java.simpleName)?.let { navigator.remove(it) }
                    if (isNetworkAvailable()) {
                        verifyLogin()
                    }
                }
            }
            // Unlike the loading fragment, the error page is placed without a back stack entry.
            navigator.replaceDefault(IdRes.webapp_vg_web_content, errorFragment)
        }
        return flag
    }

    override fun onResume() {
        super.onResume()
        mainWv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mainWv.onPause()
    }

    /**
     * The bridge is released and the WebView is detached from its parent before destroy, and super
     * runs last.
     */
    override fun onDestroy() {
        executor.shutdown()
        js.onDestroy()
        val parent = mainWv.parent
        if (parent is ViewGroup) {
            parent.removeView(mainWv)
        }
        mainWv.destroy()
        super.onDestroy()
    }

    /**
     * While either error fragment is showing, back presses are consumed and do nothing; otherwise
     * WebView history is walked before the activity closes.
     */
    override fun onBackPressed() {
        var errorFragment = navigator.findFragmentByTag(NetErrorFragment::class.java.simpleName)
        var webFragment = navigator.findFragmentByTag(WebErrorFragment::class.java.simpleName)
        if (errorFragment == null && webFragment == null) {
            if (mainWv.canGoBack()) {
                mainWv.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 扫码结果
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = data?.extras?.get("result") as String
                    js.onScanResult(200, result)
                } else {
                    js.onScanResult(500, "")
                }
            }
            // 选择文件或拍照
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Non-null data means a picker returned content; null data means the camera
                    // wrote its photo to cameraImageUri.
                    if (data != null) {
                        var resultUri: Uri? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            resultUri = data.data
                            if (resultUri != null) {
                                filePathCallback?.onReceiveValue(arrayOf(resultUri))
                            } else {
                                filePathCallback?.onReceiveValue(arrayOf<Uri>())
                            }
                        }
                    } else {
                        val file = File(cameraImageUri?.path)
                        // The photo is delivered only if the file exists and is non-empty;
                        // otherwise the file is deleted and an empty array is sent.
                        if (file.isFile && file.length() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                cameraImageUri?.let {
                                    filePathCallback?.onReceiveValue(arrayOf(cameraImageUri!!))
                                } ?: filePathCallback?.onReceiveValue(emptyArray())
                            }
                            cameraImageUri = null
                        } else {
                            file.delete()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                filePathCallback?.onReceiveValue(emptyArray())
                            }
                        }
                    }
                } else {
                    // Cancelling still answers the callback with an empty array, because WebView
                    // expects every file-chooser request to be answered before another can open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback?.onReceiveValue(emptyArray())
                    }
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Answered in onActivityResult for request 3 with a one-element or an empty array.
     */
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Cleared after a captured photo is delivered, so a later request does not reuse the same
     * file.
     */
    @JvmField var cameraImageUri: Uri? = null

    /**
     * Only request 2 has handling: just the first grant result decides between startLocation and
     * pushLocation, while codes 1 and 3 are deliberately ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            1, 3 -> {
                // 不做处理
            }
            // 定位
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    js.startLocation()
                } else {
                    js.pushLocation()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * One listener class serves all three toolbar buttons, switching on the kind fixed at
     * construction.
     */
    private class NavClickListener(private val kind: Int, private val activity: WebActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(kind) {
                0 -> {
                    // refresh
                    with(activity) {
                        val manager = navigator
                        // Refresh and home both clear the error fragments first, then call
                        // isNetworkAvailable, which puts NetErrorFragment back if the device is
                        // still offline.
                        val netErrFragment = manager.findFragmentByTag(NetErrorFragment::class.java.simpleName)
                        if (netErrFragment != null) {
                            manager.remove(netErrFragment)
                        }
                        val webErrFragment = manager.findFragmentByTag(WebErrorFragment::class.java.simpleName)
                        if (webErrFragment != null) {
                            manager.remove(webErrFragment)
                        }
                        if (isNetworkAvailable()) {
                            // Refresh reloads the current page, while home reruns the full login
                            // check, which ends in the home or login task.
                            mainWv.reload()
                        }
                    }
                }
                1 -> {
                    // home
                    with(activity) {
                        val manager = navigator
                        val netErrFragment = manager.findFragmentByTag(NetErrorFragment::class.java.simpleName)
                        if (netErrFragment != null) {
                            manager.remove(netErrFragment)
                        }
                        val webErrFragment = manager.findFragmentByTag(WebErrorFragment::class.java.simpleName)
                        if (webErrFragment != null) {
                            manager.remove(webErrFragment)
                        }
                        if (isNetworkAvailable()) {
                            verifyLogin()
                        }
                    }
                }
                // Close finishes the activity outright instead of walking WebView history the way
                // the back key does.
                2 -> {
                    // close
                    activity.finish()
                }
            }
        }
    }
}

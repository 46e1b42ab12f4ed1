/*
 * Lets the user enter a CORS server, port, user name and password, keeps them in the key-value
 * store from GeometryHolder, and on login checks them and starts a CorsClient. initHeader binds
 * the four text views and fills them from the stored keys, then initBody attaches ClickListener
 * instances that each carry an action code. Tapping a field's row opens an InputDialog prefilled
 * with that field's text. The confirm button runs login, which validates the trimmed values,
 * requires a ready session from RtkListenerHub.EMPTY, builds a CorsUser and hands it to a new
 * client registered on RtkManager.
 */
package app.mapping.bounds

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cors.ntrip.CorsClient
import app.cors.ntrip.RtkManager
import app.geo.GeometryHolder
import app.land.session.RtkListenerHub
import app.resource.LayoutRes
import app.resource.MappingColorRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.dialog.DialogFactory
import app.ui.dialog.InputDialog
import app.ui.fragment2.KitFragment
import com.xa.kit.widget.xrtk.cors.model.CorsUser

class CorsLoginFragment : KitFragment() {

    /**
     * Read once when the fragment is constructed; the !! throws NullPointerException if
     * GeometryHolder.geometryCache is still null at that moment, so the cache must be set before
     * this fragment is created.
     */
    private val prefs = GeometryHolder.geometryCache!!

    /**
     * These views are lateinit and assigned only in initHeader, so reading any of them earlier
     * throws UninitializedPropertyAccessException; ClickListener reaches them through its fragment
     * reference.
     */
    lateinit var confirmBtn: Button
    lateinit var serverTv: TextView
    lateinit var portTv: TextView
    lateinit var userNameTv: TextView
    lateinit var passWordTv: TextView

    override fun getLayoutId() = LayoutRes.mapping_dialog_login_cors

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        setFullScreen(true)
        setShadowEnabled(true)
        setTitleResId(StringResources.mapping_dialog_title_login_cors)

        // uiHelper must be non-null here, and the colour is applied after setTitleResId has set
        // the title.
        val mainTextColor = uiHelper!!.getColor(MappingColorRes.base_color_text)
        topBar.titleView.setTextColor(mainTextColor)

        confirmBtn = container.findViewById(ResourceIds.btn_login_cors_ok)
        serverTv = container.findViewById(ResourceIds.et_login_cors_server)
        portTv = container.findViewById(ResourceIds.et_login_cors_port)
        userNameTv = container.findViewById(ResourceIds.et_login_cors_user_name)
        passWordTv = container.findViewById(ResourceIds.et_login_cors_user_password)

        // Each field falls back to an empty string when its key has never been stored, so a first
        // launch shows four blank fields; these keys must match the ones saveCorsAccount writes.
        serverTv.text = prefs.getString("mapping_cors_server", "")
        portTv.text = prefs.getString("mapping_cors_port", "")
        userNameTv.text = prefs.getString("mapping_cors_user_name", "")
        passWordTv.text = prefs.getString("mapping_cors_password", "")

        // Logs the prefilled server value to standard output; with nothing stored it prints the
        // label followed by nothing.
        val cors_server_name = "cors server name = " + serverTv.text
        println(cors_server_name)
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        // Relies on initHeader having already assigned the views. The field listeners go on each
        // text view's parent so the whole row responds; a parent that is not a View gets no
        // listener.
        confirmBtn.setOnClickListener(ClickListener(ClickListener.ACTION_LOGIN_CORS, this))

        (serverTv.parent as? View)?.setOnClickListener(ClickListener(ClickListener.ACTION_LOGIN_SERVER, this))

        (portTv.parent as? View)?.setOnClickListener(ClickListener(ClickListener.ACTION_LOGIN_PORT, this))

        (userNameTv.parent as? View)?.setOnClickListener(ClickListener(ClickListener.ACTION_LOGIN_USERNAME, this))

        (passWordTv.parent as? View)?.setOnClickListener(ClickListener(ClickListener.ACTION_LOGIN_PASSWORD, this))

    }

    /**
     * Values are trimmed before storing, so "  host  " is saved as "host" and the next initHeader
     * shows the trimmed text.
     */
    fun saveCorsAccount() {
        println("保存cors账号信息")
        val cors_server = serverTv.text.toString().trim()
        val cors_port = portTv.text.toString().trim()
        val cors_user_name = userNameTv.text.toString().trim()
        val cors_password = passWordTv.text.toString().trim()

        prefs.put("mapping_cors_server", cors_server)
        prefs.put("mapping_cors_port", cors_port)
        prefs.put("mapping_cors_user_name", cors_user_name)
        prefs.put("mapping_cors_password", cors_password)

    }



 /**
     * 处理控件点击
     */
    private class ClickListener internal constructor(private val action: Int, private val target: Any) : View.OnClickListener {

        /**
         * Action codes passed to the constructor: 0 logs in, and 1 to 4 each open one field's
         * input dialog.
         */
        companion object {
            const val ACTION_LOGIN_SERVER = 1
            const val ACTION_LOGIN_PORT = 2
            const val ACTION_LOGIN_USERNAME = 3
            const val ACTION_LOGIN_PASSWORD = 4
            const val ACTION_LOGIN_CORS = 0
        }

        override fun onClick(v: View) {
            when (action) {
                ACTION_LOGIN_CORS -> {
                    login()
                }
                ACTION_LOGIN_SERVER -> {
                    showInputServerDialog()
                }
                ACTION_LOGIN_PORT -> {
                    showInputPortDialog()
                }
                ACTION_LOGIN_USERNAME -> {
                    showInputUserNameDialog()
                }
                ACTION_LOGIN_PASSWORD -> {
                    showInputPasswordDialog()
                }

                else -> {
                    // Any code outside 0 to 4 throws here, so a new action needs both a constant
                    // and a branch.
                    throw NullPointerException()
                }
            }
        }


        /**
         * target is cast to CorsLoginFragment in every helper, so any other object passed as
         * target throws ClassCastException on click.
         */
        private fun showInputServerDialog() {
            val fragment = target as CorsLoginFragment
            val dialog = InputDialog()
            dialog.setMessage(fragment.getString(StringResources.mapping_cors_dialog_title_server_input))
            // The dialog starts with the field's current text; ServerTextListener receives the
            // fragment and handles the confirmed value.
            dialog.initialText = (fragment.serverTv.text.toString())
            dialog.confirmListener = (ServerTextListener(fragment))
            dialog.showSafely(fragment.fragmentManager)
        }

        private fun showInputPortDialog() {
            val fragment = target as CorsLoginFragment
            val dialog = InputDialog()
            dialog.setMessage(fragment.getString(StringResources.mapping_cors_dialog_title_port_input))
            dialog.initialText = (fragment.portTv.text.toString())
            dialog.confirmListener = (PortTextListener(fragment))
            dialog.showSafely(fragment.fragmentManager)

        }

        private fun showInputUserNameDialog() {
            val fragment = target as CorsLoginFragment
            val dialog = InputDialog()
            dialog.setMessage(fragment.getString(StringResources.mapping_cors_dialog_title_user_name_input))
            dialog.initialText = (fragment.userNameTv.text.toString())
            dialog.confirmListener = (UserNameTextListener(fragment))
            dialog.showSafely(fragment.fragmentManager)
        }

        private fun showInputPasswordDialog() {
            val fragment = target as CorsLoginFragment
            val dialog = InputDialog()
            dialog.setMessage(fragment.getString(StringResources.mapping_cors_dialog_title_password_input))
            // passwordMode is set only for this dialog; the other three dialogs leave it unset.
            dialog.passwordMode = true
            dialog.initialText = (fragment.passWordTv.text.toString())
            dialog.confirmListener = (PasswordTextListener(fragment))
            dialog.showSafely(fragment.fragmentManager)
        }

        /**
         * Fields are trimmed before checking, so input made only of whitespace counts as empty.
         */
        private fun login() {
            val fragment = target as CorsLoginFragment
            val cors_server = fragment.serverTv.text.toString().trim()
            val cors_port = fragment.portTv.text.toString().trim()
            val cors_user_name = fragment.userNameTv.text.toString().trim()
            val cors_password = fragment.passWordTv.text.toString().trim()

            val verify = verify(fragment, cors_server, cors_port, cors_user_name, cors_password)
            if (verify) {
                connectCorsSource(fragment)
            }
        }

        private fun verify(
            fragment: CorsLoginFragment,
            cors_server: String,
            cors_port: String,
            cors_user_name: String,
            cors_password: String
        ): Boolean {
            // Checks run in the order server, port, user name, password, and only the first empty
            // one gets a long toast before false is returned. Example: server "a", port "", user
            // "" shows only the empty-port message. Any non-empty port text passes here; its
            // format is checked in connectCorsSource.
            return when {
                TextUtils.isEmpty(cors_server) -> {
                    fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_cors_error_empty_server))
                    return false
                }

                TextUtils.isEmpty(cors_port) -> {
                    fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_cors_error_empty_port))
                    return false
                }
                TextUtils.isEmpty(cors_user_name) -> {
                    fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_cors_error_empty_user_name))
                    return false
                }

                TextUtils.isEmpty(cors_password) -> {
                    fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_cors_error_empty_password))
                    return false
                }
                else -> true
            }
        }

        private fun connectCorsSource(fragment: CorsLoginFragment) {

            // A session must exist and report isReady; otherwise the not-connected toast is shown
            // and nothing is cancelled or created.
            val hub = RtkListenerHub.EMPTY
            val session = hub.session
            if (session == null || !session.isReady) {
                fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_rover_connect_not_connected))
                return
            }

            // The fields are read again rather than passed in from login, giving the same trimmed
            // values as long as nothing changed between the two calls.
            val cors_server = fragment.serverTv.text.toString().trim()
            val cors_port = fragment.portTv.text.toString().trim()
            val cors_user_name = fragment.userNameTv.text.toString().trim()
            val cors_password = fragment.passWordTv.text.toString().trim()
            // Digits beyond Int range, such as "99999999999", also give null here, and the message
            // shown is the empty-port one.
            val portNumber = cors_port.toIntOrNull()
            if (portNumber == null) {
                fragment.kit!!.showLongToast(fragment.getString(StringResources.mapping_cors_error_empty_port))
                return
            }

            val user = CorsUser().apply {
                username = cors_user_name
                password = cors_password
                server   = cors_server
                // verify() only rejects an empty port; a text that does not parse as an Int was
                // refused above, e.g. "2101" gives 2101.
                port     = portNumber
                // Mount point is left empty, so the client starts with only server, port and
                // credentials.
                mountPoint = ""
            }

            // 开始请求源挂载点
            val dialog = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_cors_reading_source)
            dialog.primaryColor = ContextCompat.getColor(fragment.context!!, MappingColorRes.mapping_primary)
            dialog.show(fragment.fragmentManager!!, "")

            val manager = RtkManager.getInstance()
            val callback = CorsSourceCallback(fragment, dialog, user, session)
            // A running rtcmFetcher is cancelled before the new client is created; when it is
            // null, nothing is cancelled.
            manager.rtcmFetcher?.cancel()
            val client = CorsClient(user)
            // The new client replaces whatever corsClient the manager held, and the listener is
            // set before start() so the callback is attached when the client begins.
            manager.corsClient = client
            client.listener = callback
            client.start()
        }
    }

    /**
     * Does nothing, so the client and dialog started in connectCorsSource are left as they are.
     */
    override fun onCleanup() {
    }

    companion object {

        /**
         * Holds 0, the same value as ACTION_LOGIN_CORS, though the two constants are declared
         * separately.
         */
        const val DEFAULT_CODE = 0

    }
}

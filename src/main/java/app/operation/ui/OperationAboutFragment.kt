package app.operation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.Describable
import app.info.AppInfo
import app.info.BuildFlags
import app.prefs.ProviderRegistry
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.dialog.OkMessageDialog
import app.ui.fragment2.KitFragment
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import com.ralranix.agri.auth.config.AuthConfig
import java.util.Locale

class OperationAboutFragment : KitFragment() {

    private val moduleAdapter: ModuleAdapter = ModuleAdapter()

    override fun getLayoutId(): Int {
        return LayoutRes.operation_dialog_about
    }

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {

        // The navigation button only closes the screen.
        setNavClickListener(View.OnClickListener { v ->
            dismiss()
        })
    }

    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {

        setFullScreen(true)
        setShadowEnabled(true)
        setTitleResId(StringIds.operation_setting_about)

        // Main Content
        val view: View = requireView()

        if (BuildFlags.enabled) {
            view.findViewById<TextView>(ViewIds.tv_app_name).text = "晨光农场"
            view.findViewById<TextView>(ViewIds.tv_app_name).text = "晨光智能科技集团"
        } else {
            view.findViewById<TextView>(ViewIds.tv_app_name).text = getString(StringIds.app_name)
        }

        // Version Name
        var version = "v${AppInfo.versionName}"

        // Version Code
        version += "\n\nBuild ${AppInfo.versionCode}"

        // Build Time
        version += "\n\n${AppInfo.buildTime} "

        // Non-release channel
        if (AppInfo.channel != "release") {
            // Any channel other than release is appended in upper case after the build time.
            // Version 1.2, code 34, build time T and channel beta give v1.2, Build 34 and T  BETA
            // on lines separated by blank lines. The trailing space plus this one leaves two
            // spaces before BETA.
            version += " ${AppInfo.channel.uppercase(Locale.getDefault())}"
        }

        view.findViewById<TextView>(ViewIds.tv_app_version).text = version

        // Modules
        val recyclerView: RecyclerView = view.findViewById(ViewIds.rv_module)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        recyclerView.adapter = moduleAdapter

        // Contract
        if (BuildFlags.enabled) {
            // Only the row is hidden; its click listener below is still attached.
            view.findViewById<TextView>(ViewIds.tv_terms_of_service).visibility = View.GONE
        }

        view.findViewById<TextView>(ViewIds.tv_terms_of_service).setOnClickListener { _: View? ->
            val providerKey = "terms_of_service"
            // A missing entry or one of another type yields null, so content ends up empty and the
            // click does nothing.
            val nameProvider = ProviderRegistry.providers[providerKey] as? ProviderRegistry.NamedProvider
            val content = nameProvider?.key ?: ""

            if (content.isNotEmpty()) {
                OkMessageDialog().apply {
                    titleId = StringIds.common_terms_of_service
                    setMessage(content)
                    // The dialog is shown in the parent fragment manager, not this fragment's
                    // child manager.
                    showDialog(this@OperationAboutFragment.parentFragmentManager)
                }
            }
        }

        // Copy Right
        if (BuildFlags.enabled) {
            view.findViewById<TextView>(ViewIds.tv_copyright).text =
                "©2020 晨光智能科技集团 版权所有"
        }

        // Policy
        val policyText = AuthConfig.agreementPolicy?.policyTxt.orEmpty()
        val policyUrl = AuthConfig.agreementPolicy?.policyUrl.orEmpty()

        // The row appears only when both text and URL are non-empty; a null agreementPolicy makes
        // both empty and hides it.
        if (policyText.isNotEmpty() && policyUrl.isNotEmpty()) {
            view.findViewById<TextView>(ViewIds.tv_policy).text = policyText
            view.findViewById<TextView>(ViewIds.tv_policy).visibility = View.VISIBLE
            // Kind 0 marks the policy link and 1 the agreement link; the listener opens either URL
            // the same way.
            view.findViewById<TextView>(ViewIds.tv_policy).setOnClickListener(
                WebLinkClickListener(0, this, policyUrl)
            )
        } else {
            view.findViewById<TextView>(ViewIds.tv_policy).visibility = View.GONE
        }

        // Agreement
        val agreementText = AuthConfig.agreementPolicy?.agreementTxt.orEmpty()
        val agreementUrl = AuthConfig.agreementPolicy?.agreementUrl.orEmpty()

        if (agreementText.isNotEmpty() && agreementUrl.isNotEmpty()) {
            view.findViewById<TextView>(ViewIds.tv_agreement).text = agreementText
            view.findViewById<TextView>(ViewIds.tv_agreement).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.tv_agreement).setOnClickListener(
                WebLinkClickListener(1, this, agreementUrl)
            )
        } else {
            view.findViewById<TextView>(ViewIds.tv_agreement).visibility = View.GONE
        }
    }

    private class ModuleAdapter : BaseListAdapter<Describable>(LayoutRes.operation_item_module) {

        override fun bindItem(holder: BaseViewHolder, position: Int, item: Describable?) {
            // Description goes to the name view and title to the version view; a null item clears
            // both.
            holder.itemView.findViewById<TextView>(ViewIds.tv_module_name).text = item?.description
            holder.itemView.findViewById<TextView>(ViewIds.tv_module_version).text = item?.title
        }
    }
}

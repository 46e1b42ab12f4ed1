/*
 * Hosts the form for adding or updating a contract, backed by a NewContractBody that the save
 * listener edits in place. initHeader fills the fields from body, and initBody wires the back and
 * commit buttons to ContractSaveClickListener with kinds 0 and 1. onResume titles the screen by
 * mode. createContract adds the user to the contract's targets in add mode, shows a progress
 * dialog and runs ContractCreateTask through a LambdaSingleTask with success and error handlers.
 */
package app.operation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.resources.LayoutRes
import app.resources.StringIds
import app.resources.ViewIds
import app.unit.AreaUnits
import app.ui.dialog.MessageDialog
import app.ui.fragment2.KitFragment
import app.common.ResUtils
import app.login.LoginManager
import app.task.LambdaSingleTask
import com.ralranix.cloud.agri.model.NewContractBody
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ui.dialog.ContractCreateError
import com.ralranix.agri.operation.ui.dialog.ContractCreateSuccess
import com.ralranix.agri.operation.ui.dialog.ContractCreateTask

class NewContractDialog : KitFragment() {

    var createListener: ContractCreateListener? = null

    var body: NewContractBody = NewContractBody()
    /**
     * CONTRACT_ADD means creating a new contract; any other value is treated as an update by the
     * title and guid logic.
     */
    var mode: String = CONTRACT_ADD

    override fun getLayoutId(): Int {
        return LayoutRes.operation_fragment_new_contract
    }

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {

        requireView().findViewById<ImageButton>(ViewIds.btn_back).setOnClickListener(
            ContractSaveClickListener(0, this)
        )

        requireView().findViewById<TextView>(ViewIds.btn_commit).setOnClickListener(
            ContractSaveClickListener(1, this)
        )
    }

    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {

        val areaUnit = AreaUnits.getDefault()

        setFullScreen(true)
        setTopBarVisible(false)

        // Name
        requireView().findViewById<EditText>(ViewIds.tv_contract_name).setText(body.name)

        // Area Title
        requireView().findViewById<TextView>(ViewIds.tv_contract_area_title).text = try {
            ResUtils.resources.getString(StringIds.operation_operating_area_mu)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }

        requireView().findViewById<EditText>(ViewIds.tv_contract_crop).setText(body.crop)

        // Area
        if (body.area_size > 0) {
            // Zero or negative sizes leave the field blank instead of showing a formatted value.
            requireView().findViewById<EditText>(ViewIds.tv_contract_area).setText(areaUnit.format(body.area_size))
        }

        requireView().findViewById<EditText>(ViewIds.tv_contract_address).setText(body.address)

        // Description
        requireView().findViewById<EditText>(ViewIds.tv_contract_desc).setText(body.description)
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<TextView>(ViewIds.tv_title).text =
            getString(if (mode == CONTRACT_ADD) StringIds.operation_new_contract else StringIds.operation_contract_update)
    }

    interface ContractCreateListener {

        fun onCreate()
    }

    companion object {

        const val DEFAULT_MODE = 0

        const val CONTRACT_ADD = "CONTRACT_ADD"

        /**
         * Each call in add mode appends the current user's guid to range.targets, so repeated
         * submits add it again.
         */
        fun createContract(fragment: NewContractDialog, body: NewContractBody) {

            if (fragment.mode == CONTRACT_ADD) {
                body.range.targets.add(LoginManager.INSTANCE.user.guid)
            }

            val progressDialog = MessageDialog()
            // The progress dialog lives in the fragment's child manager and is passed to both
            // handlers.
            progressDialog.showDialog(fragment.childFragmentManager)


            LambdaSingleTask(createContractRunnable(body)).apply {

                // Both handlers are attached before start is called; the error handler also
                // receives the body.
                onSuccess(onContractCreated(fragment, progressDialog))
                onError(onContractCreateFailed(fragment, progressDialog, body))

                start()
            }
        }

        /**
         * These helpers only wrap the task and handler constructors in the function types that
         * LambdaSingleTask's calls take.
         */
        private fun createContractRunnable(body: NewContractBody): (SingleTask<*>) -> Unit {

            return ContractCreateTask(body)
        }

        private fun onContractCreated(
            fragment: NewContractDialog, progressDialog: MessageDialog
        ): (Unit) -> Unit {

            return ContractCreateSuccess(fragment, progressDialog)
        }

        private fun onContractCreateFailed(
            fragment: NewContractDialog, progressDialog: MessageDialog, body: NewContractBody
        ): (Throwable) -> Unit {

            return ContractCreateError(fragment, progressDialog, body)
        }
    }
}

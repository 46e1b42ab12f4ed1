/*
 * Validates and submits the contract form of a NewContractDialog, or closes it. onClick dispatches
 * on kind: 0 dismisses the dialog, and any other value runs save. save copies the form's text
 * fields into the dialog's shared body and checks the required fields. If they pass, it fills in
 * the ids and hands the body to NewContractDialog.createContract.
 */
package app.operation.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.resources.StringIds
import app.resources.ViewIds
import app.unit.AreaUnits
import app.common.ResUtils
import java.util.UUID
import app.login.LoginManager

class ContractSaveClickListener(
    private val kind: Int,
    private val fragment: NewContractDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }

            else -> {
                save()
            }
        }
    }

    private fun save() {

        // requireView throws if the fragment has no view, so this only works while the dialog's
        // layout exists.
        val root: View = fragment.requireView()

        // The body is updated before validation, so a rejected attempt still leaves the typed
        // values in it.
        fragment.body.apply {

            name = root.findViewById<EditText>(ViewIds.tv_contract_name).text.toString().trim()
            crop = root.findViewById<EditText>(ViewIds.tv_contract_crop).text.toString().trim()
            // Empty or non-numeric input becomes 0.0 and is not rejected. The value is multiplied
            // by the default unit's factor, so input 3 with factor 2 stores 6.
            area_size = (root.findViewById<EditText>(ViewIds.tv_contract_area).text
                .toString()
                .trim()
                .toDoubleOrNull() ?: 0.0) * AreaUnits.getDefault().factor
            address = root.findViewById<EditText>(ViewIds.tv_contract_address).text.toString().trim()
            description = root.findViewById<EditText>(ViewIds.tv_contract_desc).text.toString().trim()
        }

        // Reset errors.
        root.findViewById<EditText>(ViewIds.tv_contract_name).error = null
        root.findViewById<EditText>(ViewIds.tv_contract_crop).error = null
        root.findViewById<EditText>(ViewIds.tv_contract_area).error = null

        var cancel: EditText? = null

        // Name and crop are required.
        if (TextUtils.isEmpty(fragment.body.name)) {
            root.findViewById<EditText>(ViewIds.tv_contract_name).error = try {
                ResUtils.resources.getString(StringIds.operation_contract_name_error_1)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }

            cancel = root.findViewById<EditText>(ViewIds.tv_contract_name)

        } else if (TextUtils.isEmpty(fragment.body.crop)) {
            root.findViewById<EditText>(ViewIds.tv_contract_crop).error = try {
                ResUtils.resources.getString(StringIds.operation_contract_crop_error_1)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }

            cancel = root.findViewById<EditText>(ViewIds.tv_contract_crop)
        }

        if (cancel != null) {
            cancel.requestFocus()
        } else {

            // A new guid is generated only in add mode; other modes keep the body's existing guid.
            if (fragment.mode == NewContractDialog.CONTRACT_ADD) {
                fragment.body.guid = UUID.randomUUID().toString()
            }

            fragment.body.user_uid = LoginManager.INSTANCE.user.guid
            NewContractDialog.createContract(fragment, fragment.body)
        }
    }
}

package com.ralranix.agri.operation.ui.fragment

import androidx.fragment.app.DialogFragment
import app.error.handler.ErrorHandlers
import app.field2.FieldItem
import app.field2.FieldRecord
import app.util.GsonHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.agri.exception.AuthApiException
import kotlin.jvm.internal.Ref

/**
 * The land menu's "modify" task (ContractLandMenuListener): keeps the land's gis JSON in namePair and
 * returns the contract that the page shows, for the land editor.
 */
internal class EditContractLandTask(
    private val fragment: ContractFieldFragment,
    private val targetItem: FieldRecord,
    private val namePair: Ref.ObjectRef<String>,
) : (SingleTask<*>) -> FieldItem {

    override fun invoke(task: SingleTask<*>): FieldItem {
        val land = targetItem.land ?: throw XAException(0, "No Gis")
        namePair.element = GsonHolder.gson.toJson(land)
        return fragment.contractManager.findSelected() ?: throw XAException(0, "No Field")
    }
}

/** Opens the land editor on the land's gis, under the contract's guid. */
internal class EditContractLandSuccess(
    private val landContent: Ref.ObjectRef<String>,
) : (FieldItem) -> Unit {

    override fun invoke(contract: FieldItem) {
        ARouter.getInstance().build("/mapping/land/edit")
            .withString("contract_guid", contract.code)
            .withString("land_gis", landContent.element)
            .withInt("land_edit_type", 2)
            .navigation()
    }
}

/** Auth failures ask for a new login (one "ReLogin" dialog at a time); other errors show a toast. */
internal class EditContractLandError(
    private val fragment: ContractFieldFragment,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        fragment.runWhenAlive {
            if (throwable is AuthApiException) {
                fragment.activity?.supportFragmentManager?.let { fm ->
                    if (fm.findFragmentByTag("ReLogin") == null) {
                        (ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment)?.show(fm, "ReLogin")
                    }
                }
            } else {
                fragment.kit!!.showLongToast(ErrorHandlers.handle(throwable))
            }
        }
    }
}

/*
 * Handles the menu for the single FieldRecord captured at construction, picking a branch by
 * matching the item title against localized strings. Update shows a progress dialog and passes it
 * to both handlers given to fieldManager.updateDetails. Modify runs EditContractLandTask in a
 * background task. That task and its success handler share one Ref, so a name set by one side is
 * seen by the other. Remove uses the fragment's own confirmation, and save-to-personal posts the
 * land key and reports the outcome through toasts.
 */
package com.ralranix.agri.operation.ui.fragment

import app.error.handler.ErrorHandlers
import app.field2.FieldRecord
import app.login.LoginManager
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.net.client.ApiCall
import app.net.client.ApiCallRunnable
import app.resources.StringIds
import app.task.LambdaSingleTask
import app.ui.dialog.MessageDialog
import com.ralranix.agri.auth.util.AuthErrorHandler
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.model.ShareLandToPersonalBody
import kotlin.jvm.internal.Ref

class ContractLandMenuListener(private val fragment: ContractFieldFragment,private val landItem: FieldRecord): MenuDialogFragment.OnMenuItemSelectedListener{
    override fun onItemSelected(item: MenuItem) {
        val resources = fragment.resources
        val title = item.title

        when (title) {
            resources.getString(StringIds.operation_landlist_btn_update) -> {
                fragment.apply {
                    val progressDialog = MessageDialog()
                    progressDialog.setMessage(getString(StringIds.operation_updating))
                    progressDialog.showDialog(parentFragmentManager)
                    // Both handlers receive the dialog, and nothing in this branch dismisses it.
                    val onSuccess = UpdateLandDetailSuccessHandler(this, progressDialog)
                    val onFailure = UpdateLandDetailErrorHandler(this, progressDialog)

                    fieldManager.updateDetails(landItem.key, onSuccess, onFailure)
                }
            }
            resources.getString(StringIds.operation_landlist_btn_modify) -> {
                fragment.apply {
                    // The mutable holder starts empty and is handed both to the task and to
                    // EditContractLandSuccess.
                    val newName = Ref.ObjectRef<String>()
                    newName.element = ""

                    LambdaSingleTask(EditContractLandTask(
                        fragment = fragment,
                        targetItem = landItem,
                        namePair = newName
                    )).apply {
                        onSuccess(EditContractLandSuccess(newName))
                        onError(EditContractLandError(fragment))
                    }.start()
                }
            }

            resources.getString(StringIds.operation_landlist_btn_remove) -> {
                // A one-item list sends this land down the same confirmation path that bulk
                // removal uses.
                ContractFieldFragment.showRemoveConfirm(fragment, listOf(landItem))
            }
            resources.getString(StringIds.operation_landlist_btn_save_to_personal) -> {
                val user = LoginManager.INSTANCE.user

                val shareBody = ShareLandToPersonalBody()
                // The request names the current user's guid as the target and carries only this
                // land's key.
                shareBody.user_uid = user.guid
                shareBody.fields.add(landItem.key)

                val call = Cloud.createWorkspaceService().shareLandToPersonal(user.accessToken, shareBody)
                val apiCall = ApiCall(call)
                // Both callbacks are set before the runnable is queued, and each runs only through
                // runWhenAlive before it touches the kit or string resources.
                apiCall.onSuccess = {
                    fragment.runWhenAlive {
                        fragment.kit!!.showLongToast(fragment.getString(StringIds.operation_landlist_save_ok))
                    }

                }
                apiCall.onError = {
                    fragment.runWhenAlive {
                        // The auth check runs first, and then the handled error text is added
                        // after the failure message, separated by a colon.
                        AuthErrorHandler(fragment.parentFragmentManager) { }.check(it)
                        val errorMessage = ErrorHandlers.handle(it)
                        fragment.kit!!.showLongToast("${fragment.getString(StringIds.operation_landlist_save_fail)}:$errorMessage")
                    }
                }
                apiCall.executor.execute(ApiCallRunnable(apiCall))
            }
        }
    }
}

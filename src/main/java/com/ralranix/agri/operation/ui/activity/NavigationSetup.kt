/*
 * Sets up the navigation fragment: it fills in the logged-in user's avatar and name, marks the
 * primary item under a fixed key as selected, and, when emulator debugging is on, adds a secondary
 * item for the emulator screen. That item's action checks the device selection at click time, not
 * when the item is built.
 */
package com.ralranix.agri.operation.ui.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.ResUtils
import app.login.LoginManager
import app.navigation2.NavigationAction
import app.main.modules.navigation.NavigationViewIds
import app.navigation.item.NavigationItem
import app.navigation.registry.NavigationRegistry
import app.navigation.ui.NavigationFragment
import app.resources.StringIds
import app.resources.ViewIds
import app.config2.DebugFlags
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragment

internal class NavigationSetup(
    private val activity: OperationHomeActivity,
) : (NavigationFragment) -> Unit {

    override fun invoke(receiver: NavigationFragment) {

        LoginManager.INSTANCE.user.apply {
            receiver.apply {
                loadUserIcon(avatar)

                // requireView throws if the fragment has no view yet, so this must run after that
                // view exists.
                requireView().findViewById<TextView>(NavigationViewIds.navigation_tv_user_name).apply {
                    text = name
                }

                // If no primary item exists under that key, the selection falls back to
                // View.NO_ID.
                selectedId =
                    NavigationRegistry.primaryItems["\u4f5c\u4e1a"]?.itemId ?: View.NO_ID
            }
        }

        if (DebugFlags.isEmulatorEnabled()) {
            // generateViewId returns a fresh id, so the item's id does not clash with layout ids.
            val emulatorItem = NavigationItem(
                View.generateViewId(),
                receiver.getString(StringIds.operation_emulator_app),
                true,
                object : NavigationAction {
                    override fun navigate(context: Context, item: NavigationItem) {

                        activity.apply {
                            // Without a selected device the action only shows a toast; if the
                            // string lookup fails, a placeholder text is used so the toast still
                            // appears.
                            if (deviceManager.selected == null) {

                                val message = try {
                                    ResUtils.resources.getString(StringIds.operation_no_device_select)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                                kit.showLongToast(message)
                            } else {
                                val fragment = AppEmulatorFragment()
                                // Adding to the back stack lets Back return to the previous home
                                // content.
                                navigator.replaceWithBackStackAnimated(
                                    ViewIds.operation_vg_home_content,
                                    fragment
                                )
                            }
                        }
                    }
                })
            // The item is stored under its localized title.
            receiver.secondaryItems[emulatorItem.title] = emulatorItem
        }
    }
}

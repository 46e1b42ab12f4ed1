/*
 * Fills the navigation drawer header with the logged-in user's avatar and name and marks the lands
 * entry as selected.
 */
package com.ralranix.agri.mapping.ui.activity

import android.widget.TextView
import app.login.LoginManager
import app.navigation.registry.NavigationRegistry
import app.navigation.ui.NavigationFragment
import app.navigation2.NavigationIds

internal class NavigationHeaderBinder : (NavigationFragment) -> Unit {

    override fun invoke(nav: NavigationFragment) {
        val user = LoginManager.INSTANCE.user
        nav.loadUserIcon(user.avatar)
        val nameId = NavigationIds.navigation_tv_user_name
        val userNameView = nav.findCachedView(nameId) as TextView
        userNameView.text = user.name
        val landsEntry = NavigationRegistry.primaryItems["地块"]
        // If the registry has no such primary item, the selection falls back to -1.
        val landsId = landsEntry?.itemId ?: -1
        nav.selectedId = landsId
    }
}

/*
 * After a successful load, asks the activity to post a refresh of the land display.
 */
package com.ralranix.agri.mapping.ui.activity

class LandLoadedListener(
    private val activity: MappingActivity,
) : Function1<Unit?, Unit> {
    override fun invoke(it: Unit?) {
        activity.postLandRefresh()
    }
}

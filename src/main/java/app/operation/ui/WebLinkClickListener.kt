/*
 * Opens its URL in WabActivity from the hosting fragment's activity when clicked with kind 0 or 1;
 * other kinds do nothing.
 */
package app.operation.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.ralranix.agri.auth.ui.WabActivity

class WebLinkClickListener(
    private val kind: Int,
    private val fragment: Fragment,
    private val url: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            0, 1 -> {
                (fragment as OperationAboutFragment).startActivity(WabActivity.createIntent(fragment.requireActivity(), url))
            }
        }
    }
}

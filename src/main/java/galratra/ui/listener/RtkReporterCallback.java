/*
 * Declares no members of its own beyond the implemented callback type.
 */
package galratra.ui.listener;

import com.xa.kit.widget.xrtk.XRTKReporter;

public final class RtkReporterCallback implements XRTKReporter.Callback {
}

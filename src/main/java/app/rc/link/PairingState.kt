package app.rc.link

/** Whether the pairing screen's device scan is on (set between its start and stop). */
object PairingState {
    var isDiscovering: Boolean = false
}

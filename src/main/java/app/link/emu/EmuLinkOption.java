/*
 * Endpoints for EmuLink: local gives the bound port, remote the send target.
 */
package app.link.emu;

public final class EmuLinkOption {
    public EmuEndPoint local;
    public EmuEndPoint remote;
}

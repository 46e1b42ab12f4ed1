/*
 * Moves raw byte frames to and from an address; both directions may throw LinkException.
 */
package app.emu.frame;

import app.session.core.Addressable;

import com.xa.xdk.emu.core.LinkException;

public interface Responder {
	void receive(byte[] data, Addressable address) throws LinkException;

	void send(byte[] data, Addressable address) throws LinkException;
}

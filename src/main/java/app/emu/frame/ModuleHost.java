/*
 * Supplies the reply Responder and looks up handlers by integer id.
 */
package app.emu.frame;

public interface ModuleHost {
	Responder getResponder();

	<T extends ModuleHandler> T getHandler(int i);
}

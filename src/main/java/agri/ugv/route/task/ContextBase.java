/*
 * Abstract ResultProvider that declares nothing further; concrete subclasses must implement
 * getResult.
 */
package agri.ugv.route.task;

public abstract class ContextBase implements ResultProvider {
}

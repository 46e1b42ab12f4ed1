/*
 * Declares a single boolean check reporting whether something is enabled.
 */
package app.rules;

public interface Eligibility {
    boolean isEnabled();
}

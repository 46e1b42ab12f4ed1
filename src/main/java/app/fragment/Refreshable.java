/*
 * Declares one no-argument, no-result refresh hook for implementers to supply.
 */
package app.fragment;

public interface Refreshable {

    void refresh();
}

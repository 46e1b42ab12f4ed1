/*
 * Declares three text getters: a title, a subtitle and a description.
 */
package app.contract;

public interface Describable {
    String getTitle();

    String getSubtitle();

    String getDescription();
}

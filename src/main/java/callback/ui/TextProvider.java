/*
 * Supplies a String for a given int through textAt.
 */
package callback.ui;

public interface TextProvider {
    String textAt(int i);
}

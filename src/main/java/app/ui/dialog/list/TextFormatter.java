/*
 * Turns one list item into the text DialogListAdapter shows for it.
 */
package app.ui.dialog.list;

public abstract class TextFormatter<T> {
    public abstract String format(T item);
}

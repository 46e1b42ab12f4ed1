/*
 * Generic callback given an int and a value of type T through onItem.
 */
package callback.ui;

public interface ItemCallback<T> {
    void onItem(int i, T t);
}

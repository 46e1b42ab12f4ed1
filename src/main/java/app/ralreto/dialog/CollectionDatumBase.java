/*
 * Abstract base that keeps only the icon id passed to its constructor.
 */
package app.ralreto.dialog;

public abstract class CollectionDatumBase {

    public final int iconId;

    public CollectionDatumBase(int icon, int title,int desc) {
        this.iconId = icon;
    }
}

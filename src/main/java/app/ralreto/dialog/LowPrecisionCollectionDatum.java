/*
 * Value holder for an icon id, a title id and a description id. equals, hashCode and toString are
 * each built from all three fields. Its own iconId hides the base field, and the constructor sets
 * both to the same icon.
 */
package app.ralreto.dialog;

public final class LowPrecisionCollectionDatum extends CollectionDatumBase {

    public int iconId;
    public int title;
    public int desc;

    public LowPrecisionCollectionDatum(int icon, int title,int desc) {
        super(icon, title, desc);
        this.iconId = icon;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LowPrecisionCollectionDatum)) return false;

        LowPrecisionCollectionDatum that = (LowPrecisionCollectionDatum) o;

        if (iconId != that.iconId) return false;
        if (title != that.title) return false;
        return desc == that.desc;

    }

    @Override
    public int hashCode() {
        // Fields are folded with factor 31: iconId 1, title 2 and desc 3 give (1*31+2)*31+3 =
        // 1026.
        int result = iconId;
        result = 31 * result + title;
        result = 31 * result + desc;
        return result;
    }

    @Override
    public String toString() {
        return "LowPrecisionCollectionDatum(iconId=" + iconId + ", title=" + title + ", desc=" + desc + ")";
    }
}

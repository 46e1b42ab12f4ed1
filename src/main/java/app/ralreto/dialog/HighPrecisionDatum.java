/*
 * Describes one datum choice by three resource ids for icon, title and description, kept both in
 * the base class and in this class's own public fields, with equality over the three ids.
 */
package app.ralreto.dialog;

import org.jetbrains.annotations.Nullable;

public final class HighPrecisionDatum extends CollectionDatumBase {
    public int iconId;
    public int title;
    public int desc;

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal only to another HighPrecisionDatum with the same three ids; an instance of another
        // subclass with identical ids is never equal.
        if (this != other) {
            if (other instanceof HighPrecisionDatum) {
                HighPrecisionDatum datum = (HighPrecisionDatum) other;
                if (iconId == datum.iconId && title == datum.title && desc == datum.desc) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the ids as (iconId*31 + title)*31 + desc, e.g. 1, 2, 3 gives 33*31 + 3 = 1026;
        // large ids simply wrap on overflow.
        int result = this.iconId;
        result = (result * 31 + title) * 31 + desc;
        return result;
    }

    @Override
    public String toString() {
        return "HighPrecisionCollectionDatum(iconId=" + this.iconId + ", title=" + this.title + ", desc=" + this.desc + ")";
    }

    public HighPrecisionDatum(int iconId, int titleId, int descId) {
        // These fields hide the base ones, so both copies are set; DatumSelectDialog reads iconId
        // through the base type.
        super(iconId, titleId, descId);
        this.iconId = iconId;
        this.title = titleId;
        this.desc = descId;

    }
}

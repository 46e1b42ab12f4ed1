/*
 * Gson TypeToken subclass that captures the generic type List of GeoEntry for deserialisation.
 */
package app.geo.json;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GeoEntryListType extends TypeToken<List<? extends GeoEntry>> {
}

/*
 * Gson TypeToken subclass that captures the List<NoFlyArea> type for parsing.
 */
package app.res2;

import com.google.gson.reflect.TypeToken;
import com.ralranix.nofly.model.NoFlyArea;

import java.util.List;

public final class NoFlyAreaListType extends TypeToken<List<? extends NoFlyArea>> {
}

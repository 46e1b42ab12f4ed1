/*
 * Ordered registry of units by id, holding the current selection. The first registered unit
 * becomes both first and selected. find and select throw UnitNotExistException for an unknown id
 * rather than returning null, and a failed select leaves the selection unchanged.
 */
package app.unit;

import com.xaircraft.support.unit.UnitNotExistException;

import java.util.LinkedHashMap;

public class UnitManager {
    public LinkedHashMap<String, AreaUnit> units = new LinkedHashMap<>();  // 保持添加顺序
    public AreaUnit selected = null;
    public AreaUnit first = null;
    public UnitManager() {
        System.out.println("UnitManager()");
    }

    public AreaUnit find(String id) {
        AreaUnit it = units.get(id);
        if (it == null) {
            throw new UnitNotExistException(id);
        }
        return it;
    }

    public void register(AreaUnit unit) {
        // A repeated id replaces the stored object but keeps its original position in the map.
        units.put(unit.id, unit);
        if (selected == null) {
            selected = unit;
        }
        if (first == null) {
            first = units.get(unit.id);
        }
    }
    public void select(String id) {
        AreaUnit it = units.get(id);
        if (it == null) {
            throw new UnitNotExistException(id);
        }
        selected = it;
    }
}

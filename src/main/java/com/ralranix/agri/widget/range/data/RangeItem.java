package com.ralranix.agri.widget.range.data;

import app.ugv.widget.StatefulValue;

/**
 * One route line on the range bars: its index (the bars place it by getLevel) and its state
 * (1 to do, 2 done).
 */
public class RangeItem implements StatefulValue {
    public int index;
    public int state;

    @Override
    public int getLevel() {
        return index;
    }

    @Override
    public int getState() {
        return state;
    }
}

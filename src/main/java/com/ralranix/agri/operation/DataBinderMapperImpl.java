/*
 * Data-binding mapper for this module whose only state is an empty, zero-capacity id map.
 */
package com.ralranix.agri.operation;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray idMap = new SparseIntArray(0);
}

/*
 * Converts a list of integers to and from a JSON array string with the shared Gson instance. In
 * both directions, any exception is printed and an empty result is returned instead.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data.converter;

import app.util.GsonHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompletedRefIndexConverter {

    /**
     * Parses, for example, "[3,5]" into [3, 5]. The result is always a new mutable list, and it
     * stays empty when parsing throws.
     */
    public static List<Integer> revert(String str) {
        List<Integer> val = new ArrayList<>();
        try {
            val.addAll(Arrays.asList(GsonHolder.gson.fromJson(str, Integer[].class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Returns "" only when serialization throws.
     */
    public static String revert(List<Integer> array) {
        try {
            return GsonHolder.gson.toJson(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}

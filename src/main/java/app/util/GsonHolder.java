/*
 * Holds one static Gson built with default settings, for shared use.
 */
package app.util;

import com.google.gson.Gson;

public final class GsonHolder {

    public static final GsonHolder instance = null;
    public static final Gson gson = new Gson();

}

/*
 * Defines an XAException subtype that carries an integer error code together with a message, along
 * with the named codes it uses. The constructor passes both values unchanged to the XAException
 * constructor, so the code is stored wherever XAException keeps it. The nested Companion holds no
 * state and exists only as the static Companion instance.
 */
package com.ralranix.agri.mapping.mapping.exception;

import com.ralranix.agri.common.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MappingException extends XAException {
    public static final Companion Companion = new Companion(null);

    /**
     * The codes run consecutively from 1000 to 1017 and each value is distinct, so callers can
     * switch on them unambiguously.
     */
    public final static int ERROR_CODE_DEFAULT = 1000;
    public final static int ERROR_CODE_ROVER_NOT_CONNECTED = 1001;
    public final static int ERROR_CODE_GETTING_ROVER_STATUS_FAIL = 1002;
    public final static int ERROR_CODE_LOCATION_MODE_NONE = 1003;
    public final static int ERROR_CODE_LOCATION_MODE_FIX = 1004;
    public final static int ERROR_CODE_LOCATION_MODE_SINGLE = 1005;
    public final static int ERROR_CODE_LOCATION_MODE_FLOAT = 1006;
    public final static int ERROR_CODE_ZERO_LATLNG = 1007;
    public final static int ERROR_CODE_LESS_SATELLITE = 1008;
    public final static int ERROR_CODE_LOW_POS_ACCURACY = 1009;
    public final static int ERROR_CODE_LOW_HGT_ACCURACY = 1010;
    public final static int ERROR_CODE_STATION_BEEN_MOVED = 1011;
    public final static int ERROR_CODE_REMOTE_STATION_ABNORMAL_LOCATION = 1012;
    public final static int ERROR_CODE_NO_FLY_ZOOM = 1013;
    public final static int ERROR_CODE_REPEAT_POINT = 1014;
    public final static int ERROR_CODE_HDMAP_NEEDED = 1015;
    public final static int ERROR_CODE_ALT_DROP = 1016;
    public final static int ERROR_CODE_REQUEST_ALT_FAIL = 1017;

    public MappingException(int code, String message) {
        super(code, message);

    }


    public static final class Companion {
        /**
         * The DefaultConstructorMarker argument is ignored, and the static field passes null for
         * it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}

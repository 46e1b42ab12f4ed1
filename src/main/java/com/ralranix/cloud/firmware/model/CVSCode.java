/*
 * Carries one public int code, 0 by default, and prints it as {cvs_code=0}.
 */
package com.ralranix.cloud.firmware.model;

public class CVSCode {

    public int cvs_code;

    public CVSCode() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{cvs_code=");

        return builder.append(cvs_code).append('}').toString();
    }
}

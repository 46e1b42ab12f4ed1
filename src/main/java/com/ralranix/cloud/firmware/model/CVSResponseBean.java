/*
 * Generic response envelope whose status, message and payload fields are mapped by Gson
 * @SerializedName to the keys StatusCode, StatusMsg and Data.
 */
package com.ralranix.cloud.firmware.model;

import com.google.gson.annotations.SerializedName;

public class CVSResponseBean<T> {

    @SerializedName("StatusCode")
    public int status;

    @SerializedName("StatusMsg")
    public String message;

    @SerializedName("Data")
    public T data;

    public CVSResponseBean() {

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{status=");
        builder.append(this.status);
        builder.append(", data=");
        // The payload is printed through its own toString without quotes, while the message is
        // single-quoted.
        builder.append(this.data);
        builder.append(", message=\'");
        builder.append(this.message);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}

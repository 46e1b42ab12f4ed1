/*
 * Marker interface with no members; T names the data type a reply carries.
 */
package app.cloud.res;

public interface ApiResponse<T> {


}

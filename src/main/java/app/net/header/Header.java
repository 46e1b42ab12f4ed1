/*
 * Holds one request header; the name is fixed, while the value stays assignable so that subclasses
 * can set it after construction.
 */
package app.net.header;

public class Header {
    public final String name;
    public String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

/*
 * ScanToken is an empty final class with no fields or behaviour.
 */
package app.scan;

public final class ScanToken {

}

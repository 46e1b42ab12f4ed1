/*
 * ScanResult is a plain holder exposing a public list of ScanToken items.
 */
package app.scan;

import java.util.List;

public class ScanResult {
  public List<ScanToken> items;
}

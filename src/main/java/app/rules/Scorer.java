/*
 * Declares one method that maps a LatLng position to a float score.
 */
package app.rules;

import com.xaircraft.support.geo.LatLng;

public interface Scorer {
    float computeScore(LatLng geo);
}

/*
 * Supplies integer head type codes for forward and backward flight.
 */
package app.route.build;

public interface HeadTypeSource {


    int getForwardHeadType();

    int getBackwardHeadType();


}

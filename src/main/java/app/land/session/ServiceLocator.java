/*
 * Builds one shared RoverApi client from ApiFactory when the class first loads.
 */
package app.land.session;

import rover.api.ApiFactory;
import rover.api.RoverApi;

public final class ServiceLocator {

  public static final ServiceLocator instance = null;

  public static RoverApi service = new ApiFactory().create(RoverApi.class);
}

/*
 * Empty abstract base class extended by the waypoint, profile and deploy upload steps.
 */
package app.route.upload.step;

public abstract class UploadStep {

}

/*
 * Keeps one lazily created shared instance holding the current CorsClient and RtcmFetcher, whose
 * public fields are set from outside.
 */
package app.cors.ntrip;

public class RtkManager {

  public static RtkManager instance;
  public CorsClient corsClient;
  public RtcmFetcher rtcmFetcher;

  public static synchronized RtkManager getInstance() {
    if (instance == null) {
      instance = new RtkManager();
    }
    return instance;
  }

  public boolean isCorsRunning() {
    return corsClient != null && corsClient.isRunning();
  }

  public boolean isRtcmRunning() {
    return rtcmFetcher != null && rtcmFetcher.isRunning();
  }

  /**
   * Cancels only a running client; the reference stays set afterwards.
   */
  public void resetCors() {
    if (corsClient != null && corsClient.isRunning()) {
      corsClient.cancel();
    }
  }
}

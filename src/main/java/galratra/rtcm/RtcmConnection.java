package galratra.rtcm;

import app.cors.ntrip.RtcmFetcher;
import app.cors.ntrip.CorsClient;

public final class RtcmConnection {

   public RtcmFetcher client;
   public long lastReceivedTime;
   public int failureCount;

   /**
    * Does nothing when client is null.
    */
   /**
    * Fetches the RTCM data of the cloud station whose id is in lastReceivedTime and forwards it to
    * the station (RtcmCorrectionSource), after stopping any earlier fetch.
    */
   public final void start() {
      stop();
      RtcmFetcher fetcher = new RtcmFetcher();
      fetcher.listener = new RtcmCorrectionSource(this, System.currentTimeMillis());
      this.client = fetcher;
      fetcher.start();
   }

   public final void stop() {
      RtcmFetcher fetcher = this.client;
      if(fetcher != null) {
         fetcher.cancel();
      }

   }
}

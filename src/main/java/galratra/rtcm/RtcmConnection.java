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
   public final void stop() {
      RtcmFetcher fetcher = this.client;
      if(fetcher != null) {
         fetcher.cancel();
      }

   }
}

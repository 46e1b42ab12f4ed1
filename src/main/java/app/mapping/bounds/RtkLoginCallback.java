/*
 * Callback for a CORS login on the RTK manager. It supplies GGA data and reports login errors.
 * Once connected, it configures the selected rover and relays incoming data bytes to it.
 * onConnected stores the account, points rtkRequester at the config session, reads the rover's RTK
 * config, changes two fields and writes it back; it closes the login fragment only when the rover
 * accepts the config. onData sends bytes only after that, because rtkRequester stays null until
 * onConnected runs. Most messages go through the kit's runOnUi and are skipped once the fragment
 * is no longer added.
 */
package app.mapping.bounds;

import com.xa.kit.widget.xrtk.cors.exception.AuthorizeFailException;
import com.xa.kit.widget.xrtk.cors.model.GGAInfo;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;

import app.util.TextUtils2;
import app.contract.Messenger;
import app.cors.ntrip.RtkManager;
import app.device.model2.Device2;
import app.device.model2.DeviceStateHolder;
import app.gnss.callback.GgaCallback;
import app.land.session.DeviceSelection;
import app.land.session.ServiceLocator;
import app.rc.session.CommandMessage;
import app.resource.StringResources;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ui.fragment2.KitFragment;
import kotlin.jvm.internal.Intrinsics;
import rover.api.RoverApi;

public final class RtkLoginCallback implements GgaCallback {
   /**
    * Null until onConnected copies configRequester into it; while it is null, onData drops every
    * byte array.
    */
   public Session rtkRequester;
   public final Session configRequester;
   public final RtkManager rtcmManager;
   public final CorsLoginFragment fragment;

   @Override
   public void onError(Throwable throwable) {
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      if (this.fragment.isAdded()) {
         this.fragment.getKit().runOnUi(new Runnable() {
            @Override
            public final void run() {
               // An AuthorizeFailException gets its own message; every other error shows the
               // generic login failure.
               if (throwable instanceof AuthorizeFailException) {
                  KitFragment host = RtkLoginCallback.this.fragment;
                  Messenger kit = host.getKit();
                  TextUtils2.showStringRes(RtkLoginCallback.this.fragment, StringResources.mapping_cors_error_authorize_fail, "getString(R.string.mappi…ors_error_authorize_fail)", kit);
               } else {
                  KitFragment host = RtkLoginCallback.this.fragment;
                  Messenger kit = host.getKit();
                  TextUtils2.showStringRes(RtkLoginCallback.this.fragment, StringResources.mapping_cors_login_fail, "getString(R.string.mapping_cors_login_fail)", kit);
               }

            }
         });
      }

   }

   @Override
   public GGAInfo getGgaInfo() {
      // Builds the GGA info from the status block of the shared device state, read fresh on every
      // call.
      return new GGAInfo(DeviceStateHolder.INSTANCE.state.statusBlock.statusI, DeviceStateHolder.INSTANCE.state.statusBlock.statusH);
   }

   @Override
   public void onConnected() {
      this.fragment.saveCorsAccount();
      // From here on, onData sends through the same session used for the config request.
      this.rtkRequester = this.configRequester;
      RoverApi api = ServiceLocator.service;
      Device2 device = DeviceSelection.selectedDevice;
      // With no selected device, the failure text is shown directly and resetCors is not called.
      if (device == null) {
         Messenger kit = this.fragment.getKit();
         TextUtils2.showStringRes(this.fragment, StringResources.mapping_cors_login_fail, "getString(R.string.mapping_cors_login_fail)", kit);
      } else {
         Addressable addr = device.getIpCodec();

         try {
            Session requester = this.rtkRequester;
            Intrinsics.checkNotNull(requester);
            Intrinsics.checkNotNullExpressionValue(api, "api");
            CommandMessage<RTKConfig> configCommand = api.getRtkConfig();
            Intrinsics.checkNotNullExpressionValue(configCommand, "api.rtkConfig");
            // This is a blocking call. If it or the write below throws, the error is printed, CORS
            // is reset, the failure message is shown and the method returns early.
            RTKConfig config = (RTKConfig)requester.newRequest(configCommand).setTarget(addr).execute().getResult();
            if (config == null) {
               // A rover that returns no config ends the CORS session and shows the failure text.
               this.rtcmManager.resetCors();
               if (this.fragment.isAdded()) {
                  this.fragment.getKit().runOnUi(new RtkLoginMessageTask(0, this));
               }

               return;
            }

            // Only these two fields change before the config read from the rover is written back
            // to it.
            config.Req_type = 16;
            config.remote_station_id = 0;
            Session configSession = this.configRequester;
            Intrinsics.checkNotNull(configSession);
            CommandMessage<Boolean> setCommand = api.setRtkConfig(config);
            Intrinsics.checkNotNullExpressionValue(setCommand, "api.setRTKConfig(config)");
            // A result other than true is handled like a null config; the success message follows
            // only when the rover accepts the config.
            Boolean applied = (Boolean)configSession.newRequest(setCommand).setTarget(addr).execute().getResult();
            if (!Boolean.TRUE.equals(applied)) {
               this.rtcmManager.resetCors();
               if (this.fragment.isAdded()) {
                  this.fragment.getKit().runOnUi(new RtkLoginMessageTask(0, this));
               }

               return;
            }

            if (this.fragment.isAdded()) {
               this.fragment.getKit().runOnUi(new RtkLoginMessageTask(1, this));
            }
         } catch (Exception e) {
            e.printStackTrace();
            this.rtcmManager.resetCors();
            if (this.fragment.isAdded()) {
               this.fragment.getKit().runOnUi(new RtkLoginMessageTask(0, this));
            }

            return;
         }

         // This is reached only after the config was written and accepted.
         this.fragment.dismiss();
      }

   }

   @Override
   public void onDisconnect() {
   }

   @Override
   public void onData(byte[] bytes) {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      RtkManager manager = this.rtcmManager;
      Intrinsics.checkNotNullExpressionValue(manager, "rtcmManger");
      // Bytes are forwarded only while CORS is running, a session is set, and a device with an
      // address is selected; otherwise they are dropped.
      if (manager.isCorsRunning()) {
         Session requester = this.rtkRequester;
         if (requester != null) {
            try {
               Device2 device = DeviceSelection.selectedDevice;
               if (device != null) {
                  Addressable address = device.getIpCodec();
                  if (address != null) {
                     CommandMessage<Boolean> frame = ServiceLocator.service.writeData(bytes);
                     Intrinsics.checkNotNullExpressionValue(frame, "api.sendRTCMFrame(bytes)");
                     // Sent with noResponse set, so no reply is awaited for each frame.
                     requester.newRequest(frame).setTarget(address).noResponse(true).send();
                  }
               }
            } catch (Exception e) {
               // A send failure resets CORS through the RtkManager singleton only when the device
               // state version is zero or lower; otherwise the error is ignored and later bytes
               // are still sent.
               if (DeviceStateHolder.INSTANCE.state.version <= 0) {
                  RtkManager.getInstance().resetCors();
               }
            }
         }
      }

   }

   @Override
   public void onSentence(String source) {
      // Sentences are not used; the parameter is only null-checked.
      Intrinsics.checkNotNullParameter(source, "source");
   }

   public RtkLoginCallback(CorsLoginFragment fragment, Session configRequester, RtkManager rtcmManager) {
      this.fragment = fragment;
      this.configRequester = configRequester;
      this.rtcmManager = rtcmManager;
   }
}

/*
 * Shows the rover's cellular links, up to three of them, and a switch that starts or stops the
 * cloud RTCM stream. initHeader binds every view and sets the switch from RtkManager. initFooter
 * renders the link data from the shared DeviceStateHolder once, and each UiEvent delivered on the
 * main thread renders it again. Cards two and three appear only in position modes 5 and 6. The
 * UiEventPoller and the EventBus subscription are active only between onResume and onPause.
 * Switching on runs a chain of checks on the session, the network, the connection, the fix and the
 * remote station before an RtcmFetcher starts, and switching off first asks for confirmation.
 */
package app.mapping.aitask;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.cors.ntrip.RtkManager;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.mapping.aitask.CheckOnCallback;
import app.dialog.ConfirmDialogFragment;
import app.land.session.RtkListenerHub;
import app.net.client.NetworkChecker;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.session.core.Session;
import app.ui.fragment2.BaseFragment2;
import app.cors.ntrip.RtcmFetcher;
import app.device.model2.DeviceStatus2.ImuBlock;
import app.task.Task2;
import app.mapping.aitask.CloudConnectionListener;
import app.land.session.UiEventPoller;
import app.util.ByteConverter;

import com.ralranix.agri.mapping.rover.model.UiEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流动站登陆界面
 */
public final class RoverLinkFragment extends BaseFragment2 {

  public static final int DEFAULT_REQUEST_CODE = 0;

  public TextView networkOperator0Tv;
  public TextView networkOperator1Tv;
  public TextView networkOperator2Tv;
  public TextView networkStatus0Tv;
  public ImageView networkRiss0Iv;
  public TextView networkStatus1Tv;
  public ImageView networkRiss1Iv;
  public TextView networkStatus2Tv;
  public ImageView networkRiss2Iv;
  public LinearLayout containerNetworkCard2Iv;
  public LinearLayout containerNetworkCard3Iv;

  public SwitchCompat openA2CloudSc;

  /**
   * Built with 0L and 1, started in onResume and stopped in onPause, so it runs only while the
   * fragment is resumed.
   */
  public final UiEventPoller lifecycleHelper = new UiEventPoller(0L, 1);

  public RoverLinkFragment() {

  }

  @Override
  public int getLayoutId() {
    return LayoutRes.mapping_fragment_rover_link;
  }

  /**
   * Delivered on the main thread because it writes to views. It returns early when the fragment is
   * detached or has no context, because formatStatus needs the context.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("SetTextI18n")
  public void onRtkStatusChange(UiEvent event) {
    if (!isAdded() || getContext() == null) {
      return;
    }
    DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
    DeviceStatus2 state = holder.state;
    ImuBlock imu = state.imuBlock;
    // Slot 0 is rendered in every position mode; its label is the operator from mcc0 and mnc0 and
    // the network type, joined by one space.
    final String netWorkMode = ByteConverter.formatOperator(imu.mcc0, imu.mnc0);
    final String networkType = ByteConverter.formatNetworkType(imu.mode0);
    final String status = ByteConverter.formatStatus(getContext(), imu.netStatus0);

    networkOperator0Tv.setText(netWorkMode + " " + networkType);
    networkStatus0Tv.setText(status);
    networkRiss0Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi0));
    int positionMode = state.positionBlock.mode;
    // Only modes 5 and 6 fill slots 1 and 2. Any other mode hides both cards and leaves their
    // earlier text in place, so old values can show again if the mode later returns to 5 or 6.
    if (positionMode == 5 || positionMode == 6) {

      String netWorkMode1 = ByteConverter.formatOperator(imu.mcc1, imu.mnc1);
      String networkType1 = ByteConverter.formatNetworkType(imu.mode1);
      String status1 = ByteConverter.formatStatus(getContext(), imu.netStatus1);
      networkOperator1Tv.setText(netWorkMode1 + " " + networkType1);
      networkStatus1Tv.setText(status1);
      networkRiss1Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi1));

      String netWorkMode2 = ByteConverter.formatOperator(imu.mcc2, imu.mnc2);
      String networkType2 = ByteConverter.formatNetworkType(imu.mode2);
      String status2 = ByteConverter.formatStatus(getContext(), imu.netStatus2);
      networkOperator2Tv.setText(netWorkMode2 + " " + networkType2);
      networkStatus2Tv.setText(status2);
      networkRiss2Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi2));
      containerNetworkCard2Iv.setVisibility(View.VISIBLE);
      containerNetworkCard3Iv.setVisibility(View.VISIBLE);

    } else {
      containerNetworkCard2Iv.setVisibility(View.GONE);
      containerNetworkCard3Iv.setVisibility(View.GONE);
    }
  }


  @Override
  public void initFooter(LayoutInflater inflater, View container, @Nullable Bundle savedInstanceState) {
    // Renders the same snapshot as onRtkStatusChange once during setup, so the screen is filled
    // before the first event arrives. String.format with "%s %s" gives the same label as the
    // handler's concatenation.
    DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
    DeviceStatus2 state = holder.state;
    ImuBlock imu = state.imuBlock;
    final String netWorkMode = ByteConverter.formatOperator(imu.mcc0, imu.mnc0);
    final String networkType = ByteConverter.formatNetworkType(imu.mode0);
    final String status = ByteConverter.formatStatus(getContext(), imu.netStatus0);
    networkOperator0Tv.setText(String.format("%s %s", netWorkMode, networkType));
    networkStatus0Tv.setText(status);
    networkRiss0Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi0));
    int positionMode = state.positionBlock.mode;
    if (positionMode == 5 || positionMode == 6) {

      String netWorkMode1 = ByteConverter.formatOperator(imu.mcc1, imu.mnc1);
      final String networkType1 = ByteConverter.formatNetworkType(imu.mode1);
      final String status1 = ByteConverter.formatStatus(getContext(), imu.netStatus1);
      networkOperator1Tv.setText(String.format("%s %s", netWorkMode1, networkType1));
      networkStatus1Tv.setText(status1);
      networkRiss1Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi1));

      String netWorkMode2 = ByteConverter.formatOperator(imu.mcc2, imu.mnc2);
      String networkType2 = ByteConverter.formatNetworkType(imu.mode2);
      String status2 = ByteConverter.formatStatus(getContext(), imu.netStatus2);
      networkOperator2Tv.setText(String.format("%s %s", netWorkMode2, networkType2));
      networkStatus2Tv.setText(status2);
      networkRiss2Iv.setImageResource(ByteConverter.signalIconRes(imu.rssi2));
      containerNetworkCard2Iv.setVisibility(View.VISIBLE);
      containerNetworkCard3Iv.setVisibility(View.VISIBLE);
    } else {
      containerNetworkCard2Iv.setVisibility(View.GONE);
      containerNetworkCard3Iv.setVisibility(View.GONE);
    }
  }

  @Override
  public void initHeader(LayoutInflater inflater, View container, @Nullable Bundle savedInstanceState) {
    // The view fields are assigned only here, so initFooter, initBody and the event handler all
    // depend on this method having run first.
    final View v0 = container.findViewById(ResourceIds.tv_rover_link_network_operator0);
    networkOperator0Tv = (TextView) v0;

    final View v1 = container.findViewById(ResourceIds.iv_rover_link_network_riss0);
    networkRiss0Iv = (ImageView) v1;

    final View v2 = container.findViewById(ResourceIds.tv_rover_link_network_status0);
    networkStatus0Tv = (TextView) v2;

    final View v3 = container.findViewById(ResourceIds.tv_rover_link_network_operator1);
    networkOperator1Tv = (TextView) v3;

    final View v4 = container.findViewById(ResourceIds.iv_rover_link_network_riss1);
    networkRiss1Iv = (ImageView) v4;

    final View v5 = container.findViewById(ResourceIds.tv_rover_link_network_status1);
    networkStatus1Tv = (TextView) v5;

    final View v6 = container.findViewById(ResourceIds.tv_rover_link_network_operator2);
    networkOperator2Tv = (TextView) v6;

    final View v7 = container.findViewById(ResourceIds.iv_rover_link_network_riss2);
    networkRiss2Iv = (ImageView) v7;

    final View v8 = container.findViewById(ResourceIds.tv_rover_link_network_status2);
    networkStatus2Tv = (TextView) v8;

    final View v9 = container.findViewById(ResourceIds.ll_rover_link_container_network_card2);
    containerNetworkCard2Iv = (LinearLayout) v9;

    final View v10 = container.findViewById(ResourceIds.ll_rover_link_container_network_card3);
    containerNetworkCard3Iv = (LinearLayout) v10;

    final View v11 = container.findViewById(ResourceIds.mapping_sc_rover_link_open_a2_cloud);
    openA2CloudSc = (SwitchCompat) v11;
    final RtkManager rtcmManger = RtkManager.getInstance();

    // The switch takes the state the RTCM stream has while the header is built.
    openA2CloudSc.setChecked(rtcmManger.isRtcmRunning());


  }

  @Override public void initBody(LayoutInflater layoutInflater, View view, @Nullable Bundle bundle) {
    // This is a click listener, so SwitchCompat has already toggled its checked state when onClick
    // runs. The branch is chosen by asking RtkManager whether RTCM is running, not by reading the
    // switch.
    openA2CloudSc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RtkManager rtcmManger = RtkManager.getInstance();
        if (rtcmManger.isRtcmRunning()) {
          // The stream is running, so confirmation is asked first. CheckOnCallback receives the
          // dismiss and CloudConnectionListener the confirm, and both are bound to this fragment.
          ConfirmDialogFragment dialog = new ConfirmDialogFragment();
          final RtkManager manger = RtkManager.getInstance();
          dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
          dialog.setMessage(getString(StringResources.mapping_a2_cloud_confirm_to_disconnect));
          dialog.dismissListener = (new CheckOnCallback(RoverLinkFragment.this));
          dialog.listener = (new CloudConnectionListener(RoverLinkFragment.this, manger));
          try {
            // Throws IllegalStateException after the manager has saved its state; the catch means
            // no dialog appears.
            dialog.show(RoverLinkFragment.this.getParentFragmentManager(), "DIALOG");
          } catch (IllegalStateException e) {
            // the dialog is simply not shown
          }
        } else {
          // The switch is set on at once so it looks on during the checks. Each of the five checks
          // below shows a toast on failure, logs a message, sets the switch back off and returns,
          // so the fetch starts only when all five pass.
          openA2CloudSc.setChecked(true);
          // The session comes from RtkListenerHub.EMPTY; if it is null or not ready, the rover
          // counts as not connected.
          Session srcSession = RtkListenerHub.EMPTY.session;
          // check session here
          if (srcSession == null || !srcSession.isReady()) {
            getKit().showLongToast(getString(StringResources.mapping_rover_connect_not_connected));
            getKit().logInfo(getString(StringResources.mapping_rover_connect_not_connected_voice));
            openA2CloudSc.setChecked(false);
            return;
          }

          // check network
          DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
          DeviceStatus2 state = holder.state;
          NetworkChecker netManager = NetworkChecker.instance;
          // Fails with a NullPointerException carrying this message if NetworkChecker.instance was
          // never set.
          Objects.requireNonNull(netManager, "please init netManager first");
          if (!netManager.isConnected()) {
            getKit().showLongToast(getString(StringResources.mapping_common_no_connect));
            getKit().logInfo(getString(StringResources.mapping_common_no_connect));
            openA2CloudSc.setChecked(false);
            return;
          }

          // check session(rover) here
          int connectionCount = state.version;
          if (connectionCount <= 0) {
            getKit().showLongToast(getString(StringResources.mapping_rover_connect_not_connected));
            getKit().logInfo(getString(StringResources.mapping_rover_connect_not_connected_voice));
            openA2CloudSc.setChecked(false);
            return;
          }
          int fixType = DeviceStateHolder.INSTANCE.state.statusBlock.statusF;
          // A statusF of 0 means no position fix; any other value passes.
          if (fixType == 0) {
            getKit().showLongToast(getString(StringResources.mapping_cors_error_no_position));
            getKit().logInfo(getString(StringResources.mapping_cors_error_no_position_voice));
            openA2CloudSc.setChecked(false);
            return;
          }
          // A motionC of zero or below means no remote station is set. Here the toast and the log
          // use the same string, while the session and fix checks log a separate voice string.
          int remoteStationCount = DeviceStateHolder.INSTANCE.state.motionBlock.motionC;
          if (remoteStationCount <= 0) {
            getKit().showLongToast(getString(StringResources.mapping_rover_station_setting_remote_station_not_set));
            getKit().logInfo(getString(StringResources.mapping_rover_station_setting_remote_station_not_set));
            openA2CloudSc.setChecked(false);
            return;
          }

          RtkManager manager = RtkManager.getInstance();
          CloudRtcmClient listener = new CloudRtcmClient(RoverLinkFragment.this, srcSession, manager);
          // Any CORS task the manager already holds is cancelled before the new fetch begins.
          Task2 corsTask = manager.corsClient;
          if (corsTask != null) {
            corsTask.cancel();
          }
          // The new fetcher replaces the manager's rtcmFetcher reference. The listener is attached
          // before start, so everything the fetcher reports goes to CloudRtcmClient.
          RtcmFetcher fetcher = new RtcmFetcher();
          manager.rtcmFetcher = fetcher;

          fetcher.listener = listener;
          fetcher.start();

        }
      }
    });
  }

  @Override
  public void onCleanup() {

  }

  /**
   * Polling and event subscription are paired with onPause. UiEvent updates therefore reach the
   * views only while the fragment is resumed, and EventBus never sees a second register call,
   * which it would reject.
   */
  @Override
  public void onResume() {
    super.onResume();
    lifecycleHelper.start();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    lifecycleHelper.stop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}

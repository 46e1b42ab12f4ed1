/*
 * Full-screen fragment that asks for the password of the network named in connectInfo and passes
 * it to ConnectWifiClickListener to connect. initHeader binds the views and starts with the
 * connect view disabled. initBody attaches the click listeners, a show-password toggle and a
 * watcher that enables connect once the text reaches 8 characters; it throws if initHeader has not
 * bound those views first. While the fragment is resumed it is registered on the EventBus, and
 * onUIChange copies wireless status into the presenter progress dialog. It closes both dialogs
 * when the status reports a connected SSID and ready is set.
 */
package app.selvemex.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.device.loader.WirelessViewModel;
import app.flight.task.TaskDraft;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.KitFragment;

import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.ralranix.agri.mapping.rover.model.UiEvent;
import com.ralranix.geo.selvemex.device.model.SelveMexStatus;

import java.util.HashMap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ConnectWifiDialog extends KitFragment {
   public ImageButton backBtn;
   /**
    * Acts as the connect button. It is enabled only while the password has at least 8 characters.
    */
   public TextView connectTv;
   public EditText passwordEt;
   public CheckBox passwordCb;
   public WirelessViewModel selveMexViewModel;
   /**
    * Progress dialog, created once with the fragment and reused. Its message id is set on connect
    * and its text is replaced by onUIChange.
    */
   public final MessageDialog presenter = new MessageDialog();
   /**
    * Gate for onUIChange: status text is shown, and the dialogs closed, only while this is true.
    */
   public boolean ready;
   /**
    * Target network. Its note is both the subtitle text and the SSID passed to connect. It may be
    * null, which leaves the subtitle empty and makes the connect click a no-op.
    */
   public TaskDraft connectInfo;
   public TextView subTitleTv;
   public Function0<Unit> onConnected;
   /**
    * Id-to-view cache used by initBody for the cancel button. It is cleared in onDestroyView and
    * onCleanup.
    */
   public HashMap viewCache;

   /**
    * Static accessors used by the anonymous listeners. When the view is unbound they throw the
    * uninitialized-property exception instead of returning null.
    */
   public static final TextView getConnectTv(ConnectWifiDialog dialog) {
      TextView textView = dialog.connectTv;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("connectTv");
      }

      return textView;
   }

   public static final EditText getPasswordEt(ConnectWifiDialog dialog) {
      EditText editText = dialog.passwordEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("passwordEt");
      }

      return editText;
   }

   /**
    * @param savedInstanceState the saved instance state
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // selveMexViewModel is assigned before super.onCreate runs, so it is already set for anything
      // reached from that call.
      ViewModelProvider viewModelProvider = new ViewModelProvider(this);
      // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
      // returned while the fragment's view model store lives.
      ViewModel viewModel = viewModelProvider.get(WirelessViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ionViewModel::class.java)");
      this.selveMexViewModel = (WirelessViewModel)viewModel;
      super.onCreate(savedInstanceState);
   }

   /**
    * Gets layout id.
    *
    * @return the layout id
    */
   @Override
   public int getLayoutId() {
      return ResLayouts.selvemex_dialog_connect_selvemex_wifi;
   }

   /**
    * Init header.
    *
    * @param inflater the inflater
    * @param container the container
    * @param savedInstanceState  the saved instance state
    */
   @Override
   public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // No top bar is shown, so leaving the screen goes through the back and cancel buttons bound
      // in initBody.
      this.setFullScreen(true);
      this.setTopBarVisible(false);
      View view = container.findViewById(ResIds.selvemex_btn_connect_wifi_back);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R…on_btn_connect_wifi_back)");
      this.backBtn = (ImageButton)view;
      view = container.findViewById(ResIds.selvemex_tv_connect_wifi_connect);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R…_tv_connect_wifi_connect)");
      this.connectTv = (TextView)view;
      view = container.findViewById(ResIds.selvemex_tv_connect_wifi_sub_title);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R…v_connect_wifi_sub_title)");
      this.subTitleTv = (TextView)view;
      view = container.findViewById(ResIds.selvemex_et_connect_selvemex_wifi_password);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R…t_selvemex_wifi_password)");
      this.passwordEt = (EditText)view;
      view = container.findViewById(ResIds.selvemex_cb_connect_selvemex_wifi_show_password);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R…ation_wifi_show_password)");
      this.passwordCb = (CheckBox)view;
      TextView textView = this.subTitleTv;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("subTitleTv");
      }

      TaskDraft info = this.connectInfo;
      // A null connectInfo sets null text, so the subtitle shows nothing.
      textView.setText(info != null?info.note:null);
      textView = this.connectTv;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("connectTv");
      }

      // Connect starts disabled with the disabled color. Only the text watcher in initBody enables
      // it.
      textView.setEnabled(false);
      textView = this.connectTv;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("connectTv");
      }

      textView.setTextColor(Color.parseColor("#FFCCF0CD"));
   }

   /**
    * Init body.
    *
    * @param inflater the inflater
    * @param container the container
    * @param savedInstanceState  the saved instance state
    */
   @Override
   public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      ConnectWifiClickListener listener = new ConnectWifiClickListener(0, this);
      ImageButton button = this.backBtn;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backBtn");
      }

      button.setOnClickListener(listener);
      listener = new ConnectWifiClickListener(1, this);
      TextView textView = this.connectTv;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("connectTv");
      }

      textView.setOnClickListener(listener);
      CheckBox checkBox = this.passwordCb;
      if (checkBox == null) {
         Intrinsics.throwUninitializedPropertyAccessException("passwordCb");
      }

      // Checking shows the password as plain text and unchecking masks it again. Only the
      // transformation changes; the typed text is untouched.
      checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked) {
               EditText editText = ConnectWifiDialog.getPasswordEt(ConnectWifiDialog.this);
               editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
               EditText editText = ConnectWifiDialog.getPasswordEt(ConnectWifiDialog.this);
               editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

         }
      });
      EditText editText = this.passwordEt;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("passwordEt");
      }

      editText.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            int length;
            if(s != null) {
               length = s.length();
            } else {
               length = 0;
            }

            // keeps the cursor at the end of the text
            ConnectWifiDialog.getPasswordEt(ConnectWifiDialog.this).setSelection(length);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null s counts as empty, so the length check below never runs on null.
            boolean isEmpty = s == null || s.length() == 0;

            // connecting needs a password of at least 8 characters
            if(!isEmpty && s.length() >= 8) {
               // Example: typing the eighth character enables connect with the active color.
               // Deleting back to seven characters disables it and restores the color set in
               // initHeader.
               ConnectWifiDialog.getConnectTv(ConnectWifiDialog.this).setEnabled(true);
               ConnectWifiDialog.getConnectTv(ConnectWifiDialog.this).setTextColor(Color.parseColor("#FF00B405"));
            } else {
               ConnectWifiDialog.getConnectTv(ConnectWifiDialog.this).setEnabled(false);
               ConnectWifiDialog.getConnectTv(ConnectWifiDialog.this).setTextColor(Color.parseColor("#FFCCF0CD"));
            }

         }
      });
      // Index 2 dismisses the dialog in ConnectWifiClickListener, the same as the back button.
      listener = new ConnectWifiClickListener(2, this);
      // The cancel button is found under getView() and cached by id in viewCache. While getView() is null nothing
      // is looked up or cached.
      int cancelId = ResIds.btn_cancel;
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cancelView = (View)this.viewCache.get(Integer.valueOf(cancelId));
      if(cancelView == null) {
         View root = getView();
         if(root != null) {
            cancelView = root.findViewById(cancelId);
            this.viewCache.put(Integer.valueOf(cancelId), cancelView);
         } else {
            cancelView = null;
         }
      }

      ((Button)cancelView).setOnClickListener(listener);
   }

   @Override
   public void initFooter(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onUIChange(UiEvent uiEvent) {
      Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
      // Status is read from the DeviceDataRepo singleton, not from the event. The event only
      // triggers the refresh.
      SelveMexStatus status = DeviceDataRepo.Companion.getInstance().getSelvemexStatusData();
      CharSequence wifiSsid = status.getWirelessStatus().getSsid();
      // Nothing happens until the status carries an SSID, even an empty one.
      if(wifiSsid != null) {
         String wifiStatus = status.getWirelessStatus().getStatus();
         if(wifiStatus != null && this.ready) {
            // Each update replaces the progress message with the raw status text.
            this.presenter.setMessage(wifiStatus);
            // Both dialogs close only when the status equals the fixed connected text and the SSID
            // is non-empty. Any other status keeps the progress dialog up with the new text.
            if(Intrinsics.areEqual(wifiStatus, "已连接") && wifiSsid.length() > 0) {
               this.presenter.dismiss();
               this.dismiss();
            }

         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Registering in onResume and unregistering in onPause limits status handling to the
      // foreground. ThreadMode.MAIN delivers onUIChange on the main thread, where it can touch
      // views.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onPause() {
      // Unregistering before super.onPause mirrors the registration after super.onResume.
      EventBus.getDefault().unregister(this);
      super.onPause();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptying the cache makes later lookups go through getView() again instead of returning views
      // cached earlier.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onCleanup() {
      // Clears the cache the same way onDestroyView does.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}

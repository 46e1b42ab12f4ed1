/*
 * Carries out the action picked from a single land's menu: edit, update, share, upload, assign,
 * rename or delete. The branch is chosen by comparing the item title with localized strings. Each
 * branch works on the land given to the constructor and calls back into LandsActivity, either
 * directly, through a dialog whose listener finishes the work, or through a background API call.
 * Upload first checks the land's GIS bean for a usable boundary and for the records its land type
 * needs, and toasts the first problem found. A title that matches none of the strings does
 * nothing.
 */
package app.mapping.ui.listener;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.agri.mapping.ui.activity.LandsActivity;
import com.ralranix.agri.mapping.ui.activity.ShareLandCallback;
import com.ralranix.agri.mapping.ui.activity.ShareLandErrorCallback;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.LandBean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

import app.land.model.LandDraft;
import app.menu.MenuItem;
import app.map.core.MapController;
import app.geo2.GeoPoint2;
import app.mapping.bounds.MenuDialog;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.InputDialog;
import app.ui.dialog.MessageDialog;
import app.dialog.ConfirmDialogFragment;
import app.login.LoginManager;
import app.util.GsonHolder;
import app.util.TextUtils2;
import app.api.ApiService;
import app.net.client.ApiCall;
import app.net.client.ApiCallRunnable;
import app.contract.Messenger;

public final class LandMenuActionHandler implements MenuDialog.OnItemSelectedListener {
   public LandMenuActionHandler(LandsActivity activity, LandDraft land) {
      this.activity = activity;
      this.land = land;
   }

   public final LandsActivity activity;
   public final LandDraft land;

   @Override
   public void onItemSelected(MenuItem menuItem) {
      // Titles are compared with resource strings, so a menu item built from a different string
      // silently matches no branch.
      String title = menuItem.title;
      if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_edit))) {
         LandsActivity activity = this.activity;
         String guid = this.land.code;
         Objects.requireNonNull(activity);
         MapController map = activity.map;
         // The editor receives the current map center and the tile source's zoom as the lat, lng
         // and level extras.
         GeoPoint2 center = map.getCenter();
         map = activity.map;
         double level = map.getTileSource().zoom;
         // The target is named by a class-name string, so renaming that activity breaks this at
         // runtime rather than at compile time.
         Intent intent = new Intent().setClassName(activity.getApplicationContext(), "com.ralranix.agri.mapping.ui.activity.MappingActivity");
         intent.putExtra("land_guid", guid);
         intent.putExtra("land_edit_type", 1);
         intent.putExtra("lat", center.getLatitude());
         intent.putExtra("lng", center.getLongitude());
         intent.putExtra("level", level);
         activity.startActivity(intent);
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_update))) {
         LandsActivity activity = this.activity;
         LandDraft land = this.land;
         Objects.requireNonNull(activity);
         // A land with local changes asks for confirmation before it is overwritten.
         if (land.statusType < LandStatusEnum.SYNC.getType()) {
            // For example, a status one below SYNC's type opens this dialog, while a status equal
            // to or above SYNC's type goes straight to updateLand.
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            FragmentManager manager = activity.getSupportFragmentManager();

            try {
               // An IllegalStateException from show is ignored, and the icon, message and listener
               // are still set.
               dialog.show(manager, "DIALOG");
            } catch (IllegalStateException e) {
            }

            // The icon, message and listener are set after show. UpdateConfirmCallback dismisses
            // the dialog and calls updateLand on confirm, and only dismisses it on cancel.
            dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
            dialog.setMessage(activity.getString(StringResources.mapping_lands_confirm_to_update_the_changed_land));
            dialog.listener = new UpdateConfirmCallback(activity, land);
         } else {
            activity.updateLand(land.code);
         }
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_share))) {
         LandsActivity activity = this.activity;
         LandDraft land = this.land;
         Objects.requireNonNull(activity);
         DialogFactory factory = DialogFactory.INSTANCE;
         String message = activity.getString(StringResources.mapping_lands_share_requesting);
         // The requesting dialog is passed to both result callbacks, which handle it once the
         // share request returns.
         MessageDialog dialog = factory.createMessageDialog(message);
         dialog.showDialog(activity.getSupportFragmentManager());
         ApiService service = Cloud.getInstance().createWorkspaceService();
         // The logged-in user's access token is sent as the first createShare argument.
         String workspaceGuid = LoginManager.INSTANCE.user.accessToken;
         // The land's name, not its code, is the id sent, serialized as a one-element JSON array;
         // a name A12 gives ["A12"].
         String[] ids = new String[]{land.name};
         String json = GsonHolder.gson.toJson(ids);
         Call call = service.createShare(workspaceGuid, "1", json);
         ApiCall apiCall = new ApiCall<>(call);
         apiCall.onSuccess = new ShareLandCallback(activity, dialog, land);
         apiCall.onError = new ShareLandErrorCallback(activity, dialog);
         // The call runs on the ApiCall's own executor, so this method returns before the share
         // request finishes.
         apiCall.executor.execute(new ApiCallRunnable(apiCall));
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_upload))) {
         LandsActivity activity = this.activity;
         LandDraft land = this.land;
         Objects.requireNonNull(activity);
         LandBean bean = land.bean;
         // A land with no bean has no GIS data, so upload stops here with a toast.
         if (bean == null) {
            Messenger messenger = activity.getKit();
            messenger.showLongToast(activity.getString(StringResources.mapping_lands_upload_error_none_gis));
         } else {
            List<LandBean.BoundBean> bounds = bean.getBounds();
            // Only the first boundary's point count is checked; a first boundary with two points
            // is rejected even if later boundaries are valid.
            if (bounds == null || bounds.isEmpty()) {
               activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_none_bounds, land.remark));
            } else if (bounds.get(0).getPoints().size() < 3) {
               // A boundary needs at least three points.
               activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_less_bounds, land.remark));
            } else {
               int landType = land.landType;
               // A STANDER land uploads only when its bean's extends holds at least one reference
               // line.
               if (landType == LandEnum.STANDER.getType()) {
                  Collection referenceLines = bean.getExtends().getReference_lines();
                  if (referenceLines == null || referenceLines.isEmpty()) {
                     activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_lack_reference_line, land.remark));
                  } else {
                     activity.uploadLand(land.code);
                  }
               } else if (landType == LandEnum.SPOT.getType()) {
                  List<LandBean.RecordBean> records = bean.getRecords();
                  if (records != null && !records.isEmpty()) {
                     // Upload only when every spot record has points.
                     Iterator<LandBean.RecordBean> iterator = records.iterator();
                     // The loop ends either when the iterator runs out, which uploads, or at the
                     // first record whose points list is empty, which falls through to the
                     // empty-spot toast.
                     do {
                        if (!iterator.hasNext()) {
                           activity.uploadLand(land.code);
                           return;
                        }
                     } while (!iterator.next().getPoints().isEmpty());

                     activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_empty_spot, land.remark));
                     return;
                  }

                  // A null or empty record list gets the missing-spot message instead.
                  activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_lack_spot, land.remark));
               } else if (landType == LandEnum.CUSTOM.getType()) {
                  List<LandBean.RecordBean> records = bean.getRecords();
                  if (records != null && !records.isEmpty()) {
                     // Upload only when every segment record has points; otherwise name the empty one.
                     Iterator<LandBean.RecordBean> iterator = records.iterator();
                     LandBean.RecordBean record;
                     // record holds the last record read, so after the loop it is the first empty
                     // segment; with ids 1, 2, 3 and an empty 2, the toast names 2 and record 3 is
                     // never read.
                     do {
                        if (!iterator.hasNext()) {
                           activity.uploadLand(land.code);
                           return;
                        }

                        record = iterator.next();
                     } while (!record.getPoints().isEmpty());

                     activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_empty_segment, land.remark, record.getId()));
                     return;
                  }

                  activity.getKit().showLongToast(activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_upload_error_lack_segment, land.remark));
               } else {
                  // Any other land type gets a generic unknown-type message.
                  Messenger messenger = activity.getKit();
                  messenger.showLongToast(activity.getString(StringResources.mapping_lands_upload_error_unknown_land_type));
               }
            }
         }
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_assign))) {
         // Assignment needs exactly SYNC status, unlike update, which compares with less-than.
         if (this.land.statusType != LandStatusEnum.SYNC.getType()) {
            Messenger messenger = this.activity.getKit();
            messenger.showLongToast(this.activity.getString(StringResources.mapping_lands_assign_error_not_uploaded));
         } else {
            String name = this.land.name;
            // assignLands takes a list, so the single land name is wrapped in a one-element list.
            this.activity.assignLands(java.util.Collections.singletonList(name));
         }
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_rename))) {
         LandsActivity activity = this.activity;
         LandDraft land = this.land;
         Objects.requireNonNull(activity);
         InputDialog dialog = new InputDialog();
         // The message is a single space, and the input is prefilled with the remark, the same
         // field the upload and delete messages use for the land.
         dialog.setMessage(" ");
         dialog.setTitle(activity.getString(StringResources.mapping_dialog_title_rename_land));
         dialog.initialText = land.remark;
         // On confirm, LandRenameListener runs the rename in the background and observes its
         // outcome.
         dialog.confirmListener = new LandRenameListener(activity, land);
         dialog.showSafely(activity.getSupportFragmentManager());
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_delete))) {
         LandsActivity activity = this.activity;
         LandDraft land = this.land;
         Objects.requireNonNull(activity);
         // Unlike update, delete sets the icon and message before show. If the message view
         // already exists, its text is set directly too.
         ConfirmDialogFragment dialog = new ConfirmDialogFragment();
         dialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
         String message = dialog.message = activity.getKit().getHandler().getFormattedString(StringResources.mapping_lands_confrim_to_delete_land, land.remark);
         TextView messageView = dialog.messageView;
         if (messageView != null) {
            messageView.setText(message);
         }

         // LandsDeleteDialogListener receives the activity and the land for the confirm step.
         dialog.listener = new LandsDeleteDialogListener(activity, land);
         FragmentManager manager = activity.getSupportFragmentManager();

         try {
            // An IllegalStateException from show is ignored, so no delete dialog appears in that
            // case.
            dialog.show(manager, "DIALOG");
         } catch (IllegalStateException e) {
         }
      }
   }
}

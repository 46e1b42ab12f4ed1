/*
 * Holds the views of one land row in the land list and fills them from a LandDraft in bind. The
 * constructor looks each view up once by id and stores default length and area formatters. It also
 * wraps the row's context in a ContextHelper for colors and strings, and passes the menu button id
 * to bindChildClick. bind accepts null and then shows the placeholder state: the not-uploaded
 * label in red, an empty create time, the unknown type icon and the unsynced status icon. The land
 * type picks both the size text and the type icon, and the status type picks the status icon.
 */
package app.mapping.ui.land;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.MappingColorRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.land.model.LandDraft;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.LengthUnits;
import app.util.ContextHelper;

import com.ralranix.agri.common.utils.TimeStyle;
import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;

import java.util.Locale;

import app.util.ByteConverter;

public final class LandViewHolder extends BaseViewHolder {
   public final ImageView landTypeIcon;
   public final TextView routeNameView;
   public final TextView landIdView;
   public final TextView areaSizeView;
   public final TextView segmentLengthView;
   public final TextView createAtView;
   public final ImageView statusIcon;
   public final ImageButton checkButton;
   public final ImageButton menuButton;
   public final View overlay;
   public int displayMode;
   public final AreaUnit lengthFormatter;
   public final AreaUnit areaFormatter;
   /**
    * Built from the row view's context and used by bind to resolve colors and strings.
    */
   public final ContextHelper themeResolver;

   public LandViewHolder(View view) {
      super(view);
      View child = view.findViewById(ResourceIds.mapping_tv_item_route_name);
      this.routeNameView = (TextView)child;
      child = view.findViewById(ResourceIds.mapping_tv_item_land_id);
      this.landIdView = (TextView)child;
      child = view.findViewById(ResourceIds.mapping_tv_item_area_size);
      this.areaSizeView = (TextView)child;
      child = view.findViewById(ResourceIds.mapping_tv_item_segment_length);
      this.segmentLengthView = (TextView)child;
      child = view.findViewById(ResourceIds.mapping_tv_item_create_at);
      this.createAtView = (TextView)child;
      child = view.findViewById(ResourceIds.mapping_iv_item_land_type);
      this.landTypeIcon = (ImageView)child;
      child = view.findViewById(ResourceIds.mapping_btn_item_land_check);
      this.checkButton = (ImageButton)child;
      int menuId = ResourceIds.mapping_ib_item_land_menu;
      child = view.findViewById(menuId);
      this.menuButton = (ImageButton)child;
      child = view.findViewById(ResourceIds.mapping_iv_item_land_status);
      this.statusIcon = (ImageView)child;
      this.overlay = view.findViewById(com.ralranix.app.agri.R.id.mapping_v_item_land_overlay);
      this.displayMode = 1;
      this.lengthFormatter = LengthUnits.getDefault();
      this.areaFormatter = AreaUnits.getDefault();
      Context context = view.getContext();
      this.themeResolver = new ContextHelper(context);
      this.bindChildClick(menuId);
   }

   public final void bind(LandDraft land) {
      this.routeNameView.setText(land != null ? land.remark : null);
      // The name text is dark when the draft has a bean attached and light otherwise, which
      // includes a null land.
      if ((land != null ? land.bean : null) != null) {
         this.routeNameView.setTextColor(this.themeResolver.getColor(MappingColorRes.base_color_text));
      } else {
         this.routeNameView.setTextColor(this.themeResolver.getColor(MappingColorRes.base_color_text_light));
      }

      // Defaults when land is null: id -1, create time 0, and area, elevation and both counts 0.
      long id;
      if (land != null) {
         id = land.id;
      } else {
         id = -1L;
      }

      long createTime;
      if (land != null) {
         createTime = land.createTime;
      } else {
         createTime = 0L;
      }

      double area = 0.0D;
      double elevation = land != null ? land.elevation : 0.0D;
      int segmentCount = 0;
      // spotCount reads land.mode and segmentCount reads land.count; they are shown for SPOT and
      // CUSTOM lands respectively.
      int spotCount = land != null ? land.mode : 0;
      if (land != null) {
         segmentCount = land.count;
      }

      if (land != null) {
         area = land.area;
      }

      // Only positive ids count as uploaded. Id 42 shows "#42" in the light color, while 0 or -1
      // shows the not-uploaded string in red.
      if (id > 0L) {
         this.landIdView.setText("#" + id);
         TextView landIdView = this.landIdView;
         Context context = landIdView.getContext();
         landIdView.setTextColor(context.getResources().getColor(MappingColorRes.base_color_text_light));
      } else {
         this.landIdView.setText(this.themeResolver.getString2(StringResources.mapping_common_unupload));
         TextView landIdView = this.landIdView;
         Context context = landIdView.getContext();
         landIdView.setTextColor(context.getResources().getColor(MappingColorRes.base_color_red));
      }

      // A create time of 0 or less clears the text. Otherwise English locales get STYLE6 and every
      // other language gets STYLE1.
      if (createTime > 0L) {
         Locale locale = Locale.getDefault();
         String time;
         if (locale.getLanguage().equals("en")) {
            time = ByteConverter.formatTime(createTime, TimeStyle.STYLE6);
         } else {
            time = ByteConverter.formatTime(createTime, TimeStyle.STYLE1);
         }

         this.createAtView.setText(time);
      } else {
         this.createAtView.setText("");
      }

      Integer landType;
      if (land != null) {
         landType = land.landType;
      } else {
         landType = null;
      }

      LandEnum stander = LandEnum.STANDER;
      int type = stander.getType();
      // The null check must come first because comparing an Integer with an int unboxes it, which
      // would throw on null.
      if (landType != null && landType == type) {
         // 8 is View.GONE. STANDER and SPOT rows hide the segment length view, and only CUSTOM
         // sets it back to visible (0).
         this.segmentLengthView.setVisibility(8);
         // STANDER rows show the elevation value through the area formatter.
         this.areaSizeView.setText(this.areaFormatter.formatScaled(Double.valueOf(elevation)));
      } else {
         type = LandEnum.SPOT.getType();
         if (landType != null && landType == type) {
            this.segmentLengthView.setVisibility(8);
            String unit = this.areaSizeView.getContext().getString(StringResources.mapping_common_spot);
            // The count is joined to the unit string with no space; mode 5, for example, gives "5"
            // followed by the spot string.
            this.areaSizeView.setText(spotCount + unit);
         } else {
            type = LandEnum.CUSTOM.getType();
            // When landType is null or matches none of the three types, neither the size text nor
            // the segment view is changed here.
            if (landType != null && landType == type) {
               this.segmentLengthView.setVisibility(0);
               String unit = this.areaSizeView.getContext().getString(StringResources.mapping_common_segment);
               this.areaSizeView.setText(segmentCount + unit);
               this.segmentLengthView.setText(this.lengthFormatter.formatScaled(Double.valueOf(area)));
            }
         }
      }

      if (land != null) {
         landType = land.landType;
      } else {
         landType = null;
      }

      type = stander.getType();
      if (landType != null && landType == type) {
         this.landTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_stander_land);
      } else {
         type = LandEnum.SPOT.getType();
         if (landType != null && landType == type) {
            this.landTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_spot_land);
         } else {
            type = LandEnum.CUSTOM.getType();
            if (landType != null && landType == type) {
               this.landTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_custom_land);
            } else {
               // Any other or null type gets the unknown icon, so every bind sets some type icon.
               this.landTypeIcon.setImageResource(MappingDrawableRes.mapping_ic_unknown_land);
            }
         }
      }

      Integer statusType;
      if (land != null) {
         statusType = land.statusType;
      } else {
         statusType = null;
      }

      type = LandStatusEnum.INIT.getType();
      if (statusType != null && statusType == type) {
         this.statusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_unsynced);
      } else {
         type = LandStatusEnum.EDIT.getType();
         if (statusType != null && statusType == type) {
            this.statusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_edite);
         } else {
            type = LandStatusEnum.SYNC.getType();
            if (statusType != null && statusType == type) {
               this.statusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_sysnced);
            } else {
               // INIT and any unmatched or null status both get the unsynced icon; EDIT and SYNC
               // each have their own icon.
               this.statusIcon.setImageResource(MappingDrawableRes.mapping_ic_land_status_unsynced);
            }
         }
      }

   }
}

/*
 * Shows one land draft in a bottom sheet and forwards the user's taps to a listener. The caller
 * sets landItem and listener through the public fields. initHeader binds the views, initFooter
 * fills them from the draft's bean, and initBody attaches click handlers to the more and assign
 * controls. Filling and wiring both read views that initHeader stores, so it has to run before
 * them or they throw. Length and area text come from the default unit formatters taken at
 * construction, and the listener is also told when the sheet stops.
 */
package app.mapping.bounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.contract.Messenger;
import app.land.model.LandDraft;
import app.resource.LayoutRes;
import app.resource.MappingDrawableRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.LengthUnits;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.mapping.enums.LandStatusEnum;
import com.ralranix.cloud.agri.model.LandBean;

import kotlin.jvm.internal.Intrinsics;

public final class LandDetailsDialog extends BaseBottomSheetFragment {
    public TextView areaSizeTagView;
    public TextView areaSizeView;

    /**
     * Optional; every call to it is skipped while it is null, so taps and stops then do nothing
     * beyond the sheet itself.
     */
    public LandDetailsListener listener;
    /**
     * Both formatters are taken from the default units when the sheet is created, and they are
     * used only when initFooter fills the views.
     */
    public final AreaUnit lengthFormatter;
    public final AreaUnit areaFormatter;
    public TextView idView;
    /**
     * The draft on display. While it is null, initFooter leaves every view as laid out and neither
     * click handler reaches the listener.
     */
    public LandDraft landItem;

    public TextView assignView;
    public ImageView typeImage;
    public ImageButton moreButton;
    public TextView titleView;
    public TextView sprayWidthView;

    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_land_details;
    }

    public LandDetailsDialog() {
        this.lengthFormatter = LengthUnits.getDefault();
        this.areaFormatter = AreaUnits.getDefault();
    }

    /**
     * Looks up each view by id in the inflated container and keeps it in a field. An id that is
     * not found fails the not-null check here, not later when the view is first used.
     */
    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        View findViewById = container.findViewById(ResourceIds.mapping_iv_land_details_type);
        Intrinsics.checkNotNullExpressionValue(findViewById, "container.findViewById(R…ing_iv_land_details_type)");
        this.typeImage = (ImageView) findViewById;
        View findViewById2 = container.findViewById(ResourceIds.mapping_iv_land_details_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "container.findViewById(R…ng_iv_land_details_title)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = container.findViewById(ResourceIds.mapping_tv_land_details_assign);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "container.findViewById(R…g_tv_land_details_assign)");
        this.assignView = (TextView) findViewById3;
        View findViewById4 = container.findViewById(ResourceIds.mapping_btn_land_details_more);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "container.findViewById(R…ng_btn_land_details_more)");
        this.moreButton = (ImageButton) findViewById4;
        View findViewById5 = container.findViewById(ResourceIds.mapping_tv_land_details_spray_width);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "container.findViewById(R…land_details_spray_width)");
        this.sprayWidthView = (TextView) findViewById5;
        View findViewById6 = container.findViewById(ResourceIds.mapping_tv_land_details_area_size_tag);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "container.findViewById(R…nd_details_area_size_tag)");
        this.areaSizeTagView = (TextView) findViewById6;
        View findViewById7 = container.findViewById(ResourceIds.mapping_tv_land_details_area_size);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "container.findViewById(R…v_land_details_area_size)");
        this.areaSizeView = (TextView) findViewById7;
        View findViewById8 = container.findViewById(ResourceIds.mapping_tv_land_details_id);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "container.findViewById(R…pping_tv_land_details_id)");
        this.idView = (TextView) findViewById8;
    }

    @Override
    public void initFooter(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // Nothing is filled unless both the draft and its bean exist. Otherwise the views keep
        // whatever the layout gave them.
        LandDraft landDraft = this.landItem;
        if (landDraft != null) {
            LandBean landBean = landDraft.bean;
            if (landBean != null) {
                // The land type picks the icon and what the second figure means. Standard lands
                // show an area, spot and custom lands show a count of records, and any other type
                // leaves the tag and figure views as laid out.
                if (landDraft.landType == LandEnum.STANDER.getType()) {
                    ImageView imageView = this.typeImage;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeIv");
                        throw null;
                    } else {
                        imageView.setImageResource(MappingDrawableRes.mapping_ic_stander_land);
                        TextView textView = this.areaSizeTagView;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("areaSizeTagTv");
                            throw null;
                        } else {
                            textView.setText(getString(StringResources.mapping_common_area_size));
                            // Only the first bound's area is shown. With no bounds, the tag still
                            // reads as area size but the figure text is not set.
                            if (!landBean.getBounds().isEmpty()) {
                                String format = this.areaFormatter.formatScaled(landBean.getBounds().get(0).getExtends().getArea_size());
                                TextView textView2 = this.areaSizeView;
                                if (textView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("areaSizeTv");
                                    throw null;
                                } else {
                                    textView2.setText(format);
                                }
                            }
                        }
                    }
                } else if (landDraft.landType == LandEnum.SPOT.getType()) {
                    ImageView imageView2 = this.typeImage;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeIv");
                        throw null;
                    } else {
                        imageView2.setImageResource(MappingDrawableRes.mapping_ic_spot_land);
                        TextView textView3 = this.areaSizeTagView;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("areaSizeTagTv");
                            throw null;
                        } else {
                            textView3.setText(getString(StringResources.mapping_common_spot));
                            TextView textView4 = this.areaSizeView;
                            if (textView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("areaSizeTv");
                                throw null;
                            } else {
                                // The figure is the size of the bean's record list; for example, a
                                // bean with three records shows 3.
                                textView4.setText(String.valueOf(landBean.getRecords().size()));
                            }
                        }
                    }
                } else if (landDraft.landType == LandEnum.CUSTOM.getType()) {
                    ImageView imageView3 = this.typeImage;
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeIv");
                        throw null;
                    } else {
                        imageView3.setImageResource(MappingDrawableRes.mapping_ic_custom_land);
                        TextView textView5 = this.areaSizeTagView;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("areaSizeTagTv");
                            throw null;
                        } else {
                            textView5.setText(getString(StringResources.mapping_common_segment));
                            TextView textView6 = this.areaSizeView;
                            if (textView6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("areaSizeTv");
                                throw null;
                            } else {
                                textView6.setText(String.valueOf(landBean.getRecords().size()));
                            }
                        }
                    }
                } else {
                    // An unrecognised type still falls through to the title, spray width and id
                    // below.
                    ImageView imageView4 = this.typeImage;
                    if (imageView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("typeIv");
                        throw null;
                    } else {
                        imageView4.setImageResource(MappingDrawableRes.mapping_ic_unknown_land);
                    }
                }
                // This part runs for every land type once the bean exists.
                TextView textView7 = this.titleView;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleTv");
                    throw null;
                } else {
                    textView7.setText(landDraft.remark);
                    // Spray width comes from the bean's own extends, not from a bound, and is
                    // formatted as a length rather than an area.
                    String format2 = this.lengthFormatter.formatScaled(landBean.getExtends().getSpray_width());
                    TextView textView8 = this.sprayWidthView;
                    if (textView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sprayWidthTv");
                        throw null;
                    } else {
                        textView8.setText(format2);
                        TextView textView9 = this.idView;
                        if (textView9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("idTv");
                            throw null;
                        } else {
                            // The id is appended with no separator, so an id of 42 reads ID42.
                            textView9.setText("ID" + landDraft.id);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs initHeader to have stored both controls. Each control gets its own ClickHandler with
     * the sheet as target, so a tap reads landItem and listener as they are at click time, not as
     * they were when wired.
     */
    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        ImageButton imageButton = this.moreButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreBtn");
            throw null;
        } else {
            imageButton.setOnClickListener(new ClickHandler(0, this));
            TextView textView = this.assignView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assignTv");
                throw null;
            } else {
                textView.setOnClickListener(new ClickHandler(1, this));
            }
        }
    }

    // which: 0 for the "more" button, 1 for the "assign" button
    public static final class ClickHandler implements View.OnClickListener {
        /**
         * which selects the branch in onClick. target is cast to LandDetailsDialog in both
         * branches, so it has to be one, or the cast fails.
         */
        public final int which;
        public final Object target;

        public ClickHandler(int i, Object obj) {
            this.which = i;
            this.target = obj;
        }

        @Override
        public final void onClick(View view) {
            int i = this.which;
            if (i == 0) {
                LandDetailsDialog landDetailsDialog = (LandDetailsDialog) this.target;
                LandDraft landDraft = landDetailsDialog.landItem;
                if (landDraft != null) {
                    LandDetailsListener landDetailsListener = landDetailsDialog.listener;
                    if (landDetailsListener != null) {
                        landDetailsListener.onMoreClick(landDraft);
                    }
                }
            } else if (i == 1) {
                LandDetailsDialog landDetailsDialog2 = (LandDetailsDialog) this.target;
                LandDraft landDraft2 = landDetailsDialog2.landItem;
                if (landDraft2 != null) {
                    // Assigning needs a status at or above the sync level. A lower status number
                    // shows a long toast and returns before the listener is called.
                    if (landDraft2.statusType < LandStatusEnum.SYNC.getType()) {
                        Messenger kit = landDetailsDialog2.getKit();
                        String string = landDetailsDialog2.getString(StringResources.mapping_lands_assign_error_not_uploaded);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi…ssign_error_not_uploaded)");
                        kit.showLongToast(string);
                        return;
                    }
                    LandDetailsListener landDetailsListener2 = landDetailsDialog2.listener;
                    if (landDetailsListener2 != null) {
                        LandDraft landDraft3 = landDetailsDialog2.landItem;
                        // The draft is read from the field a second time and asserted non-null
                        // before it is handed to the listener.
                        Intrinsics.checkNotNull(landDraft3);
                        landDetailsListener2.onAssignClick(landDraft3);
                    }
                }
            } else {
                // Any value of which other than 0 or 1 throws a NullPointerException on click.
                throw null;
            }
        }
    }

    @Override
    public void onCleanup() {
    }

    /**
     * The listener hears onDismiss before the base class stops. This runs each time the fragment
     * stops, so the listener may be told more than once for one sheet.
     */
    @Override
    public void onStop() {
        LandDetailsListener landDetailsListener = this.listener;
        if (landDetailsListener != null) {
            landDetailsListener.onDismiss();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Implemented by the host. Both click callbacks receive the draft held in landItem at the
     * moment of the tap.
     */
    public interface LandDetailsListener {
        void onAssignClick(LandDraft landDraft);

        void onDismiss();

        void onMoreClick(LandDraft landDraft);
    }
}

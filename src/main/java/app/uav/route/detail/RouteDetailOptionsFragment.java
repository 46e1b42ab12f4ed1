/*
 * Builds a read-only summary of the current route's settings for the UAV's task. initView takes
 * the route from the Uav's device task status and creates title and name/value rows against a
 * single property container, in a fixed order: the start section, a section for the route type
 * (standard, spiral or vector), a spray or spread section picked by the route's action code, and
 * the go-home section. Every container lookup goes through findCachedView, which keeps
 * findViewById results in viewCache until onDestroyView or clearViewCache empties it. Event-bus
 * registration follows the fragment's start and stop, and getTitle gives the title through
 * TitleProvider.
 */
package app.uav.route.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.uav.rtk.status.TitleProvider;
import app.uav.maskview.InfoSmallItemView;
import app.uav.maskview.TitleItemView;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.geo.coordinates.ResourceUtils;
import app.uav.model.Uav;
import app.uav.route.planning.NumberFormatter;
import app.uav.route.planning.UnitFormatter;
import app.util.NumberFormats;
import app.common.ResUtils;
import app.unit.AreaUnits;
import app.unit.AreaUnit;
import app.unit.VolumeUnits;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.build.DosageUnit;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Objects;


import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

public final class RouteDetailOptionsFragment extends BaseFragment implements TitleProvider {
    /**
     * Must be set before initView runs, because initView dereferences it at once to reach the
     * device task status; if it is null, that call throws a NullPointerException.
     */
    public Uav uavController;

    /**
     * Maps view ids to Views found in the fragment's view. It is filled by findCachedView and
     * emptied by onDestroyView and clearViewCache.
     */
    public HashMap viewCache;

    /**
     * Reads the route's option once and shares it across all sections. Each row view gets the
     * property container in its constructor, and nothing here calls addView, so the order of
     * construction below is the order in which rows reach that container. The container comes from
     * getView() through findCachedView, not from the view parameter, so this must run when
     * getView() already returns the fragment's view. Otherwise every lookup returns null and each
     * row is built with a null container.
     */
    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        Intrinsics.checkNotNullParameter(view, "view");
        // A task with no route ends the method here, so no rows are created at all, not even the
        // go-home section.
        Route route = this.uavController.getDeviceTaskStatus().getRoute();
        if (route == null) {
            return;
        }
        // The option and its start block are read without null checks, so a route whose option or
        // start is null throws here or on the next line.
        RouteOption optionBase = route.getOption();
        StartOption optionStart = optionBase.start;

        {
            TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_196));
        }
        {
            // Chosen once and used as the prefix of the height row. If formatOneDecimal gives
            // "15.0" for a height of 15, the row reads either the p_uav_tf text or the
            // p_uav_0228_197 text, then a space, then "15.0m".
            String terrainDescText = optionStart.terrainEnabled ? ResourceUtils.resources.getString(StringResources.p_uav_tf) : ResUtils.getString(StringResources.p_uav_0228_197);

            InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setName(ResUtils.getString(StringResources.p_uav_0228_198));
            itemView.setValue(NumberFormats.formatOneDecimal(optionStart.speed) + "m/s");
            itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setName(ResUtils.getString(StringResources.p_uav_0228_199));
            itemView.setValue(terrainDescText + " " + NumberFormats.formatOneDecimal(optionStart.height) + "m");

            // Guide rows appear only when isGuideEnabled() is true. The first shows the number of
            // guide points, so a list of three points displays "3"; the second shows the text that
            // getFlagText returns for guideHeightMode.
            if (optionStart.isGuideEnabled()) {
                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_200));
                itemView.setValue(String.valueOf(optionStart.guidePoints.size()));

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_201));
                itemView.setValue(ResourceUtils.getFlagText(optionStart.guideHeightMode));
            }
        }
        // The instanceof chain picks at most one route-type section. An option of any other
        // subtype gets no route-type section, but the start and go-home sections and the action
        // section's checks still run.
        if (optionBase instanceof StandardRoute.Option) {
            StandardRoute.Option optionStandard = (StandardRoute.Option) optionBase;
            {
                TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_208));
            }
            {
                InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_speed));
                itemView.setValue(NumberFormats.formatOneDecimal(optionStandard.speed) + "m/s");

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_altitude_h));
                itemView.setValue(NumberFormats.formatOneDecimal(optionStandard.height) + "m");

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResourceUtils.getTfName());

                // Maps the terrain mode to a label: 0 and 1 read fixed strings and 2 uses a
                // guarded lookup. Any other mode shows its raw number in parentheses, so mode 5
                // displays "(5)". Every branch assigns str, so the initial value is never shown.
                String str = "[String Error]";
                switch (optionStandard.terrain.mode) {
                    case 0: {
                        Resources resources = ResourceUtils.resources;
                        str = resources.getString(StringResources.p_uav_dissable);
                        break;
                    }
                    case 1: {
                        str = ResourceUtils.resources.getString(StringResources.p_uav_tf);
                        break;
                    }
                    case 2:
                        int resId = StringResources.p_uav_0228_279;
                        // If the string lookup throws, the stack trace is printed and the row
                        // shows "[String Error]" instead of failing the whole view build.
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        break;
                    default:
                        str = "(" + optionStandard.terrain.mode + ")";
                }

                itemView.setValue(str);
                // The radar level row depends on the same mode value as the switch above and
                // appears only for mode 1. Its text comes from getTerrainLevelName for radarLevel.
                if (optionStandard.terrain.mode == 1) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_209));
                    itemView.setValue(ResourceUtils.getTerrainLevelName(optionStandard.terrain.radarLevel));
                }

                // Obstacle avoidance and height protection add a row only when their flag is true;
                // a false flag adds no row at all rather than an "off" value.
                if (optionStandard.autoObstacleAvoid) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_210));
                    itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_211));
                }

                if (optionStandard.heightProtectionEnabled) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_212));
                    itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_213));
                }
            }
        }
        else if (optionBase instanceof SpiralRoute.Option) {
            SpiralRoute.Option optionSpiral = (SpiralRoute.Option) optionBase;
            {
                TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_167));
            }
            {
                InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_168));
                itemView.setValue(NumberFormats.formatOneDecimal(optionSpiral.speed) + "m/s");

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_169));
                itemView.setValue(NumberFormats.formatOneDecimal(optionSpiral.spiralDeltaHeight) + "m");

                // The maximum-height row is left out when the terrain mode is 2; any other mode,
                // including unknown ones, shows it.
                if (optionSpiral.terrain.mode != 2) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_170));
                    itemView.setValue(NumberFormats.formatOneDecimal(optionSpiral.spiralMaxHeight) + "m");
                }

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                Resources resources = ResourceUtils.resources;
                // resId still holds p_uav_tf when the switch below reaches case 1, so mode 1 shows
                // the same string as this row's name. Case 2 and the later blocks reassign resId,
                // so moving any of those assignments above the switch would change what mode 1
                // displays.
                int resId = StringResources.p_uav_tf;
                String name = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(name, "resources.getString(R.string.p_uav_tf)");
                itemView.setName(name);

                String str = "[String Error]";
                switch (optionSpiral.terrain.mode) {
                    case 0: {
                        Resources resources2 = ResourceUtils.resources;
                        str = resources2.getString(StringResources.p_uav_dissable);
                        break;
                    }
                    case 1: {
                        str = ResourceUtils.resources.getString(resId);
                        break;
                    }
                    case 2:
                        resId = StringResources.p_uav_0228_279;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        break;
                    default:
                        str = "(" + optionSpiral.terrain.mode + ")";
                }
                itemView.setValue(str);

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_171));
                // Spiral mode 1 and mode 0 each map to a labelled value through a guarded lookup.
                // Any other mode leaves an empty value, and the name row is still added.
                switch (optionSpiral.spiralMode) {
                    case 1:
                        resId = StringResources.p_uav_route_option_spiral_mode_hover;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        break;
                    case 0:
                        resId = StringResources.p_uav_route_option_spiral_mode_screw;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        break;
                    default:
                        str = "";
                }
                itemView.setValue(str);

                // The follow-up rows depend on the spiral mode. Mode 1 adds the hover time, shown
                // as String.valueOf of the raw field. Mode 0 adds the spiral speed through
                // formatWhole and the round count as a plain number. Any other mode adds neither.
                if (optionSpiral.spiralMode == 1) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    resId = StringResources.p_uav_0228_172;
                    try {
                        str = ResUtils.resources.getString(resId);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        str = "[String Error]";
                    }
                    itemView.setName(str);
                    itemView.setValue(String.valueOf(optionSpiral.spiralHoverTime));
                } else {
                    if (optionSpiral.spiralMode == 0) {
                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        resId = StringResources.p_uav_0228_173;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        itemView.setName(str);
                        itemView.setValue(String.valueOf(NumberFormats.formatWhole(optionSpiral.spiralSpeed)));

                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        resId = StringResources.p_uav_0228_174;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        itemView.setName(str);
                        itemView.setValue(String.valueOf(optionSpiral.spiralRounds));
                    }
                }

                // Both the name and the value here use guarded lookups, so either one can show
                // "[String Error]" on its own if its resource read throws.
                if (optionSpiral.autoObstacleAvoid) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    resId = StringResources.p_uav_0228_175;
                    try {
                        str = ResUtils.resources.getString(resId);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        str = "[String Error]";
                    }
                    itemView.setName(str);
                    resId = StringResources.p_uav_0228_176;
                    try {
                        str = ResUtils.resources.getString(resId);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        str = "[String Error]";
                    }
                    itemView.setValue(str);
                }

                if (optionSpiral.heightProtectionEnabled) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    resId = StringResources.p_uav_0228_177;
                    try {
                        str = ResUtils.resources.getString(resId);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        str = "[String Error]";
                    }
                    itemView.setName(str);
                    resId = StringResources.p_uav_0228_178;
                    try {
                        str = ResUtils.resources.getString(resId);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        str = "[String Error]";
                    }
                    itemView.setValue(str);
                }
            }
        }
        else if (optionBase instanceof VectorRoute.Option) {
            // Follows the standard-route layout: speed, height, terrain mode with the same
            // 0/1/2/other mapping, a radar level row for mode 1, then the optional obstacle and
            // height-protection rows, each with its own string ids.
            VectorRoute.Option optionVector = (VectorRoute.Option) optionBase;
            {
                TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_184));
            }
            {
                InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_speed));
                itemView.setValue(NumberFormats.formatOneDecimal(optionVector.speed) + "m/s");

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_altitude_h));
                itemView.setValue(NumberFormats.formatOneDecimal(optionVector.height) + "m");

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResourceUtils.getTfName());

                String str = "[String Error]";
                switch (optionVector.terrain.mode) {
                    case 0: {
                        Resources resources2 = ResourceUtils.resources;
                        str = resources2.getString(StringResources.p_uav_dissable);
                        break;
                    }
                    case 1: {
                        str = ResourceUtils.resources.getString(StringResources.p_uav_tf);
                        break;
                    }
                    case 2:
                        int resId = StringResources.p_uav_0228_279;
                        try {
                            str = ResUtils.resources.getString(resId);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            str = "[String Error]";
                        }
                        break;
                    default:
                        str = "(" + optionVector.terrain.mode + ")";
                }
                itemView.setValue(str);

                if (optionVector.terrain.mode == 1) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_186));
                    itemView.setValue(ResourceUtils.getTerrainLevelName(optionVector.terrain.radarLevel));
                }

                if (optionVector.autoObstacleAvoid) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_187));
                    itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_188));
                }

                if (optionVector.heightProtectionEnabled) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_189));
                    itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_190));
                }
            }
        }

        // The action code decides the middle section. 101 adds a spray section shaped by the
        // option subtype, 102 adds a spread section from optionBase.spread whatever the subtype,
        // and any other code goes straight to the go-home section.
        if (route.getAction() == 101) {
            if (optionBase instanceof StandardRoute.Option) {
                StandardRoute.Option optionStandard = (StandardRoute.Option) optionBase;
                {
                    TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_214));
                }
                {
                    new DosageUnit(VolumeUnits.getDefault(), AreaUnits.getDefault());

                    InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_215));
                    // The stored dosage is divided by the default area unit's factor before
                    // formatting. For example, a sprayDosage of 600 with a factor of 2 formats
                    // 300, and the text then gets the milliliter symbol, "/", and the area unit's
                    // symbol.
                    AreaUnit volumeUnit = VolumeUnits.milliliter;
                    AreaUnit areaUnit = AreaUnits.getDefault();
                    String dosageText = NumberFormatter.format2(NumberFormatter.INSTANCE, optionStandard.sprayDosage / areaUnit.getFactor(), 0, false, 4);
                    itemView.setValue(dosageText + volumeUnit.symbol + "/" + areaUnit.symbol);

                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_216));
                    // The atom level is shown as "L" plus its number, so level 3 displays "L3".
                    itemView.setValue("L" + optionStandard.sprayAtomLevel);

                    if (optionStandard.sprayOpenAll) {
                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        itemView.setName(ResUtils.getString(StringResources.p_uav_0228_217));
                        itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_222));
                    }

                    // Only strategy value 1 adds a row; every other value adds nothing.
                    if (optionStandard.sprayStrategy == 1) {
                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        itemView.setName(ResUtils.getString(StringResources.p_uav_0228_218));
                        itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_223));
                    }
                }
            }
            else if (optionBase instanceof SpiralRoute.Option) {
                SpiralRoute.Option optionSpiral = (SpiralRoute.Option) optionBase;
                {
                    TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_179));
                }
                {
                    // The spiral dosage is converted through toLocal of a DosageUnit built from
                    // the default volume and area units, rounded by formatWhole, and labelled as
                    // milliliters per the second-unit string, not per area.
                    DosageUnit dosageUnit = new DosageUnit(VolumeUnits.getDefault(), AreaUnits.getDefault());

                    InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_180));
                    itemView.setValue(NumberFormats.formatWhole(dosageUnit.toLocal(optionSpiral.sprayDosage)) + "ml/" + ResUtils.getString(StringResources.p_uav_second_unit));

                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_181));
                    itemView.setValue("L" + optionSpiral.sprayAtomLevel);

                    if (optionSpiral.sprayOpenAll) {
                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        itemView.setName(ResUtils.getString(StringResources.p_uav_0228_182));
                        itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_16183));
                    }
                }
            }
            else if (optionBase instanceof VectorRoute.Option) {
                VectorRoute.Option optionVector = (VectorRoute.Option) optionBase;
                {
                    TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_191));
                }
                {
                    new DosageUnit(VolumeUnits.getDefault(), AreaUnits.getDefault());

                    InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_193));
                    AreaUnit volumeUnit = VolumeUnits.milliliter;
                    AreaUnit areaUnit = AreaUnits.getDefault();
                    // This is the same per-area computation as the standard route, except that 1
                    // is passed as format2's second argument where the standard route passes 0.
                    String dosageText = NumberFormatter.format2(NumberFormatter.INSTANCE, optionVector.sprayDosage / areaUnit.getFactor(), 1, false, 4);
                    itemView.setValue(dosageText + volumeUnit.symbol + "/" + areaUnit.symbol);

                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_192));
                    itemView.setValue("L" + optionVector.sprayAtomLevel);

                    if (optionVector.sprayOpenAll) {
                        itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                        itemView.setName(ResUtils.getString(StringResources.p_uav_0228_194));
                        itemView.setValue(ResUtils.getString(StringResources.p_uav_0228_195));
                    }
                }
            }
        }
        else if (route.getAction() == 102) {
            String str;
            int resId;
            // Each label in the spread section goes through a guarded lookup, so a failing
            // resource read shows "[String Error]" in that row only.
            TitleItemView titleView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            resId = StringResources.p_uav_0228_219;
            try {
                str = ResUtils.resources.getString(resId);
            } catch (Exception exception) {
                exception.printStackTrace();
                str = "[String Error]";
            }
            titleView.setTitle(str);

            InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            resId = StringResources.p_uav_0228_220;
            try {
                str = ResUtils.resources.getString(resId);
            } catch (Exception exception) {
                exception.printStackTrace();
                str = "[String Error]";
            }
            itemView.setName(str);
            AreaUnit areaUnit = AreaUnits.getDefault();
            // The dosage is first scaled by the area unit's factor. For example, a stored 30000
            // with a factor of 10 gives 3000; when the unit is hectare, the next step divides that
            // by 1000 to 3, displayed as 3 followed by "kg/" and the hectare symbol.
            double dosage = optionBase.spread.dosage / areaUnit.getFactor();
            String massUnit;
            // per hectare the dosage is shown in kilograms, otherwise in grams
            if (Objects.equals(areaUnit.getKey(), AreaUnits.hectare.id)) {
                dosage /= 1000.0;
                massUnit = "kg";
            } else {
                massUnit = "g";
            }
            String unitText = massUnit + "/" + areaUnit.symbol;
            NumberFormat[] formats = UnitFormatter.FORMATS;
            // The clamp resolves to index 0 for any non-empty array: with three formats, min(0, 2)
            // is 0 and max(0, 0) is 0. FORMATS must hold at least one entry, since an empty array
            // gives min(0, -1) = -1, which is clamped to 0, and reading index 0 then throws.
            itemView.setValue(formats[Math.max(Math.min(0, formats.length - 1), 0)].format(dosage) + unitText);

            itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            resId = StringResources.p_uav_0228_221;
            try {
                str = ResUtils.resources.getString(resId);
            } catch (Exception exception) {
                exception.printStackTrace();
                str = "[String Error]";
            }
            itemView.setName(str);
            // The jet volume is rounded by formatWhole and shown with a percent sign.
            itemView.setValue(NumberFormats.formatWhole(optionBase.spread.jetVolume) + "%");
        }

        // The go-home option is read without a null check, and this section is added for every
        // route that reaches this point, whatever its type or action.
        GoHomeOption optionGoHome = optionBase.goHome;

        {
            TitleItemView itemView = new TitleItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setTitle(ResUtils.getString(StringResources.p_uav_0228_202));
        }
        {
            // Builds the height prefix the same way as the start section, but with its own
            // fallback string when terrain is off.
            String terrainDescText = optionGoHome.terrainEnabled ? ResourceUtils.resources.getString(StringResources.p_uav_tf) : ResUtils.getString(StringResources.p_uav_0228_203);

            InfoSmallItemView itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setName(ResUtils.getString(StringResources.p_uav_speed));
            itemView.setValue(NumberFormats.formatOneDecimal(optionGoHome.speed) + "m/s");

            itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
            itemView.setName(ResUtils.getString(StringResources.p_uav_altitude_h));
            itemView.setValue(terrainDescText + " " + NumberFormats.formatOneDecimal(optionGoHome.height) + "m");

            if (optionGoHome.isGuideEnabled()) {
                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_204));
                itemView.setValue(String.valueOf(optionGoHome.guidePoints.size()));

                itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                itemView.setName(ResUtils.getString(StringResources.p_uav_0228_205));
                itemView.setValue(ResourceUtils.getFlagText(optionGoHome.guideHeightMode));

                // The home-name row appears only for a non-zero index, and only inside the
                // guide-enabled branch. A null homeName falls back to a fixed string, so the row
                // is never left blank.
                if (optionGoHome.index != 0) {
                    itemView = new InfoSmallItemView((LinearLayout) findCachedView(ResourceIds.vg_property_container));
                    itemView.setName(ResUtils.getString(StringResources.p_uav_0228_206));
                    String name = optionGoHome.homeName;
                    itemView.setValue(name == null ? ResUtils.getString(StringResources.p_uav_0228_207) : name);
                }
            }
        }
    }

    /**
     * Creates the map lazily on first use and then answers from it. On a miss it returns null
     * without touching the map if the fragment has no view yet; otherwise it stores the
     * findViewById result. A null result is stored too, but it reads back as a miss, so that id is
     * searched again on the next call.
     */
    public View findCachedView(int integer) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cache = (View) this.viewCache.get(integer);
        if (cache == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cache = view.findViewById(integer);
            this.viewCache.put(integer, cache);
        }
        return cache;
    }

    @Override
    public void onDestroyView() {
        // Clearing the map after the view is destroyed keeps a later view hierarchy from receiving
        // View objects that belong to the old one; the next lookup searches the new view again.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.p_uav_fragment_route_detail_options;
    }

    @Override
    public String getTitle() {
        // Uses the same fallback as the guarded lookups in initView. If ResUtils.resources is
        // null, the Intrinsics call throws an UninitializedPropertyAccessException, which is a
        // RuntimeException, so the catch below returns "[String Error]" and the throw after it is
        // never reached.
        String arg;
        int resId = StringResources.p_uav_0228_166;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            arg = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(arg, "resources.getString(resId)");
        } catch (Exception exception) {
            exception.printStackTrace();
            arg = "[String Error]";
        }
        return arg;
    }

    /**
     * Unregistration here pairs with the registration in onStart, so the subscriber receives
     * events only between start and stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ByteConverter.registerEventBus(this);
    }

    /**
     * Has the same effect on the map as onDestroyView but leaves the lifecycle alone. After a
     * call, every id is found again through getView() on its next lookup.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Runs for each UIUpdateEvent delivered while the fragment is registered. The body only checks
     * that the event is not null and changes no rows, so built rows stay as they are until
     * initView runs again.
     */
    @Subscribe
    public final void onUIUpdateEvent(UIUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }
}

/*
 * Classifies drone serials by their leading characters as a stateless singleton. The two-digit
 * family tests isP20, isP30 and isXP underlie most methods. getModel narrows a serial to the known
 * model prefix it starts with, and getModelString turns such a code into a display label from
 * Android string resources. The numeric product codes 5, 6 and 8 tie a serial to a product type:
 * getProductType derives one, getProductTypeString labels one, and isMatchModelAndProduct checks
 * that a serial and a code agree.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;

import kotlin.text.StringsKt;

public final class UavModelUtil {
    public static final UavModelUtil INSTANCE = new UavModelUtil();
    public static final String FC = "FC";
    public static final String FC_PPP = "PPP";
    /**
     * The same codes appear as bare literals 5, 6 and 8 in the methods below, so changing a value
     * here also means changing those literals.
     */
    public static final int FC_PRODUCT_TYPE_P20_2019 = 5;
    public static final int FC_PRODUCT_TYPE_P30_2019 = 6;
    public static final int FC_PRODUCT_TYPE_XMISSION = 7;
    public static final int FC_PRODUCT_TYPE_XP_2020 = 8;
    /**
     * Serial prefixes; a serial is of a model when it starts with that prefix, compared
     * case-sensitively.
     */
    public static final String P20 = "21";
    public static final String P20_2019_CN = "2161";
    public static final String P20_2019_PRO_CN = "2162";
    public static final String P20_2019_PRO_EN = "2171";
    public static final String P20_2020 = "2164";
    public static final String P30 = "55";
    public static final String P30_2019_CN = "5512";
    public static final String P30_2019_EN = "5531";
    public static final String P30_2019_JP = "554";
    public static final String P30_2019_PRO_CN = "5521";
    public static final String P30_2020 = "5514";
    public static final String XP = "77";
    public static final String XP_2020 = "7711";
    public static final String XP_2020_PRO = "7712";

    private UavModelUtil() {
    }

    public final String getMajorModel(String sn) {
        // Families are tried in the order P20, P30, XP; any other serial, including an empty one,
        // yields FC.
        String majorModel = isP20(sn) ? "P20" : isP30(sn) ? "P30" : isXP(sn) ? "XP" : "FC";
        return majorModel;
    }

    public final String getModel(String sn) {
        // A null or empty serial skips every test and reaches the FC default below.
        if (sn != null) {
            if (!(sn.length() == 0)) {
                if (isP20(sn)) {
                    // 2171 is not among the tested prefixes, so a 2171 serial yields the bare
                    // family code 21, as does any other unlisted P20 serial.
                    String p20Model = StringsKt.startsWith(sn, P20_2020, false) ? P20_2020 : StringsKt.startsWith(sn, P20_2019_PRO_CN, false) ? P20_2019_PRO_CN : StringsKt.startsWith(sn, P20_2019_CN, false) ? P20_2019_CN : P20;
                    return p20Model;
                } else if (isP30(sn)) {
                    // None of these prefixes is a prefix of another, so their order does not
                    // change the result; an unlisted P30 serial such as 5530 yields 55.
                    String p30Model = StringsKt.startsWith(sn, P30_2019_EN, false) ? P30_2019_EN : StringsKt.startsWith(sn, P30_2019_JP, false) ? P30_2019_JP : StringsKt.startsWith(sn, P30_2019_CN, false) ? P30_2019_CN : StringsKt.startsWith(sn, P30_2019_PRO_CN, false) ? P30_2019_PRO_CN : StringsKt.startsWith(sn, P30_2020, false) ? P30_2020 : P30;
                    return p30Model;
                } else if (isXP(sn)) {
                    String xpModel = StringsKt.startsWith(sn, XP_2020, false) ? XP_2020 : StringsKt.startsWith(sn, XP_2020_PRO, false) ? XP_2020_PRO : XP;
                    return xpModel;
                } else {
                    // Outside the three families a serial yields PPP when it starts with PPP, else
                    // FC.
                    String fcModel = isTestFC(sn) ? FC_PPP : FC;
                    return fcModel;
                }
            }
        }
        String defaultModel = FC;
        return defaultModel;
    }

    public final String getModelOfPx(String sn) {
        // Same tests as getMajorModel but returning the family prefix codes; the literal 55 equals
        // P30.
        String model = isP20(sn) ? P20 : isP30(sn) ? "55" : isXP(sn) ? XP : FC;
        return model;
    }

    /**
     * The switch compares the whole string, so it expects a code such as getModel returns, not a
     * full serial. The codes 21, 2164, 77 and FC have no case and fall to the FC label, and both
     * XP 2020 codes share one label. Null is checked first because switching on a null String
     * throws.
     */
    public final String getModelString(String sn) {
        if (sn != null) {
            switch (sn) {
                case P30:
                    return getResString(StringResources.p_uav_model_p30);
                case P30_2019_JP:
                    return "P30 2019 JP";
                case FC_PPP:
                    return getResString(StringResources.p_uav_model_fc_ppp);
                case P20_2019_CN:
                    return getResString(StringResources.p_uav_model_p20_2019);
                case P20_2019_PRO_CN:
                    return getResString(StringResources.p_uav_model_p20_2019_pro);
                case P30_2019_CN:
                    return getResString(StringResources.p_uav_model_p30_2019);
                case P30_2019_PRO_CN:
                    return getResString(StringResources.p_uav_model_p30_2019_pro);
                case P30_2020:
                    return "P30 2020";
                case P30_2019_EN:
                    return "P30 2019 EN";
                case XP_2020:
                    return getResString(StringResources.p_uav_model_p40_2020);
                case XP_2020_PRO:
                    return getResString(StringResources.p_uav_model_p40_2020);
                default:
                    break;
            }
        }
        return getResString(StringResources.p_uav_model_fc);
    }

    /** Loads a string resource; on failure logs the error and returns a marker text. */
    private String getResString(int resId) {
        try {
            Resources resources = ResUtils.resources;
            return resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    /** Loads a formatted string resource; on failure logs the error and returns a marker text. */
    private String getResString(int resId, Object... formatArgs) {
        try {
            Resources resources = ResUtils.resources;
            return resources.getString(resId, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    /**
     * The 2019 check runs first. A 2019 serial gives 5 for P20 and 6 otherwise, and a 2020 serial
     * gives 5 for P20, 6 for P30 and 8 otherwise. Anything else also gives 6. Example: a serial under 2161 gives 5.
     */
    public final int getProductType(String uavSn) {
        return isSeries2019(uavSn) ? isP20(uavSn) ? FC_PRODUCT_TYPE_P20_2019 : isP30(uavSn) ? FC_PRODUCT_TYPE_P30_2019 : FC_PRODUCT_TYPE_P30_2019 : isSeries2020(uavSn) ? isP20(uavSn) ? FC_PRODUCT_TYPE_P20_2019 : isP30(uavSn) ? FC_PRODUCT_TYPE_P30_2019 : FC_PRODUCT_TYPE_XP_2020 : FC_PRODUCT_TYPE_P30_2019;
    }

    public final String getProductTypeString(int productType) {
        // Any code other than 5, 6 or 8 goes to the formatted unknown resource with the code as
        // its argument; for example 7, the XMISSION code, is labelled unknown.
        return productType != 5 ? productType != 6 ? productType != 8 ? getResString(StringResources.p_uav_common_unknown_0x, productType) : "XP2020" : "P30 2019/2020" : "P20 2019/2020";
    }

    /**
     * Code 5 needs a P20 serial and code 6 a P30 serial, each in the 2019 or 2020 series, while
     * code 8 needs an XP serial in the 2020 series. Every other code gives false. Example: 2164
     * with 5 passes, since 2164 is P20 and a 2020 prefix.
     */
    public final boolean isMatchModelAndProduct(String sn, int productType) {
        if (productType != 5) {
            if (productType != 6) {
                if (productType != 8 || !isXP(sn) || !isSeries2020(sn)) {
                    return false;
                }
            } else if (!isP30(sn) || (!isSeries2019(sn) && !isSeries2020(sn))) {
                return false;
            }
        } else if (!isP20(sn) || (!isSeries2019(sn) && !isSeries2020(sn))) {
            return false;
        }
        return true;
    }

    public final boolean isModel(String sn, String model) {
        return StringsKt.startsWith(sn, model, false);
    }

    public final boolean isP20(String sn) {
        return StringsKt.startsWith(sn, P20, false);
    }

    public final boolean isP30(String sn) {
        return StringsKt.startsWith(sn, P30, false);
    }

    public final boolean isSeries2019(String sn) {
        // Null or empty gives false; the list holds the seven 2019 prefixes of P20 and P30,
        // including the three-digit 554.
        if (!(sn == null || sn.length() == 0)) {
            return StringsKt.startsWith(sn, P20_2019_CN, false) || StringsKt.startsWith(sn, P20_2019_PRO_CN, false) || StringsKt.startsWith(sn, P20_2019_PRO_EN, false) || StringsKt.startsWith(sn, P30_2019_CN, false) || StringsKt.startsWith(sn, P30_2019_PRO_CN, false) || StringsKt.startsWith(sn, P30_2019_EN, false) || StringsKt.startsWith(sn, P30_2019_JP, false);
        }
        return false;
    }

    public final boolean isSeries2020(String sn) {
        return StringsKt.startsWith(sn, XP_2020, false) || StringsKt.startsWith(sn, XP_2020_PRO, false) || StringsKt.startsWith(sn, P30_2020, false) || StringsKt.startsWith(sn, P20_2020, false);
    }

    public final boolean isSeriesP(String uavSn) {
        return isP20(uavSn) || isP30(uavSn) || isXP(uavSn);
    }

    public final boolean isTestFC(String sn) {
        // The null check makes a null serial give false here.
        return sn != null && StringsKt.startsWith(sn, FC_PPP, false);
    }

    public final boolean isXP(String sn) {
        return StringsKt.startsWith(sn, XP, false);
    }

    public final boolean isSeriesP(int productType) {
        // Same three codes that getProductTypeString names; 7 is not counted.
        return productType == 5 || productType == 6 || productType == 8;
    }
}

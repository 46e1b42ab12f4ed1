/*
 * Describes a drone from its serial as string fields in a ProductDesc, with the constants below as
 * the field values. fromSN, which the static method forwards to Companion, first sets the serial,
 * STD edition and CN region. Then each matching two-digit family prefix sets series P and the
 * type. Each matching longer prefix inside that family sets model and year, and overrides edition
 * or region where that model differs.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

public final class UavProducts {
    public static final String EDITION_PRO = "PRO";
    public static final String EDITION_STD = "STD";
    public static final String MODEL_P20_2019 = "P20_2019";
    public static final String MODEL_P20_2020 = "P20_2020";
    public static final String MODEL_P30_2019 = "P30_2019";
    public static final String MODEL_P30_2020 = "P30_2020";
    public static final String MODEL_XP_2020 = "XP_2020";
    public static final String REGION_CN = "CN";
    public static final String REGION_EN = "EN";
    public static final String REGION_JP = "JP";
    public static final String SERIES_M = "M";
    public static final String SERIES_P = "P";
    public static final String TYPE_P10 = "P10";
    public static final String TYPE_P20 = "P20";
    public static final String TYPE_P30 = "P30";
    public static final String TYPE_XP = "XP";

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut so Java callers need not go through Companion.
     */
    public static ProductDesc fromSN(String sn) {
        return Companion.fromSN(sn);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Defaults come first so edition and region always hold a value, and a later match only
         * overwrites the fields it concerns. Example: 5531 gives series P, type P30, model
         * P30_2019, region EN and year 2019, and edition stays STD.
         */
        public final ProductDesc fromSN(String sn) {
            ProductDesc desc = new ProductDesc();
            desc.setSn(sn);
            desc.setEdition("STD");
            desc.setRegion(REGION_CN);
            if (kotlin.text.StringsKt.startsWith(sn, "21", false)) {
                desc.setSeries(SERIES_P);
                desc.setType(UavProducts.TYPE_P20);
                // The finer prefixes are separate ifs, but no two of them can match one serial, so
                // at most one applies; a serial such as 2100 keeps series and type with no model
                // or year set.
                if (kotlin.text.StringsKt.startsWith(sn, "2161", false)) {
                    desc.setModel("P20_2019");
                    desc.setYear("2019");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "2162", false)) {
                    desc.setModel("P20_2019");
                    desc.setEdition("PRO");
                    desc.setYear("2019");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "2164", false)) {
                    desc.setModel(UavProducts.MODEL_P20_2020);
                    desc.setYear("2020");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "2171", false)) {
                    desc.setModel("P20_2019");
                    desc.setRegion(UavProducts.REGION_EN);
                    desc.setYear("2019");
                }
            }
            if (kotlin.text.StringsKt.startsWith(sn, "55", false)) {
                desc.setSeries(SERIES_P);
                desc.setType(UavProducts.TYPE_P30);
                if (kotlin.text.StringsKt.startsWith(sn, "5512", false)) {
                    desc.setModel("P30_2019");
                    desc.setYear("2019");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "5521", false)) {
                    desc.setModel("P30_2019");
                    desc.setEdition(UavProducts.EDITION_PRO);
                    desc.setYear("2019");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "5531", false)) {
                    desc.setModel("P30_2019");
                    desc.setRegion(UavProducts.REGION_EN);
                    desc.setYear("2019");
                }
                // 554 is three digits yet overlaps no other P30 prefix here, as those all begin
                // 551, 552 or 553.
                if (kotlin.text.StringsKt.startsWith(sn, "554", false)) {
                    desc.setModel("P30_2019");
                    desc.setRegion(UavProducts.REGION_JP);
                    desc.setYear("2019");
                }
                if (kotlin.text.StringsKt.startsWith(sn, "5514", false)) {
                    desc.setModel(UavProducts.MODEL_P30_2020);
                    desc.setYear("2020");
                }
            }
            if (kotlin.text.StringsKt.startsWith(sn, "77", false)) {
                desc.setSeries(SERIES_P);
                desc.setType(UavProducts.TYPE_XP);
                if (kotlin.text.StringsKt.startsWith(sn, "7711", false)) {
                    desc.setModel(UavProducts.MODEL_XP_2020);
                    desc.setYear("2020");
                }
                // Only 7712 switches the edition to PRO; 7711 keeps STD.
                if (kotlin.text.StringsKt.startsWith(sn, "7712", false)) {
                    desc.setModel(UavProducts.MODEL_XP_2020);
                    desc.setEdition(UavProducts.EDITION_PRO);
                    desc.setYear("2020");
                }
            }
            return desc;
        }
    }
}

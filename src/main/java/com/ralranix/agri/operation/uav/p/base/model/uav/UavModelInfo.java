/*
 * Holds one drone's serial with integer codes for its type, year, region and level plus a display
 * text, and defines those codes as static constants read through Companion getters. Companion.from
 * fills a fresh instance by testing the serial's leading digits. A two-digit prefix picks the
 * type, and a longer prefix inside that family picks year, region, level and text. Fields the
 * serial does not match keep their defaults of 0 or the empty string.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import kotlin.text.StringsKt;

public final class UavModelInfo {
    /**
     * Level code for a non-PRO edition; it equals the int default, so a serial that from never
     * marks PRO keeps this level with no setter call.
     */
    private static final int STANDARD;
    public static final Companion Companion;
    private static final int P10;
    private static final int P20;
    private static final int P30;
    private static final int P40;
    /**
     * Region codes; CHINA shares the value 1 with PRO, so a 1 means CHINA only in the region field
     * and PRO only in the level field.
     */
    private static final int CHINA;
    private static final int JAPAN;
    private static final int PRO;
    private int level;
    private int region;
    private String sn = "";
    private String text = "";
    private int type;
    private int year;

    public static final class Companion {
        private Companion() {}

        public final int getCHINA() {
            return UavModelInfo.CHINA;
        }

        public final int getJAPAN() {
            return UavModelInfo.JAPAN;
        }

        public final int getP10() {
            return UavModelInfo.P10;
        }

        public final int getP20() {
            return UavModelInfo.P20;
        }

        public final int getP30() {
            return UavModelInfo.P30;
        }

        public final int getP40() {
            return UavModelInfo.P40;
        }

        public final int getPRO() {
            return UavModelInfo.PRO;
        }

        public final int getSTANDARD() {
            return UavModelInfo.STANDARD;
        }

        /**
         * Family prefixes sit in separate ifs, while the finer prefixes inside a family are
         * chained. A serial takes its type from the first two digits and gets year, region and
         * text only from a longer prefix. Example: 4805 gives type 10 with year 0 and empty text,
         * since only 481 sets more.
         */
        public final void from(String sn) {
            UavModelInfo info = new UavModelInfo();
            info.setSn(sn);
            if (StringsKt.startsWith(sn, "48", false)) {
                info.setType(getP10());
                if (StringsKt.startsWith(sn, "481", false)) {
                    info.setYear(2018);
                    info.setRegion(getCHINA());
                    info.setText("P10 2018");
                }
            }
            if (StringsKt.startsWith(sn, "21", false)) {
                info.setType(getP20());
                if (StringsKt.startsWith(sn, "214", false)) {
                    info.setYear(2017);
                    info.setRegion(getCHINA());
                    info.setText("P20 2017");
                } else if (StringsKt.startsWith(sn, "215", false)) {
                    info.setYear(2017);
                    info.setRegion(getJAPAN());
                    info.setText("P20 2017 JAPAN");
                } else if (StringsKt.startsWith(sn, "2162", false)) {
                    info.setYear(2019);
                    info.setRegion(getCHINA());
                    info.setLevel(getPRO());
                    info.setText("P20 2019 PRO");
                } else if (StringsKt.startsWith(sn, "2161", false)) {
                    info.setYear(2019);
                    info.setRegion(getCHINA());
                    info.setText("P20 2019");
                } else if (StringsKt.startsWith(sn, "216", false)) {
                    info.setYear(2018);
                    info.setRegion(getCHINA());
                    info.setText("P20 2018");
                }
            }
            if (StringsKt.startsWith(sn, "55", false)) {
                info.setType(getP30());
                // 5512 comes before 551, which also matches it, so 5512 keeps the STANDARD level
                // while other 551 serials and 5521 get PRO.
                if (StringsKt.startsWith(sn, "5512", false)) {
                    info.setYear(2019);
                    info.setRegion(getCHINA());
                    info.setText("P30 2019");
                } else if (StringsKt.startsWith(sn, "5521", false)) {
                    info.setYear(2019);
                    info.setRegion(getCHINA());
                    info.setLevel(getPRO());
                    info.setText("P30 2019 PRO");
                } else if (StringsKt.startsWith(sn, "551", false)) {
                    info.setYear(2019);
                    info.setRegion(getCHINA());
                    info.setLevel(getPRO());
                    info.setText("P30 2019 PRO");
                }
            }
            // Only the type is set for this family; year, region, level and text stay at their
            // defaults.
            if (StringsKt.startsWith(sn, "77", false)) {
                info.setType(getP40());
            }
        }
    }

    static {
        STANDARD = 0;
        Companion = new Companion();
        // Type codes are ten times the model number in the constant name, for example P30 is 30.
        P10 = 10;
        P20 = 20;
        P30 = 30;
        P40 = 40;
        CHINA = 1;
        JAPAN = 2;
        PRO = 1;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getRegion() {
        return this.region;
    }

    public final String getSn() {
        return this.sn;
    }

    public final String getText() {
        return this.text;
    }

    public final int getType() {
        return this.type;
    }

    public final int getYear() {
        return this.year;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setRegion(int region) {
        this.region = region;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setYear(int year) {
        this.year = year;
    }
}

/*
 * Holds one table row as an array of cell styles, with factories that build rows from plain texts.
 * The constructor keeps the array it is given, so changes made to it later show in the row.
 */
package app.ugv.dialog.apn;

import app.talvevex.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public class TableRow {
    public final TextStyle[] cells;

    public TableRow(TextStyle[] textStyles) {
        Intrinsics.checkNotNullParameter(textStyles, "cells");
        this.cells = textStyles;
    }

    public static final TableRow createRow(String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "texts");
        // Each text becomes one cell with size 14, so calling with no texts yields a row with no
        // cells.
        int length = strArr.length;
        TextStyle[] textStyleArr = new TextStyle[length];
        for (int i = 0; i < length; i++) {
            TextStyle $this$createRow_u24lambda_u240 = new TextStyle();
            $this$createRow_u24lambda_u240.textSize = 14.0f;
            $this$createRow_u24lambda_u240.setText(strArr[i]);
            textStyleArr[i] = $this$createRow_u24lambda_u240;
        }
        return new TableRow(textStyleArr);
    }

    public static final TableRow createHeaderRow(String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "texts");
        int length = strArr.length;
        TextStyle[] textStyleArr = new TextStyle[length];
        for (int i = 0; i < length; i++) {
            TextStyle $this$createHeaderRow_u24lambda_u241 = new TextStyle();
            // Only the first header cell is set to size 12; the rest keep TextStyle's default
            // size. For example, createHeaderRow("a", "b") gives size 12 for a and the default for
            // b.
            if (i == 0) {
                $this$createHeaderRow_u24lambda_u241.textSize = 12.0f;
            }
            $this$createHeaderRow_u24lambda_u241.setText(strArr[i]);
            textStyleArr[i] = $this$createHeaderRow_u24lambda_u241;
        }
        return new TableRow(textStyleArr);
    }
}

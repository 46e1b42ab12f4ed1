package app.qrcode.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The zxing reader's hints for each BarcodeType: the formats to look for, try harder, UTF-8 text. */
public final class DecodeHints {
    public static final Map<DecodeHintType, Object> ALL_HINT_MAP = hints(BarcodeFormat.values());
    public static final Map<DecodeHintType, Object> ONE_DIMENSION_HINT_MAP = hints(new BarcodeFormat[]{BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION});
    public static final Map<DecodeHintType, Object> TWO_DIMENSION_HINT_MAP = hints(new BarcodeFormat[]{
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE});
    public static final Map<DecodeHintType, Object> QR_CODE_HINT_MAP = hints(new BarcodeFormat[]{BarcodeFormat.QR_CODE});
    public static final Map<DecodeHintType, Object> CODE_128_HINT_MAP = hints(new BarcodeFormat[]{BarcodeFormat.CODE_128});
    public static final Map<DecodeHintType, Object> EAN_13_HINT_MAP = hints(new BarcodeFormat[]{BarcodeFormat.EAN_13});
    public static final Map<DecodeHintType, Object> HIGH_FREQUENCY_HINT_MAP = hints(new BarcodeFormat[]{
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128});

    private static Map<DecodeHintType, Object> hints(BarcodeFormat[] formats) {
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> list = Arrays.asList(formats);
        map.put(DecodeHintType.POSSIBLE_FORMATS, list);
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return Collections.unmodifiableMap(map);
    }

    private DecodeHints() {
    }
}

/*
 * Decodes one page of calibration data: two page bytes, then a single calibration entry, which is
 * appended to SpreadCalibrationProfile. The list is never cleared, so feeding several pages into
 * the same object collects their entries in call order.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CarSpreadCalibrationInfo implements BufferDeserializable {
    public int PageIndex;
    public int PageCount;

    public List<CalibrationItemInfo> SpreadCalibrationProfile = new ArrayList<>(3);

    /**
     * Cuts the 16-byte name field at the first zero byte and decodes the rest as UTF-8. For
     * example, the bytes 'A','B',0,'C' give "AB", and a leading zero gives an empty string.
     */
    private String byteToString(byte[] arr) {
        // Text ends at the first zero byte
        int length = 0;
        while (length < arr.length && arr[length] != 0) {
            length++;
        }

        if (length > 0) {
            return new String(arr, 0, length, StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

    @Override
    public void setBuffer(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        PageIndex = reader.readUnsignedByte();
        PageCount = reader.readUnsignedByte();

        CalibrationItemInfo item = new CalibrationItemInfo();
        item.Index = reader.readUnsignedByte();
        item.Type = reader.readUnsignedByte();
        // Index and Type sit at offsets 2 and 3. This skips bytes 4-5, so Actual comes from 6-7
        // and, after two more skipped bytes, the motor counter comes from 10-13.
        reader.advance(2);
        item.Actual = reader.readUnsignedShort();
        reader.advance(2);
        item.MotorCircleCounter = reader.readUnsignedInt();
        item.Name = byteToString(reader.readBytes(16));
        // Skips the 16 reserved bytes, so the two scope values sit at offsets 46 and 48 and a page
        // is 50 bytes long.
        reader.advance(16);
        item.TransportCalibrationScopeMax = reader.readUnsignedShort();
        item.TransportCalibrationScopeMin = reader.readUnsignedShort();
        SpreadCalibrationProfile.add(item);
    }
}

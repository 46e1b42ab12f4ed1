package app.devices.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FirmwareResponseParserTest {

    @Test
    public void keyLinesOfTheServersTextFillTheResponse() {
        FirmwareResponse response = FirmwareResponseParser.parse(
                "VERSION: v1.2.3\r\nFIRMWARE:fc_1.2.3.bin\r\nDESCRIPTION:fixes***faster\r\nOTHER:x");

        assertEquals("1.2.3", response.version);
        assertEquals("fc_1.2.3.bin", response.firmware);
        assertEquals("fixes\r\nfaster", response.description);
        assertNull(response.userConfig);
    }
}

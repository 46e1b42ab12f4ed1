package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The tiles that the tile service has land in the cache as data/z/x/y.dsm; one it lacks counts as an error after its retries. */
    @Test
    public void downloadsTheDsmTilesIntoTheCache() throws Exception {
        StandIn.start();
        byte[] tile = new byte[262400];
        tile[300] = 7;
        StandIn.SERVER.publishDsmTile(20, 852000, 454000, tile);
        StandIn.SERVER.publishDsmTile(20, 852001, 454000, tile);
        DownloadManager manager = new DownloadManager();
        manager.option.cacheDir = folder.getRoot().getPath();
        manager.option.tiles = Arrays.asList(MapTileIndex.getTileIndex(20, 852000, 454000),
                MapTileIndex.getTileIndex(20, 852001, 454000), MapTileIndex.getTileIndex(20, 852002, 454000));
        DownloadProgress[] ended = new DownloadProgress[1];
        manager.listener = new DownloadListener() {
            public void onStart() {}
            public void onProgress(DownloadProgress progress) {}
            public void onComplete(DownloadProgress progress) { ended[0] = progress; }
            public void onError(Throwable throwable) { throw new AssertionError(throwable); }
        };

        manager.start();
        StandIn.idleUntil(() -> ended[0] != null);

        assertEquals(2, ended[0].done);
        assertEquals(1, ended[0].errors);
        assertEquals(3, ended[0].processed);
        assertArrayEquals(tile, Files.readAllBytes(new File(folder.getRoot(), "data/20/852001/454000.dsm").toPath()));
        assertFalse(new File(folder.getRoot(), "data/20/852002/454000.dsm").exists());
    }
}

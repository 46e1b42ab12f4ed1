package app.map.tiles;

import com.ralranix.cloud.Cloud;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one elevation (DSM) tile, z/x/y, from the cloud's tile service (the cloud setting's
 * "tile" entry, path {@code data/dsm/<z>/<x>/<y>}): a 256-byte header and 256x256 little-endian
 * float32 heights, as {@link HeightMapReader} reads them.
 */
public final class TileFetcher {
    private static final OkHttpClient client = new OkHttpClient();

    /** The tile's bytes, or null when the service has no tile there; other failures throw. */
    public byte[] fetchTile(int z, int x, int y) throws IOException {
        String url = Cloud.INSTANCE.baseUrl("tile") + "data/dsm/" + z + "/" + x + "/" + y;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.code() == 404) {
                return null;
            }
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("DSM tile " + z + "/" + x + "/" + y + ": HTTP " + response.code());
            }
            return body.bytes();
        }
    }
}

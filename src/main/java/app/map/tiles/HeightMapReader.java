/*
 * Loads a heightmap file fully into memory and decodes a 256 by 256 grid of little-endian 32-bit
 * floats that follows a 256-byte header, returning them row by row. readHeights records the file
 * size in dataLength as it goes, and close does nothing because no stream stays open between
 * calls.
 */
package app.map.tiles;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import kotlin.jvm.internal.Intrinsics;

public final class HeightMapReader implements Closeable {
	public int dataLength;
	public final File file;
	public final int headerSize;
	public final int texelSize;

	public HeightMapReader(File file) {
		Intrinsics.checkNotNullParameter(file, "file");
		this.file = file;
		this.headerSize = 256;
		this.texelSize = 256;
	}

	public final float[] readHeights() throws FileNotFoundException {
		File file = this.file;
		byte[] heightData = kotlin.io.FilesKt.readBytes(file);
		this.dataLength = heightData.length;

		float[] heights = new float[texelSize * texelSize];
		for (int h = 0; h < texelSize; h++) {
			for (int w = 0; w < texelSize; w++) {
				// Row-major texel index times 4 bytes, past the header: h=1, w=2 gives
				// (256+2)*4+256 = 1288, and the last texel starts at byte 262396.
				int offset = (texelSize * h + w) * 4 + headerSize;
				if (offset >= this.dataLength) throw new IllegalArgumentException("out of range");
				Intrinsics.checkNotNullParameter(heightData, "src");
				// little-endian float32
				int low = ((heightData[offset] & 0xff | heightData[offset + 1] << 8) & 0xffff
						| heightData[offset + 2] << 16) & 0xffffff;
				float value = Float.intBitsToFloat(heightData[offset + 3] << 24 | low);
				heights[h * texelSize + w] = value;
			}
		}
		return heights;
	}

	@Override
	public void close() {}
}

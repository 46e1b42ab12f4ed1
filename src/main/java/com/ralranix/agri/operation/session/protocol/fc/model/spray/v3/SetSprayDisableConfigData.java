/*
 * Builds a 4-byte payload with the segment count in byte 0 and bytes 1-3 left zero. Counts above
 * 255 keep only their low byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayDisableConfigData implements BufferSerializable {
	public int segmentCount;

	public SetSprayDisableConfigData(int segmentCount) {
		this.segmentCount = segmentCount;
	}

	public SetSprayDisableConfigData setSegmentCount(int segmentCount) {
		this.segmentCount = segmentCount;
		return this;
	}

	@Override
	public byte[] getBuffer() {
		byte[] bytes = new byte[4];
		int offset = 0;
		bytes[offset++] = (byte) segmentCount;
		return bytes;
	}
}

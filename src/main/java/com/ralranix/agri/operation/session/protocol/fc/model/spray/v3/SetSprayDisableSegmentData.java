/*
 * Builds the 20-byte description of one segment: two index bytes, two reserved bytes, then the
 * latitude and longitude of points A and B as fixed-point integers.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayDisableSegmentData implements BufferSerializable {

	private int index;
	private int targetIndex;
	private double latA;
	private double lngA;
	private double latB;
	private double lngB;

	/**
	 * Every field stays zero here until the chained setters fill it in.
	 */
	public SetSprayDisableSegmentData() {
	}

	public SetSprayDisableSegmentData(int index,
									  int targetIndex,
									  double latA,
									  double lngA,
									  double latB,
									  double lngB
	) {
		this.index = index;
		this.targetIndex = targetIndex;
		this.latA = latA;
		this.lngA = lngA;
		this.latB = latB;
		this.lngB = lngB;
	}

	public SetSprayDisableSegmentData setIndex(int index) {
		this.index = index;
		return this;
	}

	public SetSprayDisableSegmentData setLatA(double latA) {
		this.latA = latA;
		return this;
	}

	public SetSprayDisableSegmentData setLatB(double latB) {
		this.latB = latB;
		return this;
	}

	public SetSprayDisableSegmentData setLngA(double lngA) {
		this.lngA = lngA;
		return this;
	}

	public SetSprayDisableSegmentData setLngB(double lngB) {
		this.lngB = lngB;
		return this;
	}

	public SetSprayDisableSegmentData setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
		return this;
	}

	@Override
	public byte[] getBuffer() {
		// The size is 1 + 1 + 2 + four 4-byte coordinates, which makes 20.
		ByteReader reader = new ByteReader(20);
		reader.writeUnsignedByte(index);
		reader.writeUnsignedByte(targetIndex);
		reader.skipBytes(2);//reserved
		// Degrees are scaled by 1e7 and truncated toward zero, so 30.12345678 becomes 301234567.
		// The largest longitude, 180, gives 1,800,000,000, which still fits in an int.
		reader.writeInt((int) (latA * 1e7));
		reader.writeInt((int) (lngA * 1e7));
		reader.writeInt((int) (latB * 1e7));
		reader.writeInt((int) (lngB * 1e7));
		return reader.buffer;
	}
}

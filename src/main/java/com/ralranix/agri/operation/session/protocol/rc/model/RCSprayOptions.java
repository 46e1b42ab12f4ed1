/*
 * Holds spray settings exchanged with the remote controller and converts them to and from a
 * little-endian byte layout. getBuffer always writes the full 12-byte form. setBuffer reads a
 * 6-byte base of dosage, span and atomizer level, and adds the four spread fields only when the
 * buffer reaches 12 bytes. A buffer produced by getBuffer therefore decodes back into all seven
 * fields.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class RCSprayOptions implements BufferSerializable, BufferDeserializable {
  /**
   * Kept as long so a full unsigned 32-bit dosage stays non-negative, while getBuffer sends only
   * its low 32 bits.
   */
  private long dosage;

  private int span;

  private int atomizerSpeedLevel;

  private int spreadFanSpeed;

  private int spreadSpan;

  private int spreadDosage;

  private int spreadDosagePercent;

  public final long getDosage() {
    return this.dosage;
  }

  public final void setDosage(long dosage) {
    this.dosage = dosage;
  }

  public final int getSpan() {
    return this.span;
  }

  public final void setSpan(int span) {
    this.span = span;
  }

  public final int getAtomizerSpeedLevel() {
    return this.atomizerSpeedLevel;
  }

  public final void setAtomizerSpeedLevel(int atomizerSpeedLevel) {
    this.atomizerSpeedLevel = atomizerSpeedLevel;
  }

  public final int getSpreadFanSpeed() {
    return this.spreadFanSpeed;
  }

  public final void setSpreadFanSpeed(int spreadFanSpeed) {
    this.spreadFanSpeed = spreadFanSpeed;
  }

  public final int getSpreadSpan() {
    return this.spreadSpan;
  }

  public final void setSpreadSpan(int spreadSpan) {
    this.spreadSpan = spreadSpan;
  }

  public final int getSpreadDosage() {
    return this.spreadDosage;
  }

  public final void setSpreadDosage(int spreadDosage) {
    this.spreadDosage = spreadDosage;
  }

  public final int getSpreadDosagePercent() {
    return this.spreadDosagePercent;
  }

  public final void setSpreadDosagePercent(int spreadDosagePercent) {
    this.spreadDosagePercent = spreadDosagePercent;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    // Fields are read in wire order from one reader, so reordering these calls would shift every
    // later field.
    ByteReader bufferConverter = new ByteReader(buffer);
    this.dosage = bufferConverter.getUnsignedIntValue();
    this.span = bufferConverter.getUnsignedByteValue();
    this.atomizerSpeedLevel = bufferConverter.getUnsignedByteValue();
    // spread fields are only present in the longer 12-byte layout
    if (buffer.length >= 12) {
      this.spreadFanSpeed = bufferConverter.getUnsignedByteValue();
      this.spreadSpan = bufferConverter.getUnsignedByteValue();
      this.spreadDosage = bufferConverter.getUnsignedShortValue();
      this.spreadDosagePercent = bufferConverter.getUnsignedShortValue();
    }
  }

  @Override
  public String toString() {
    return "(dosage=" + this.dosage + ", span=" + this.span + ", atomizerSpeedLevel=" + this.atomizerSpeedLevel + ", spreadFanSpeed=" + this.spreadFanSpeed + ", spreadSpan=" + this.spreadSpan + ", spreadDosage=" + this.spreadDosage + ", spreadDosagePercent=" + this.spreadDosagePercent + ')';
  }

  @Override
  public byte[] getBuffer() {
    // Sizes add up to 12: dosage 4, span 1, atomizer level 1, fan speed 1, spread span 1, spread
    // dosage 2 and dosage percent 2.
    byte[] bytes = new byte[0 + 4 + 1 + 1 + 1 + 1 + 2 + 2];
    // dosage as little-endian 32-bit value
    bytes[0] = (byte) this.dosage;
    bytes[1] = (byte) (this.dosage >> 8);
    bytes[2] = (byte) (this.dosage >> 16);
    bytes[3] = (byte) (this.dosage >> 24);
    // Single-byte fields keep only their low 8 bits.
    bytes[4] = (byte) this.span;
    bytes[5] = (byte) this.atomizerSpeedLevel;
    bytes[6] = (byte) this.spreadFanSpeed;
    bytes[7] = (byte) this.spreadSpan;
    // little-endian 16-bit values
    bytes[8] = (byte) this.spreadDosage;
    bytes[9] = (byte) (this.spreadDosage >> 8);
    bytes[10] = (byte) this.spreadDosagePercent;
    bytes[11] = (byte) (this.spreadDosagePercent >> 8);
    return bytes;
  }

  public RCSprayOptions() {
    // These defaults are used for the spread fields until a 12-byte buffer or a setter replaces
    // them.
    this.spreadFanSpeed = 1000;
    this.spreadSpan = 50;
    this.spreadDosagePercent = 50;
  }
}

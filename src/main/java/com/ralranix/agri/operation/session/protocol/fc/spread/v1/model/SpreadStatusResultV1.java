/*
 * Decodes a status report into private fields, using ByteReader in one fixed sequence, and exposes
 * the fields through getters and setters. The record holds eight one-byte status values, two
 * 16-bit motor readings, eight 16-bit fan speeds and a final fan status byte, 29 bytes in all.
 * Every value is read unsigned, so bytes fall in 0–255 and shorts in 0–65535.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v1.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpreadStatusResultV1 implements BufferDeserializable {
   /**
    * The OK, error and empty codes are 0 or 1; this class only stores the raw bytes and never
    * compares them against these codes.
    */
   public static final int SYSTEM_STATUS_OK = 0;
   public static final int SYSTEM_STATUS_ERROR = 1;
   public static final int MOTOR_STATUS_OK = 0;
   public static final int MOTOR_STATUS_ERROR = 1;
   public static final int MATERIEL_STATUS_OK = 0;
   public static final int MATERIEL_STATUS_EMPTY = 1;
   public static final SpreadStatusResultV1.Companion Companion = new SpreadStatusResultV1.Companion((DefaultConstructorMarker)null);
   private int Mode;
   private int SystemStatus;
   private int MotorSpeedStatus;
   private int MaterielStatus;
   private int MotorCurrentStatus;
   private int SearchLightStatus;
   private int SearchLightBrightness;
   private int IndicatorColor;
   private int MotorRPM;
   private int MotorCurrent;
   /**
    * Must hold at least 8 entries, because setBuffer writes the eight speeds into this array in
    * place instead of allocating a new one.
    */
   private int[] FanSpeeds;
   private int FanStatus;

   public final int getMode() {
      return this.Mode;
   }

   public final void setMode(int value) {
      this.Mode = value;
   }

   public final int getSystemStatus() {
      return this.SystemStatus;
   }

   public final void setSystemStatus(int value) {
      this.SystemStatus = value;
   }

   public final int getMotorSpeedStatus() {
      return this.MotorSpeedStatus;
   }

   public final void setMotorSpeedStatus(int value) {
      this.MotorSpeedStatus = value;
   }

   public final int getMaterielStatus() {
      return this.MaterielStatus;
   }

   public final void setMaterielStatus(int value) {
      this.MaterielStatus = value;
   }

   public final int getMotorCurrentStatus() {
      return this.MotorCurrentStatus;
   }

   public final void setMotorCurrentStatus(int value) {
      this.MotorCurrentStatus = value;
   }

   public final int getSearchLightStatus() {
      return this.SearchLightStatus;
   }

   public final void setSearchLightStatus(int value) {
      this.SearchLightStatus = value;
   }

   public final int getSearchLightBrightness() {
      return this.SearchLightBrightness;
   }

   public final void setSearchLightBrightness(int value) {
      this.SearchLightBrightness = value;
   }

   public final int getIndicatorColor() {
      return this.IndicatorColor;
   }

   public final void setIndicatorColor(int value) {
      this.IndicatorColor = value;
   }

   public final int getMotorRPM() {
      return this.MotorRPM;
   }

   public final void setMotorRPM(int value) {
      this.MotorRPM = value;
   }

   public final int getMotorCurrent() {
      return this.MotorCurrent;
   }

   public final void setMotorCurrent(int value) {
      this.MotorCurrent = value;
   }

   public final int[] getFanSpeeds() {
      return this.FanSpeeds;
   }

   /**
    * Replacing the array means the next setBuffer fills the caller's array; an array with fewer
    * than 8 entries makes setBuffer throw ArrayIndexOutOfBoundsException.
    */
   public final void setFanSpeeds(int[] fanSpeeds) {
      this.FanSpeeds = fanSpeeds;
   }

   public final int getFanStatus() {
      return this.FanStatus;
   }

   public final void setFanStatus(int value) {
      this.FanStatus = value;
   }

   /**
    * FanSpeeds is allocated once here and reused by every setBuffer call, so consecutive reports
    * share one array.
    */
   public SpreadStatusResultV1() {
      this.FanSpeeds = new int[8];
   }

   @Override
   public void setBuffer(byte[] buffer) {
      ByteReader reader = new ByteReader(buffer);
      // Offsets 0–7 hold Mode through IndicatorColor, in declaration order.
      this.Mode = reader.readUnsignedByte();
      this.SystemStatus = reader.readUnsignedByte();
      this.MotorSpeedStatus = reader.readUnsignedByte();
      this.MaterielStatus = reader.readUnsignedByte();
      this.MotorCurrentStatus = reader.readUnsignedByte();
      this.SearchLightStatus = reader.readUnsignedByte();
      this.SearchLightBrightness = reader.readUnsignedByte();
      this.IndicatorColor = reader.readUnsignedByte();
      // MotorRPM sits at offsets 8–9 and MotorCurrent at 10–11; ByteReader decides the byte order
      // within each short.
      this.MotorRPM = reader.readUnsignedShort();
      this.MotorCurrent = reader.readUnsignedShort();
      int i = 0;

      // The loop runs i from 0 to 7 inclusive and covers offsets 12–27, two bytes per fan.
      for(int last = 7; i <= last; ++i) {
         this.FanSpeeds[i] = reader.readUnsignedShort();
      }

      // Fan status is the last byte, at offset 28.
      this.FanStatus = reader.readUnsignedByte();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}

/*
 * Models a battery status report: getBuffer yields a one-byte request, and setBuffer parses a
 * reply into scalar power fields, one Hub record and a list of Battery records. Parsing reads
 * fields strictly in sequence, skipping padding bytes. It writes into the existing Hub object,
 * that Hub's temperature array and the batterys list in place, so anyone holding them from the
 * getters sees the new values. The FLAG constants are bit masks for testing power_err,
 * power_warning, the hub's sys_status and each battery's status; nothing in this class applies
 * them.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BatteryInfo implements BufferDeserializable, BufferSerializable{
   public static final Companion Companion = new Companion(null);
   /**
    * Masks for power_err cover bits 0 through 9, one per condition; for example power_err 80 = 64
    * + 16 has the BAT1_ERR and OVERDSG bits set.
    */
   public static final int FLAG_POWER_ERROR_BAT1_ERR = 64;
   public static final int FLAG_POWER_ERROR_BAT2_ERR = 128;
   public static final int FLAG_POWER_ERROR_BAT3_ERR = 256;
   public static final int FLAG_POWER_ERROR_BAT4_ERR = 512;
   public static final int FLAG_POWER_ERROR_LOW_POWER = 1;
   public static final int FLAG_POWER_ERROR_OVERDSG = 16;
   public static final int FLAG_POWER_ERROR_SYSTEM_CURRENT = 8;
   public static final int FLAG_POWER_ERROR_SYSTEM_FAULT = 2;
   public static final int FLAG_POWER_ERROR_SYSTEM_TEMPERTURE = 32;
   public static final int FLAG_POWER_ERROR_SYSTEM_VOLTAGE = 4;
   /**
    * Masks for power_warning use a different layout from the error set: with no SYSTEM_FAULT
    * entry, every condition sits one bit lower, so OVERDSG is 8 here but 16 above, and testing
    * power_warning with an error mask reads the wrong bit.
    */
   public static final int FLAG_POWER_WARMING_BAT1_ERR = 32;
   public static final int FLAG_POWER_WARMING_BAT2_ERR = 64;
   public static final int FLAG_POWER_WARMING_BAT3_ERR = 128;
   public static final int FLAG_POWER_WARMING_BAT4_ERR = 256;
   public static final int FLAG_POWER_WARMING_LOW_POWER = 1;
   public static final int FLAG_POWER_WARMING_OVERDSG = 8;
   public static final int FLAG_POWER_WARMING_SYSTEM_CURRENT = 4;
   public static final int FLAG_POWER_WARMING_SYSTEM_TEMPERTURE = 16;
   public static final int FLAG_POWER_WARMING_SYSTEM_VOLTAGE = 2;
   /**
    * Per-battery masks for the hub's sys_status take three bits each in the low twelve: battery n
    * has ONLINE at bit 3(n-1), OUTPUT one bit above and ERROR two bits above, so battery 3 uses
    * 64, 128 and 256.
    */
   public static final long FLAG_SYSTEM_STATUS_BAT1_ERROR = 4L;
   public static final long FLAG_SYSTEM_STATUS_BAT1_ONLINE = 1L;
   public static final long FLAG_SYSTEM_STATUS_BAT1_OUTPUT = 2L;
   public static final long FLAG_SYSTEM_STATUS_BAT2_ERROR = 32L;
   public static final long FLAG_SYSTEM_STATUS_BAT2_ONLINE = 8L;
   public static final long FLAG_SYSTEM_STATUS_BAT2_OUTPUT = 16L;
   public static final long FLAG_SYSTEM_STATUS_BAT3_ERROR = 256L;
   public static final long FLAG_SYSTEM_STATUS_BAT3_ONLINE = 64L;
   public static final long FLAG_SYSTEM_STATUS_BAT3_OUTPUT = 128L;
   public static final long FLAG_SYSTEM_STATUS_BAT4_ERROR = 2048L;
   public static final long FLAG_SYSTEM_STATUS_BAT4_ONLINE = 512L;
   public static final long FLAG_SYSTEM_STATUS_BAT4_OUTPUT = 1024L;
   /**
    * From here the system masks are mostly two-bit fields rather than single flags: 48L<<10 covers
    * bits 14 and 15, 192L<<10 bits 16 and 17, VOLTAGE bits 12 and 13, POWER bits 18 and 19, ENERGY
    * bits 20 and 21, and the four temperatures bits 22 to 29 in pairs, while FAULT is the single
    * bit 30. To read a field, mask and then shift right by its lowest bit, e.g. (sys_status &
    * FLAG_SYSTEM_STATUS_SYSTEM_VOLTAGE) >> 12 gives 0 to 3.
    */
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_CHG_CURRENT = 48L<<10;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_DSG_CURRENT = 192L<<10;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_ENERGY = 768L<<12;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_FAULT = 1024L<<20;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_POWER = 192L<<12;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_TEMPERTURE1 = 3L<<22;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_TEMPERTURE2 = 3L<<24;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_TEMPERTURE3 = 3L<<26;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_TEMPERTURE4 = 3L<<28;
   public static final long FLAG_SYSTEM_STATUS_SYSTEM_VOLTAGE = 3L<<12;
   /**
    * Masks for Battery.getStatus are mostly single bits, but CELL_TEMP (bits 4 and 5) and PCB_TEMP
    * (bits 6 and 7) are two-bit fields. The list is not in bit order: CHG_OVER_CURRENT at bit 27
    * comes before DLS_LOCK at bit 20, and bits 21 to 23 have no constant here.
    */
   public static final long FLAG_BATTERY_STATUS_CELL_UNDER_VOLTAGE = 1L<<0;
   public static final long FLAG_BATTERY_STATUS_DSG_OVER_CURRENT = 1L<<1;
   public static final long FLAG_BATTERY_STATUS_LOW_CAPACITY = 1L<<2;
   public static final long FLAG_BATTERY_STATUS_HEAT = 1L<<3;
   public static final long FLAG_BATTERY_STATUS_CELL_TEMP = 3L<<4;
   public static final long FLAG_BATTERY_STATUS_PCB_TEMP = 3L<<6;
   public static final long FLAG_BATTERY_STATUS_LIMIT_SWITCH = 1L<<8;//触发限位开关
   public static final long FLAG_BATTERY_STATUS_BOOT = 1L<<9;
   public static final long FLAG_BATTERY_STATUS_BMS = 1L<<10;
   public static final long FLAG_BATTERY_STATUS_FLASH = 1L<<11;
   public static final long FLAG_BATTERY_STATUS_EXT_RTC = 1L<<12;
   public static final long FLAG_BATTERY_STATUS_TIME_NOT_SYNCH = 1L<<13;//没有时间同步
   public static final long FLAG_BATTERY_STATUS_CELL_FAULT = 1L<<14;//电池单体故障
   public static final long FLAG_BATTERY_STATUS_FORCED_LANDING= 1L<<15;//检测到强制落地
   public static final long FLAG_BATTERY_STATUS_OVER_DSG = 1L<<17;//过放
   public static final long FLAG_BATTERY_STATUS_CHG_OVER_CURRENT = 1L<<27;//充电过流
   public static final long FLAG_BATTERY_STATUS_DLS_LOCK = 1L<<20;
   public static final long FLAG_BATTERY_STATUS_SELF_LOCK = 1L<<19;//自锁
   public static final long FLAG_BATTERY_STATUS_CELL_OVER_VOLTAGE = 1L<<16;//过压
   public static final long FLAG_BATTERY_STATUS_CELL_ALARM = 1L<<18;
   public static final long FLAG_BATTERY_STATUS_CHG_SWITCH = 1L<<28;//充电开关触发
   public static final long FLAG_BATTERY_STATUS_DSG_SWITCH = 1L<<29;//放电开关触发
   public static final long FLAG_BATTERY_STATUS_UNPROTECTED = 1L<<24;//电池单体无保护
   public static final long FLAG_BATTERY_STATUS_KEEP_ALIVE = 1L<<25;
   public static final long FLAG_BATTERY_STATUS_PRE_HEAT = 1L<<26;
   public static final long FLAG_BATTERY_STATUS_IDIRECTION = 1L<<30;
   /**
    * 1L<<31 is 2147483648, beyond int range, which is why these masks are long; status holds an
    * unsigned 32-bit value in a long.
    */
   public static final long FLAG_BATTERY_STATUS_FULLY_CHARGED = 1L<<31;
    
   /**
    * Copied from the reply byte at offset 4; setBuffer does not use it to decide how many Battery
    * records to read.
    */
   private int bat_num;

   /**
    * Reused across parses: setBuffer clears and refills this same list, so a reference taken from
    * getBatterys sees the new contents.
    */
   private ArrayList<Battery> batterys = new ArrayList<>();

   /**
    * setBuffer writes into this instance rather than creating a new one, so a Hub passed to setHub
    * receives the next parse.
    */
   private Hub hub = new Hub();

   /**
    * Unsigned 32-bit value kept in a long so bit 31 stays positive; test it with the
    * FLAG_POWER_ERROR masks.
    */
   private long power_err;

   private int power_state;

   private int power_type;

   private long power_warning;

   private int support_battery_num;

   public final int getBat_num() {
      return this.bat_num;
   }

   /**
    * Returns the live list, not a copy; anything a caller changes through it is replaced by the
    * next setBuffer.
    */
   public final ArrayList<Battery> getBatterys() {
      return this.batterys;
   }

   @Override
   public byte[] getBuffer() {
      // The whole request is this one byte with no payload, built fresh on each call.
      byte[] buffer = {(byte) 11};
      return buffer;
   }

   public final Hub getHub() {
      return this.hub;
   }

   public final long getPower_err() {
      return this.power_err;
   }

   public final int getPower_state() {
      return this.power_state;
   }

   public final int getPower_type() {
      return this.power_type;
   }

   public final long getPower_warning() {
      return this.power_warning;
   }

   public final int getSupport_battery_num() {
      return this.support_battery_num;
   }

   public final void setBat_num(int bat_num) {
      this.bat_num = bat_num;
   }

   public final void setBatterys(ArrayList<Battery> batterys) {
      this.batterys = batterys;
   }

   @Override
   public void setBuffer(byte[] buffer) {
      // Every read and advance must stay in this order, since adding or removing one shifts every
      // later field. With one byte per unsigned-byte read, two per short and four per int, the
      // scalar header ends at offset 14 and the hub block at 54, and each battery takes 80 bytes,
      // 214 bytes in all.
      ByteReader bc = new ByteReader(buffer);
      // Skips the first byte of the reply before the first field.
      bc.advance(1);
      this.support_battery_num = bc.readUnsignedByte();
      this.power_type = bc.readUnsignedByte();
      this.power_state = bc.readUnsignedByte();
      this.bat_num = bc.readUnsignedByte();
      // Padding byte between bat_num and the 32-bit power_err, which then starts at offset 6.
      bc.advance(1);
      this.power_err = bc.readUnsignedInt();
      this.power_warning = bc.readUnsignedInt();
      this.hub.setVersion(bc.readUnsignedShort());
      this.hub.setConfigure(bc.readUnsignedByte());
      // Skips one byte after configure so that soc starts at offset 18.
      bc.advance(1);
      // soc, energy and voltage are stored as raw 16-bit integers widened to double; no scaling is
      // applied here.
      this.hub.setSoc(bc.readUnsignedShort());
      this.hub.setEnergy(bc.readUnsignedShort());
      this.hub.setVoltage(bc.readUnsignedShort());
      // Two bytes are skipped before the 32-bit current at offset 26.
      bc.advance(2);
      // The cast keeps the low 32 bits as two's complement, so a wire value of 4294967295 becomes
      // -1; current can therefore be negative despite the unsigned read.
      this.hub.setCurrent((int)bc.readUnsignedInt());

      int i;
      // Writes into the Hub's existing array, which needs at least four slots; a shorter array
      // swapped in through setSysTemperature throws ArrayIndexOutOfBoundsException here.
      for(i = 0; i <= 3; ++i) {
         this.hub.getSysTemperature()[i] = bc.readShort();
      }

      this.hub.setRemainDsgTime(bc.readUnsignedInt());
      this.hub.setSys_status(bc.readUnsignedInt());
      this.hub.setOverChgCurrent(bc.readShort());
      this.hub.setOverDsgCurrent(bc.readShort());
      this.hub.setOverChgCurrentTimeOut(bc.readUnsignedByte());
      this.hub.setOverDsgCurrentTimeOut(bc.readUnsignedByte());
      // Padding closes the hub block, so the first battery starts at offset 54.
      bc.advance(2);

      // Clearing first stops repeated parses from appending to records left over from earlier
      // replies.
      this.batterys.clear();
      // Always reads exactly two Battery records, whatever bat_num or support_battery_num say.
      for(i = 0; i < 2; ++i) {
         // A new Battery on each pass, so records from an earlier parse that callers still hold
         // are not changed.
         Battery bat = new Battery();
         bat.setVersion(bc.readUnsignedShort());
         // series is the high byte of the 16-bit version; for example, version 3589 (0x0E05) gives
         // series 14.
         bat.setSeries(bat.getVersion() >> 8);
         bat.setRemainTime(bc.readUnsignedShort());
         bat.setDesignCapacity(bc.readUnsignedInt());
         bat.setRealCapacity(bc.readUnsignedInt());
         bat.setStatus(bc.readUnsignedInt());
         bat.setSoc(bc.readUnsignedShort());
         bat.setCycles(bc.readUnsignedShort());
         bat.setVoltage(bc.readUnsignedInt());
         // Read signed, unlike the hub's current, so no cast is needed to get negative values.
         bat.setCurrent(bc.readInt());
         bat.setMosTemp(bc.readShort());
         bat.setPcbTemp(bc.readShort());

         // A new Battery's arrays already hold 4 temperatures and 16 cell voltages, matching these
         // loop bounds; 32 bytes of cell voltages follow the 8 bytes of temperatures.
         for(int j = 0; j <= 3; ++j) {
            bat.getCellTemps()[j] = bc.readShort();
         }

         for(int j = 0; j <= 15; ++j) {
            bat.getCellVoltages()[j] = bc.readUnsignedShort();
         }

         // Two padding bytes come before overDsgCount.
         bc.advance(2);
         bat.setOverDsgCount(bc.readUnsignedShort());
         bat.setUtcTimes(bc.readUnsignedInt());
         this.batterys.add(bat);
      }

   }

   /**
    * The next setBuffer writes into the given hub, so passing null makes that call throw
    * NullPointerException.
    */
   public final void setHub(Hub hub) {
      this.hub = hub;
   }

   public final void setPower_err(long power_err) {
      this.power_err = power_err;
   }

   public final void setPower_state(int power_state) {
      this.power_state = power_state;
   }

   public final void setPower_type(int power_type) {
      this.power_type = power_type;
   }

   public final void setPower_warning(long power_warning) {
      this.power_warning = power_warning;
   }

   public final void setSupport_battery_num(int support_battery_num) {
      this.support_battery_num = support_battery_num;
   }

   @Override
   public String toString() {
      String text = "BatteryInfo(support_battery_num=" + this.support_battery_num + ", power_type=" + this.power_type + ", power_state=" + this.power_state + ", bat_num=" + this.bat_num + ", power_err=" + this.power_err + ", power_warning=" + this.power_warning + ", hub=" + this.hub + ", batterys=" + this.batterys + ')';
      return text;
   }

   /**
    * One battery's readings as filled by BatteryInfo.setBuffer; a mutable holder whose arrays the
    * getters expose directly.
    */
   public static final class Battery {
      private int current;
      private int cycles;
      private long designCapacity;
      private int mosTemp;
      private int overDsgCount;
      private int pcbTemp;
      private long realCapacity;
      private long remainTime;
      private int series;
      /**
       * soc and voltage are doubles, but setBuffer stores unscaled integer readings in them.
       */
      private double soc;
      /**
       * Unsigned 32-bit status word; test it with the FLAG_BATTERY_STATUS masks.
       */
      private long status;
      private long utcTimes;
      private int version;
      private double voltage;
      /**
       * setBuffer relies on these sizes: 4 temperatures and 16 cell voltages per battery.
       */
      private int[] cellTemps = new int[4];
      private int[] cellVoltages = new int[16];

      public final int[] getCellTemps() {
         return this.cellTemps;
      }

      public final int[] getCellVoltages() {
         return this.cellVoltages;
      }

      public final int getCurrent() {
         return this.current;
      }

      public final int getCycles() {
         return this.cycles;
      }

      public final long getDesignCapacity() {
         return this.designCapacity;
      }

      public final int getMosTemp() {
         return this.mosTemp;
      }

      public final int getOverDsgCount() {
         return this.overDsgCount;
      }

      public final int getPcbTemp() {
         return this.pcbTemp;
      }

      public final long getRealCapacity() {
         return this.realCapacity;
      }

      public final long getRemainTime() {
         return this.remainTime;
      }

      public final int getSeries() {
         return this.series;
      }

      public final double getSoc() {
         return this.soc;
      }

      public final long getStatus() {
         return this.status;
      }

      public final long getUtcTimes() {
         return this.utcTimes;
      }

      public final int getVersion() {
         return this.version;
      }

      public final double getVoltage() {
         return this.voltage;
      }

      public final void setCellTemps(int[] cellTemps) {
         this.cellTemps = cellTemps;
      }

      public final void setCellVoltages(int[] cellVoltages) {
         this.cellVoltages = cellVoltages;
      }

      public final void setCurrent(int current) {
         this.current = current;
      }

      public final void setCycles(int cycles) {
         this.cycles = cycles;
      }

      public final void setDesignCapacity(long designCapacity) {
         this.designCapacity = designCapacity;
      }

      public final void setMosTemp(int mosTemp) {
         this.mosTemp = mosTemp;
      }

      public final void setOverDsgCount(int overDsgCount) {
         this.overDsgCount = overDsgCount;
      }

      public final void setPcbTemp(int pcbTemp) {
         this.pcbTemp = pcbTemp;
      }

      public final void setRealCapacity(long realCapacity) {
         this.realCapacity = realCapacity;
      }

      public final void setRemainTime(long remainTime) {
         this.remainTime = remainTime;
      }

      public final void setSeries(int series) {
         this.series = series;
      }

      public final void setSoc(double soc) {
         this.soc = soc;
      }

      public final void setStatus(long status) {
         this.status = status;
      }

      public final void setUtcTimes(long utcTimes) {
         this.utcTimes = utcTimes;
      }

      public final void setVersion(int version) {
         this.version = version;
      }

      public final void setVoltage(double voltage) {
         this.voltage = voltage;
      }

      @Override
      public String toString() {
         String text = "Battery(version=" + this.version + ", series=" + this.series + ", remainTime=" + this.remainTime + ", designCapacity=" + this.designCapacity + ", realCapacity=" + this.realCapacity + ", status=" + this.status + ", soc=" + this.soc + ", cycles=" + this.cycles + ", voltage=" + this.voltage + ", current=" + this.current + ", mosTemp=" + this.mosTemp + ", pcbTemp=" + this.pcbTemp + ", cellTemp=" + Arrays.toString(this.cellTemps) + ", cell=" + Arrays.toString(this.cellVoltages) + ", overDsgCount=" + this.overDsgCount + ", utcTimes=" + this.utcTimes + ')';
         return text;
      }
   }

   /**
    * Declares nothing but its constructors; the static Companion field is its only instance in
    * this file.
    */
   public static final class Companion {
      private Companion() {
      }

      // $FF: synthetic method
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Pack-level readings filled in place by BatteryInfo.setBuffer; test sys_status with the
    * FLAG_SYSTEM_STATUS masks.
    */
   public static final class Hub {
      private int configure;
      /**
       * Can be negative, because setBuffer casts a 32-bit unsigned read to int.
       */
      private int current;
      private double energy;
      private int overChgCurrent;
      private int overChgCurrentTimeOut;
      private int overDsgCurrent;
      private int overDsgCurrentTimeOut;
      private long remainDsgTime;
      private double soc;
      private long sys_status;
      private int version;
      private double voltage;
      /**
       * Must keep at least four entries, since setBuffer writes indices 0 to 3 into it.
       */
      private int[] sysTemperature = new int[4];

      public final int getConfigure() {
         return this.configure;
      }

      public final int getCurrent() {
         return this.current;
      }

      public final double getEnergy() {
         return this.energy;
      }

      public final int getOverChgCurrent() {
         return this.overChgCurrent;
      }

      public final int getOverChgCurrentTimeOut() {
         return this.overChgCurrentTimeOut;
      }

      public final int getOverDsgCurrent() {
         return this.overDsgCurrent;
      }

      public final int getOverDsgCurrentTimeOut() {
         return this.overDsgCurrentTimeOut;
      }

      public final long getRemainDsgTime() {
         return this.remainDsgTime;
      }

      public final double getSoc() {
         return this.soc;
      }

      /**
       * Returns the live array that setBuffer fills.
       */
      public final int[] getSysTemperature() {
         return this.sysTemperature;
      }

      public final long getSys_status() {
         return this.sys_status;
      }

      public final int getVersion() {
         return this.version;
      }

      public final double getVoltage() {
         return this.voltage;
      }

      public final void setConfigure(int configure) {
         this.configure = configure;
      }

      public final void setCurrent(int current) {
         this.current = current;
      }

      public final void setEnergy(double energy) {
         this.energy = energy;
      }

      public final void setOverChgCurrent(int overChgCurrent) {
         this.overChgCurrent = overChgCurrent;
      }

      public final void setOverChgCurrentTimeOut(int overChgCurrentTimeOut) {
         this.overChgCurrentTimeOut = overChgCurrentTimeOut;
      }

      public final void setOverDsgCurrent(int overDsgCurrent) {
         this.overDsgCurrent = overDsgCurrent;
      }

      public final void setOverDsgCurrentTimeOut(int overDsgCurrentTimeOut) {
         this.overDsgCurrentTimeOut = overDsgCurrentTimeOut;
      }

      public final void setRemainDsgTime(long remainDsgTime) {
         this.remainDsgTime = remainDsgTime;
      }

      public final void setSoc(double soc) {
         this.soc = soc;
      }

      public final void setSysTemperature(int[] sysTemperature) {
         this.sysTemperature = sysTemperature;
      }

      public final void setSys_status(long sys_status) {
         this.sys_status = sys_status;
      }

      public final void setVersion(int version) {
         this.version = version;
      }

      public final void setVoltage(double voltage) {
         this.voltage = voltage;
      }

      @Override
      public String toString() {
         String text = "Hub(version=" + this.version + ", configure=" + this.configure + ", soc=" + this.soc + ", energy=" + this.energy + ", voltage=" + this.voltage + ", current=" + this.current + ", sysTemperature=" + Arrays.toString(this.sysTemperature) + ", remainDsgTime=" + this.remainDsgTime + ", sys_status=" + this.sys_status + ", overChgCurrent=" + this.overChgCurrent + ", overDsgCurrent=" + this.overDsgCurrent + ", overChgCurrentTimeOut=" + this.overChgCurrentTimeOut + ", overDsgCurrentTimeOut=" + this.overDsgCurrentTimeOut + ')';
         return text;
      }
   }
}

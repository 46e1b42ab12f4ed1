/*
 * Holds one device's identity, type, status and display text as a mutable bean. Getters return the
 * stored arrays and maps themselves, so a caller that edits them changes this Device. Gson uses
 * the field names as keys, except that updateAt is read and written under update_at, and it skips
 * tags because that field is transient. Type and status are plain ints, compared against the
 * constants declared here.
 */
package com.ralranix.agri.common.provider.device;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import app.util.ByteConverter;

public final class Device {
   private boolean hasNew;
   @SerializedName("update_at")
   private long updateAt;
   /**
    * Final with no setter, so its contents change only through the map returned by getDescription.
    */
   private final HashMap<String, String> description = new HashMap<>();
   private boolean online;
   private int type;
   private String sn = "";
   private int status;
   /**
    * Transient, so Gson neither writes nor reads it.
    */
   private transient HashMap<String, Object> tags = new HashMap<>();
   /**
    * Starts as 12 zero bytes; setId replaces the array instead of copying into it, so an array of
    * any length can be stored.
    */
   private byte[] id = new byte[12];
   private String name = "";
   private String summary = "";
   /**
    * Starts as 4 zero bytes and, like id, is replaced whole by its setter.
    */
   private byte[] address = new byte[4];
   public static final Device.Companion Companion = new Device.Companion();
   public static final int TYPE_SMART_TANK = 65546;
   public static final int TYPE_REFILLING = 65545;
   public static final int TYPE_RTK_BT = 65544;
   public static final int TYPE_WG1 = 32;
   public static final int TYPE_DT = 16;
   public static final int TYPE_RTK = 8;
   public static final int TYPE_UAV_M = 2;
   public static final int TYPE_UGV_R = 768;
   /**
    * Zero, so a new Device reports this type until setType is called.
    */
   public static final int TYPE_UNKNOWN = 0;
   public static final int TYPE_WG1_RC = 4103;
   public static final int TYPE_ACS2 = 4102;
   public static final int TYPE_ACS = 4101;
   public static final int TYPE_ACB = 4100;
   public static final int TYPE_UAV_P = 256;
   /**
    * STATUS_NONE is zero, which matches the default status of a new Device.
    */
   public static final int STATUS_LOCK = 2;
   public static final int STATUS_OK = 1;
   public static final int STATUS_NONE = 0;

   public final byte[] getId() {
      return this.id;
   }

   public final void setId(byte[] id) {
      this.id = id;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final byte[] getAddress() {
      return this.address;
   }

   public final void setAddress(byte[] address) {
      this.address = address;
   }

   public final String getSn() {
      return this.sn;
   }

   public final void setSn(String sn) {
      this.sn = sn;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final boolean getOnline() {
      return this.online;
   }

   public final void setOnline(boolean online) {
      this.online = online;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setStatus(int status) {
      this.status = status;
   }

   public final HashMap<String, Object> getTags() {
      return this.tags;
   }

   public final void setTags(HashMap<String, Object> tags) {
      this.tags = tags;
   }

   /**
    * Builds the hex text from the current id array through ByteConverter on each call, so later
    * edits to the array show up here.
    */
   public final String getIdString() {
      String str = ByteConverter.toHexString(this.id, "");
      return str;
   }

   public final HashMap<String, String> getDescription() {
      return this.description;
   }

   public final String getSummary() {
      return this.summary;
   }

   public final void setSummary(String summary) {
      this.summary = summary;
   }

   public final boolean getHasNew() {
      return this.hasNew;
   }

   public final void setHasNew(boolean hasNew) {
      this.hasNew = hasNew;
   }

   public final long getUpdateAt() {
      return this.updateAt;
   }

   public final void setUpdateAt(long updateAt) {
      this.updateAt = updateAt;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}

/*
 * Names fixed date-time pattern strings, from a full date with minutes down to minutes and
 * seconds, each returned unchanged by getTimeStyle.
 */
package com.ralranix.agri.common.utils;

public enum TimeStyle {
   STYLE1("yyyy/MM/dd HH:mm"),
   STYLE2("yyyy/MM/dd"),
   STYLE3("yyyy-MM-dd HH:mm"),
   STYLE4("HH:mm"),
   STYLE5("yyyyMMddHHmm"),
   STYLE6("dd/MM/yyyy HH:mm"),
   STYLE7("HH:mm:ss"),
   STYLE8("mm:ss");

   private String timeStyle;

   private TimeStyle(String timeStyle) {
      this.timeStyle = timeStyle;
   }

   public String getTimeStyle() {
      return this.timeStyle;
   }
}

package com.vividsolutions.jts.util;

import app.util.TextUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Provides basic String utility methods to centralize commonly used functions.
 */
public class StringUtil {

public static final String NEWLINE = System.getProperty("line.separator");

/**
 * Builds a string of n copies of c; n of 0 gives an empty string, and a negative n throws
 * NegativeArraySizeException.
 */
public static String chars(char c, int n)
{
  char[] ch = new char[n];
  for (int i = 0; i < n; i++) {
    ch[i] = c;
  }
  final String s = new String(ch);
  return s;
}

public static String getStackTrace(Throwable t)
{
  ByteArrayOutputStream bas = new ByteArrayOutputStream();
  PrintStream ps = new PrintStream(bas);
  t.printStackTrace(ps);
  String trace = bas.toString();
  return trace;
}
/**
 * Keeps the first depth lines of the full trace, each ended with NEWLINE.
 */
public static String getStackTrace(Throwable t, int depth)
{
  StringReader strReader = new StringReader(getStackTrace(t));
  LineNumberReader lnr = new LineNumberReader(strReader);

  String result = "";
  for (int i = 0; i < depth; i++) {
    try {
      result += lnr.readLine() + NEWLINE;
    }
    catch (IOException e) {
      // The reader is over an in-memory string, so no real read error is expected.
      Assert.shouldNeverReachHere();
    }
  }
  return result;
}
public static String spaces(int n) { return chars(' ', n); }

/**
 * Empty pieces before or between delimiters are kept, but a trailing one is dropped:
 * split("a,,b,", ",") gives ["a", "", "b"].
 */
public static String[] split(String str, String delim)
{
  int delimLen = delim.length();
  // return nothing for an empty string
  ArrayList strings = new ArrayList();
  String remaining = TextUtils2.concat("", str);
  int index = -1;
  while ( ( index = remaining.indexOf(delim) ) >= 0) {
    String next = remaining.substring(0, index);
    strings.add(next);
    remaining = remaining.substring(index + delimLen);
  }
  // add the remaining string unless it is empty
  if (remaining.length() > 0)
    strings.add(remaining);
  String[] array = new String[strings.size()];
  for (int i = 0; i < array.length; i++) {
    array[i] = (String) strings.get(i);
  }
  return array;
}

/**
 * Shared by every toString call; keeps at most one fraction digit, so 3.14159 gives "3.1" and 2.0
 * gives "2".
 */
private static NumberFormat SIMPLE_ORDINATE_FORMAT = new DecimalFormat("0.#");

/**
 * Converts a double value to a string value,
 * without throwing exceptions for NaN and Infinity values.
 *
 * @param d the value to format
 * @return double value converted to a string
 */
public static String toString(double d)
{
  String str = SIMPLE_ORDINATE_FORMAT.format(d);
  return str;
}

}

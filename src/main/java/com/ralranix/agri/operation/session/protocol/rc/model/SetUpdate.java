/*
 * Defines only the two constants START (0) and END (1) under Param, with no encoding logic of its
 * own.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

public final class SetUpdate {

  public static final class Param {
    public static final int START = 0;

    public static final int END = 1;

    public static final Companion Companion = new Companion();

    public static final class Companion {
      private Companion() {
      }
    }

  }

}

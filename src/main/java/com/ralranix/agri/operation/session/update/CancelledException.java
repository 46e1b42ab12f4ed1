package com.ralranix.agri.operation.session.update;

/**
 * 升级被取消：an updater throws it when its transfer is stopped before the device confirms.
 */
public final class CancelledException extends Exception {
}

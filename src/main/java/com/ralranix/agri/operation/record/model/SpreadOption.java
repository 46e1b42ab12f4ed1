/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.ralranix.agri.operation.record.model;

public final class SpreadOption {
}

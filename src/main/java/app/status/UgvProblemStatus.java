package app.status;

import app.device.status.TimestampedStatus;

/**
 * 状态
 */
public final class UgvProblemStatus extends TimestampedStatus {
}

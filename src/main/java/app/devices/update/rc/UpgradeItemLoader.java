/*
 * Adds no members to UpdateInfoHolder; it is only a final subclass of it in this package.
 */
package app.devices.update.rc;

import app.devices.update.UpdateInfoHolder;

public final class UpgradeItemLoader extends UpdateInfoHolder { }

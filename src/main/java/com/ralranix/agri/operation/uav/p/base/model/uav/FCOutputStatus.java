/*
 * Carries one snapshot of integer status fields, plus an update timestamp required by the Tagged
 * interface. Each field is written only through its own setter and read through its getter, with
 * no range checks. The one computed answer, isProtectEnabled, is derived from OaMode. The class
 * has no synchronization, so a snapshot filled on one thread and read on another needs outside
 * coordination.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.device.monitor.Tagged;

public final class FCOutputStatus implements Tagged {
    /**
     * Every status field starts at 0, so a getter returns 0 for any value not yet set.
     */
    private int Cmd;
    private int CmdStatus;
    private int ContinueMode;
    private int ErrHandling;
    private int HeightMode;
    private int Index;
    private int LinkStatus;
    private int Mode;
    private int Num;
    private int OaMode;
    private int SafeMode;
    private int SetStartFalg;
    private int Start;
    private int State;
    private int Status;
    private int TapandgoStatus;
    /**
     * Never set by this class itself; it stays 0 until setUpdateAt stores a caller's timestamp.
     */
    private long updateAt;

    public final int getCmd() {
        return this.Cmd;
    }

    public final int getCmdStatus() {
        return this.CmdStatus;
    }

    public final int getContinueMode() {
        return this.ContinueMode;
    }

    public final int getErrHandling() {
        return this.ErrHandling;
    }

    public final int getHeightMode() {
        return this.HeightMode;
    }

    public final int getIndex() {
        return this.Index;
    }

    public final int getLinkStatus() {
        return this.LinkStatus;
    }

    public final int getMode() {
        return this.Mode;
    }

    public final int getNum() {
        return this.Num;
    }

    public final int getOaMode() {
        return this.OaMode;
    }

    public final int getSafeMode() {
        return this.SafeMode;
    }

    public final int getSetStartFalg() {
        return this.SetStartFalg;
    }

    public final int getStart() {
        return this.Start;
    }

    public final int getState() {
        return this.State;
    }

    public final int getStatus() {
        return this.Status;
    }

    public final int getTapandgoStatus() {
        return this.TapandgoStatus;
    }

    @Override
    public long getUpdateAt() {
        return this.updateAt;
    }

    /**
     * True only for OaMode 0 or 1. A new instance (OaMode 0) reports true and setOaMode(1) keeps
     * it true, while setOaMode(2) or any negative value makes it false.
     */
    public final boolean isProtectEnabled() {
        int i = this.OaMode;
        return i == 1 || i == 0;
    }

    public final void setCmd(int i) {
        this.Cmd = i;
    }

    public final void setCmdStatus(int i) {
        this.CmdStatus = i;
    }

    public final void setContinueMode(int i) {
        this.ContinueMode = i;
    }

    public final void setErrHandling(int i) {
        this.ErrHandling = i;
    }

    public final void setHeightMode(int i) {
        this.HeightMode = i;
    }

    public final void setIndex(int i) {
        this.Index = i;
    }

    public final void setLinkStatus(int i) {
        this.LinkStatus = i;
    }

    public final void setMode(int i) {
        this.Mode = i;
    }

    public final void setNum(int i) {
        this.Num = i;
    }

    /**
     * Any int is stored as given, and it immediately changes the result of isProtectEnabled.
     */
    public final void setOaMode(int i) {
        this.OaMode = i;
    }

    public final void setSafeMode(int i) {
        this.SafeMode = i;
    }

    public final void setSetStartFalg(int i) {
        this.SetStartFalg = i;
    }

    public final void setStart(int i) {
        this.Start = i;
    }

    public final void setState(int i) {
        this.State = i;
    }

    public final void setStatus(int i) {
        this.Status = i;
    }

    public final void setTapandgoStatus(int i) {
        this.TapandgoStatus = i;
    }

    /**
     * Accepts any long, even one earlier than the stored value, without comparing them.
     */
    @Override
    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }
}

/*
 * Mutable event that DeviceEventTracker drives, often through its public fields. States 1 and 2
 * count as active, and warmUp hands key plus message to a CacheWarmer or else to speech.
 */
package app.device.monitor.impl;

import android.content.Context;

import app.device.monitor.CacheWarmer;
import app.device.monitor.DeviceEvent2;

import app.speech.MessageBus;
import app.speech.SpeechEngine;
import app.speech.MessageBusHolder;

public final class SimpleDeviceEvent implements DeviceEvent2 {

    /**
     * DeviceEventTracker uses 0 for first sighting or reset, 1 and 2 as rising repeat levels, and
     * 3 once decay reaches count 0.
     */
    public int state;
    public long count;
    public long lastTime;

    public String eventId = "";
    public String message = "";
    public String source = "";
    public String key = "";
    public CacheWarmer warmer;

    public void setSource(String s) {
        this.source = s;
    }

    public void setKey(String s) {
        this.key = s;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public boolean isActive() {
        return this.state == 1 || this.state == 2;
    }

    @Override
    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isAvailable() {
        // Always true, so getActiveEvents filters these events by state alone.
        return true;
    }

    @Override
    public void warmUp(Context context) {
        CacheWarmer cacheWarmer = this.warmer;
        if (cacheWarmer != null) {
            // Key and message are joined without a separator, so key "B1" and message "low" give
            // "B1low". With a warmer set, this runs even for an empty message.
            cacheWarmer.warm(context, this.key + this.message);
        } else if (!(this.message.length() == 0)) {
            // getEngine's result is cast to MessageBus, so it must be one or this throws
            // ClassCastException.
            SpeechEngine instance = MessageBusHolder.getEngine();
            String sb = this.key + this.message;
            ((MessageBus) instance).speakQueued(sb, false);
        }
    }
}

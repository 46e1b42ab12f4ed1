/*
 * On each timer tick, stamps the owning timer's shared event with the current time and posts it on
 * the default EventBus.
 */
package app.ui.timer;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 每次计时触发时刷新时间戳并发送界面更新Event
 */
public final class UiUpdateTickConsumer<T> implements Consumer<Long> {

    public UiUpdateTickConsumer(UiUpdateTimer owner) {
        this.owner = owner;
    }

    public final UiUpdateTimer owner;

    @Override
    public void accept(Long it) {
        // UiUpdateTimer.stop clears event, so ticks arriving after a stop post nothing.
        if (owner.event != null) {
            owner.event.setTimestamp(System.currentTimeMillis());
            // The event is posted only when something subscribes to UIUpdateEvent.
            if (EventBus.getDefault().hasSubscriberForEvent(UIUpdateEvent.class)) {
                EventBus.getDefault().post(owner.event);
            }
        }
    }
}

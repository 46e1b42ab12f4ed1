package app.device.session;

/** Holds the station home's running UI event pump. */
public final class UiEventHub {
    public UiEventPumpTask task;
}

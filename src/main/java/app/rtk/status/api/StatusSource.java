package app.rtk.status.api;

/** A detail page that reports a status number: the count that its tab's badge shows. */
public interface StatusSource {
    int getStatus();
}

/*
 * Sends each OkHttp log line to standard output; a null message fails the Kotlin-style non-null
 * parameter check before printing.
 */
package app.net.client;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

public final class ConsoleLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        System.out.println(message);
    }
}

/*
 * Runnable that serializes one object as JSON, using the shared JsonUtils Gson, into a file in the
 * app's private storage, replacing any earlier contents. Its fields are fixed at construction, so
 * a writer can be handed to a thread or executor as it is. ConfigStorage.loadConfig reads such
 * files back by the same file name.
 */
package app.config.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import com.ralranix.agri.operation.session.util.JsonUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class ConfigWriter implements Runnable {

    public final Context context;
    public final String fileName;
    public final Object data;

    @Override public final void run() {
        try {
            // Mode 0 is Context.MODE_PRIVATE: the file is created or truncated and is readable
            // only by this app.
            FileOutputStream out = this.context.openFileOutput(this.fileName, 0);
            try {
                JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(out));
                try {
                    JsonUtils jsonUtils = JsonUtils.INSTANCE;
                    Gson gson = JsonUtils.getGson();
                    Object obj = this.data;
                    // Serializing with the runtime class rather than the declared Object type
                    // keeps all of the concrete class's fields; data must be non-null or getClass
                    // throws.
                    gson.toJson(obj, obj.getClass(), jsonWriter);
                }
                catch (Throwable closeable4) {
                    kotlin.io.CloseableKt.closeFinally(jsonWriter, closeable4);
                    throw closeable4;
                }
                kotlin.io.CloseableKt.closeFinally(jsonWriter, null);
            }
            catch (Throwable closeable5) {
                kotlin.io.CloseableKt.closeFinally(out, closeable5);
                throw closeable5;
            }
            kotlin.io.CloseableKt.closeFinally(out, null);
        }
        catch (IOException e) {
            // Only IOException is caught here; a RuntimeException from Gson, or a null data,
            // propagates out of run.
            e.printStackTrace();
        }
    }

    public ConfigWriter(Context context, String fileName, Object data) {
        this.context = context;
        this.fileName = fileName;
        this.data = data;
    }

}

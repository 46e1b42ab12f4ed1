/*
 * Loads a config object from a JSON file in the app's private file storage. It finds the file name
 * through the class's ConfigFile2 annotation and parses the file with the shared Gson from
 * JsonUtils. When there is no annotation, or an exception occurs while reading or parsing, the
 * caller's default comes back instead. ConfigWriter writes the same files.
 */
package app.config.storage;

import android.content.Context;

import app.config.annotation.ConfigFile2;

import com.google.gson.Gson;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.io.FileInputStream;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigStorage {

    /**
     * Plain holder of a title, subtitle, summary, enabled flag and an untyped payload; nothing in
     * ConfigStorage reads or writes it.
     */
    public static final class ConfigEntry {

        public String title;
        public String subtitle;
        public String summary;
        public boolean enabled;

        public Object payload;

    }

    // Reads the config from the file named by the class's ConfigFile2 annotation;
    // the default is returned when the file is missing or cannot be read.
    public static final <T> T loadConfig(Context context, Class<T> classOfT, T defaultValue) {
        // These checks throw before anything else if context or classOfT is null. defaultValue may
        // be null, and it is then what each fallback path returns.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(classOfT, "classOfT");
        ConfigFile2 annotation = classOfT.getAnnotation(ConfigFile2.class);
        if (annotation != null) {
            String fileName = annotation.value();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(classOfT, "classOfT");
            try {
                // getFileStreamPath resolves the name inside the app's private files directory,
                // the same place openFileInput and openFileOutput use. A config that was never
                // saved therefore returns early without opening a stream.
                if (!context.getFileStreamPath(fileName).exists()) {
                    return defaultValue;
                }
                FileInputStream in = context.openFileInput(fileName);
                T result;
                try {
                    InputStreamReader reader = new InputStreamReader(in);
                    try {
                        JsonUtils jsonUtils = JsonUtils.INSTANCE;
                        Gson gson = JsonUtils.getGson();
                        // Gson returns null for a file with no content; the default is returned then.
                        result = gson.fromJson(reader, classOfT);
                    }
                    catch (Throwable closeable3) {
                        // On failure the reader is closed with the original throwable attached to
                        // any close error, then rethrown to the outer block, which closes the
                        // stream the same way.
                        kotlin.io.CloseableKt.closeFinally(reader, closeable3);
                        throw closeable3;
                    }
                    kotlin.io.CloseableKt.closeFinally(reader, null);
                }
                catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(in, th);
                    throw th;
                }
                kotlin.io.CloseableKt.closeFinally(in, null);
                return result != null ? result : defaultValue;
            }
            catch (Exception e) {
                // Exceptions, Gson parse errors among them, are printed and fall through to the
                // default; an Error is not caught here and propagates.
                e.printStackTrace();
            }
        }
        return defaultValue;
    }


}

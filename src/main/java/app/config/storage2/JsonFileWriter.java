/*
 * Writes one object as JSON into an app-private file when run. Run opens the named file with
 * MODE_PRIVATE, which replaces any earlier content, and streams the payload through the Gson that
 * JsonUtils supplies.
 */
package app.config.storage2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class JsonFileWriter implements Runnable {
  public final Context context;
  public final String fileName;
  public final Object payload;

  @Override
  public void run() {
    // Both the writer and the file stream are closed, also when serialization fails.
    try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
         JsonWriter writer = new JsonWriter(new OutputStreamWriter(fos))) {
      Gson gson = JsonUtils.getGson();
      // Passing payload.getClass() makes Gson write the runtime type's fields rather than
      // Object's. A null payload throws NullPointerException here, which the IOException catch
      // does not take.
      gson.toJson(payload, payload.getClass(), writer);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public JsonFileWriter(Context context, String fileName, Object payload) {
    this.context = context;
    this.fileName = fileName;
    this.payload = payload;
  }
}

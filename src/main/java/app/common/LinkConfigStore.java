/*
 * Holds one process-wide LinkConfig that load replaces with the JSON read from the app's private
 * file, when that file exists and parses. Any exception while reading, parsing or closing is
 * printed and the current config is kept. A null result from Gson also keeps it.
 */
package app.common;

import android.content.Context;

import java.io.FileInputStream;
import java.util.Objects;

import app.util.GsonHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class LinkConfigStore {

	/**
	 * getInstance on this holder returns the same shared instance as the static field.
	 */
	public static final InstanceHolder Companion = new InstanceHolder(null);

	public static final LinkConfigStore instance = new LinkConfigStore();

	public LinkConfig  config = new LinkConfig();

	public LinkConfigStore() {
		Objects.requireNonNull(Companion);
	}

	public final void load(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		LinkConfig defaultConfig = this.config;
		Object loaded = null;
		try {
			// When the file is missing, loaded stays null, so the current config is kept.
			if (context.getFileStreamPath("xa_link_config.config").exists()) {
				FileInputStream stream = context.openFileInput("xa_link_config.config");
				Object parsed;
				try {
					byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(stream);
					String json = new String(bytes, Charsets.UTF_8);
					parsed = GsonHolder.gson.fromJson(json, LinkConfig.class);
				} catch (Throwable t) {
					// close the stream, keeping t as the primary failure
					kotlin.io.CloseableKt.closeFinally(stream, t);
					// Exceptions rethrown here reach the outer catch; Errors escape load.
					throw t;
				}
				// The stream is also closed on success; if that close throws, the outer catch runs
				// and loaded is still null.
				kotlin.io.CloseableKt.closeFinally(stream, null);
				loaded = parsed;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.config = (LinkConfig) (loaded != null ? loaded : defaultConfig);
	}

	public static final class LinkConfig {



	}

	public static final class InstanceHolder {
		public InstanceHolder(DefaultConstructorMarker marker) {
		}

		public final LinkConfigStore getInstance() {
			return instance;
		}
	}
}

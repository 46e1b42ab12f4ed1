/*
 * Key-value store kept in a Room SQLite database, where every value is saved as its toString()
 * text and parsed back on read. put checks the value type and writes through StoreDaoImpl's
 * insert-or-replace adapter inside a transaction. Each typed getter goes through readValue with a
 * matching static parser, and readValue falls back to the caller's default when the key is missing
 * or parsing throws. The constructor opens the database at filePath with main-thread queries
 * allowed, so calls run synchronously on the caller's thread.
 */
package telnera;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.ralranix.support.telnera.db.StoreDB;
import com.ralranix.support.telnera.db.StoreData;

import telnera.db.StoreDao;
import telnera.db.StoreDaoImpl;

import kotlin.jvm.internal.Intrinsics;

public final class SQLiteStore implements Store {
    /**
     * Stateless parsers shared by every store, created once in the static block below.
     */
    public static final IntParser intParser;
    public static final LongParser longParser;
    public static final DoubleParser doubleParser;
    public static final BooleanParser booleanParser;
    public static final StringParser stringParser;
    public final String name;
    public StoreDB database;

    static {
        intParser = new IntParser();
        longParser = new LongParser();
        doubleParser = new DoubleParser();
        booleanParser = new BooleanParser();
        stringParser = new StringParser();
    }

    @Override
    public Store put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only these three types pass, because the getters can turn stored text back only into
        // them; for example put("n", 3) stores "3".
        if(!(value instanceof Number || value instanceof String || value instanceof Boolean)) {
            throw new IllegalArgumentException("value only support Number, Boolean, String");
        }
        StoreDao dao = this.database.getDao();
        StoreData data = new StoreData(key, value.toString());
        StoreDaoImpl daoImpl = (StoreDaoImpl) dao;
        // insert or replace inside a transaction
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            // The adapter's statement is INSERT OR REPLACE, so writing an existing key overwrites
            // its value instead of failing.
            daoImpl.insertionAdapter.insert(data);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful, as when insert throws, rolls the write
            // back.
            daoImpl.database.endTransaction();
        }
        return this;
    }

    /**
     * Any exception, from the lookup or from parse, is printed and swallowed and defaultValue is
     * returned; a stored "abc" read with IntParser yields the default.
     */
    public final <T> T readValue(String key, T defaultValue, Parser<T> parser) {
        try {
            StoreDao dao = this.database.getDao();
            StoreData data = ((StoreDaoImpl) dao).findByKey(key);
            if(data == null) return defaultValue;
            return parser.parse(data.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key, Integer defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Stored text "3.5" makes Integer.parseInt throw, so the default comes back rather than a
        // truncated 3.
        Number value = readValue(key, defaultValue, intParser);
        Intrinsics.checkNotNull(value);
        return value.intValue();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Number value = readValue(key, defaultValue, longParser);
        Intrinsics.checkNotNull(value);
        return value.longValue();
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Number value = readValue(key, defaultValue, doubleParser);
        Intrinsics.checkNotNull(value);
        return value.doubleValue();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // parseBoolean does not throw: any text other than a case-insensitive "true" reads as
        // false, so the default appears only when the key is absent or the lookup fails.
        Boolean value = (Boolean) readValue(key, defaultValue, booleanParser);
        Intrinsics.checkNotNull(value);
        return value.booleanValue();
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Values put as numbers or booleans come back as text; put("b", true) then getString("b",
        // ...) gives "true".
        return (String) readValue(key, defaultValue, stringParser);
    }

    /**
     * Converts stored text back to a typed value; a thrown exception becomes the default in
     * readValue.
     */
    public interface Parser<T> {
        T parse(String input);
    }

    public static final class IntParser implements Parser<Number> {
        @Override
        public Number parse(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return Integer.parseInt(input);
        }
    }

    public static final class LongParser implements Parser<Number> {
        @Override
        public Number parse(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return Long.parseLong(input);
        }
    }

    public static final class DoubleParser implements Parser<Number> {
        @Override
        public Number parse(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return Double.parseDouble(input);
        }
    }

    public static final class BooleanParser implements Parser<Boolean> {
        @Override
        public Boolean parse(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return Boolean.parseBoolean(input);
        }
    }

    public static final class StringParser implements Parser<String> {
        @Override
        public String parse(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return input;
        }
    }

    @Override
    public String toString() {
        return "SQLiteStore(name='" + this.name + "')";
    }

    public SQLiteStore(Context context, String name, String filePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.name = name;
        RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context, StoreDB.class, filePath);
        // Without this, Room rejects queries on the main thread, and put and the getters run
        // synchronously wherever they are called.
        builder.allowMainThreadQueries();
        RoomDatabase roomDatabase = builder.build();
        Intrinsics.checkNotNullExpressionValue(roomDatabase, "Room.databaseBuilder(con\u2026\n                .build()");
        this.database = (StoreDB) roomDatabase;
    }
}

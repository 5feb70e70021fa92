/* Stand-in for Realm (io.realm.Realm): a small persistent object store. Each configuration's file under
 * context.getFilesDir() holds one JSON object with, per model class name, the list of its objects in insertion
 * order (Gson). The objects a Realm hands out are the stored instances themselves, so setters called inside a
 * write transaction are saved by the commit, which writes the whole file. One Realm per file is shared by all
 * getDefaultInstance() callers. */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Realm> OPEN = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    // The file's contents; a class's array is turned into objects the first time the class is used.
    private JsonObject contents;
    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
    private boolean inTransaction;
    // getDefaultInstance() calls not yet given back by close().
    private int references;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        File file = new File(applicationContext.getFilesDir(), defaultConfiguration.getName());
        synchronized (OPEN) {
            Realm realm = OPEN.get(file.getAbsolutePath());
            if (realm == null) {
                realm = new Realm(file);
                OPEN.put(file.getAbsolutePath(), realm);
            }
            realm.references++;
            return realm;
        }
    }

    private Realm(File file) {
        this.file = file;
        this.contents = read();
    }

    /** Gives back one getDefaultInstance(); after the last, the next call reads the file again. */
    public void close() {
        synchronized (OPEN) {
            if (--references == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Ends the write transaction and writes the store to its file. */
    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        write();
    }

    /** Runs the transaction and commits it; if it throws, its changes are dropped (the file is read back). */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            inTransaction = false;
            objects.clear();
            contents = read();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a new instance made with the class's no-argument constructor and returns it. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        return add(object);
    }

    /** Stores a copy of the object and returns that managed copy; the object passed in stays unmanaged. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        return add((E) GSON.fromJson(GSON.toJsonTree(object), object.getClass()));
    }

    /** Detached copies: changing them changes nothing stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) GSON.fromJson(GSON.toJsonTree(object), object.getClass()));
        }
        return copies;
    }

    // The stored instances of one class, in insertion order.
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        return (List<E>) (List<?>) stored(clazz);
    }

    private List<RealmObject> stored(Class<? extends RealmObject> clazz) {
        List<RealmObject> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            JsonArray array = contents.getAsJsonArray(clazz.getName());
            if (array != null) {
                for (JsonElement element : array) {
                    RealmObject object = GSON.fromJson(element, clazz);
                    object.realm = this;
                    list.add(object);
                }
            }
            objects.put(clazz, list);
        }
        return list;
    }

    private <E extends RealmObject> E add(E object) {
        object.realm = this;
        stored(object.getClass()).add(object);
        return object;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        List<RealmObject> list = stored(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                object.realm = null;
                return;
            }
        }
        throw new IllegalStateException("This object is no longer stored in the Realm.");
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing a Realm is only allowed inside a write transaction.");
        }
    }

    private JsonObject read() {
        if (!file.exists()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void write() {
        for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
            JsonArray array = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                array.add(GSON.toJsonTree(object));
            }
            contents.add(entry.getKey().getName(), array);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(contents, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}

/*
 * Backend stand-in: an in-memory table of JSON rows, each with a numeric id under idField.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Table {
    private final String idField;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int nextId = 1;

    Table(String idField) {
        this.idField = idField;
    }

    /** Stores the row, giving it the next id unless it has one. */
    public synchronized JsonObject insert(JsonObject row) {
        if (!row.has(idField)) {
            row.addProperty(idField, nextId);
        }
        int id = row.get(idField).getAsInt();
        nextId = Math.max(nextId, id + 1);
        rows.put(id, row);
        return row;
    }

    public synchronized JsonObject get(int id) {
        return rows.get(id);
    }

    public synchronized JsonObject remove(int id) {
        return rows.remove(id);
    }

    public synchronized List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    public synchronized List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field has the given value (compared as text), or null. */
    public synchronized JsonObject first(String field, Object value) {
        for (JsonObject row : rows.values()) {
            JsonElement element = row.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }
}

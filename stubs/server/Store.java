package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in server knows: named tables of rows, each row a map of plain values (String, Long,
 * Double, Boolean, List, Map, byte[]). It starts from every seed/*.json file (each a JSON object whose
 * keys are table names and whose values are arrays of rows; a table named in two files gets the rows
 * of both) and then holds whatever the routes store. Only JDK types cross its methods, so tests in a
 * sandbox class loader can read it too.
 */
public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    static Store load(File seedDir) throws IOException {
        Store store = new Store();
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        File[] files = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder " + seedDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> seed = gson.fromJson(in,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {
                        }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                    store.table(e.getKey()).addAll(e.getValue());
                }
            }
        }
        return store;
    }

    /** The rows of a table, created empty on first use; the list is live. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field has the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row whose field has the value (compared as text), in table order. */
    public List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        String text = String.valueOf(value);
        List<Map<String, Object>> rows = table(table); // taken first: the store's lock is never asked for under a table's
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                if (row.get(field) != null && text.equals(String.valueOf(row.get(field)))) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** One more than the largest number in the field, so new ids follow the seed's. */
    public long nextId(String table, String field) {
        long max = 0;
        List<Map<String, Object>> rows = table(table); // taken first: the store's lock is never asked for under a table's
        synchronized (rows) {
            for (Map<String, Object> row : rows) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(row.get(field))));
                } catch (NumberFormatException ignored) {
                    // rows without a number there take no part
                }
            }
        }
        return max + 1;
    }

    public Map<String, Object> insert(String table, Map<String, Object> row) {
        table(table).add(row);
        return row;
    }

    /**
     * Keeps an uploaded file (table "files": name, contentType, bytes) and gives the absolute URL the
     * server serves it back from.
     */
    public String saveFile(String fileName, String contentType, byte[] bytes) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "upload" + nextId("files", "id") + ext;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", nextId("files", "id"));
        row.put("name", name);
        row.put("contentType", contentType);
        row.put("bytes", bytes);
        insert("files", row);
        return fileUrl(name);
    }

    /** The absolute URL of a file the server serves (an upload or one of stubs/server/files). */
    public static String fileUrl(String name) {
        return "http://www.jobsite.example/files/" + name;
    }
}

package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The path table. A route file registers its paths with on("/user/login", ...) or with {name} parts
 * that reach the route as parameters: on("/getposbyid/{posId}", ...). Paths are compared with repeated
 * slashes made one and the trailing slash and blanks dropped, so "/mem/position/detail//7",
 * "/user/resume/project/save/" and "/app_version.jsp " find the plain forms. The method and the host
 * name play no part. A path registered twice stops the server at start.
 */
public final class Routes {

    /** Answers one call; see Reply for what it may return. */
    public interface Route {
        Object serve(Call call) throws Exception;
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Route> patternRoutes = new ArrayList<>();

    public void on(String path, Route route) {
        String p = normalise(path);
        if (p.contains("{")) {
            for (String[] known : patterns) {
                if (String.join("/", known).equals(p)) {
                    throw new IllegalStateException("route registered twice: " + path);
                }
            }
            patterns.add(p.split("/"));
            patternRoutes.add(route);
        } else if (exact.put(p, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    /** The route for the call's path, with its {name} parts put into the call; null if none. */
    Route find(Call call) {
        Route route = exact.get(call.path);
        if (route != null) {
            return route;
        }
        String[] parts = call.path.split("/");
        for (int i = 0; i < patterns.size(); i++) {
            String[] pattern = patterns.get(i);
            if (pattern.length != parts.length) {
                continue;
            }
            boolean match = true;
            for (int j = 0; j < parts.length && match; j++) {
                match = pattern[j].startsWith("{") || pattern[j].equals(parts[j]);
            }
            if (match) {
                for (int j = 0; j < parts.length; j++) {
                    if (pattern[j].startsWith("{")) {
                        call.pathParam(pattern[j].substring(1, pattern[j].length() - 1), parts[j]);
                    }
                }
                return patternRoutes.get(i);
            }
        }
        return null;
    }

    static String normalise(String path) {
        String p = path == null ? "/" : path.trim().replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }
}

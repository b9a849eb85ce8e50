package server;

import java.io.File;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the start and the shared pickers load: the splash ad of common/view/SplashActivity, the city and
 * hot-city lists (utils/Util.saveCityAndHotCity through home/dao/CityDao, my/user/PickCityListActivity),
 * the job-category tree (search/view/SelectePostActivity, my/user/SearchJobResultActivity), the resume
 * tag dictionary (my/resume) and the company benefits (company/my/view/WalfareActivity), the files the
 * server holds (the pictures of stubs/server/files and every upload, Store.saveFile) and the site's pages
 * that WebViews open (about, contact, culture, app store, the register agreement).
 * Tables (seed/dictionaries.json): ads, cities, hotCities, jobCategories (a tree: child, grandson),
 * points, benefits, industries, hotKeywords.
 */
final class StartRoutes {

    static void register(Routes routes) {
        routes.on("/app_ad.jsp", call -> call.store.table("ads").get(0));
        routes.on("/getcity", call -> Reply.ok(call.store.table("cities")));
        routes.on("/gethotcity", call -> Reply.ok(call.store.table("hotCities")));
        routes.on("/get/level/dicjob", call -> Reply.ok(call.store.table("jobCategories")));
        routes.on("/get/dic/points", StartRoutes::points);
        routes.on("/dic/benefits", call -> Reply.ok(call.store.table("benefits")));
        routes.on("/files/{name}", call -> file(call.store, call.param("name")));
        for (String page : new String[]{"aboutus", "aboutus_app", "appstore", "contact", "culture", "agreement"}) {
            routes.on("/mobile/" + page + ".html", call -> file(call.store, page + ".html"));
        }
    }

    /** The tag names as a list of strings (TagBean). */
    static Object points(Call call) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> row : call.store.table("points")) {
            names.add(row.get("name"));
        }
        return Reply.ok(names);
    }

    static Object file(Store store, String name) throws Exception {
        Map<String, Object> upload = store.find("files", "name", name);
        if (upload != null) {
            return Reply.raw(String.valueOf(upload.get("contentType")), (byte[]) upload.get("bytes"));
        }
        File file = new File(new File(StandInServer.DIR, "files"), new File(name).getName());
        if (!file.isFile()) {
            return Reply.fail("没有这个文件");
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null || type.startsWith("text/")) {
            type = type == null ? "application/octet-stream" : type + "; charset=utf-8";
        }
        return Reply.raw(type, Files.readAllBytes(file.toPath()));
    }
}

/*
 * Backend stand-in: the article API (paths of the news ticker on Home and the service page's
 * article list). No screen of the app publishes articles, so register() seeds a handful of plain
 * articles into the "article" table (title, category 13, detail url under the h5 host path).
 * GET /api/article/token issues an access token that lives TOKEN_LIFETIME_SECONDS; the tokens are
 * rows of the "article_token" table (token, expiresAt in epoch millis), so a test can count them.
 * GET /api/articles answers only a live token it issued, one 0-based page of the shown articles of
 * a category. Both replies are written so that the app's two readers of them agree: the Volley
 * envelope (code, message, content) and the Retrofit entities (token; content as the page's items
 * plus number, size, totalElements; each item's fields under the names both readers use).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class ArticleRoutes {

    /** Same two hours as the app's token cache (DiskCache.OverTime.Hour2). */
    static final long TOKEN_LIFETIME_SECONDS = 2 * 60 * 60;

    static void register(Backend backend) {
        Table articles = backend.table("article", "id");
        Table tokens = backend.table("article_token", "tokenId");

        String[] titles = {
                "冷链运输旺季到来，车源价格小幅上涨",
                "专线物流如何降低空驶率",
                "新版道路货运车辆年审规定解读",
                "春节前后发货注意事项",
                "大件运输路线规划的几个要点"
        };
        for (String title : titles) {
            JsonObject row = articles.insert(new JsonObject());
            int id = row.get("id").getAsInt();
            row.addProperty("title", title);
            row.addProperty("url", "http://h5.service.example/article-detail/" + id);
            row.addProperty("articleCategoryId", "13");
            row.addProperty("ifShow", true);
            row.addProperty("addTime", "2024-01-0" + id + " 09:00:00");
        }

        backend.open("GET", "/api/article/token", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("token", UUID.randomUUID().toString());
            row.addProperty("expiresAt", System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
            tokens.insert(row);
            JsonObject top = new JsonObject();
            top.addProperty("token", row.get("token").getAsString());
            top.addProperty("expiresIn", TOKEN_LIFETIME_SECONDS);
            return Reply.topLevel(row.get("token").getAsString(), "成功", top);
        });

        backend.open("GET", "/api/articles", call -> {
            JsonObject token = tokens.first("token", call.param("accessToken"));
            if (token == null || token.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                // The shape HttpInterceptor turns into an error (status, message, timestamp),
                // with the envelope's code for the Volley reader.
                JsonObject error = new JsonObject();
                error.addProperty("code", "401");
                error.addProperty("status", "401");
                error.addProperty("message", "accessToken无效或已过期");
                error.addProperty("timestamp", System.currentTimeMillis());
                return Reply.json(error);
            }
            String categoryId = call.param("articleCategoryId");
            boolean shownOnly = "true".equals(call.param("ifShow"));
            List<JsonObject> found = articles.where(row ->
                    (categoryId == null || categoryId.equals(row.get("articleCategoryId").getAsString()))
                            && (!shownOnly || row.get("ifShow").getAsBoolean()));
            int size = call.intParam("size", 20);
            JsonArray content = new JsonArray();
            for (JsonObject row : call.page(found, size)) {
                content.add(item(row));
            }
            JsonObject top = new JsonObject();
            top.addProperty("number", call.intParam("page", 0));
            top.addProperty("size", size);
            top.addProperty("totalElements", found.size());
            return Reply.topLevel(content, "成功", top);
        });
    }

    /** One article as both readers want it (id/articleId, the category as an object). */
    private static JsonObject item(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("id", row.get("id").getAsString());
        item.addProperty("articleId", row.get("id").getAsInt());
        item.addProperty("title", row.get("title").getAsString());
        item.addProperty("url", row.get("url").getAsString());
        item.addProperty("type", "资讯");
        item.addProperty("ifShow", row.get("ifShow").getAsBoolean());
        item.addProperty("addTime", row.get("addTime").getAsString());
        item.addProperty("updateTime", row.get("addTime").getAsString());
        JsonObject category = new JsonObject();
        category.addProperty("id", row.get("articleCategoryId").getAsString());
        item.add("category", category);
        return item;
    }
}

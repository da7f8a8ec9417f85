package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.StubHandler;

/**
 * Stands in for the web pages the app opens (promo pages, the web container's pages) and the data
 * API those pages call through the app's JS bridge. Table "webPages" {Name, Path, Title, Content,
 * Links[], Views}: web/promo.html and web/container.html answer the page as HTML (its title, text
 * and links); web/page (req Name) answers the page's data and counts the visit in Views. An unknown
 * name is refused with 1001.
 */
public class WebHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("web/promo.html", this::html);
        routes.add("web/container.html", this::html);
        routes.add("web/page", this::page);
    }

    private JSONObject html(Req req) {
        JSONObject row = req.store().find("webPages", "Path", req.route);
        StringBuilder body = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(row.getString("Title")).append("</title></head><body><h1>")
                .append(row.getString("Title")).append("</h1><p>").append(row.getString("Content")).append("</p>");
        JSONArray links = row.getJSONArray("Links");
        for (int i = 0; links != null && i < links.size(); i++) {
            body.append("<p><a href=\"").append(links.getString(i).replace("&", "&amp;")).append("\">")
                    .append(links.getString(i)).append("</a></p>");
        }
        return Reply.html(body.append("</body></html>").toString());
    }

    private JSONObject page(Req req) {
        String name = req.required("Name");
        JSONObject row = req.store().find("webPages", "Name", name);
        if (row == null) {
            throw Reply.fail(1001, "no page " + name);
        }
        row.put("Views", row.getIntValue("Views") + 1);
        return Reply.ok("Title", row.getString("Title"), "Content", row.getString("Content"),
                "Links", row.getJSONArray("Links"), "Views", row.getIntValue("Views"));
    }
}

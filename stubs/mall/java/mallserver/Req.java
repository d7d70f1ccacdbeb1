package mallserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One API request as a handler sees it: its fields (query string and body), its file parts, its member. */
public class Req {
    /** A file part of a multipart body. */
    public static class Upload {
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final MallServer server;
    public final Map<String, String> fields;
    public final Map<String, Upload> files;
    String msg = "操作成功";

    Req(MallServer server, Map<String, String> fields, Map<String, Upload> files) {
        this.server = server;
        this.fields = fields;
        this.files = files;
    }

    /** The field's value, "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** The field's value; fails with failMsg when it is empty. */
    public String need(String name, String failMsg) {
        if (get(name).isEmpty()) {
            throw new Fail(failMsg);
        }
        return get(name);
    }

    /** The field as a number, or otherwise when it is empty or not a number. */
    public int num(String name, int otherwise) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Sets the message of a successful answer. */
    public void msg(String msg) {
        this.msg = msg;
    }

    /** The member whose member_id and memtoken the request carries; fails asking to log in otherwise. */
    public Map<String, Object> member() {
        Map<String, Object> member = server.find("members", "member_id", get("member_id"));
        if (member == null || !MallServer.token(member).equals(get("memtoken"))) {
            throw new Fail("请先登录");
        }
        return member;
    }

    /** The "filter" field read as a query string: "city=X&cat_id=Y" gives {city=X, cat_id=Y}. */
    public Map<String, String> filter() {
        Map<String, String> filter = new LinkedHashMap<>();
        for (String pair : get("filter").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                filter.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return filter;
    }

    /** The page of all that page_index (from 1) and page_size ask for; all of it when no page_size is sent. */
    public <T> List<T> page(List<T> all) {
        int size = num("page_size", all.size());
        int from = (Math.max(num("page_index", 1), 1) - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}

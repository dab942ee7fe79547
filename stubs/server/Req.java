// Part of the backend stand-in: one request's parameters (query, urlencoded form, multipart), files and caller.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {

    private final BackendServer server;
    private final Map<String, String> params = new HashMap<>();
    private final List<String> files = new ArrayList<>();
    private final String token;

    Req(BackendServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.token = ex.getRequestHeaders().getFirst("authorization");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intp(String name, int def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
    }

    public long lng(String name, long def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : (long) Double.parseDouble(v.trim());
    }

    public double dbl(String name, double def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
    }

    public List<String> files() {
        return files;
    }

    public Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) {
            throw new BackendServer.ApiError(1001, "登录已过期");
        }
        return u;
    }

    public Map<String, Object> userOrNull() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> l = server.store.where("users", "token", token);
        return l.isEmpty() ? null : l.get(0);
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                String rel = "upload/" + server.store.nextFileId() + ext;
                File f = new File(server.filesDir, rel);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), java.util.Arrays.copyOfRange(body, dataStart, dataEnd));
                if ("file".equals(name)) {
                    files.add(rel);
                }
            } else if (name != null) {
                params.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = head.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int s = i + k.length();
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

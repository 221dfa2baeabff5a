// Part of the replacement server (stubs/server): reads multipart/form-data bodies and keeps uploaded files,
// which are then served back by GET /files/<name>.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class Multipart {

    /**
     * Text parts go into params as they are; each file part is stored in the "files" table and its
     * param is set to the stored file's URL. Repeated names are comma-joined, as form parameters are.
     */
    public static void parse(StubServer s, byte[] raw, String contentType, Map<String, String> params) {
        String boundary = attribute(contentType, "boundary");
        if (boundary == null) return;
        // ISO-8859-1 keeps one char per byte, so string positions are byte positions.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = body.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (body.startsWith("--", start)) break;
            int next = body.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            int headEnd = body.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                String head = body.substring(start, headEnd);
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next);
                String name = null, filename = null, type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        String utf8 = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        name = attribute(utf8, "name");
                        filename = attribute(utf8, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) {
                    String value = filename == null
                            ? new String(content, StandardCharsets.UTF_8)
                            : store(s, filename, type, content);
                    params.merge(name, value, (a, b) -> a + "," + b);
                }
            }
            at = next + 2;
        }
    }

    /** Keeps a file in the "files" table and answers its URL on this server. */
    public static String store(StubServer s, String filename, String type, byte[] bytes) {
        State.Row row = s.state.table("files").insert(new State.Row()
                .with("type", type)
                .with("size", bytes.length)
                .with("bytes", bytes));
        String clean = filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = row.str("id") + "-" + (clean.isEmpty() ? "file" : clean);
        row.put("name", name);
        return s.baseUrl() + "/files/" + name;
    }

    /** GET /files/<name>: the stored bytes, or 404. */
    static Object serve(StubServer s, StubServer.Call call) {
        String name = call.path.substring("/files/".length());
        State.Row row = s.state.table("files").first(r -> name.equals(r.str("name")));
        if (row == null) return StubServer.Raw.json(404, Map.of("error", "no such file"));
        return new StubServer.Raw(200, row.str("type"), (byte[]) row.get("bytes"));
    }

    /** The value of attr="..." (or attr=...) in a header line. */
    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.regionMatches(true, 0, attr + "=", 0, attr.length() + 1)) {
                String v = p.substring(attr.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }
}

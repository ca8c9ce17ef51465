// Part of the server stand-in (stubs/server): the little JSON the stand-in reads and writes. It reads
// one flat object (string, number, true/false/null values) and writes quoted strings.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    /** The members of a flat JSON object, values as text (null for JSON null); null if it is not one. */
    static Map<String, String> parseObject(String text) {
        if (text == null) return null;
        try {
            return new Json(text.trim()).object();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Map<String, String> object() {
        Map<String, String> out = new LinkedHashMap<String, String>();
        expect('{');
        if (peek() == '}') {
            i++;
            return out;
        }
        while (true) {
            String key = string();
            expect(':');
            out.put(key, value());
            char c = next();
            if (c == '}') return out;
            if (c != ',') throw new IllegalArgumentException("at " + i);
        }
    }

    private String value() {
        char c = peek();
        if (c == '"') return string();
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        String word = s.substring(start, i);
        if (word.isEmpty()) throw new IllegalArgumentException("at " + i);
        return "null".equals(word) ? null : word;
    }

    private String string() {
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e);
            }
        }
    }

    private char peek() {
        while (Character.isWhitespace(s.charAt(i))) i++;
        return s.charAt(i);
    }

    private char next() {
        char c = peek();
        i++;
        return c;
    }

    private void expect(char c) {
        if (next() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
    }

    /** text as a JSON string literal; null gives null. */
    static String quote(String text) {
        if (text == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** A JSON object of the given key/value text pairs; values are quoted unless they are numbers. */
    static String object(Map<String, ?> members) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, ?> m : members.entrySet()) {
            if (b.length() > 1) b.append(',');
            Object v = m.getValue();
            b.append(quote(m.getKey())).append(':').append(v instanceof Number ? v.toString() : quote(v == null ? null : v.toString()));
        }
        return b.append('}').toString();
    }
}

package app.media;

import java.util.HashMap;
import java.util.Map;

/** Writes a map of strings as a JSON object: {"key":"value",...}. */
public final class MapJsonWriter {
    private MapJsonWriter() {
    }

    public static void writeMap(StringBuilder builder, HashMap map) {
        builder.append('{');
        boolean first = true;
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append('"').append(StringEscaper.escape((String) entry.getKey())).append("\":");
            builder.append('"').append(StringEscaper.escape((String) entry.getValue())).append('"');
        }
        builder.append('}');
    }
}

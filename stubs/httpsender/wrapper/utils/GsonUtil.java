// Stand-in for HttpSender's GsonUtil: the Gson used by the parsers. Strings take any JSON value (objects and
// arrays as their JSON text); boxed numbers read "" and "null" as 0.
package httpsender.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.function.Function;

public final class GsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, (JsonDeserializer<String>) (json, type, context) ->
                    json instanceof JsonPrimitive ? json.getAsString() : json.toString())
            .registerTypeAdapter(Integer.class, (JsonDeserializer<Integer>) (json, type, context) ->
                    number(json, 0, JsonElement::getAsInt))
            .registerTypeAdapter(Long.class, (JsonDeserializer<Long>) (json, type, context) ->
                    number(json, 0L, JsonElement::getAsLong))
            .registerTypeAdapter(Double.class, (JsonDeserializer<Double>) (json, type, context) ->
                    number(json, 0d, JsonElement::getAsDouble))
            .create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    private static <N> N number(JsonElement json, N zero, Function<JsonElement, N> read) {
        if (json.isJsonPrimitive()) {
            String s = json.getAsString();
            if (s.isEmpty() || "null".equals(s)) return zero;
        }
        try {
            return read.apply(json);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

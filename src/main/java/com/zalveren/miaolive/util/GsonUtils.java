/*
 * Converts between Java objects and JSON with Gson. fromJson2 uses one shared Gson, built lazily
 * in getGson, whose adapters accept loose input: any JSON value becomes a String, and boxed
 * Integer, Double and Long read an empty string or the text "null" as zero. toJson2 and
 * fromJsonArray build a plain Gson on each call, so these adapters apply to neither. The parse
 * helpers swallow failures and return null or an empty list instead of throwing.
 */
package com.zalveren.miaolive.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public class GsonUtils {

    /**
     * Shared lenient instance. It stays null until getGson first runs and is then reused.
     */
    private static Gson gson;


    public static String toJson2(Object object) {
        // A default Gson is built on each call, so the lenient adapters play no part in
        // serialization here.
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        // Every exception becomes a null return, including the JsonSyntaxException the numeric
        // adapters raise for text like "12abc".
        try {
            return getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> ArrayList<T> fromJsonArray(String json, Class<T[]> clazz) {
        ArrayList<T> lst = new ArrayList<>();
        try {
            // A null result, as from empty input, makes Arrays.asList throw and the catch leaves
            // the list empty. Because addAll is the last step, the list holds either every element
            // or none.
            T[] arr = new Gson().fromJson(json, clazz);
            lst.addAll(Arrays.asList(arr));
        } catch (Exception e) {

        }
        return lst;
    }

    private static Gson getGson() {
        // Registration is by exact class, so only boxed String, Integer, Double and Long values
        // get this handling. Primitive int, double and long fields keep Gson's built-in adapters.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerAdapter())
                    .registerTypeAdapter(Double.class, new DoubleAdapter())
                    .registerTypeAdapter(Long.class, new LongAdapter())
                    .create();
        }
        return gson;
    }

    private static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String>{
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseString(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return toJsonElement(src, typeOfSrc, context);
        }

        public String parseString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Primitives give their plain text, so 12 or true arrive as "12" or "true". Objects
            // and arrays fall to toString and arrive as JSON text such as {"a":1}.
            if (json instanceof JsonPrimitive) {
                JsonPrimitive pri = (JsonPrimitive) json;
                return pri.getAsString();
            } else {
                return json.toString();
            }
        }

        public JsonElement toJsonElement(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class IntegerAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer>{
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseInteger(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return toJsonElement(src, typeOfSrc, context);
        }

        public Integer parseInteger(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsString can throw, for example on a JSON object; that is ignored so the
                // parse below decides. An empty string or the text "null" gives 0 instead of an
                // error.
                if ("".equals(element.getAsString()) || "null".equals(element.getAsString())) return 0;
            } catch (Exception ignore) {
            }
            try {
                // "12" gives 12, while "12abc" raises NumberFormatException. That is rewrapped as
                // JsonSyntaxException so Gson reports a parse error; other exception types pass
                // through.
                return element.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement toJsonElement(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class DoubleAdapter implements JsonSerializer<Double>, JsonDeserializer<Double>{
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseDouble(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return toJsonElement(src, typeOfSrc, context);
        }

        public Double parseDouble(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Same rules as parseInteger: "" or "null" gives 0.0, and "3.5" gives 3.5.
                if ("".equals(element.getAsString()) || "null".equals(element.getAsString())) return 0d;
            } catch (Exception ignore) {
            }
            try {
                return element.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement toJsonElement(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class LongAdapter implements JsonSerializer<Long>, JsonDeserializer<Long>{
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseLong(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return toJsonElement(src, typeOfSrc, context);
        }

        public Long parseLong(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Same rules with long range, so "9000000000", too big for an int, parses here.
                if ("".equals(element.getAsString()) || "null".equals(element.getAsString())) return 0L;
            } catch (Exception ignore) {
            }
            try {
                return element.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement toJsonElement(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}

/*
 * Turns each reply body into the declared type in two passes: checkCode parses the text once to
 * look at its code, then the text is returned as is for String or parsed again with a Gson
 * adapter. A rejected code stops before the second parse, so the declared type never sees an error
 * body.
 */
package cn.elrivia.com.Network;

import cn.elrivia.com.Network.api.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every reply {"code":..,"msg":..,"result":..}: a code other than Constant.SUCCESS_CODE
 * becomes ApiException(code, msg) whatever the declared type; a String result gets the raw text;
 * anything else is read with Gson.
 */
public class CodeConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Chosen once per declared type; only exactly String gets the raw text, every other type
        // goes through Gson.
        final TypeAdapter<?> adapter = type == String.class ? null : gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String text;
                try {
                    // Reads the whole body into memory; closing in finally frees it even when
                    // reading fails.
                    text = value.string();
                } finally {
                    value.close();
                }
                // Runs before the adapter, so an error reply whose result does not fit the
                // declared type still surfaces as ApiException.
                checkCode(text);
                return adapter == null ? text : adapter.fromJson(text);
            }
        };
    }

    private static void checkCode(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return; // not JSON: left to the reader of the declared type
        }
        // Arrays, primitives and objects without code pass unchecked; for example {"result":1}
        // goes straight to the adapter.
        if (root.isJsonObject() && root.getAsJsonObject().has("code")) {
            JsonObject o = root.getAsJsonObject();
            int code = o.get("code").getAsInt();
            if (code != Constant.SUCCESS_CODE) {
                JsonElement msg = o.get("msg");
                // A missing or JSON-null msg becomes an empty message.
                throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            }
        }
    }
}

package com.norsarix.library.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsarix.library.dto.EmptyDto;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the main server's envelope {"status":"2000000","message":…,"data":…}. Status 2000000 is
 * success and data becomes the callback's succeed type (an EmptyDto, or an empty list, when data
 * is absent). Any other status is a failure with that status as code, the message as text and
 * data (as text) as display data.
 * An HTTP error or an unreadable body is a failure too. The failed value is an APIException, or
 * the message text when the callback's failed type is String.
 */
public class JsonConverter implements Converter {

    public static final String SUCCESS = "2000000";

    private final Gson gson = new Gson();

    public JsonConverter(Context context) {
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception {
        SimpleResponse.Builder<S, F> builder = SimpleResponse.<S, F>newBuilder()
                .code(response.code())
                .headers(response.headers())
                .fromCache(fromCache);
        if (response.code() < 200 || response.code() >= 300) {
            return builder.failed(this.<F>failure(failed, String.valueOf(response.code()),
                    "服务器异常（" + response.code() + "）", null)).build();
        }
        try {
            JsonObject root = JsonParser.parseString(response.body()).getAsJsonObject();
            String status = text(root.get("status"));
            String message = text(root.get("message"));
            if (SUCCESS.equals(status)) {
                return builder.succeed(this.<S>data(succeed, root.get("data"))).build();
            }
            JsonElement data = root.get("data");
            String dataText = data == null || data.isJsonNull() ? null : text(data);
            return builder.failed(this.<F>failure(failed, status, message, dataText)).build();
        } catch (RuntimeException e) {
            Logger.e("unreadable answer: " + e);
            return builder.failed(this.<F>failure(failed, APIException.CODE_PARSE, "数据解析异常", null)).build();
        }
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    @SuppressWarnings("unchecked")
    private <S> S data(Type type, JsonElement data) {
        if (data == null || data.isJsonNull()) {
            if (type == EmptyDto.class) {
                return (S) new EmptyDto();
            }
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType()
                    : type instanceof Class ? (Class<?>) type : null;
            if (raw != null && Collection.class.isAssignableFrom(raw) && raw.isAssignableFrom(ArrayList.class)) {
                return (S) new ArrayList<>();
            }
            return null;
        }
        if (type == String.class) {
            return (S) text(data);
        }
        return gson.fromJson(data, type);
    }

    @SuppressWarnings("unchecked")
    private <F> F failure(Type type, String code, String message, String data) {
        if (type == String.class) {
            return (F) message;
        }
        return (F) new APIException(code, message, data);
    }
}

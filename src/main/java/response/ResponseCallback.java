/*
 * Handles the init request's outcome. On success it maps the data object into InitConfig by
 * reflection, stores it in SdkConfig.config and signals SdkConfig.initCallback. Any exception
 * during mapping is reported as a failure instead. read recurses through ints, strings, generic
 * lists and annotated entity classes.
 */
package response;

import com.ixtania.sdk.useragreement.SdkConfig;
import com.ixtania.sdk.useragreement.entity.InitConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.FieldName;

/**
 * 类描述：初始化请求的应答：按 @FieldName 把 data 解析为 InitConfig，存入 SdkConfig.config，
 * 并通知 SdkConfig.initCallback
 */
public class ResponseCallback {

    public void onSuccess(JSONObject data) {
        InitConfig config;
        try {
            // A null data makes read throw, so it is reported through onFailure and never stored.
            config = (InitConfig) read(data, InitConfig.class);
        } catch (Exception e) {
            onFailure(e.toString());
            return;
        }
        // The config is stored before the callback runs, so the callback can already read it.
        SdkConfig.config = config;
        SdkConfig.initCallback.onSuccess();
    }

    public void onFailure(String message) {
        SdkConfig.initCallback.onFailure(message);
    }

    /**
     * Converts a JSON value into type: int, String, List of entities or an entity whose
     * @FieldName fields are filled from the keys present.
     */
    private static Object read(Object value, Type type) throws Exception {
        if (type == int.class) {
            // Numbers are truncated and strings are parsed, so 3.7 gives 3 and "12" gives 12.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type instanceof ParameterizedType) {
            // Only the first type argument is used; for List<String>, each array item is read as a
            // String.
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(read(array.get(i), itemType));
            }
            return list;
        }
        Class<?> entityClass = (Class<?>) type;
        JSONObject json = (JSONObject) value;
        Object entity = entityClass.getDeclaredConstructor().newInstance();
        for (Field field : entityClass.getDeclaredFields()) {
            FieldName fieldName = field.getAnnotation(FieldName.class);
            // Absent keys and JSON nulls leave the field at its default. An entity class needs a
            // no-argument constructor.
            if (fieldName != null && !json.isNull(fieldName.name())) {
                field.setAccessible(true);
                field.set(entity, read(json.get(fieldName.name()), field.getGenericType()));
            }
        }
        return entity;
    }
}

/*
 * Turns calls on the Api interface into request descriptions through a dynamic proxy. Each call
 * yields an ApiResult with the method kind, the server address joined with the annotation path,
 * and the @Query arguments as strings in parameter order. Nothing is sent over the network here.
 */
package http;

import com.ixtania.sdk.useragreement.config.Api;
import com.ixtania.sdk.useragreement.entity.data.GET;
import com.ixtania.sdk.useragreement.entity.data.POST;
import com.ixtania.sdk.useragreement.entity.data.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

/**
 * 类描述：按 Api 方法的 @GET/@POST 与 @Query 注解生成 ApiResult；服务器地址取系统属性
 * "uasdk.server"，每次调用时读取
 */
public class ApiClient {
    public static ApiClient instance;

    public final Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(),
            new Class<?>[]{Api.class}, (proxy, method, args) -> request(method, args));

    private static ApiResult<Object> request(Method method, Object[] args) {
        ApiResult<Object> result = new ApiResult<>();
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            path = method.getAnnotation(GET.class).value();
            result.method = 1;
        } else {
            // Every method without @GET is taken as POST, so each Api method must carry one of the
            // two annotations.
            path = method.getAnnotation(POST.class).value();
            result.method = 2;
        }
        // The property is read on every call, so changing it redirects later requests.
        result.url = System.getProperty("uasdk.server", "http://localhost:8360") + path;
        // Every value is handed in as a String, as UaSDK's sign loop expects.
        result.params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query) {
                    // Null arguments stay null values. For example, an int 5 for @Query("page")
                    // becomes "page" → "5".
                    result.params.put(((Query) annotation).value(), args[i] == null ? null : String.valueOf(args[i]));
                }
            }
        }
        return result;
    }
}

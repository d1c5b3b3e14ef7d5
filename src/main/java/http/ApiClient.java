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
 * Builds the ApiResult of each Api call from its @GET/@POST and @Query annotations. The server
 * address is the system property "uasdk.server", read at each call.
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
            path = method.getAnnotation(POST.class).value();
            result.method = 2;
        }
        result.url = System.getProperty("uasdk.server", "http://localhost:8360") + path;
        // Every value is handed in as a String, as UaSDK's sign loop expects.
        result.params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query) {
                    result.params.put(((Query) annotation).value(), args[i] == null ? null : String.valueOf(args[i]));
                }
            }
        }
        return result;
    }
}

/*
 * Mutable request description that ApiClient fills and the request tasks read.
 */
package http;

import java.util.LinkedHashMap;

/**
 * 类描述：Api 方法描述的一次请求：完整 url、请求方式（1 GET，2 POST）及按声明顺序的参数；
 * T 为应答解析成的类型
 */
public class ApiResult<T> {
    public String url;
    public int method;
    public LinkedHashMap<String, String> params;
}

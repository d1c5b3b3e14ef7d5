package http;

import java.util.LinkedHashMap;

/**
 * One request described by an Api method: full url, method (1 GET, 2 POST) and the params in
 * declaration order. T is the type the answer is parsed into.
 */
public class ApiResult<T> {
    public String url;
    public int method;
    public LinkedHashMap<String, String> params;
}

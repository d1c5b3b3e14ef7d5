/*
 * Stand-in for the Lua VM behind Cocos2d-x's Cocos2dxLuaJavaBridge: the Lua side registers its
 * global functions here, and a call runs the function registered under that name.
 */
package org.cocos2dx.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cocos2dxLuaJavaBridge {

    /** A Lua global function that takes one string. */
    public interface LuaFunction {
        void call(String value);
    }

    private static final Map<String, LuaFunction> GLOBALS = new ConcurrentHashMap<>();

    public static void setGlobalFunction(String name, LuaFunction function) {
        GLOBALS.put(name, function);
    }

    /**
     * Returns 0 once the function ran, -1 when no global function has that name.
     */
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        // The engine's method is native and looks the name up among the Lua VM's globals. This
        // stub looks it up only in GLOBALS, which only setGlobalFunction fills.
        LuaFunction function = GLOBALS.get(luaFunctionName);
        if (function == null) {
            return -1;
        }
        function.call(value);
        return 0;
    }
}

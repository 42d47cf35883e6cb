// Stand-in for the engine's Lua bridge (native, not rebuilt): logs the Lua function handle and the
// JSON that Lua would receive, as "handle json".
package com.pelnefen.player;

import android.util.Log;

public class ReflectionHelper {
    public static void nativeCallLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Lua", luaFunctionId + " " + value);
    }
}

// Stand-in for React Native's bridge, which can't run here: only the members the module calls.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String, message: String?)
  fun reject(code: String, throwable: Throwable?)
}

class ReactApplicationContext(base: Context) : ContextWrapper(base)

interface NativeModule {
  fun getName(): String
  fun invalidate()
}

/**
 * This stub ignores the context, unlike React Native, whose base module keeps it for
 * getReactApplicationContext.
 */
abstract class ReactContextBaseJavaModule(context: ReactApplicationContext) : NativeModule {
  override fun invalidate() {}
}

class WritableMap : LinkedHashMap<String, Any?>() {
  fun putBoolean(key: String, value: Boolean) { put(key, value) }
  fun putInt(key: String, value: Int) { put(key, value) }
  fun putArray(key: String, value: WritableArray?) { put(key, value) }
}

class WritableArray : ArrayList<Any?>() {
  fun pushInt(value: Int) { add(value) }
}

object Arguments {
  @JvmStatic fun createMap() = WritableMap()
  @JvmStatic fun createArray() = WritableArray()
}

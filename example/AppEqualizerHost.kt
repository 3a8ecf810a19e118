// Example playing React Native's part: lists the package as an app does, runs each call of
// -Dcalls ("Module.method arg ...", separated by ";") and prints what the module answers.
package com.cysaro.eq

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies an Android application, so the package and module can be built outside a
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class AppEqualizerHost {
  @Test
  fun run() {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    val modules = AppEqualizerPackage().createNativeModules(context).associateBy { it.getName() }
    // An empty or missing property runs nothing, and blank pieces left by a trailing ";" are
    // dropped.
    for (call in System.getProperty("calls", "").split(";").map(String::trim).filter(String::isNotEmpty)) {
      val words = call.split(Regex("\\s+"))
      // A word without a dot throws here, because the list has no second part to destructure.
      val (moduleName, methodName) = words[0].split(".")
      // An unknown module name throws NoSuchElementException.
      val module = modules.getValue(moduleName)
      // invalidate is handled apart because it is not a @ReactMethod and takes no promise.
      if (methodName == "invalidate") {
        module.invalidate()
        println("$call -> invalidated")
        continue
      }
      val method = module.javaClass.methods.first { it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java) }
      // zip stops at the shorter side, so "setBandLevel 0 700" yields Ints 0 and 700 and leaves
      // the trailing Promise parameter to the invoke below; any word other than "true" (ignoring
      // case) gives false.
      val args = words.drop(1).zip(method.parameterTypes) { word, type ->
        if (type == Boolean::class.java) word.toBoolean() else word.toInt() as Any
      }
      method.invoke(module, *args.toTypedArray(), object : Promise {
        override fun resolve(value: Any?) = println("$call -> $value")
        override fun reject(code: String, message: String?) = println("$call -> rejected $code: $message")
        // A null throwable is printed as the message "null".
        override fun reject(code: String, throwable: Throwable?) = reject(code, throwable?.message)
      })
    }
  }
}

/*
 * Tests the module that AppEqualizerPackage creates, under Robolectric. Each test drives the
 * module's promise-taking methods through call, which turns the promise's outcome into a plain
 * value. It then compares that value, or the map from getState, with expected figures for a
 * five-band equalizer ranging from -1500 to 1500. One test swaps in a shadow whose Equalizer
 * constructor throws, to check the replies when no equalizer exists.
 */
package com.cysaro.eq

import android.media.audiofx.Equalizer
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class AppEqualizerModuleTest {
  /**
   * JUnit builds a new instance for each test, so every test starts with its own module.
   */
  private val modules =
    AppEqualizerPackage().createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
  private val module = modules[0] as AppEqualizerModule
  private val flat = listOf(0, 0, 0, 0, 0)

  // The value resolved, or the code rejected.
  private fun call(method: (Promise) -> Unit): Any? {
    // This stays null if the method neither resolves nor rejects.
    var out: Any? = null
    method(object : Promise {
      override fun resolve(value: Any?) { out = value }
      // Both reject overloads keep only the code, so a rejection reads as a string such as
      // "EQ_UNAVAILABLE".
      override fun reject(code: String, message: String?) { out = code }
      override fun reject(code: String, throwable: Throwable?) { out = code }
    })
    return out
  }

  /**
   * If getState rejects, out holds a String and this cast throws.
   */
  private fun state() = call(module::getState) as Map<*, *>

  @Test
  fun reportsTheDevice() {
    assertEquals(listOf("AppEqualizer"), modules.map { it.getName() })
    assertEquals(true, call(module::isSupported))
    // The expected string depends on the map's insertion order.
    assertEquals(
      "{supported=true, enabled=true, minLevel=-1500, maxLevel=1500, bandCount=5, " +
        "centers=[60000, 240000, 960000, 3840000, 15360000], levels=[0, 0, 0, 0, 0]}",
      state().toString())
  }

  @Test
  fun setsBandLevelsWithinTheRangeAndResetsFlat() {
    assertEquals(700, call { module.setBandLevel(0, 700, it) })
    // 2000 and -2000 lie outside the range, so the expected results are the limits 1500 and -1500.
    assertEquals(1500, call { module.setBandLevel(1, 2000, it) })
    assertEquals(-1500, call { module.setBandLevel(4, -2000, it) })
    assertEquals(listOf(700, 1500, 0, 0, -1500), state()["levels"])
    assertEquals(true, call(module::resetFlat))
    assertEquals(flat, state()["levels"])
  }

  @Test
  fun disablesAndStartsAfreshAfterInvalidate() {
    call { module.setBandLevel(2, 300, it) }
    assertEquals(true, call { module.setEnabled(false, it) })
    assertEquals(false, state()["enabled"])
    // After invalidate, the state is expected to be enabled again, with flat levels.
    module.invalidate()
    assertEquals(true, state()["enabled"])
    assertEquals(flat, state()["levels"])
  }

  @Implements(Equalizer::class)
  class NoEqualizer {
    @Implementation
    fun __constructor__(priority: Int, audioSession: Int) {
      throw UnsupportedOperationException()
    }
  }

  @Test
  @Config(shadows = [NoEqualizer::class])
  fun reportsAPhoneWithoutEqualizer() {
    assertEquals(false, call(module::isSupported))
    assertEquals("{supported=false}", state().toString())
    assertEquals(
      listOf("EQ_UNAVAILABLE", "EQ_UNAVAILABLE", "EQ_UNAVAILABLE"),
      listOf(call { module.setEnabled(true, it) }, call { module.setBandLevel(0, 0, it) }, call(module::resetFlat)))
  }
}

/*
 * Exposes Android's output-mix Equalizer to React Native JavaScript through promise-based methods.
 * Each method gets the equalizer from ensureEqualizer, which creates and enables a single instance
 * on first use and caches it in a shared field. If construction throws, getState and isSupported
 * report no support, and the other methods reject with EQ_UNAVAILABLE. invalidate releases the
 * instance and clears the field.
 */
package com.cysaro.eq

import android.media.audiofx.Equalizer

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class AppEqualizerModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * Null until a construction succeeds, and again after invalidate.
   */
  private var equalizer: Equalizer? = null

  private fun ensureEqualizer(): Equalizer? {
    if (equalizer != null) return equalizer
    // A failed construction leaves the field null, so the next call tries again.
    return try {
      // priority 0, audio session 0
      val eq = Equalizer(0, 0)
      equalizer = eq
      eq.enabled = true
      eq
    } catch (e: Exception) {
      null
    }
  }

  @ReactMethod
  fun isSupported(promise: Promise) {
    promise.resolve(ensureEqualizer() != null)
  }

  @ReactMethod
  fun getState(promise: Promise) {
    val eq = ensureEqualizer()
    if (eq == null) {
      val out = Arguments.createMap()
      out.putBoolean("supported", false)
      promise.resolve(out)
      return
    }

    val levelRange = eq.bandLevelRange // [min, max]
    val minLevel = levelRange[0]
    val maxLevel = levelRange[1]

    val bandCount = eq.numberOfBands.toInt()
    val centers = Arguments.createArray()
    val levels = Arguments.createArray()

    // Centre frequencies are in milliHertz and levels in millibels, as the Equalizer API reports
    // them.
    for (i in 0 until bandCount) {
      val band = i.toShort()
      centers.pushInt(eq.getCenterFreq(band).toInt())
      levels.pushInt(eq.getBandLevel(band).toInt())
    }

    val out = Arguments.createMap()
    out.putBoolean("supported", true)
    out.putBoolean("enabled", eq.enabled)
    out.putInt("minLevel", minLevel.toInt())
    out.putInt("maxLevel", maxLevel.toInt())
    out.putInt("bandCount", bandCount)
    out.putArray("centers", centers)
    out.putArray("levels", levels)
    promise.resolve(out)
  }

  @ReactMethod
  fun setEnabled(enabled: Boolean, promise: Promise) {
    val eq = ensureEqualizer()
    if (eq == null) {
      promise.reject("EQ_UNAVAILABLE", "Equalizer not available")
      return
    }
    try {
      eq.enabled = enabled
      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("EQ_SET_ENABLED", e)
    }
  }

  @ReactMethod
  fun setBandLevel(bandIndex: Int, level: Int, promise: Promise) {
    val eq = ensureEqualizer()
    if (eq == null) {
      promise.reject("EQ_UNAVAILABLE", "Equalizer not available")
      return
    }
    try {
      val range = eq.bandLevelRange
      val min = range[0].toInt()
      val max = range[1].toInt()
      // With a range of [-1500, 1500], a level of 2000 becomes 1500. The clamped value is what the
      // promise resolves with, so the caller sees the level actually applied.
      val clamped = Math.min(Math.max(level, min), max)
      eq.setBandLevel(bandIndex.toShort(), clamped.toShort())
      promise.resolve(clamped)
    } catch (e: Exception) {
      promise.reject("EQ_SET_BAND", e)
    }
  }

  @ReactMethod
  fun resetFlat(promise: Promise) {
    val eq = ensureEqualizer()
    if (eq == null) {
      promise.reject("EQ_UNAVAILABLE", "Equalizer not available")
      return
    }
    try {
      val count = eq.numberOfBands.toInt()
      for (i in 0 until count) {
        // Zero millibels means no boost or cut. The enabled flag is left as it is.
        eq.setBandLevel(i.toShort(), 0.toShort())
      }
      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("EQ_RESET", e)
    }
  }

  override fun invalidate() {
    super.invalidate()
    try {
      // Release errors are ignored. The finally block still clears the field, so a later call
      // builds a fresh instance.
      equalizer?.release()
    } catch (_: Exception) {
    } finally {
      equalizer = null
    }
  }

  /**
   * JavaScript looks the module up by this name.
   */
  override fun getName(): String = "AppEqualizer"
}

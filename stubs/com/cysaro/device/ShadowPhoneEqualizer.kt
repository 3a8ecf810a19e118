// Stand-in for the phone's equalizer: a Robolectric shadow answering as a five-band device.
package com.cysaro.device

import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEqualizer

@Implements(Equalizer::class)
class ShadowPhoneEqualizer : ShadowEqualizer() {
  override fun getDefaultParameter(key: ByteBuffer): Optional<ByteBuffer> {
    val ints = key.order(ByteOrder.nativeOrder())
    val value = when (ints.getInt(0)) {
      Equalizer.PARAM_LEVEL_RANGE ->
        AudioEffect.concatArrays(AudioEffect.shortToByteArray(-1500), AudioEffect.shortToByteArray(1500))
      Equalizer.PARAM_BAND_LEVEL -> AudioEffect.shortToByteArray(0)
      // 60 Hz, times four for each band after, in milliHertz
      Equalizer.PARAM_CENTER_FREQ -> AudioEffect.intToByteArray(60000 shl (2 * ints.getInt(4)))
      else -> return super.getDefaultParameter(key)
    }
    return Optional.of(ByteBuffer.wrap(value))
  }
}

package app.media

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** Builds the ExoPlayer instances of the live, movie and episode players and their HTTP source. */
object PlayerFactory {
    /** With "hw_decoding" off (UnitVPrefs, default on), software decoders come first; hardware ones stay as fallback. */
    @JvmStatic
    fun createPlayer(context: Context): ExoPlayer {
        if (context.getSharedPreferences("UnitVPrefs", 0).getBoolean("hw_decoding", true)) {
            return ExoPlayer.Builder(context).build()
        }
        val softwareFirst = MediaCodecSelector { mimeType, secure, tunneling ->
            MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling).sortedBy { it.hardwareAccelerated }
        }
        return ExoPlayer.Builder(context, DefaultRenderersFactory(context).setMediaCodecSelector(softwareFirst)).build()
    }

    @JvmStatic
    fun createDataSourceFactory(): DataSource.Factory = DefaultHttpDataSource.Factory()
}

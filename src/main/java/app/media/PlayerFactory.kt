package app.media

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer

/** Builds the ExoPlayer instances of the live, movie and episode players and their HTTP source. */
object PlayerFactory {
    @JvmStatic
    fun createPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    @JvmStatic
    fun createDataSourceFactory(): DataSource.Factory = DefaultHttpDataSource.Factory()
}

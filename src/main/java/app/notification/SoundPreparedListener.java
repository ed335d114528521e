/*
 * Starts the notification sound once MediaPlayer has finished preparing, then completes the
 * emitter so the waiting Completable can continue.
 */
package app.notification;

import android.media.MediaPlayer;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
  public final CompletableEmitter emitter;
  public final MediaPlayer mediaPlayer;

  public SoundPreparedListener(CompletableEmitter taskEmitter, MediaPlayer mediaPlayer) {
    this.emitter = taskEmitter;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    CompletableEmitter taskEmitter = this.emitter;
    Intrinsics.checkNotNullParameter(taskEmitter, "$emitter");
    MediaPlayer mediaPlayer = this.mediaPlayer;
    Intrinsics.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
    // If the subscriber has already disposed, playback is skipped and the emitter is not touched,
    // so a cancelled notification stays silent.
    if (!taskEmitter.isDisposed()) {
        mediaPlayer.start();
        taskEmitter.onComplete();
    }
  }
}

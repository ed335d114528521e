package app.notification;

import android.media.MediaPlayer;

import reactive.TaskEmitter;

import runtime.Checks;

public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
  public final TaskEmitter emitter;
  public final MediaPlayer mediaPlayer;

  public SoundPreparedListener(TaskEmitter taskEmitter, MediaPlayer mediaPlayer) {
    this.emitter = taskEmitter;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    TaskEmitter taskEmitter = this.emitter;
    Checks.checkNotNullParameter(taskEmitter, "$emitter");
    MediaPlayer mediaPlayer = this.mediaPlayer;
    Checks.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
    // After disposal the sound is never started and the emitter is left alone, so a cancelled task
    // cannot start playback later.
    if (!taskEmitter.isDisposed()) {
        mediaPlayer.start();
        taskEmitter.complete();
    }
  }
}

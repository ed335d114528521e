package app.notification;

import android.media.MediaPlayer;

import co.brimevio.plus.notification.NotificationSoundException;

import reactive.TaskEmitter;

import runtime.Checks;

public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
  public final TaskEmitter emitter;

  public SoundErrorListener(TaskEmitter taskEmitter) {
    this.emitter = taskEmitter;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    TaskEmitter taskEmitter = this.emitter;
    Checks.checkNotNullParameter(taskEmitter, "$emitter");
    // For example, what 1 and extra 5 produce "...error code 1:5".
    taskEmitter.error(new NotificationSoundException("Preparing notification sound failed with error code " + what + ":" + extra));
    return true;
  }
}

/*
 * Turns a MediaPlayer error into a NotificationSoundException on the waiting Completable, with
 * both codes in the message, for example 1:-1004.
 */
package app.notification;

import android.media.MediaPlayer;

import co.brimevio.plus.notification.NotificationSoundException;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
  public final CompletableEmitter emitter;

  public SoundErrorListener(CompletableEmitter taskEmitter) {
    this.emitter = taskEmitter;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    CompletableEmitter taskEmitter = this.emitter;
    Intrinsics.checkNotNullParameter(taskEmitter, "$emitter");
    taskEmitter.onError(new NotificationSoundException("Preparing notification sound failed with error code " + what + ":" + extra));
    // Returning true marks the error as handled, so MediaPlayer does not also call its completion
    // listener.
    return true;
  }
}

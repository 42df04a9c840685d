/*
 * Starts playback as soon as a MediaPlayer reports that preparation has finished.
 */
package com.ralderel.sdk.core.internal.camera;

import android.media.MediaPlayer;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
  @Override
  public final void onPrepared(MediaPlayer mPlayer) {
    mPlayer.start();
  }
}

/*
 * Stand-in for the YouTube player library's fragment (stubs/, see README): a player is not rebuilt
 * here. initialize() always succeeds with a player that keeps the loaded video code and a playing
 * flag; the fragment's view shows that code as text.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();
    private TextView codeView;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        codeView = new TextView(getActivity());
        codeView.setGravity(Gravity.CENTER);
        codeView.setBackgroundColor(Color.BLACK);
        codeView.setTextColor(Color.WHITE);
        show();
        return codeView;
    }

    private void show() {
        if (codeView != null)
            codeView.setText("YouTube video " + player.videoId + (player.playing ? " (playing)" : " (paused)"));
    }

    private class Player implements YouTubePlayer {
        String videoId;
        boolean playing;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playing = true;
            show();
        }

        @Override
        public void play() {
            playing = true;
            show();
        }

        @Override
        public void pause() {
            playing = false;
            show();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }
    }
}

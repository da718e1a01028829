/*
 * Builds a VideoView for the URL passed to the constructor, adds media controls and starts
 * playback as soon as the view is created. Afterwards the host can resume or pause it through
 * playVideo and pauseVideo.
 */
package com.evririo.dailykannadanewshunt.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The plain video player on top of the draggable panel, for videos without a YouTube code.
 */
public class VideoPosterFragment2 extends Fragment {

    private String vid_url;
    /**
     * This is null until onCreateView runs, which is why playVideo and pauseVideo check it first.
     */
    private VideoView videoView;

    public VideoPosterFragment2(String vid_url) {
        this.vid_url = vid_url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(getActivity());
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.setVideoURI(Uri.parse(vid_url));
        videoView.start();
        return videoView;
    }

    public void playVideo() {
        if (videoView != null)
            videoView.start();
    }

    public void pauseVideo() {
        if (videoView != null)
            videoView.pause();
    }
}

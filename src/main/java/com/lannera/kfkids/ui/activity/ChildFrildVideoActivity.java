/*
 * Plays one post video full screen. The videopath extra is either a URL from the feed or a local
 * file path from PublishedActivity; VideoView takes both.
 */
package com.lannera.kfkids.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;

public class ChildFrildVideoActivity extends BaseActivity {
    private VideoView videoview;
    private ImageView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_video);
        videoview = (VideoView) findViewById(R.id.videoview);
        back = (ImageView) findViewById(R.id.back);
        // The MediaController supplies on-screen play, pause and seek controls for the video.
        videoview.setMediaController(new MediaController(this));
        videoview.setVideoPath(getIntent().getStringExtra("videopath"));
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback is started only once the source reports it is prepared, so it begins on
                // its own as soon as it can play.
                videoview.start();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the player screen and returns to the screen that opened
                // it.
                finish();
            }
        });
    }
}

/*
 * Plays a list of exercise videos one at a time in a full-screen view. The list arrives as a JSON
 * array in the intent and is tracked by a 1-based position, with previous and next buttons and a
 * feedback popup that sends a rating for the current action. onCreate parses the list, starts the
 * first video and wires every listener. playnextvideo and playtopvideo move the position and
 * reload the view, and finishing the last video opens PublishedActivity. Pausing shows Topupwindow
 * depending on onPausecount, btnClick resumes or exits, and a self-rescheduling Handler message
 * refreshes the timer and progress once a second.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannera.kfkids.R;
import com.lannera.kfkids.been.CourseAction;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.ActioncommentContract;
import com.lannera.kfkids.network.presenter.ActionComentPresenter;
import com.lannera.kfkids.network.reponse.ActionCommentResopnse;
import com.lannera.kfkids.utils.NetWorkSpeedUtils;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.EasyDialog;
import com.lannera.kfkids.view.FullScreenVideoView;
import com.lannera.kfkids.view.LoadProgressDialog;
import com.lannera.kfkids.view.Topupwindow;

import java.text.DecimalFormat;
import java.util.List;

public class PlayVideoActiviry extends Activity implements Topupwindow.OnclickbtnListener, ActioncommentContract.View {
    private FullScreenVideoView videoView;
    private Topupwindow pausePopWin;
    private List<CourseAction> actionList;

    private boolean ispuse;//判断是否暂停
    private ImageView puse;
    private TextView timer;
    /**
     * Playback position in milliseconds saved by onPause and passed to seekTo in onResume.
     */
    private int savedPosition = 0;
    private boolean isplay;//判断是否正在播放
    /**
     * Last whole second shown in the timer; reset to 0 whenever another action is loaded.
     */
    private int secont = 0;


    private TextView name;
    private ProgressBar progressBar;
    private TextView timelength;
    private ProgressBar progresstopBar;
    private ImageView playleft;
    private ImageView playreight;
    private RelativeLayout rellayvideo;
    private ImageView imagefankui;
    /**
     * 1-based index into actionList; the list index is always actionpostion - 1, and it stays
     * within 1..actioncount.
     */
    private int actionpostion = 1;//播放动作的位置
    private LoadProgressDialog loadProgressDialog;
    private int actioncount;
    private ActionComentPresenter actionComentPresenter;
    private int actionId;
    /**
     * Feedback choice sent to the presenter, set to 1 to 4 by the four popup entries.
     */
    private int commentMsg = 1;
    private int uid;

    /**
     * 1 means playing normally; pausevideo shows the popup only at 1 and increments on every call,
     * and exit paths set it to 3 so later pauses show nothing.
     */
    private int onPausecount = 1; //前后台切换

    /**
     * True from the moment a new video is requested until onPrepared; while set, the ticker shows
     * secont instead of reading the player.
     */
    private boolean isloading = true;//是否是新开始,如果是新开始就默认的是0秒 否则就是 实际的时间


    private String videourl ="";
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.play_video);
        videoView = (FullScreenVideoView) findViewById(R.id.webview);
        puse = (ImageView) findViewById(R.id.puse);
        name = (TextView) findViewById(R.id.name);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progresstopBar = (ProgressBar) findViewById(R.id.progresstopBar);
        timelength = (TextView) findViewById(R.id.timelength);
        playleft = (ImageView) findViewById(R.id.playleft);
        rellayvideo = (RelativeLayout) findViewById(R.id.rellayvideo);
        imagefankui = (ImageView) findViewById(R.id.imagefankui);
        playreight = (ImageView) findViewById(R.id.playreight);
        pausePopWin = new Topupwindow(this);
        // User id read from preferences as an int, with 0 given as the default; sent with every
        // feedback request.
        uid = (int) SharedPreferencesUtils.getParam(this, "userid", 0);
        actionComentPresenter = new ActionComentPresenter(this);
        timer = (TextView) findViewById(R.id.timer);
        // Turning the screen off pauses playback through mBroadcastReceiver; the matching
        // unregister is in onDestroy.
        registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        loadProgressDialog.show();
        // The speed reporter is given mHnadler, whose message 100 puts its text into the loading
        // dialog while a video loads.
        new NetWorkSpeedUtils(this, mHnadler).startShowNetSpeed();
        // Registers this activity statically so the popup's continue and exit buttons arrive in
        // btnClick.
        Topupwindow.setitemclickListener(this);

        // The intent must carry a non-empty JSON array under jsonstr; with an empty list the
        // get(0) calls below throw.
        String jsonstr = getIntent().getExtras().getString("jsonstr");
        actionList = JSON.parseArray(jsonstr, CourseAction.class);
        actioncount = actionList.size();
        videourl = actionList.get(0).getActionVideo();
        String actionname = actionList.get(0).getActionName();
        actionId = actionList.get(0).getId();
        // Label format is position/count, two spaces, name; for five actions starting with "Jump"
        // it reads "1/5  Jump".
        String strname = "1" + "/" + actioncount + "  " + actionname;
        name.setText(strname);
        videoView.setVideoURI(Uri.parse(videourl));
        //监听用来获取视频高度
        rellayvideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, after the first layout, when
                // the measured height is known.
                rellayvideo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int videoheight = rellayvideo.getMeasuredHeight();
                rellayvideo.getMeasuredWidth();
                videoView.setdata(videoheight);
            }
        });
        //打开反馈
        imagefankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View viewdialog = getLayoutInflater().inflate(R.layout.layout_tip_image_text, null);
                final EasyDialog easyDialog = new EasyDialog(PlayVideoActiviry.this);
                easyDialog.setLayout(viewdialog)
                        .setGravity(EasyDialog.GRAVITY_BOTTOM)
                        .setBackgroundColor(getResources().getColor(R.color.white))
                        .setLocationByAttachedView(imagefankui)
                        .setAnimationTranslationShow(0, 350, 400, 0)
                        .setAnimationTranslationDismiss(0, 350, 0, 400)
                        .setTouchOutsideDismiss(true)
                        .setMatchParent(false)
                        .setMarginLeftAndRight(24, 24)
                        .setOutsideColor(getResources().getColor(R.color.outside_color_trans))
                        .setOnEasyDialogDismissed(new EasyDialog.OnEasyDialogDismissed() {
                            @Override
                            public void onDismissed() {

                            }
                        })
                        .setOnEasyDialogShow(new EasyDialog.OnEasyDialogShow() {
                            @Override
                            public void onShow() {
                                TextView tv1 = (TextView) viewdialog.findViewById(R.id.tv1);
                                TextView tv2 = (TextView) viewdialog.findViewById(R.id.tv2);
                                TextView tv3 = (TextView) viewdialog.findViewById(R.id.tv3);
                                TextView tv4 = (TextView) viewdialog.findViewById(R.id.tv4);
                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentMsg = 1;
                                        // Sends the actionId current at click time, so feedback
                                        // always refers to the action on screen, not the first
                                        // one.
                                        actionComentPresenter.getActioncomment(uid, actionId, commentMsg);
                                        easyDialog.dismiss();
                                    }
                                });

                                tv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentMsg = 2;
                                        actionComentPresenter.getActioncomment(uid, actionId, commentMsg);
                                        easyDialog.dismiss();
                                    }
                                });
                                tv3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentMsg = 3;
                                        actionComentPresenter.getActioncomment(uid, actionId, commentMsg);
                                        easyDialog.dismiss();
                                    }
                                });
                                tv4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        commentMsg = 4;
                                        actionComentPresenter.getActioncomment(uid, actionId, commentMsg);
                                        easyDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
        //播放下一个动作视频
        playreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears isplay before switching; playnextvideo does nothing on the last action.
                isplay = false;
                playnextvideo();
            }
        });
        //播放上一个动作视频
        playleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isplay = false;
                playtopvideo();
            }
        });
        //准备播放视频
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Crops the video to fill the view instead of letterboxing it.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Lets the ticker read the real position again, since the player is ready.
                isloading = false;
                isplay = true;
                loadProgressDialog.dismiss();
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                    }
                });
            }
        });

        // VideoView holds this start request until the media is prepared.
        videoView.start();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer,
                                   int what, int extra) {
                // A failed video skips ahead; on the last action playnextvideo returns unchanged,
                // so nothing further plays.
                isplay = false;
                playnextvideo();
                // Returning true keeps VideoView from showing its own error dialog.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // The loading dialog is shown while the player buffers and hidden once frames
                // render or buffering ends.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadProgressDialog.dismiss();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadProgressDialog.show();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    loadProgressDialog.dismiss();
                }
                return true;
            }
        });

        puse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the player, then pausevideo marks the paused state and, at count 1, shows
                // the continue/exit popup.
                videoView.pause();
                pausevideo();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isplay = false;
                // Only the final action leads on to PublishedActivity, with ishome false, and this
                // screen closes; any earlier one advances.
                if (actionpostion == actioncount) {
                    Intent intent = new Intent(PlayVideoActiviry.this, PublishedActivity.class);
                    intent.putExtra("ishome", false);
                    startActivity(intent);
                    finish();
                } else {
                    playnextvideo();
                }

            }
        });
    }

    /**
     * 播放下一个
     */
    private void playnextvideo() {
        // Guard keeps the index in range: with one action, or already at the last, there is
        // nothing to advance to.
        if (actioncount == 1 || actionpostion == actioncount) {
            return;
        }
        loadProgressDialog.show();
        isloading = true;
        // Moves the position, then reads index position - 1; from 2 of 5 it becomes 3 and loads
        // actionList index 2 with label "3/5  name".
        actionpostion++;
        int postion = actionpostion - 1;
        videourl = actionList.get(postion).getActionVideo();
        String actionname = actionList.get(postion).getActionName();
        actionId = actionList.get(postion).getId();
        String strname = actionpostion + "/" + actioncount + "  " + actionname;
        name.setText(strname);
        videoView.setVideoURI(Uri.parse(videourl));
        videoView.start();
        secont = 0;
    }

    /**
     * 播放上一个
     */
    private void playtopvideo() {
        // Mirror of playnextvideo: stops at the first action, otherwise steps back one and reloads
        // that action's video.
        if (actioncount == 1 || actionpostion == 1) {
            return;
        }
        loadProgressDialog.show();
        isloading = true;
        actionpostion--;
        int postion = actionpostion - 1;
        videourl = actionList.get(postion).getActionVideo();
        String actionname = actionList.get(postion).getActionName();
        actionId = actionList.get(postion).getId();
        String strname = actionpostion + "/" + actioncount + "  " + actionname;
        name.setText(strname);
        videoView.setVideoURI(Uri.parse(videourl));
        videoView.start();
        secont = 0;
    }

    /**
     * Receives speed text from NetWorkSpeedUtils; only message 100 is handled, and its obj goes
     * into the loading dialog.
     */
    private Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    loadProgressDialog.setTvmsg(msg.obj.toString());
                    break;
            }
            super.handleMessage(msg);
        }
    };
    //广播接收
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    // Screen off is handled like the pause button, so playback stops and the popup
                    // can appear.
                    case Intent.ACTION_SCREEN_OFF:
                        videoView.pause();
                        pausevideo();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Ticker driven by message 1; each run reschedules itself one second later unless paused.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // While paused it shows the last second and does not reschedule, so the loop stops
                // until btnClick or onResume sends message 1 again.
                if (ispuse) {
                    timer.setText(String.valueOf(secont + "\""));
                } else {
                    // During loading the player position is not meaningful, so only secont, 0
                    // after a switch, is shown.
                    if (isloading) {
                        timer.setText(String.valueOf(secont + "\""));
                    } else {
                        updateui();
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * 计算播放的时长和设置进度btn
     */
    private void updateui() {
        // Both values are in milliseconds; the division into seconds below drops the remainder.
        int curIndex = videoView.getCurrentPosition();
        int videoduration = videoView.getDuration();
        // Skips the update before playback has produced a position or duration, so the display
        // keeps its previous values.
        if (curIndex != 0 && videoduration != 0) {
            int actionduration = (videoView.getDuration() / 1000);
            int second = (curIndex / 1000);// 转换成秒
            secont = second;
            double playedSeconds = second * 1.0;
            double totalSeconds = actionduration * 1.0;
            // Percent of the video played; at 12500 ms of 40000 ms, second is 12 and
            // actionduration 40, giving 30.0.
            double percent = (playedSeconds / totalSeconds) * 100;

            DecimalFormat df1 = new DecimalFormat("0");
            // Pattern "0" rounds to a whole number with DecimalFormat's default half-even mode, so
            // 30.0 becomes "30" and 17.5 becomes "18".
            String baifenbi = df1.format(percent);// 返回的是String类型的
            progresstopBar.setProgress(Integer.parseInt(baifenbi));
            progressBar.setProgress(Integer.parseInt(baifenbi));
            // Minutes and seconds, so a 40 second video reads "00:40" and a 90 second one "01:30".
            timelength.setText(String.format("%02d:%02d", actionduration / 60, actionduration % 60));

            timer.setText(String.valueOf(secont + "\""));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Incrementing before pausevideo moves the count past 1, so backgrounding shows no popup
        // and onResume restarts playback itself.
        onPausecount++;
        // The position must be saved before pausing so onResume can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        pausevideo();
    }

    private void pausevideo() {
        ispuse = true;
        // Several pause sources can fire in a row, such as screen off followed by onPause; only
        // the first while at count 1 shows the popup.
        if (onPausecount == 1) {
            pausePopWin.showAtLocation((View) findViewById(R.id.puse), Gravity.CENTER, 0, 0);
        }
        onPausecount++;
    }

    /**
     * 继续播放 暂停
     */
    @Override
    public void btnClick(String tpye) {
        if ("exit".equals(tpye)) {
            // Setting 3 keeps the onPause caused by finish from reopening the popup.
            onPausecount = 3;
            videoView.stopPlayback();
            // Drops any pending ticks so no UI update runs after finish.
            handler.removeCallbacksAndMessages(null);
            finish();
        } else if ("continue".equals(tpye)) {
            // Resets the count so a later pause shows the popup again, and restarts the ticker
            // that stopped while paused.
            onPausecount = 1;
            ispuse = false;
            videoView.start();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();

    }

    @Override
    public void getActioncommentSuccess(ActionCommentResopnse response) {
        // A response code of 0 shows the server message as a toast; other codes and failures show
        // nothing.
        if (response.getCode() == 0) {
            UIUtils.showToast(response.getMsg());
        }
    }

    @Override
    public void getActioncommentFailure(Throwable throwable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //对话框消失后继续播放
        if (onPausecount > 1 && !videoView.isPlaying()) {
            ispuse = false;
            onPausecount = 1;
            loadProgressDialog.show();
            pausePopWin.dismiss();
            videoView.setVideoURI(Uri.parse(videourl));
            videoView.start();
            // Called right after start; VideoView keeps the seek until the media is prepared, so
            // playback resumes near savedPosition.
            videoView.seekTo(savedPosition);

        }
        //     开启线程 刷新ui
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flags = false;
        // Back press exits at once without the popup; count 3 keeps the following onPause from
        // showing it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onPausecount = 3;
            videoView.pause();
            handler.removeCallbacksAndMessages(null);
            finish();
            flags = true;
        } else {
            flags = super.onKeyDown(keyCode, event);
        }
        return flags;
    }
}

/*
 * Shows the start screen of the video recording flow. It loads a prompt sound, plays it once
 * loading succeeds, and opens ActivityRecVideo when the start button is pressed and a front camera
 * exists. The sound state comes from BaseActivity, whose playSound and cancelCurSound share
 * mSoundPool, mMapSoundIdName and mLastSoundId. A Handler locks the start button for six seconds
 * when a stored play counter is negative. onStop and onDestroy stop the sound and release the
 * pool.
 */
package com.dradador.hbpolice.testrecordvedio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dradador.hbpolice.R;
import com.dradador.hbpolice.testrecordvedio.data.TinyData;
import com.dradador.hbpolice.testrecordvedio.view.PopupMenu;

import java.util.ArrayList;

public class ActivityStart extends BaseActivity {

    /**
     * Key into mMapSoundIdName; the mapped value is the sample id returned by SoundPool.load.
     */
    static final int Sound_1st = 1;//开始录制声音ID

    Button btnStart = null;
    Button btnSetting = null;
    ImageView imgMenu = null;
    PopupMenu mPopupMenu = null;

    int mCountClickTimes = 0;


    /**
     * Message 11 disables the start button and schedules message 12 six seconds later, which
     * enables it again.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 11:
                    btnStart.setEnabled(false);
                    mHandler.sendEmptyMessageDelayed(12, 6000);
                    break;

                case 12:
                    btnStart.setEnabled(true);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏

        setContentView(R.layout.cloudwalk_activity_start);

        // When a required view is missing, initData is skipped and only an error toast appears.
        if (initView()) {
            initData();
        } else {
            ShowMsg("Init UI error : " + toString());
        }
    }

    protected void onStop() {
        super.onStop();
        // Stops the prompt if the user leaves the screen before it ends.
        cancelCurSound();
    }

    @Override
    protected void onDestroy() {
        mSoundPool.setOnLoadCompleteListener(null);
        mSoundPool.release();
        // A pending button unlock would otherwise keep this screen alive after it closes.
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    // initialize the widgets of UI
    protected boolean initView() {
        if (null == (btnStart = findViewById(R.id.btnStart))) {
            return false;
        }
        // Unlike the start button and the menu image, a missing btnSetting does not fail
        // initialization.
        btnSetting = findViewById(R.id.btnSetting);
        if (null == (imgMenu = findViewById(R.id.imgMenu))) {
            return false;
        }
        return true;
    }

    // initialize run data
    protected boolean initData() {
        long bt = System.currentTimeMillis();

        btnStart.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickStart();
            }
        });

        // init audio
        // sound id mapping to name
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // Only the first successful load acts: status 0 is checked first, and the post-increment
        // moves mIsSoundLoaded from 0 to 1, so later loads fail the test. A counter of -1 is
        // written back as 0 and the button is locked for six seconds; a counter of 0 or more
        // leaves the button alone. The prompt plays in either case.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (0 == status && 0 == mIsSoundLoaded++) {
                    int playCounter = TinyData.getPlayCounter();

                    if (playCounter < 0) {
                        TinyData.setPlayCounter(playCounter + 1);

                        mHandler.obtainMessage(11).sendToTarget();
                    }

                    playSound(Sound_1st);
                }
            }
        });

        // A zero sample id is treated as a load failure and is never put in the map.
        int soundId = 0;
        // load sound
        if (0 == (soundId = mSoundPool.load(g_activity, R.raw.first, 1))) {
            ShowMsg("加载语音失败！");
        } else {
            mMapSoundIdName.put(Sound_1st, soundId);
        }

        Log.e(getClass().getSimpleName(), "初始化耗时: " + (System.currentTimeMillis() - bt));
        return true;
    }

    public void OnClickStart() {
        Pair<Integer, Integer> idcamera = CameraManager.findAvailableCameras();
        // findAvailableCameras gives -1 as the front id when no camera faces the user; the
        // dialog's button then closes this screen and ends the process.
        if (-1 == idcamera.first) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您的手机没有前置摄像头，请换台手机重试！");
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    g_activity.finish();
                    System.exit(0);
                }
            });
            builder.create().show();
            return;
        }

        // Stops the prompt before leaving, so it does not play over the recording screen.
        cancelCurSound();

        Intent intent = new Intent(this, ActivityRecVideo.class);
        startActivity(intent);
    }

    public void OnClickMenu() {
        ArrayList<String> arrMenu = new ArrayList<>();
        arrMenu.add("设置");
    }

    public void OnClickTest(View v) {
    }
}

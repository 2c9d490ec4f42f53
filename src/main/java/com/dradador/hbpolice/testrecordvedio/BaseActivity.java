/*
 * Gives the recording screens shared plumbing. Subclasses supply initView and initData, get
 * g_activity set in onCreate, and can post toasts, play sounds and track RxJava subscriptions.
 * ShowMsg packs the text and a duration flag into a Pair and posts it to _baseHandler, which
 * builds a centered toast on the thread that created the activity. A subclass creates mSoundPool
 * and fills mMapSoundIdName; playSound records the last stream id, and cancelCurSound stops that
 * stream. Subscriptions added through addSubscribe are cleared in onDestroy.
 */
package com.dradador.hbpolice.testrecordvedio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends Activity {

    /**
     * The what code _baseHandler recognises as a toast request; any other code is ignored.
     */
    static final int msg_id_tip = 100;
    public Activity g_activity = null;
    // to load sound from resource
    SoundPool mSoundPool = null;
    /**
     * Counts successful sample loads; ActivityStart reacts only to the move from 0 to 1, so the
     * prompt plays once.
     */
    int mIsSoundLoaded = 0;
    /**
     * Maps a caller's own sound key, such as Sound_1st, to the SoundPool sample id.
     */
    Map<Integer, Integer> mMapSoundIdName = new HashMap<Integer, Integer>();
    /**
     * Stream id from the last play call, or -1 when nothing is being tracked.
     */
    int mLastSoundId = -1;

    public static void openPage(Context context, Class clazz) {
        // A null context or class makes this a no-op.
        if (context == null || clazz == null) {
            return;
        }
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * CompositeDisposable 用于管理RXJAVA发出的异步请求
     */
    protected CompositeDisposable mCompositeDisposable;

    protected abstract boolean initView();

    protected abstract boolean initData();


    protected Handler _baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case msg_id_tip: {
                    Pair<String, Boolean> data = (Pair<String, Boolean>) msg.obj;

                    // data.second true gives the long duration; false gives the short one.
                    Toast toast = Toast.makeText(g_activity, data.first, data.second ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

                default:
                    break;
            }//switch

            return;
        }
    };

    protected void ShowMsg(String msg) {
        ShowMsg(msg, false);
    }

    /**
     * Can be called from a background thread, because only the Message is built here and the toast
     * is created where the handler runs. bTimeout true asks for the long duration.
     */
    protected void ShowMsg(String msg, boolean bTimeout) {
        Message data = new Message();
        data.what = msg_id_tip;
        data.obj = new Pair<>(msg, bTimeout);

        _baseHandler.sendMessage(data);

        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        g_activity = this;
    }



    // play a loaded sound once
    public void playSound(int sound_id) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);    //返回当前AudioManager对象的最大音量值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);        //返回当前AudioManager对象的音量值
        // Playback follows the current music volume as a fraction of its maximum; for example,
        // volume 5 of 15 gives 0.333 on both channels.
        float volumnRatio = volumnCurrent / audioMaxVolumn;

        // sound_id must already be mapped in mMapSoundIdName. The stream id that play returns is
        // kept, so cancelCurSound stops this playback.
        mLastSoundId = mSoundPool.play(mMapSoundIdName.get(sound_id), volumnRatio, volumnRatio, 1, 0, 1.0f);
    }

    // stop playing sound
    public void stopSound(int sound_id) {
        if (null != mSoundPool) {
            // SoundPool.stop takes a stream id rather than a sample id; cancelCurSound passes the
            // id saved by playSound.
            mSoundPool.stop(sound_id);
        }
    }

    // cancel cur playing sound
    public void cancelCurSound() {
        if (-1 != mLastSoundId) {
            stopSound(mLastSoundId);
            // Reset so a second call does nothing.
            mLastSoundId = -1;
        }
    }

    /**
     * 添加 RXJAVA 异步请求Disposable 到 CompositeDisposable 进行管理
     */
    protected void addSubscribe(Disposable disposable) {
        // Created lazily on the first subscription, so unSubscribe has nothing to do if none was
        // added.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消 RXJAVA 异步请求
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every current subscription but leaves the container usable for new
            // ones.
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        unSubscribe();
        super.onDestroy();
    }
}

/*
 * Builds a full-screen SurfaceView and registers CameraManager, then itself, as surface callbacks.
 * Once the surface has changed and a preview size and camera exist, it starts MediaRecorder on
 * that camera. A main-thread handler stops the recording after RECORD_TIME and passes the outcome
 * to showResult. Each failure while starting ends in showResult(false); if the activity stops
 * first, it only releases the recorder and preview, without opening the result screen.
 */
package com.dradador.hbpolice.testrecordvedio;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.dradador.hbpolice.config.Config;

import java.io.File;

/**
 * Records a short clip from the front camera once CameraManager's preview runs, then opens
 * ActivityResult with "is-result" telling whether the recording succeeded.
 */
public class ActivityRecVideo extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * In milliseconds, since it is passed to postDelayed, so 3000 gives a three-second clip.
     */
    static final long RECORD_TIME = 3000;//录制时长

    SurfaceView mSurfaceView = null;
    CameraManager mCameraManager = null;
    MediaRecorder mMediaRecorder = null;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * posted tasks run on the main looper alongside the surface callbacks.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (initView()) {
            initData();
        }
    }

    @Override
    protected boolean initView() {
        mSurfaceView = new SurfaceView(this);
        setContentView(mSurfaceView);
        return true;
    }

    @Override
    protected boolean initData() {
        mCameraManager = new CameraManager(this, mHandler);
        // CameraManager is added before this activity so that it receives each surface event
        // first.
        mSurfaceView.getHolder().addCallback(mCameraManager);
        mSurfaceView.getHolder().addCallback(this);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Posted, so CameraManager has started the preview in its own surfaceChanged first.
        mHandler.post(() -> {
            // The null check on mMediaRecorder keeps a repeated surfaceChanged from starting a
            // second recording while one runs.
            if (null == mMediaRecorder && null != mCameraManager.mLastSize && null != mCameraManager.getCamera()) {
                startRecord(holder);
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    void startRecord(SurfaceHolder holder) {
        Camera camera = mCameraManager.getCamera();
        File dir = new File(Config.PATH_DATA);
        // If the folder cannot be created, prepare throws and the catch below reports a failed
        // recording.
        dir.mkdirs();
        mMediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it over. The setters that
            // follow keep MediaRecorder's required order: sources, then format, then encoders and
            // output, then prepare before start.
            camera.unlock();
            mMediaRecorder.setCamera(camera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Each run writes face.mp4 in the same folder, replacing the previous clip.
            mMediaRecorder.setOutputFile(new File(dir, "face.mp4").getAbsolutePath());
            mMediaRecorder.setPreviewDisplay(holder.getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing here leaves mMediaRecorder null, so the release in onStop then does
            // nothing.
            releaseRecorder();
            showResult(false);
            return;
        }
        // Scheduled only after start succeeded, so stopRecord always runs against a started
        // recorder.
        mHandler.postDelayed(this::stopRecord, RECORD_TIME);
    }

    void stopRecord() {
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no valid data was recorded
            ok = false;
        }
        releaseRecorder();
        showResult(ok);
    }

    void releaseRecorder() {
        // The null check makes repeated calls, such as onStop after showResult, do nothing.
        if (null != mMediaRecorder) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    void showResult(boolean ok) {
        Intent intent = new Intent(this, ActivityResult.class);
        intent.putExtra("is-result", ok);
        startActivity(intent);
        // Finishing removes this screen, so going back from the result screen does not land on the
        // recorder again.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing pending tasks cancels a scheduled stopRecord, so leaving before RECORD_TIME
        // ends the attempt without opening the result screen.
        mHandler.removeCallbacksAndMessages(null);
        releaseRecorder();
        mCameraManager.stopPreview();
    }
}

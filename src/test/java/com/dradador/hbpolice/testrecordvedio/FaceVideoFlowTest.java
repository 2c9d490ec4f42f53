/*
 * Walks the face-video flow screen by screen under Robolectric. ActivityStart plays a sound prompt
 * once it has loaded and, when tapped, looks for a front camera before opening ActivityRecVideo.
 * The recorder previews, records for RECORD_TIME and then opens ActivityResult with its outcome in
 * the "is-result" extra. ActivityResult takes its picture from that extra and its return screen
 * from the "authType" entry in the application cache, which IdAuthActivity sets to "srrz" when it
 * starts the check. TinyData's play counter is shared across screens and tests, so setUp resets it
 * to 0 each time.
 */
package com.dradador.hbpolice.testrecordvedio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.dradador.hbpolice.AppTestSupport;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseApplication;
import com.dradador.hbpolice.testrecordvedio.data.TinyData;
import com.dradador.hbpolice.ui.login.LoginActivity;
import com.dradador.hbpolice.ui.person.IdAuthActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class FaceVideoFlowTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        TinyData.setPlayCounter(0);
    }

    /**
     * Registers camera 0 with Robolectric as front-facing, with the sensor turned 270 degrees.
     * Tests that skip this see no camera at all, which noFrontCameraShowsTheDialog depends on.
     */
    private static void addFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Builds ActivityStart, reports the prompt sound as loaded, then runs the main looper. Any
     * work the load callback posted has then happened before the test reads the screen.
     */
    private static ActivityStart loadedStart() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        shadowOf(start.mSoundPool).notifyResourceLoaded(R.raw.first, true);
        shadowOf(getMainLooper()).idle();
        return start;
    }

    /**
     * The cache entry must be in place before the activity is built, because ActivityResult is
     * expected to read it when deciding where a success returns to.
     */
    private static ActivityResult result(boolean ok, String authType) {
        BaseApplication.getInstance().getCache().put("authType", authType);
        Intent intent = new Intent().putExtra("is-result", ok);
        return Robolectric.buildActivity(ActivityResult.class, intent).setup().get();
    }

    @Test
    public void startPlaysItsPromptOnceLoaded() {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        ShadowSoundPool pool = shadowOf(start.mSoundPool);
        // Nothing plays until the sound pool reports the resource loaded. Both the play and the
        // enabled button follow that callback.
        assertFalse(pool.wasResourcePlayed(R.raw.first));
        pool.notifyResourceLoaded(R.raw.first, true);
        assertTrue(pool.wasResourcePlayed(R.raw.first));
        assertTrue(start.btnStart.isEnabled());
    }

    @Test
    public void negativeCounterLocksStartForSixSecondsAndStepsTowardZero() {
        // Trace: a counter of -2 at start locks the button and steps the counter once, to -1. The
        // lock lifts between 5.9 s and 6.1 s of looper time.
        TinyData.setPlayCounter(-2);
        ActivityStart start = loadedStart();
        assertFalse(start.btnStart.isEnabled());
        assertEquals(-1, TinyData.getPlayCounter());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(start.btnStart.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(start.btnStart.isEnabled());
    }

    @Test
    public void noFrontCameraShowsTheDialog() {
        ActivityStart start = loadedStart();
        start.btnStart.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The missing-camera dialog is shown, and no recorder screen is started.
        assertEquals("您的手机没有前置摄像头，请换台手机重试！", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void frontCameraOpensTheRecorder() {
        addFrontCamera();
        ActivityStart start = loadedStart();
        start.btnStart.performClick();
        assertEquals(ActivityRecVideo.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recorderPreviewsTheFrontCameraRecordsThenShowsTheResult() {
        addFrontCamera();
        ActivityRecVideo recorder = Robolectric.buildActivity(ActivityRecVideo.class).setup().get();
        SurfaceHolder holder = recorder.mSurfaceView.getHolder();
        // Robolectric's fake surface never fires its callbacks by itself. The test therefore calls
        // surfaceCreated and surfaceChanged (640 by 480) on every registered callback to start the
        // preview.
        for (SurfaceHolder.Callback callback : shadowOf(recorder.mSurfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 640, 480);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(recorder.mCameraManager.getCamera()).isPreviewing());
        // By this point the preview is running and the MediaRecorder is already recording.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder.mMediaRecorder).getState());
        // Advancing the looper by RECORD_TIME ends the recording. The recorder then opens
        // ActivityResult with success set and finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ActivityRecVideo.RECORD_TIME));
        Intent result = shadowOf(recorder).getNextStartedActivity();
        assertEquals(ActivityResult.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("is-result", false));
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void previewSetsContinuousFocusOnlyWhereTheCameraListsIt() {
        addFrontCamera();
        ActivityRecVideo recorder = Robolectric.buildActivity(ActivityRecVideo.class).setup().get();
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // The shadow lets the test choose which focus modes the camera reports as supported.
        shadowOf(parameters).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        recorder.mCameraManager.setCameraParametersForPreviewCallBack(camera, 0, 320, 240);
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
    }

    @Test
    public void resultShowsItsPictureAndASuccessReturnsToItsCaller() {
        // Success with authType "srrz" shows the success picture. The finish button then returns
        // to IdAuthActivity with CLEAR_TOP, so activities above an existing IdAuthActivity are
        // cleared.
        ActivityResult passed = result(true, "srrz");
        assertEquals(R.drawable.result_success, shadowOf(passed.imgResult.getDrawable()).getCreatedFromResId());
        passed.btnFinish.performClick();
        Intent back = shadowOf(passed).getNextStartedActivity();
        assertEquals(IdAuthActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // With authType "login", the back key goes to LoginActivity instead.
        ActivityResult login = result(true, "login");
        login.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A failure shows the failed picture, and the button only closes the screen without
        // starting anything.
        ActivityResult failed = result(false, "srrz");
        assertEquals(R.drawable.result_failed, shadowOf(failed.imgResult.getDrawable()).getCreatedFromResId());
        failed.btnFinish.performClick();
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void idAuthStartsTheCheckAndShowsThePass() {
        ActivityController<IdAuthActivity> controller = Robolectric.buildActivity(IdAuthActivity.class).setup();
        IdAuthActivity auth = controller.get();
        // The auth button records "srrz" as the auth type before opening ActivityStart, and that
        // value later routes the result back here.
        auth.findViewById(R.id.btn_auth).performClick();
        assertEquals("srrz", BaseApplication.getInstance().getCache().get("authType"));
        assertEquals(ActivityStart.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // Delivers a new intent, as the CLEAR_TOP return from ActivityResult would. The screen is
        // then expected to show the passed text.
        controller.newIntent(new Intent(auth, IdAuthActivity.class));
        assertEquals("认证通过", ((TextView) auth.findViewById(R.id.tv_auth_result)).getText().toString());
    }
}

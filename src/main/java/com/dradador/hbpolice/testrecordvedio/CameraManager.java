/*
 * Drives the front camera preview for ActivityRecVideo through the android.hardware.Camera API,
 * acting as the SurfaceHolder callback. surfaceChanged with a non-zero size marks the surface
 * ready and calls startPreview once. startPreview opens the front camera, attaches the holder,
 * sets the focus mode, picks a preview size and starts the preview. mLastSize keeps the chosen
 * size, and surfaceDestroyed clears it so the next surface starts again. stopPreview drops pending
 * focus messages and releases the camera; a later startPreview reopens it.
 */
package com.dradador.hbpolice.testrecordvedio;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraManager implements SurfaceHolder.Callback {

	Camera mCamera = null;
	ActivityRecVideo mActivity = null;
	// Preview
	SurfaceHolder mSurfaceHolder = null;

	/**
	 * Gets message 100 one second after the preview starts in auto-focus mode; stopPreview removes
	 * it.
	 */
	Handler mHandler = null;


	boolean mIsSurfaceOk = false;
	/**
	 * Index from findAvailableCameras, -1 when no front camera exists; this is the camera that
	 * gets opened.
	 */
	int mFrontCameraId = -1;
	int mBackCameraId = -1;
	boolean mIsAutoMode = false;//相机是否处于自动模式，默认使用无限聚焦模式
	/**
	 * Size from the last successful start; null means the preview still has to be started for the
	 * current surface.
	 */
	Size mLastSize = null;

	public CameraManager(ActivityRecVideo activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
		Pair<Integer, Integer> ids = findAvailableCameras();

		mFrontCameraId = ids.first;
		mBackCameraId = ids.second;
	}

	public Camera getCamera(){
	    return mCamera;
    }

	public int getCameraId() {
		return mFrontCameraId;
	}

	/**
	 * Walks every camera index, so when several cameras face the same way the highest index wins:
	 * front cameras at 1 and 2 give front = 2. Either value stays -1 when no camera faces that
	 * way.
	 */
	public static Pair<Integer, Integer> findAvailableCameras() {//得到许可的相机，返回相机id
		int front = -1;
		int back = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int i = 0; i < cameraCount; i++) {

			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				front = i;
			}
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				back = i;
			}
		}
		return Pair.create(front, back);
	}

	public Size setCameraParametersForPreviewCallBack(Camera camera, int camera_id, int requestWidth, int requestHeight) {//设置预览相机的参数
		Camera.Parameters pa = camera.getParameters();

		if (pa.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			pa.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//设置照相模式时连续聚焦
		}

		List<int[]> supportedPreviewFpsRanges = pa.getSupportedPreviewFpsRange();
		List<Camera.Size> supportedVideoSizes = pa.getSupportedVideoSizes();
		List<Camera.Size> supportedPreviewSizes = pa.getSupportedPreviewSizes();//得到相机支持的预览大小
		List<Size> sizes = new ArrayList<>();

		// A null video size list means the camera has no separate video sizes, so every preview
		// size is a candidate. Otherwise only preview sizes also listed as video sizes are kept,
		// matched by their WxH text.
		if (null == supportedVideoSizes) {
			for (Camera.Size size : supportedPreviewSizes) {
				sizes.add(new Size(size.width, size.height));
			}
		} else {
			Map<String, Camera.Size> mapVideoSize = new HashMap<>();
			for (Camera.Size size : supportedVideoSizes) {
				mapVideoSize.put(String.format("%dx%d", size.width, size.height), size);
			}
			for (Camera.Size size : supportedPreviewSizes) {
				if (null != mapVideoSize.get(String.format("%dx%d", size.width, size.height))) {
					sizes.add(new Size(size.width, size.height));
				}
			}
		}

		Size size = getOptimalPreviewSize(sizes, requestWidth, requestHeight);//得到预览的最佳比例大小
		// With no landscape candidate at least 640 wide, the requested size (320x240 from
		// startPreview) is set anyway.
		if (null == size) {
			size = new Size(requestWidth, requestHeight);
			Log.e("CameraManager", "设置预览失败");
		} else {
			size = new Size(size.width, size.height);
		}
		pa.setPreviewSize(size.width, size.height);
		pa.setPreviewFormat(ImageFormat.NV21);
		camera.setDisplayOrientation(getDisplayOrientation(camera_id));
		camera.setParameters(pa);
		return size;
	}

	/**
	 * Keeps landscape sizes at least 640 wide and returns the narrowest; w and h do not change the
	 * order. For example, 1920x1080, 640x480 and 480x320 leave 1920x1080 and 640x480, and 640x480
	 * is returned. An empty list makes get(0) throw, which is caught, and null is returned.
	 */
	private Size getOptimalPreviewSize(List<Size> previewsizes, int w, int h) {
		Size optiSize = null;
		try {
			List<Size> sizes = new ArrayList<>();
			for (Size size : previewsizes) {
				if (size.width > size.height && size.width >= 640)
					sizes.add(size);
			}
			Collections.sort(sizes, new PreviewComparator(w, h));
			optiSize = sizes.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != optiSize) {
			Log.e("getOptimalPreviewSize", "" + optiSize.width + "x" + optiSize.height);
		}
		return optiSize;
	}

	class PreviewComparator implements Comparator<Size> {//内部比较类
		int w, h;

		public PreviewComparator(int what_w, int what_h) {
			w = what_w;
			h = what_h;
		}

		@Override
		public int compare(Size lhs, Size rhs) {//按宽度从小到大排序
			// Sizes of equal width keep their input order because Collections.sort is stable.
			return lhs.width - rhs.width;
		}
	}

	/**
	 * Width and height pair with no setters; toString gives WxH, for example 640x480.
	 */
	public class Size {
		private int width;
		private int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight(){
			return height;
		}

		@Override
		public String toString(){
			return String.format("%dx%d",width, height);
		}
	}

	/**
	 * Combines the sensor mounting angle with the screen rotation so the preview appears upright.
	 */
	public int getDisplayOrientation(int cameraId) {//得到相机的方向标志信息
		Camera.CameraInfo camInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, camInfo);

		WindowManager winMan = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		int rotation = winMan.getDefaultDisplay().getRotation();//获取窗口的默认显示的旋转方向
		int degrees = 0;

		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { //判断是否是前置摄像头
			// Front cameras are mirrored, so the sum is subtracted from 360: sensor 270 with
			// rotation 90 gives (360 - 360 % 360) % 360 = 0.
			return (360 - (camInfo.orientation + degrees) % 360) % 360;
		} else {
			// Back cameras use the difference: sensor 90 with rotation 90 gives (90 - 90 + 360) %
			// 360 = 0.
			return (camInfo.orientation - degrees + 360) % 360;
		}
	}

	//设置相机是否为自动聚焦模式，false时为聚焦在无限远处，开启时为自动聚焦模式
	public void setIsAutoFocusMode(boolean bIsAutoMode) {
		Camera.Parameters parameters = mCamera.getParameters();

		Log.e("mode", "old = " + parameters.getFocusMode());
		List<String> modes = parameters.getSupportedFocusModes();
		// AUTO or INFINITY is set only when the device lists it; otherwise the current focus mode
		// stays.
		for (String mode : modes) {
			Log.e("mode", "" + mode);

			if (bIsAutoMode) {
				if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
					parameters.setFocusMode(mode);
					Log.e("mode", "set = " + mode);
				}
			} else {
				if (mode.equals(Camera.Parameters.FOCUS_MODE_INFINITY)) {
					parameters.setFocusMode(mode);
					Log.e("mode", "set = " + mode);
				}
			}
		}

		mCamera.setParameters(parameters);


		Log.e("mode", "new = " + mCamera.getParameters().getFocusMode());
	}

	public boolean openCamera() {
		// Opens the front camera only once; while mCamera is held, repeated calls return true.
		// With no front camera it shows a toast and finishes the activity.
		if (-1 != getCameraId()) { // front camera present
			if (null == mCamera) { // get the camera
				mCamera = Camera.open(getCameraId());
			}
			return null != mCamera;
		} else {
			Toast.makeText(mActivity, "Fialed to open camera !", Toast.LENGTH_SHORT).show();
			mActivity.finish();
			return false;
		}
	}//打开相机

	//开启相机后，开启相机的预览工作
	public Size startPreview() {//开启预览工作
		boolean bOpen = openCamera();

		// Preview needs both an open camera and a surface with a non-zero size. Otherwise the
		// previous mLastSize is returned unchanged.
		if (mIsSurfaceOk && bOpen) { // camera is start
			try {
				// Unlock followed by lock leaves the camera locked to this process before the
				// preview is configured.
				mCamera.unlock();
				mCamera.lock();
				mCamera.setPreviewDisplay(mSurfaceHolder);
				// Any focus run in progress is cancelled before the focus mode changes.
				mCamera.cancelAutoFocus();
				setIsAutoFocusMode(mIsAutoMode);
				// Asks for 320x240; the size actually set comes from getOptimalPreviewSize and is
				// returned to the caller.
				mLastSize = setCameraParametersForPreviewCallBack(mCamera, getCameraId(), 320, 240);
				mCamera.startPreview();

				if (mIsAutoMode && null != mHandler) {
					mHandler.sendEmptyMessageDelayed(100, 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "Fialed to startPreview !", Toast.LENGTH_SHORT).show();
				mActivity.finish();
				return null;
			}
		}
		return mLastSize;
	}

	//停止相机预览工作
	public void stopPreview() {
	    if(null != mHandler){
	        mHandler.removeMessages(100);
        }

		if (mCamera != null) {
			// The frame callback is cleared before stop and release, and mCamera is nulled so
			// openCamera opens the camera again.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		// A new surface is not ready until surfaceChanged reports a non-zero size.
		mIsSurfaceOk = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mSurfaceHolder = holder;
		if ((width > 0) && (height > 0)) {
			mIsSurfaceOk = true;
			// Starts once per surface. surfaceDestroyed resets mLastSize so the next surface
			// starts the preview again.
			if (null == mLastSize) {
				mLastSize = startPreview();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the size is reset here; the camera stays open until stopPreview is called.
		mLastSize = null;
	}

}

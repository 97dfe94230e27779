/*
 * Records a video clip from the back camera into a file in the local cache and plays it back in a
 * loop. On confirmation it compresses the clip and returns the compressed video and thumbnail
 * paths to the caller. The SurfaceView's callbacks drive the camera: surfaceCreated opens it and
 * starts the preview, and surfaceDestroyed releases both camera and MediaRecorder. Tapping
 * play_text toggles recording while a worker thread steps mProgress every 20 ms and MyHandler
 * copies it onto the progress bar. Stopping, by tap or by the bar's end callback, swaps the
 * preview for playback with cancel and confirm choices.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.view.RoundVideoView;
import com.torbelor.cusumers.view.VideoProgressBar;
import com.zero.smallvideorecord.LocalMediaCompress;
import com.zero.smallvideorecord.model.AutoVBRMode;
import com.zero.smallvideorecord.model.LocalMediaConfig;
import com.zero.smallvideorecord.model.OnlyCompressOverBean;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class RecorderActivity extends BaseLoginTitleActivity implements SurfaceHolder.Callback, VideoProgressBar.OnProgressEndListener, View.OnClickListener {

    /**
     * Fixed at 640 by 480 in initView and used for both the preview surface size and the recorded
     * video size.
     */
    private int videoWidth;
    private int videoHeight;


    /**
     * Guards stopRecordSave so MediaRecorder.stop runs at most once per recording, and tells
     * onClick whether a tap starts or ends one.
     */
    private boolean isRecording = false;// 记录是否正在录像，fasle为未录像
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;
    private Camera mCamera;
    private File mTargetFile;

    TextView palyText;

    private VideoProgressBar mProgressBar;
    private MyHandler mHandler;
    /**
     * Ticks counted by the progress thread since recording began; one tick is about 20 ms, so 100
     * ticks is roughly two seconds.
     */
    private int mProgress;
    private boolean isRunning;
    RoundVideoView videoView;
    TextView cancelText;
    TextView confrimText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        videoWidth = 640;
        videoHeight = 480;

        mSurfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        palyText = (TextView) findViewById(R.id.play_text);
        palyText.setOnClickListener(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        // SURFACE_TYPE_PUSH_BUFFERS（surfaceView自己不管理的缓冲区虚拟的屏幕 ，它只是用到一些dma机制 ）,
        // 简单说就是你要改变surfaceView就必须通过surfaceHolder获取到的canvas来改变。
        // 设置分辨率
        mSurfaceHolder.setFixedSize(videoWidth, videoHeight);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
        mProgressBar = (VideoProgressBar) findViewById(R.id.main_progress_bar);
        mProgressBar.setOnProgressEndListener(this);
        // Created here on the main thread, so its messages are handled on the main thread, where
        // the progress bar can be changed.
        mHandler = new MyHandler(this);

        // Created up front; startPreView builds a new one if surfaceDestroyed has released and
        // nulled it.
        mMediaRecorder = new MediaRecorder();

        videoView = (RoundVideoView) findViewById(R.id.video_view);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        confrimText = (TextView) findViewById(R.id.confrim_text);
        cancelText.setOnClickListener(this);
        confrimText.setOnClickListener(this);


    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        startPreView(mSurfaceHolder);
    }

    private void startPreView(SurfaceHolder holder) {
        // The camera is opened once per surface lifetime; surfaceDestroyed nulls it so the next
        // surfaceCreated reopens it.
        if (mCamera == null) {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        if (mCamera != null) {
            try {
                // The preview is rotated for ROTATION_0 only; the same angle is later given to the
                // recorder as its orientation hint.
                mCamera.setDisplayOrientation(getCameraDisplayOrientation(Surface.ROTATION_0));
                mCamera.setPreviewDisplay(holder);
                Camera.Parameters parameters = mCamera.getParameters();

                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                if (supportedFocusModes != null) {
                    // Continuous-video focus is chosen if any supported mode contains it;
                    // otherwise the camera keeps its default focus mode.
                    for (String focusMode : supportedFocusModes) {
                        if(focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                }

                mCamera.setParameters(parameters);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 根据屏幕旋转方向计算后置摄像头的显示角度
    public int getCameraDisplayOrientation(int rotation) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, cameraInfo);
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
            default:
                break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras add the angles and then mirror the result: sensor 270 with ROTATION_90
            // gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            result = (cameraInfo.orientation + degree) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // A back camera uses the sensor angle minus the screen angle: a sensor at 90 with
            // ROTATION_0 gives (90 - 0 + 360) % 360 = 90, and with ROTATION_270 gives (90 - 270 +
            // 360) % 360 = 180.
            result = (cameraInfo.orientation - degree + 360) % 360;
        }
        return result;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 主要是把MediaRecorder中的Camera资源释放出来，如果不释放，Camera打不开，而且会出现一些问题。
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mMediaRecorder != null) {
            // A recording in progress is abandoned without calling stop: the flags are reset and
            // the progress thread is told to end. The button text returns to its idle label, then
            // the recorder is released.
            if (isRecording) {
                isRunning = false;
                isRecording = false;
                mProgressBar.setVisibility(View.INVISIBLE);
                palyText.setText("点击拍摄");
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @Override
    public void onProgressEndListener() {
        stopRecordSave();
    }

    private void startRecord() {
        if (mMediaRecorder != null) {
            try {
                // The camera must be unlocked before MediaRecorder can take it. The setters follow
                // MediaRecorder's required order: camera and sources first, then output format,
                // then size, encoders and bit rate, then output file, prepare and start.
                mCamera.unlock();
                mMediaRecorder.setCamera(mCamera);
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                mMediaRecorder.setVideoSize(videoWidth, videoHeight);
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Bit rate is the high-quality profile's frame width times height, so a 1920 by
                // 1080 profile gives 2,073,600 bits per second while frames are 640 by 480.
                mMediaRecorder.setVideoEncodingBitRate(profile.videoFrameWidth * profile.videoFrameHeight);
                // Each recording gets a new file named by the current time in milliseconds under
                // the local cache path.
                mTargetFile = new File(LocalCacheUtil.getLocalPath(RecorderActivity.this) + System.currentTimeMillis() + ".+");
                mMediaRecorder.setOutputFile(mTargetFile.getAbsolutePath());
                mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                mMediaRecorder.setOrientationHint(getCameraDisplayOrientation(Surface.ROTATION_0));
                /* 准备、開始 */
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRecording = true;
            } catch (Exception e) {
                showMessage("录制失败");
                e.printStackTrace();
            }
        }
    }

    private void stopRecordSave() {
        // Both the progress bar's end callback and a tap can reach here; the flag makes a second
        // call do nothing.
        if (isRecording) {
            isRunning = false;
            mMediaRecorder.stop();
            isRecording = false;


            // After stop the recorder is back in its initial state, so the next startRecord can
            // configure the same instance again. The bar is reset and hidden before the file is
            // shown in the playback view.
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.INVISIBLE);
            playVideoView();

        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<RecorderActivity> mReference;
        private RecorderActivity mActivity;

        public MyHandler(RecorderActivity activity) {
            mReference = new WeakReference<>(activity);
            mActivity = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled: it copies the current tick count onto the progress bar.
            switch (msg.what) {
                case 0:
                    mActivity.mProgressBar.setProgress(mActivity.mProgress);
                    break;
            }
        }
    }

    private void playVideoView() {
        mSurfaceView.setVisibility(View.GONE);
        palyText.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        confrimText.setVisibility(View.VISIBLE);
        videoView.setVideoPath(mTargetFile.getPath());
        palyText.setText("点击拍摄");
        videoView.setMediaController(null);
        // The completion listener restarts playback, so the clip loops until cancel or confirm; a
        // playback error stops it and returning true marks the error handled.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                return true;
            }
        });

        videoView.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_text:
                if (isRecording) {
                    // A stop tap before 100 ticks, about two seconds, is refused with a too-short
                    // message and recording continues.
                    if (mProgress < 100) {
                        showMessage("录制视频过短");
                        break;
                    }
                    mProgressBar.setVisibility(View.INVISIBLE);
                    palyText.setText("点击拍摄");
                    stopRecordSave();
                } else {
                    // The progress thread and the button label change only if the recorder
                    // actually started.
                    startRecord();
                    if (isRecording) {
                        startProgress();
                        mProgressBar.setVisibility(View.VISIBLE);
                        palyText.setText("停止拍摄");
                    }
                }
                break;
            case R.id.cancel_text:
                // Cancel deletes the recorded file and switches from playback back to the live
                // preview, so another take can be recorded with the same recorder.
                if (mTargetFile.exists()) {
                    mTargetFile.delete();
                }
                mSurfaceView.setVisibility(View.VISIBLE);
                palyText.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);
                confrimText.setVisibility(View.GONE);
                videoView.stopPlayback();
                break;
            case R.id.confrim_text:
                // Compression runs off the main thread. When it returns, the launching intent
                // carries videoPath and thumbnailPath back with RESULT_OK, and then the activity
                // finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                .setVideoPath(mTargetFile.getPath())
                                .captureThumbnailsTime(1)//生成缩略图时间
                                .doH264Compress(new AutoVBRMode())
                                .setFramerate(15)
                                .build();

                        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();


                        Intent intent = getIntent();
                        intent.putExtra("videoPath", onlyCompressOverBean.getVideoPath());
                        intent.putExtra("thumbnailPath", onlyCompressOverBean.getPicPath());
                        RecorderActivity.this.setResult(RESULT_OK, intent);
                        RecorderActivity.this.finish();

                    }
                }).start();
                break;

        }
    }

    private void startProgress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each run resets the count, then increments it and posts message 0 every 20 ms
                // until isRunning is cleared.
                mProgress = 0;
                isRunning = true;
                while (isRunning) {
                    try {
                        mProgress++;
                        mHandler.obtainMessage(0).sendToTarget();
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClickLeft() {
        // Leaving by the title's left button deletes any recorded file before finishing.
        if (mTargetFile != null && mTargetFile.exists()) mTargetFile.delete();
        this.finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // The right title is set empty, and onClickRight only defers to the base class.
        setTitleMiddle("录制视频");
        setDefaultBack();
        setTitleRight("");
    }
}

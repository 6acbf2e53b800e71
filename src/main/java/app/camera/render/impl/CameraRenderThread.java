/*
 * Runs camera preview rendering on a dedicated looper thread that owns the EGL context. A surface
 * message builds EGL; a draw message latches the newest SurfaceTexture frame into an OES texture
 * and renders it through a CameraFilter to the surface. When RenderState marks a capture pending,
 * the draw also copies the result into an ImageCapture, whose bitmaps go to RenderState's
 * callback. The instance monitor guards the looper handoff and the SurfaceTexture reference, and a
 * separate lock guards the capture flag. Quitting the looper drains queued tasks and frees GL
 * resources on this thread.
 */
package app.camera.render.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.lang.ref.WeakReference;

import app.camera.render.BitmapCallback;
import app.camera.render.RenderState;
import app.camera.core.gl.render.engine.egl.EglCore;
import app.camera.core.gl.render.engine.egl.EglSurface;
import app.camera.core.gl.scenes.GlUtils;

public class CameraRenderThread extends Thread {

    /**
     * Null until a surface message arrives, and while it is null drawFrame does nothing.
     */
    public     EglSurface              eglSurface;

    public     EglCore                 eglCore;

    /**
     * Created on the first pending capture and shares this thread's EGL context.
     */
    public     ImageCapture            imageCapture;

    public     RenderState             renderState;
    public     RenderHandler           handler;
    public     Looper                  looper;
    /**
     * The value -1 means no OES texture is attached yet, and drawFrame skips rendering until
     * updateTexImage assigns a real id.
     */
    public     int                     oesTextureId    = -1;
    /**
     * Output texture of the last filter pass, which is handed to ImageCapture.
     */
    public     int                     textureId;
    public     int                     threadPriority  = android.os.Process.THREAD_PRIORITY_DISPLAY;
    public     Context                 context;
    /**
     * Held weakly, so a SurfaceTexture dropped elsewhere stops being rendered instead of being
     * kept alive here.
     */
    public     WeakReference<SurfaceTexture>   surfaceTextureRef;
    /**
     * Set when a new SurfaceTexture arrives, which tells updateTexImage to create and attach a
     * fresh OES texture.
     */
    public volatile boolean            textureDirty;
    public final CameraFilter textureListener;
    /**
     * 4x4 transform filled from getTransformMatrix each frame and passed to the filter.
     */
    public final float []                       texMatrix       = new float[16];
    /**
     * Guards RenderState.capturePending between requestCapture callers and the render thread.
     */
    public final Object                         lock            = new Object();
    /**
     * Stops a second Thread.start call, which would throw IllegalThreadStateException.
     */
    public volatile boolean started;


    public CameraRenderThread(Context context){
        super("CameraRenderer");
        this.context = context;
        this.renderState = RenderState.getInstance();
        this.textureListener = new CameraFilter();
        started = false;
    }


    /**
     * Forwards the bitmap to whatever callback RenderState holds at that moment; if none is set,
     * the bitmap is dropped.
     */
    private void deliverBitmap(Bitmap bitmap) {
        BitmapCallback callback = renderState.callback;

        if(callback != null) {
            callback.onBitmapCaptured(bitmap);
        }

    }

    private void handleTexture(SurfaceTexture texture) {
        updateSurfaceTexture(texture);
    }

    /**
     * The swap is not immediate: it waits in the pending-task list until the handler processes its
     * next message, such as a draw.
     */
    public void queueSurfaceTexture(SurfaceTexture texture) {
        postRunnable(() -> handleTexture(texture));
    }

    public final void updateSurfaceTexture(SurfaceTexture texture) {
        // Holding the instance monitor keeps drawFrame from reading the reference while it is
        // being replaced.
        synchronized(this) {
            surfaceTextureRef = new WeakReference<SurfaceTexture>(texture);
            textureDirty = true;
        }
    }


    /**
     * 发送退出消息
     */
    public void requestRelease() {
        final RenderHandler handler = getHandler();
        // MSG_QUIT only releases GL resources; the looper keeps running until quitLooper is
        // called.
        handler.sendMessage(handler.obtainMessage(RenderHandler.MSG_QUIT));
    }

    public void requestCapture() {
        synchronized (lock){
            // Set before the draw is queued, so that draw renders one extra copy into
            // ImageCapture.
            renderState.capturePending = true;
        }

        requestDraw();
    }

    /**
     * Quits the looper.
     * @return true if the looper was successfully quit.
     */
    public final boolean quitLooper() {
        // Returns false when the thread is not alive.
        Looper looper = awaitLooper();
        if(looper != null){
            // quitSafely lets messages that are already due run before loop returns, after which
            // run does the cleanup.
            looper.quitSafely();
            return true;
        }else {
            return false;
        }
    }

    public void updateSize(int width, int height){
        textureListener.setSize(width, height);
        // Only the first setup call builds the reader and renderer, so a later size change leaves
        // an existing ImageCapture at its old size.
        if(imageCapture != null)
            imageCapture.setup(width, height);

    }

    public void clearSurfaceTexture() {
        // Clearing the reference makes drawFrame skip rendering until a new texture is set.
        if(surfaceTextureRef != null)
            surfaceTextureRef.clear();
    }


    public void postRunnable(Runnable runnable) {
        // Runnables are not posted as messages, so they run only when the next message is handled
        // or when the thread shuts down.
        getHandler().enqueue(runnable);
    }


    /**
     * 发送 RenderHandler.MSG_RESIZE 宽高数据
     * @param width
     * @param height
     */
    public void sendSurfaceSize(int width, int height) {
        //将宽高数据封装成 msg 发送到 handler
        Log.d("CameraRenderer", "onSurfaceChanged: 预览width = " + width +",高度height = " + height);
        final RenderHandler handler = getHandler();
        // 构建宽高消息
        final Message message = handler.obtainMessage(RenderHandler.MSG_RESIZE,width,height);
        handler.sendMessage(message);
    }

    /**
     * Returns the render thread's Handler. This may be called from any thread.
     */
    public RenderHandler getHandler() {
        // Created lazily from the looper, so the first call blocks until run has published it.
        if (handler == null) {
            Looper looper = awaitLooper(); // 等待 looper 创建完成
            handler = new RenderHandler(looper, this);
        }
        return handler;
    }


    /**
     * Runs on the render thread for a SurfaceTexture target. It builds the EGL context and surface
     * and makes them current, and it must do so before the filter's init, which creates GL
     * objects.
     */
    public void initGl(SurfaceTexture texture) {
        Log.d("CameraRenderer", "initRender: ");
        //初始化 Egl 相关内容
        eglCore = new EglCore(null,1);
        // onSurfaceCreated,初始化 surface 对应的 EGLSurface
        eglSurface = new EglSurface(eglCore,texture);
        eglSurface.makeCurrent();
        GLES30.glDisable(3024);
        GLES30.glClearColor(.0f,.0f,.0f,.0f);
        // 打开背面剪裁
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        // 打开深度测试
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);

        textureListener.init(context);
    }


    /**
     * 发送 msg_do_draw 进行绘制
     */
    public void requestDraw(){
        // 获取子线程 handler
        RenderHandler handler = getHandler();
        // 发送 子线程 MSG_DO_DRAW 信号进行绘制
        handler.sendEmptyMessage(RenderHandler.MSG_DO_DRAW);
    }

    /**
     * 发送 SurfaceTexture
     * @param texture
     */
    public void sendSurfaceTexture(SurfaceTexture texture){
        final RenderHandler handler = getHandler();
        // The texture travels as msg.obj, and RenderHandler chooses initGl or initGlWithSurface
        // from its runtime type.
        final Message message = handler.obtainMessage(RenderHandler.MSG_SET_SURFACE,texture);
        handler.sendMessage(message);
    }

    // 等待线程的 Looper 创建完成
    public final Looper awaitLooper(){
        //线程未启动
        if(!isAlive()){
            return null;
        }else {
            synchronized (this){
                // The loop ends once the looper is set or the thread is no longer alive;
                // interrupts are swallowed and the wait repeats.
                while(isAlive() && looper == null){
                    try {
                        wait();
                    } catch (InterruptedException e) {

                    }
                }
            }
            return looper;
        }
    }


    public void drawFrame() {
        if(eglSurface != null) {
            if(surfaceTextureRef != null && surfaceTextureRef.get() != null) {
                // Made current on every frame because a capture leaves ImageCapture's surface
                // current on this thread.
                eglSurface.makeCurrent();

                synchronized(this) {
                    // Read again under the monitor because the reference may have been replaced or
                    // cleared since the check above.
                    SurfaceTexture surfaceTexture = surfaceTextureRef.get();
                    if(surfaceTexture == null) {
                        return;
                    }

                    updateTexImage(surfaceTexture);
                    surfaceTexture.getTimestamp();
                }
                // Skips the filter pass and the swap until an OES texture is attached.
                if(oesTextureId != -1)
                {
                    textureId = textureListener.renderFrame(oesTextureId, texMatrix);

                    eglSurface.swapBuffers();

                    synchronized(lock) {
                        // Example: a pending capture on the first frame creates ImageCapture sized
                        // from the filter, draws textureId into its reader, and clears the flag,
                        // so one request yields one bitmap.
                        if(renderState.capturePending) {
                            // 首次初始化 ImageCapture
                            if (imageCapture == null) {
                                imageCapture = new ImageCapture(eglCore.getContext(), bitmap -> deliverBitmap(bitmap));
                                imageCapture.setup(textureListener.getWidth(), textureListener.getHeight());
                            }

                            // 交出纹理进行渲染
                            if (imageCapture != null) {
                                imageCapture.drawFrame(textureId);
                            }
                            // Cleared under the same lock that requestCapture uses, so a request
                            // arriving during this frame is either consumed here or stays set for
                            // the next draw.
                            renderState.capturePending = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * 开启线程
     */
    public void startThread(){
        synchronized (this){
            // The check and the start happen under the monitor, so two concurrent callers cannot
            // both start the thread.
            if(!started){
                // 此方法会触发 run() 方法
                start();
                started = true;
            }
        }
    }

    public void handleSizeChanged(int width, int height) {
        textureListener.sizeChanged(width, height);
    }

    /**
     * The actual release happens on the render thread once Looper.loop returns.
     */
    public void shutdown() {
        synchronized(this) {
            quitLooper();
        }
    }

    public void releaseResources() {
        Log.d("CameraRenderer", "release: 释放所有资源");

        // ImageCapture is released first and leaves its own surface current, so the preview
        // surface is made current again before the OES texture and filter objects are deleted;
        // surfaces and the EGL core are freed last.
        if(imageCapture != null)
        {
            imageCapture.release();
            imageCapture = null;
        }

        if(eglSurface != null)
            eglSurface.makeCurrent();

        if(oesTextureId != -1) {
            GlUtils.deleteTexture(oesTextureId);
            oesTextureId = -1;
        }

        textureListener.release();

        if(surfaceTextureRef != null)
            surfaceTextureRef.clear();

        if(eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }

        if(eglCore != null) {
            eglCore.release();
            eglCore = null;
        }

    }

    public final void updateTexImage(SurfaceTexture surfaceTexture) {
        // A new SurfaceTexture needs its own OES texture, so the old id is deleted and a new one
        // is created and attached to the current context; later frames only latch the newest
        // image.
        if(textureDirty) {
            if(oesTextureId != -1)
            {
                GlUtils.deleteTexture(oesTextureId);
            }

            oesTextureId = GlUtils.createOesTexture();
            surfaceTexture.attachToGLContext(oesTextureId);

            textureDirty = false;
        }

        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
    }


    /**
     * @param surface 渲染目标 surface
     */
    public void initGlWithSurface(Surface surface) {
        // Without a context the filter cannot be initialized, so eglSurface stays null and
        // drawFrame stays inert.
        if(context == null){
            return;
        }
        Log.d("CameraRenderer", "initRender: ");
        //初始化 Egl 相关内容
        eglCore = new EglCore(null, 1);

        //创建新线程中的EGL环境
        eglSurface = new EglSurface(eglCore, surface, false);
        eglSurface.makeCurrent();

        GLES30.glDisable(GLES30.GL_DITHER);
        // Set the background clear color to transparent black.
        GLES30.glClearColor(0.0f,0.0f,0.0f,0.0f);
        // 打开背面剪裁
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        // 打开深度测试
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        textureListener.init(context);
    }

    @Override
    public void run() {
        // 给looper进行初始化
        Looper.prepare();
        // 通知等待 Looper 的线程
        synchronized (this) {
            // The looper is published under the monitor and notifyAll wakes callers blocked in
            // awaitLooper.
            looper = Looper.myLooper();
            this.notifyAll();
        }
        // 进行线程优先级的设置
        android.os.Process.setThreadPriority(threadPriority);
        // 开启 Looper 循环
        Looper.loop();

        //处理剩余事物
        getHandler().runPendingTasks();
        // 清除回调和信息
        getHandler().removeCallbacksAndMessages(null);

        releaseResources();

        started = false;
        Log.d("CameraRenderer", "Thread has delete!");
    }
}

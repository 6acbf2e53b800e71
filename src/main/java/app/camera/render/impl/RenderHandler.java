/*
 * Carries work from other threads onto the render thread's looper. Messages choose surface setup,
 * resize, resource release or drawing on a weakly held CameraRenderThread. A separate list holds
 * runnables, which run before each message is dispatched and once more at shutdown.
 */
package app.camera.render.impl;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RenderHandler extends Handler {
    //弱引用持有渲染线程对象
    public final WeakReference<CameraRenderThread> mWeakRenderer;
    /**
     * 通过主线程到子线程的消息传递实现了子线程与主线程间的通信
     */
    // 定义消息常量
    protected static final int MSG_SET_SURFACE = 1;
    protected static final int MSG_RESIZE = 2;
    protected static final int MSG_QUIT = 3;
    protected static final int MSG_DO_DRAW = 4;

    /**
     * Guarded by the handler's monitor in both enqueue and runPendingTasks.
     */
    public ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public RenderHandler(Looper looper, CameraRenderThread renderer) {
        super(looper);
        mWeakRenderer = new WeakReference<CameraRenderThread>(renderer);
    }

    public void runPendingTasks(){
        // Tasks run while the monitor is held, so enqueue from another thread blocks until the
        // list drains; tasks added by a running task are handled in the same pass.
        synchronized (this){
            while (!pendingTasks.isEmpty()){
                Runnable remove = pendingTasks.remove(0);
                if(remove != null){
                    remove.run();
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        CameraRenderThread renderer =mWeakRenderer.get();
        // Once the renderer has been collected, both messages and queued tasks are dropped.
        if(renderer == null){
            return;
        }

        runPendingTasks();


        switch(msg.what) {
            case MSG_SET_SURFACE:
                Object obj = msg.obj;
                // Any other obj type is ignored and leaves EGL uninitialized.
                if(obj instanceof SurfaceHolder){
                    renderer.initGlWithSurface(((SurfaceHolder)obj).getSurface());
                }else if(obj instanceof Surface){
                    renderer.initGlWithSurface((Surface) obj);
                }else if(obj instanceof SurfaceTexture){
                    SurfaceTexture surfaceTexture = (SurfaceTexture)obj;
                    renderer.initGl(surfaceTexture);
                }
                break;
            case MSG_RESIZE:
                int width = msg.arg1;
                int height = msg.arg2;
                renderer.handleSizeChanged(width, height);
                break;
            case MSG_QUIT:
                // Frees GL state but does not stop the looper.
                renderer.releaseResources();
                break;
            case MSG_DO_DRAW:
                renderer.drawFrame();
                break;
        }
    }


    public void enqueue(Runnable runnable){
        if(runnable != null){
            synchronized (this){
                pendingTasks.add(runnable);
                this.notifyAll();
            }
        }else {
            throw new IllegalArgumentException("runnable must not be null");
        }
    }
}

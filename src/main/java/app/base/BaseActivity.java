/*
 * Base activity that gates startup and ties cleanup to one release hook. onCreate hands the
 * saved-state bundle to readArguments, stores the answer of canStart in enabled, and then either
 * leaves through exitPage or builds the screen with initView. Release is triggered from onPause
 * when the activity is finishing, or from onDestroy, whichever comes first. resultRef is a shared
 * slot that ResumedContKt fills lazily with the activity's step queue.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseActivity extends AppCompatActivity {

    public AtomicReference<Object> resultRef = new AtomicReference<>();

    public boolean enabled = true;
    public boolean released;

    public final boolean isEnabled(){
        return enabled;
    }

    public void readArguments(Bundle arguments){

    }

    public boolean canStart(){
        return true;
    }

    public void onBackExit(){
        finish();
    }

    public void exitPage(){
        finish();
    }

    public final CoroutineScope getScope(){
        return LifecycleOwnerKt.getLifecycleScope(this);
    }

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This receives the saved-instance bundle, not the intent extras, so it is null on a first
        // launch.
        readArguments(savedInstanceState);
        enabled = canStart();
        // When canStart returns false, initView never runs, yet onDestroy still calls releaseOnce,
        // so onRelease must not assume views exist.
        if(!enabled){
            exitPage();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseOnce();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here while finishing frees resources before onDestroy, which can arrive late;
        // the released flag keeps onDestroy from repeating the work.
        if(isFinishing()){
            releaseOnce();
        }
    }
    public void onRelease(){

    }

    // Runs onRelease at most once, whether triggered by pause-while-finishing or destroy.
    public final void releaseOnce(){
        if(!released){
            released = true;
            onRelease();
        }
    }

    public final AtomicReference<Object> getResultRef() {
        return resultRef;
    }
}

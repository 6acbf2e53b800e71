/*
 * Declares the coroutine data operations for loading, deleting and cleaning junk and for fetching
 * scene plans. Each async method takes a Continuation and returns its result through it, which is
 * how suspend functions look from Java; scaleCount is the one synchronous call.
 */
package app.junk.repo;

import java.util.List;

import app.cleaner.home.bean.BusinessMenuItem;
import app.cleaner.home.bean.CleanupItem;
import app.cleaner.home.bean.ScenePlan;

import kotlin.coroutines.Continuation;

public interface JunkRepository {

    Object getJunkList(Continuation<? super List<BusinessMenuItem>> continuation);

    Object deleteJunk(List<BusinessMenuItem> list, Continuation<? super Boolean> continuation);

    Object cleanJunk(List<? extends CleanupItem> list, Continuation<? super Boolean> continuation);

    int scaleCount(int i);

    Object getJumpList(Continuation<? super List<ScenePlan>> continuation);

    Object getSelectedJunk(Continuation<? super List<? extends CleanupItem>> continuation);
}

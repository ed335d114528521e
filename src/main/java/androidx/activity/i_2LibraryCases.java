// Out of the build (build/excluded.txt): cases of the merged-lambda class androidx.activity.i_2 whose bodies need a
// library's private internals, or types that stand nowhere. Nothing in the app or the SDK creates these tags (the home
// back handler creates tag 9, which stays in i_2.java with tags 0, 2 and 7). Their lines are kept here unchanged.

// Imports of the cases below:
import android.os.Handler;
import androidx.appcompat.widget.f1;
import androidx.room.RoomDatabase;
import animation.AnimationResult;
import animation.AnimationTask;
import animation.ResultListener;
import diagnostics.AnimationLog;
import helpers.Refs;
import invalidation.InvalidationClient;
import invalidation.QueryRecorder;
import invalidation.TableTracker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import kotlin.collections.EmptyList;
import logging.WorkLogger;
import model.GenerationalId;
import nullcheck.Checks;
import scheduling.DelayTimer;
import widgets.RefreshableView;

// Tag 1: appcompat's package-private TooltipCompatHandler (f1). Tag 3: helpers.Refs stands nowhere, and the body is `throw null`. Tag 4: Room's private InvalidationTracker state (invalidation.*). Tag 5: invalidation.QueryRecorder stands nowhere, and the body is `throw null`. Tag 6: WorkManager's private DelayMetCommandHandler fields and WorkTimer (scheduling.DelayTimer).
            case 1:
                ((f1) target).c(false);
                return;
            case 3:
                Refs.use(target);
                Checks.checkParameter(null, "this$0");
                throw null;
            case 4: {
                InvalidationClient client = (InvalidationClient) target;
                Checks.checkParameter(client, "this$0");
                TableTracker tracker = client.tracker;
                TableTracker.Observer observer = client.observer;
                // The observer must be assigned before this runs, otherwise the uninitialized
                // property is reported.
                if (observer == null) {
                    Checks.throwUninitialized("observer");
                    throw null;
                }
                TableTracker.ObserverEntry entry;
                // Only the removal from observers happens under its lock. The counter release and
                // trigger sync run outside it.
                synchronized (tracker.observers) {
                    entry = tracker.observers.d(observer);
                }
                if (entry != null) {
                    TableTracker.TableCounter counter = tracker.tableCounter;
                    int[] tableIds = entry.tableIds;
                    // A copy of the ids is passed, so release cannot change the entry's own array.
                    // Triggers are resynced only when release returns true and database.k() is
                    // true.
                    if (counter.release(Arrays.copyOf(tableIds, tableIds.length))) {
                        RoomDatabase database = tracker.database;
                        if (database.k()) {
                            tracker.syncTriggers(database.g().P());
                        }
                    }
                }
                return;
            }
            case 5:
                Checks.checkParameter((QueryRecorder) target, "this$0");
                EmptyList emptyList = EmptyList.a;
                throw null;
            case 6: {
                androidx.work.impl.background.systemalarm.c handler = (androidx.work.impl.background.systemalarm.c) target;
                // r works as a start guard. Only the first run, with r at 0, moves it to 1 and
                // starts work. Later runs just log.
                if (handler.r == 0) {
                    handler.r = 1;
                    WorkLogger.get().debug(androidx.work.impl.background.systemalarm.c.x, "onAllConstraintsMet for " + handler.g);
                    // When j returns false, no timer is armed and c() runs instead.
                    if (handler.o.o.j(handler.w_2, null)) {
                        DelayTimer delayTimer = handler.o.g;
                        GenerationalId workId = handler.g;
                        synchronized (delayTimer.lock) {
                            WorkLogger.get().debug(DelayTimer.TAG, "Starting timer for " + workId);
                            // Any earlier timer for this id is cancelled first, so each work id
                            // has at most one pending timeout.
                            delayTimer.cancel(workId);
                            // The timeout is posted with a 600000 ms delay, which is 10 minutes.
                            DelayTimer.TimeoutRunnable timeoutRunnable = new DelayTimer.TimeoutRunnable(delayTimer, workId);
                            delayTimer.timers.put(workId, timeoutRunnable);
                            delayTimer.listeners.put(workId, handler);
                            ((Handler) delayTimer.scheduler.a).postDelayed(timeoutRunnable, 600000L);
                        }
                    } else {
                        handler.c();
                    }
                } else {
                    WorkLogger.get().debug(androidx.work.impl.background.systemalarm.c.x, "Already started work for " + handler.g);
                }
                return;
            }

// Tag 8: Lottie's private LottieTask state (animation.AnimationTask/AnimationResult/ResultListener). Default: widgets.RefreshableView stands nowhere (its origin is unknown).
            case 8:
                AnimationTask task = (AnimationTask) target;
                AnimationResult result = task.result;
                // A task with no result yet does nothing.
                if (result != null) {
                    Object obj = result.value;
                    // A non-null value counts as success. The exception goes to the failure
                    // listeners only when the value is null.
                    if (obj != null) {
                        task.notifySuccess(obj);
                        return;
                    }
                    Throwable exception = result.exception;
                    synchronized (task) {
                        // Iterating a copy keeps a listener that edits failureListeners inside
                        // onResult from breaking the loop.
                        ArrayList arrayList = new ArrayList(task.failureListeners);
                        // With no failure listeners the error is only logged as a warning, never
                        // thrown.
                        if (arrayList.isEmpty()) {
                            AnimationLog.warn("Lottie encountered an error but no failure listener was added:", exception);
                        } else {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ((ResultListener) it.next()).onResult(exception);
                            }
                        }
                    }
                    return;
                }
                return;
            // Every other tag sets dirty before calling refresh, in that order.
            default:
                RefreshableView view = (RefreshableView) target;
                view.dirty = true;
                view.refresh();
                return;

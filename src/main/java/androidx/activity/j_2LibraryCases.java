// Out of the build (build/excluded.txt): cases of the merged-lambda class androidx.activity.j_2 that need a library's
// private internals, or types that stand nowhere. Nothing in the app or the SDK creates these tags (i_2 tag 2 creates
// tag 3, which stays in j_2.java). Their lines are kept here unchanged.

// Imports of the cases below:
import android.util.Log;
import androidx.appcompat.widget.f1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import callbacks.DispatchRunnable;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import common.BundleKeys;
import constraints.TrackerSet;
import logging.WorkLogger;
import model.WorkRecord;
import model.WorkRecordDao;
import nullcheck.Checks;
import playback.PlayerPair;
import sync.SyncController;
import tracking.ConstraintsTracker;
import workers.DelegateWorkers;

// Tag 0: androidx.activity.l_2 stands nowhere. Tag 1: appcompat's package-private TooltipCompatHandler (f1). Tag 2: ProcessLifecycleOwner's private counters, flags and registry (v_2).
            case 0:
                l_2.b((l_2) target);
                return;
            case 1:
                ((f1) target).a();
                return;
            case 2:
                v_2 owner = (v_2) target;
                v_2 instance = v_2.t;
                Checks.checkParameter(owner, "this$0");
                // ON_PAUSE is dispatched only when d is 0, and g records that it was sent.
                if (owner.d == 0) {
                    owner.g = true;
                    owner.q.f(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both a at 0 and a prior pause, so stop never comes before pause. o
                // records that stop was sent.
                if (owner.a == 0 && owner.g) {
                    owner.q.f(Lifecycle.Event.ON_STOP);
                    owner.o = true;
                    return;
                }
                return;

// Tag 4: ConstraintTrackingWorker's private fields (future, delegate, lock, areConstraintsUnmet); WorkLogger, TrackerSet, ConstraintsTracker, DelegateWorkers, WorkRecordDao, BundleKeys and DispatchRunnable stand nowhere. Tag 5: ExoPlayer's package-private DefaultDrmSession. Tag 6: StyledPlayerControlView's private updateProgress (p). Tag 7: playback.PlayerPair stands nowhere. Default: sync.SyncController stands nowhere.
            case 4:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                Checks.checkParameter(worker, "this$0");
                if (worker.s.a instanceof AbstractFuture.b_2) {
                    return;
                }
                String className = worker.d.b.e("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                WorkLogger logger = WorkLogger.get();
                Checks.checkExpression(logger, "get()");
                boolean loggable = true;
                // A missing or empty class name fails the future at once and is logged as an
                // error. A name for which b returns null fails the same way but is logged only at
                // debug.
                if (className == null || className.length() == 0) {
                    logger.error(DelegateWorkers.TAG, "No worker to delegate to.");
                    androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                    Checks.checkExpression(future, "future");
                    future.i(new androidx.work.d_2.a_2.a_3());
                    return;
                } else if ((worker.t = worker.d.f.b(worker.a, className, worker.p)) == null) {
                    logger.debug(DelegateWorkers.TAG, "No worker to delegate to.");
                    androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                    Checks.checkExpression(future, "future");
                    future.i(new androidx.work.d_2.a_2.a_3());
                    return;
                } else {
                    androidx.work.impl.a_2 workManager = androidx.work.impl.a_2.f(worker.a);
                    Checks.checkExpression(workManager, "getInstance(applicationContext)");
                    WorkRecordDao dao = workManager.c_3.u();
                    String workId = worker.d.a.toString();
                    Checks.checkExpression(workId, "id.toString()");
                    WorkRecord record = dao.getRecord(workId);
                    // Without a stored record for this id, the future fails with no log line.
                    if (record == null) {
                        androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                        Checks.checkExpression(future, "future");
                        String str = DelegateWorkers.TAG;
                        future.i(new androidx.work.d_2.a_2.a_3());
                        return;
                    }
                    TrackerSet trackers = workManager.j;
                    Checks.checkExpression(trackers, "workManagerImpl.trackers");
                    ConstraintsTracker tracker = new ConstraintsTracker(trackers, worker);
                    // The tracker holds only this one record, so the check below covers only this
                    // work's constraints.
                    tracker.replace((Iterable) BundleKeys.single(record));
                    String currentId = worker.d.a.toString();
                    Checks.checkExpression(currentId, "id.toString()");
                    // Unmet constraints resolve the future with b_2, which the log calls a retry
                    // request, rather than a failure.
                    if (!tracker.areAllConstraintsMet(currentId)) {
                        logger.debug(DelegateWorkers.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                        androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                        Checks.checkExpression(future, "future");
                        future.i(new androidx.work.d_2.a_2.b_2());
                        return;
                    }
                    logger.debug(DelegateWorkers.TAG, "Constraints met for delegate " + className);
                    try {
                        androidx.work.d_2 delegate = worker.t;
                        Checks.checkNotNull(delegate);
                        AbstractFuture startFuture = delegate.c();
                        Checks.checkExpression(startFuture, "delegate!!.startWork()");
                        // The delegate's completion is handled by DispatchRunnable on the
                        // worker.d.d executor. This run returns without waiting.
                        startFuture.d(new DispatchRunnable(worker, 2, startFuture), worker.d.d);
                        return;
                    } catch (Throwable th) {
                        String str2 = DelegateWorkers.TAG;
                        String message = k_2.g("Delegated worker ", className, " threw exception in startWork.");
                        WorkLogger.LevelLogger levelLogger = (WorkLogger.LevelLogger) logger;
                        // 3 is Log.DEBUG. The exception is written only when the minimum level is
                        // debug or lower.
                        if (levelLogger.minLevel > 3) {
                            loggable = false;
                        }
                        if (loggable) {
                            Log.d(str2, message, th);
                        }
                        // r is read under worker.q. If it is set, the outcome is a retry (b_2). If
                        // not, it is a failure (a_3).
                        synchronized (worker.q) {
                            if (worker.r) {
                                logger.debug(str2, "Constraints were unmet, Retrying.");
                                androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                                Checks.checkExpression(future, "future");
                                future.i(new androidx.work.d_2.a_2.b_2());
                            } else {
                                androidx.work.impl.utils.futures.a_2<androidx.work.d_2.a_2> future = worker.s;
                                Checks.checkExpression(future, "future");
                                future.i(new androidx.work.d_2.a_2.a_3());
                            }
                        }
                        return;
                    }
                }
            case 5:
                ((DefaultDrmSession) target).g(null);
                return;
            case 6:
                com.google.android.exoplayer2.ui.c view = (com.google.android.exoplayer2.ui.c) target;
                float[] values = com.google.android.exoplayer2.ui.c.I0;
                view.p();
                return;
            case 7:
                ((PlayerPair) target).second.start();
                return;
            // Every tag not listed above lands here.
            default:
                SyncController controller = (SyncController) target;
                Object lock = SyncController.LOCK;
                controller.finish(false);
                return;

// Out of the build (build/excluded.txt): members and cases of the merged-lambda class app.dispatch2.DispatchingCallback
// that need a library's private internals, a listener method that no library declares, or SDK types that stand
// nowhere. Nothing in the build creates these kinds (FunctionDispatcher 12, which is out, creates kind 9). Their lines
// are kept here unchanged.

// Imports of the cases below:
import app.callbacks.NotificationSoundMapper;
import app.messaging2.BaseUpstreamMessage;
import app.notification.NotificationBadgeStorage;
import app.notification.NotificationBuilder;
import app.notification.ResultMapper;

import android.app.Notification;

import androidx.core.widget.NestedScrollView;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamMessage;
import co.brimevio.plus.notification.NotificationInitializer;

import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;

import completable.ActionCompletable;

import datalytics.FloatingDataReporter;

import helpers.Helpers;

import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.List;

import kotlin.Pair;

import logging.PusheLog;

import playback.PlaybackListener;
import playback.PlaybackSnapshot;

import reactive.SingleValue;

import runtime.Checks;

import scheduling.ContextInitializer;

import sources.CallableSource;

import transport.EventContext;

// execute's default, but its last line (datatransport's WorkInitializer lambda): WorkInitializer's store and scheduler
// are private; ContextInitializer and EventContext stand for WorkInitializer and TransportContext.
                ContextInitializer initializer = (ContextInitializer) obj;
                for (EventContext context : initializer.store.activeContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }

// accept 2: datalytics.FloatingDataReporter (with its serializer) and UpstreamMessage.c(serializer) stand nowhere; the
// module's GeoLocationSource logs the floating data itself.
            case 2:
                FloatingDataReporter reporter = (FloatingDataReporter) target;
                UpstreamMessage upstreamMessage = (BaseUpstreamMessage) obj;
                Checks.checkParameter(reporter, "this$0");
                co.brimevio.plus.utils.log.a_2 debugLogger = PusheLog.logger;
                Pair[] dataPairs = new Pair[1];
                // The message is serialized with the reporter's own serializer at log time, so
                // serializer failures surface here.
                dataPairs[0] = new Pair<>("Data", upstreamMessage.c(reporter.serializer));
                debugLogger.c("Datalytics", "Debug", "Floating data", dataPairs);
                return;

// apply 0: RegistrationAction stands nowhere (only this line names it; nothing tells its work). apply 7: helpers'
// snapshotOf and PostOffice's f and e stand nowhere (PostOffice sends its stored messages itself). apply 8:
// NotificationInitializer.b(badge storage, Boolean) stands nowhere (NotificationShower raises the badge count). apply 9:
// NotificationSoundMapper stands nowhere; NotificationController.playSound runs the sound step itself.
            case 0:
                RegistrationManager registrationManager = (RegistrationManager) target;
                List list = (List) obj;
                return new ActionCompletable(new RegistrationAction(0, registrationManager));
            case 7:
                PostOffice postOffice = (PostOffice) target;
                PostOffice.c event = (PostOffice.c) obj;
                Checks.checkParameter(postOffice, "this$0");
                Checks.checkParameter(event, "it");
                return postOffice.f(Helpers.snapshotOf(postOffice.e));
            case 8:
                return NotificationInitializer.b((NotificationBadgeStorage) target, (Boolean) obj);
            case 9:
                NotificationBuilder notificationBuilder = (NotificationBuilder) target;
                Notification notification = (Notification) obj;
                Checks.checkParameter(notificationBuilder, "this$0");
                Checks.checkParameter(notification, "notification");
                SingleValue withSound = null;
                // runStep may return null. Null means there is no sound stage to run, and that
                // case is handled below.
                SingleValue soundStep = notificationBuilder.runStep(co.brimevio.plus.notification.b_2.SOUND_DOWNLOAD,
                        new CallableSource<>(new NotificationSoundMapper(notificationBuilder, 2, notification)), null);
                if (soundStep != null) {
                    // Failures of the sound step go through ResultMapper. The kind-10 callback
                    // then replaces whatever value arrives with the original notification. A
                    // successful chain therefore always yields the same Notification object.
                    SingleResumeNext resumed = new SingleResumeNext<>(soundStep, new ResultMapper(notificationBuilder, 1));
                    withSound = new io.reactivex.internal.operators.single.a_2<>(resumed, new DispatchingCallback(10, notification));
                }
                // Without a sound step the notification is emitted unchanged.
                return withSound == null ? SingleValue.just(notification) : withSound;

// invoke 16, 17 and default, but its last line (ExoPlayer's ListenerSet events): ExoPlayerImpl (k_2) is package-private;
// PlaybackSnapshot (PlaybackInfo) and PlaybackListener's no-argument onPlayerEvent stand nowhere.
            case 16:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
                com.google.android.exoplayer2.w.c listener = (com.google.android.exoplayer2.w.c) obj;
                int playerConstant = com.google.android.exoplayer2.k_2.m0;
                boolean wasLoading = snapshot.loading;
                // For kind 16, n() is called before G(). G() receives the snapshot's loading flag
                // as captured in the snapshot.
                listener.n();
                listener.G(snapshot.loading);
                return;
            case 17:
                com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.target;
                ((com.google.android.exoplayer2.w.c) obj).H(player.N);
                return;
                ((PlaybackListener) obj).onPlayerEvent();

// f (NestedScrollView.c): NestedScrollView's OnScrollChangeListener has only the five-argument onScrollChange; the
// screens set their own listeners, which keep the scroll position (AllSatelliteActivity, MainActivity).
    @Override
    public void f(NestedScrollView nestedScrollView, int position) {
        switch (this.kind) {
            case 12:
                AllSatelliteActivity allSatelliteActivity = (AllSatelliteActivity) this.target;
                int satelliteDefaultIndex = AllSatelliteActivity.DEFAULT_INDEX;
                Checks.checkParameter(allSatelliteActivity, "this$0");
                Checks.checkParameter(nestedScrollView, "<anonymous parameter 0>");
                allSatelliteActivity.scrollPosition = position;
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                int mainDefaultIndex = MainActivity.DEFAULT_INDEX;
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(nestedScrollView, "<anonymous parameter 0>");
                mainActivity.bannerPosition = position;
                return;
        }
    }

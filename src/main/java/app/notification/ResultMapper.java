/*
 * One RxJava Function plays three roles in NotificationBuilder's chain, chosen by the type code.
 * Code 0 runs the finalize step on a built NotificationCompat.Builder. Code 1 turns a failure into
 * a failed Single holding a build exception. Any other code maps a finished Unit to the owner's
 * creation trace. Each branch casts its input to the type its role expects, so a wrong code for an
 * input throws ClassCastException.
 */
package app.notification;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleResumeNext;

import androidx.core.app.NotificationCompat;

import app.callbacks.ViewGoalAction;
import app.dispatch2.ResumeFunction;

import co.brimevio.plus.notification.NotificationBuildStep;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper implements Function {
  public final int type;
  public final NotificationBuilder owner;

  public ResultMapper(NotificationBuilder owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override // io.reactivex.functions.Function
  public final Object apply(Object obj) {
    int type = this.type;
    java.lang.Object result = null;
    NotificationBuilder owner = this.owner;
    switch (type) {
      case 0:
        NotificationCompat.Builder builder = (NotificationCompat.Builder) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // If runStep returns null, result stays null and the code falls through to a failed Single
        // instead of handing null to RxJava.
        Single runStep = owner.runStep(NotificationBuildStep.FINALIZE, new SingleFromCallable(new ViewGoalAction(owner, 1, builder)), null);
        if (runStep != null) {
          // Errors from the finalize Single are resumed through ResumeFunction with code 13, bound
          // to the owner.
          result = new SingleResumeNext<>(runStep, new ResumeFunction(13, owner));
        }
        if (result != null) {
            return result;
        }
        return Single.error(new IllegalStateException("Cannot continue notification building due to failure in finalize step "));
      case 1:
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "it");
        // The throwable is the build exception's one error.
        return Single.error(NotificationBuilder.Companion.buildException((List) CollectionsKt.listOf(throwable)));
      default:
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(unit, "it");
        return owner.getCreationTrace();
    }
  }
}

package app.notification;

import io.reactivex.internal.operators.single.SingleResumeNext;

import app.callbacks.ViewGoalAction;
import app.dispatch2.ResumeFunction;

import co.brimevio.plus.notification.NotificationStep;

import compat.NotificationCompatBuilder;

import core.Unit;

import functional.ThrowingFunction;

import operators.ActionConsumer;

import reactive.MessageTask;

import runtime.Checks;

import util.BundleKeys;

/**
 * One function with three behaviours chosen by type: 0 finalizes a builder, 1 turns a throwable
 * into a failed task, and any other value yields the owner's creationTrace.
 */
public final class ResultMapper implements ThrowingFunction {
  public final int type;
  public final NotificationBuilder owner;

  public ResultMapper(NotificationBuilder owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override // functional.ThrowingFunction
  public final Object apply(Object obj) {
    int i = this.type;
    java.lang.Object result = null;
    NotificationBuilder owner = this.owner;
    switch (i) {
      case 0:
        NotificationCompatBuilder builder = (NotificationCompatBuilder) obj;
        Checks.checkNotNullParameter(owner, "this$0");
        Checks.checkNotNullParameter(builder, "builder");
        // If runStep gives no task, result stays null and the build fails with an
        // IllegalStateException instead of returning null.
        MessageTask runStep = owner.runStep(NotificationStep.FINALIZE, new ActionConsumer(new ViewGoalAction(owner, 1, builder)), null);
        if (runStep != null) {
          // Errors from the finalize step go to ResumeFunction rather than straight to the caller.
          MessageTask onErrorResumeNext = new SingleResumeNext<>(runStep, new ResumeFunction(13, owner));
          result = onErrorResumeNext;
        }
        if (result != null) {
            return result;
        }
        MessageTask error = MessageTask.error(new IllegalStateException("Cannot continue notification building due to failure in finalize step "));
        return error;
      case 1:
        Throwable th = (Throwable) obj;
        Checks.checkNotNullParameter(owner, "this$0");
        Checks.checkNotNullParameter(th, "it");
        // The exception is built from the whole cause chain, not only the top throwable.
        MessageTask failed = MessageTask.error(NotificationBuilder.buildException(BundleKeys.causeChain(th)));
        return failed;
      default:
        Unit unit = (Unit) obj;
        Checks.checkNotNullParameter(owner, "this$0");
        Checks.checkNotNullParameter(unit, "it");
        // The Unit input is ignored; only its non-null check matters.
        return owner.creationTrace;
    }
  }
}

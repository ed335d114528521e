/*
 * A javax.inject Provider that builds a new TaskRunner on every get call, taking a PostOffice and
 * a BrimevioStorage from the two injected providers at that moment.
 */
package tasks;

import javax.inject.Provider;

import app.dispatch2.TaskRunner;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.BrimevioStorage;

/** kind 1 builds the TaskRunner (PostOffice, BrimevioStorage). */
public final class TaskRunnerFactory implements Provider {
    public final Provider<PostOffice> postOfficeProvider;
    public final Provider<BrimevioStorage> storageProvider;
    public final int kind;

    public TaskRunnerFactory(Provider<PostOffice> postOfficeProvider, Provider<BrimevioStorage> storageProvider, int kind) {
        this.postOfficeProvider = postOfficeProvider;
        this.storageProvider = storageProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // The post office provider is asked first, then storage; the runner itself is never kept,
        // so each call hands out a separate instance.
        return new TaskRunner(postOfficeProvider.get(), storageProvider.get());
    }
}

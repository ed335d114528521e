/*
 * Returns a new BrimevioMoshi on each get(), after a null check on the module; the component's
 * DoubleCheck wrapper makes only one per component.
 */
package app.brimevio;

import javax.inject.Provider;

import app.worker.BrimevioMoshi;

public final class MoshiProvider implements Provider {
    public final BrimevioModule module;

    public MoshiProvider(BrimevioModule brimevioModule) {
        this.module = brimevioModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        this.module.getClass();
        return new BrimevioMoshi();
    }
}

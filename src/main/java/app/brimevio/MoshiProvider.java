package app.brimevio;

import inject.InstanceProvider;

import worker.PusheMoshi;

public final class MoshiProvider implements InstanceProvider {
    public final BrimevioModule module;

    public MoshiProvider(BrimevioModule brimevioModule) {
        this.module = brimevioModule;
    }

    @Override // inject.InstanceProvider
    public final Object get() {
        // Throws NullPointerException here if the module is null.
        this.module.getClass();
        return new PusheMoshi();
    }
}

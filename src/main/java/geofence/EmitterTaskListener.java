package geofence;

import ea.e_2;

import uf.f_2;

import wd.t_2;

/**
 * Bridges a task to the emitter. Success always emits true whatever the result; failure forwards
 * the exception unchanged.
 */
public final class EmitterTaskListener implements e_2, ea.d_2 {
    public final t_2 emitter;

    public EmitterTaskListener(t_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void b(Object obj) {
        t_2 emitter = this.emitter;
        f_2.f(emitter, "$emitter");
        emitter.b(Boolean.TRUE);
    }

    @Override
    public final void d(Exception exception) {
        t_2 emitter = this.emitter;
        f_2.f(emitter, "$emitter");
        f_2.f(exception, "exception");
        emitter.c(exception);
    }
}

package app.di;

/**
 * Holds no members; only gathers the two listed interfaces.
 */
public abstract class BaseServiceInjector implements nd.c.b_2, qd.a_2 {}

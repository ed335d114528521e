package info;

import engine.Engine;

/**
 * The {@link VersionInfo} holds the version string and the name of the {@link Engine} class.
 */
public final class VersionInfo {
  public static final VersionInfo INSTANCE = new VersionInfo();
  public static final String VERSION = "1.6.99";
  public static final String DELEGATE_CLASS_NAME = Engine.class.getName();

  /**
   * Every VersionInfo creates its own Engine, including INSTANCE at class initialization.
   */
  public final Engine delegate = new Engine();
}

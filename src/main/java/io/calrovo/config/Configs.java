package io.calrovo.config;

/**
 * Platform-wide configuration types.
 */
public class Configs {

  public enum DeploymentMode {
    OSS,
    CLOUD
  }
}

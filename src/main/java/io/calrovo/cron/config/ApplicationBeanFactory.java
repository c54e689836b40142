package io.calrovo.cron.config;

import io.calrovo.config.Configs;
import io.micronaut.context.annotation.Factory;
import io.micronaut.context.annotation.Value;
import jakarta.inject.Singleton;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import kotlin.jvm.functions.Function1;

/**
 * Beans of the cron service's own configuration. The definitions of notStartedTimeout and timeProvider are
 * hand-written beside this class.
 */
@Factory
public class ApplicationBeanFactory {

  public Duration notStartedTimeout() {
    return Duration.ofHours(1);
  }

  public Function1<ZoneId, OffsetDateTime> timeProvider() {
    return OffsetDateTime::now;
  }

  @Singleton
  public Configs.DeploymentMode deploymentMode(@Value("${calrovo.deployment-mode}") final String deploymentMode) {
    return Configs.DeploymentMode.valueOf(deploymentMode);
  }
}

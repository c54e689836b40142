package io.calrovo.metrics.lib;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.logging.LoggingMeterRegistry;
import jakarta.annotation.PreDestroy;
import jakarta.inject.Singleton;
import java.time.Duration;

/**
 * Records the service's metrics in a Micrometer registry that writes them to the log.
 */
@Singleton
public class MetricClient {

  private final MeterRegistry registry = new LoggingMeterRegistry();

  /**
   * Adds one to a counter; tags come in key, value pairs.
   */
  public void count(final String name, final String... tags) {
    registry.counter(name, tags).increment();
  }

  /**
   * Records a duration in a timer; tags come in key, value pairs.
   */
  public void time(final String name, final Duration duration, final String... tags) {
    registry.timer(name, tags).record(duration);
  }

  public MeterRegistry getRegistry() {
    return registry;
  }

  @PreDestroy
  void close() {
    registry.close();
  }
}

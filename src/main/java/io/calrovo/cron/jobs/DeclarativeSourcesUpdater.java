/*
 * Scheduled job that counts one run and then calls DeclarativeSourceUpdater.apply to raise the
 * declarative source definitions within their major versions.
 */
package io.calrovo.cron.jobs;

import io.calrovo.config.init.DeclarativeSourceUpdater;
import io.calrovo.metrics.lib.MetricClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Moves the declarative source definitions to the newest declarative-manifest version (scheduled by its definition).
 */
public class DeclarativeSourcesUpdater {

  private static final Logger log = LoggerFactory.getLogger(DeclarativeSourcesUpdater.class);

  private final DeclarativeSourceUpdater declarativeSourceUpdater;
  private final MetricClient metricClient;

  public DeclarativeSourcesUpdater(final DeclarativeSourceUpdater declarativeSourceUpdater, final MetricClient metricClient) {
    this.declarativeSourceUpdater = declarativeSourceUpdater;
    this.metricClient = metricClient;
  }

  public void updateDefinitions() {
    // The run is counted before the update, so it is counted even when the update changes nothing.
    metricClient.count("cron.jobs.runs", "job", "update_declarative_sources");
    log.info("Updating declarative source definitions");
    // apply logs and returns on an unreadable versions document, so this method ends normally
    // then.
    declarativeSourceUpdater.apply();
  }
}

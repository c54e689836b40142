/*
 * Scheduled job that counts one run, logs the deployment mode, and applies the registry's
 * connector definitions through ApplyDefinitionsHelper.
 */
package io.calrovo.cron.jobs;

import io.calrovo.config.Configs;
import io.calrovo.config.init.ApplyDefinitionsHelper;
import io.calrovo.metrics.lib.MetricClient;
import java.io.IOException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies the connector definitions of the remote registry to the config database (scheduled by its definition).
 */
public class DefinitionsUpdater {

  private static final Logger log = LoggerFactory.getLogger(DefinitionsUpdater.class);

  private final ApplyDefinitionsHelper applyDefinitionsHelper;
  private final Configs.DeploymentMode deploymentMode;
  private final MetricClient metricClient;

  public DefinitionsUpdater(final ApplyDefinitionsHelper applyDefinitionsHelper, final Configs.DeploymentMode deploymentMode,
                            final MetricClient metricClient) {
    this.applyDefinitionsHelper = applyDefinitionsHelper;
    this.deploymentMode = deploymentMode;
    this.metricClient = metricClient;
  }

  public void updateDefinitions() throws IOException {
    metricClient.count("cron.jobs.runs", "job", "update_definitions");
    // The deployment mode is only logged here; it does not change what gets applied.
    log.info("Updating connector definitions (deployment mode {})", deploymentMode);
    // An IOException from reading or parsing the document propagates to the caller after the run
    // was counted. In that case the database is unchanged, because the helper reads everything
    // before its transaction.
    applyDefinitionsHelper.apply();
  }
}

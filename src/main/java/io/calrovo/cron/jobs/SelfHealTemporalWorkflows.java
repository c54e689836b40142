/*
 * Scheduled job that asks TemporalClient to restart the closed workflows that failed, then those
 * that timed out. It counts one run and one metric per restarted execution, tagged with its
 * status.
 */
package io.calrovo.cron.jobs;

import io.calrovo.commons.temporal.TemporalClient;
import io.calrovo.metrics.lib.MetricClient;
import io.temporal.api.common.v1.WorkflowExecution;
import io.temporal.api.enums.v1.WorkflowExecutionStatus;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts again the Temporal workflows that closed as failed or timed out (scheduled by its definition).
 */
public class SelfHealTemporalWorkflows {

  private static final Logger log = LoggerFactory.getLogger(SelfHealTemporalWorkflows.class);

  private final TemporalClient temporalClient;
  private final MetricClient metricClient;

  public SelfHealTemporalWorkflows(final TemporalClient temporalClient, final MetricClient metricClient) {
    this.temporalClient = temporalClient;
    this.metricClient = metricClient;
  }

  public void cleanTemporal() {
    metricClient.count("cron.jobs.runs", "job", "self_heal_temporal_workflows");
    // The two statuses are handled in order, each in a full paging pass of its own. An exception
    // in the failed pass skips the timed-out pass.
    for (final WorkflowExecutionStatus status : List.of(WorkflowExecutionStatus.WORKFLOW_EXECUTION_STATUS_FAILED,
        WorkflowExecutionStatus.WORKFLOW_EXECUTION_STATUS_TIMED_OUT)) {
      for (final WorkflowExecution execution : temporalClient.restartClosedWorkflowByStatus(status)) {
        // The status tag is the enum constant's name, for example
        // WORKFLOW_EXECUTION_STATUS_FAILED.
        metricClient.count("temporal.workflows.restarted", "status", status.name());
        log.info("Restarted workflow {} whose run {} closed with {}", execution.getWorkflowId(), execution.getRunId(), status);
      }
    }
  }
}

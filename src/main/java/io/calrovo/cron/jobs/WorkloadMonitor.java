/*
 * Cancels workloads through the workload API. Each of five public methods lists workloads by
 * status, and for the timeout checks also by type, passing the current UTC time or that time minus
 * a timeout. The list goes to cancel() with a reason and a metric tag. Its generated definition
 * schedules every method at a fixed rate of one minute. The bean exists only when
 * calrovo.workload.monitor.enabled is true, and the two timeouts come from the
 * calrovo.workload.monitor properties.
 */
package io.calrovo.cron.jobs;

import io.calrovo.metrics.lib.MetricClient;
import io.calrovo.workload.api.client.WorkloadApiClient;
import io.calrovo.workload.api.client.WorkloadApiClient.Workload;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Optional;
import kotlin.jvm.functions.Function1;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cancels the workloads that are stuck or have run for too long (scheduled and instrumented by its definitions).
 */
public class WorkloadMonitor {

  private static final Logger log = LoggerFactory.getLogger(WorkloadMonitor.class);
  /**
   * These statuses count as still active in the two timeout checks.
   */
  private static final List<String> NON_TERMINAL = List.of("pending", "claimed", "launched", "running");
  private static final List<String> NON_SYNC_TYPES = List.of("check", "discover", "spec");
  private static final String SOURCE = "workload-monitor";

  private final WorkloadApiClient workloadApiClient;
  private final Duration nonSyncWorkloadTimeout;
  private final Duration syncWorkloadTimeout;
  private final MetricClient metricClient;
  private final Function1<ZoneId, OffsetDateTime> timeProvider;

  public WorkloadMonitor(final WorkloadApiClient workloadApiClient, final Duration nonSyncWorkloadTimeout, final Duration syncWorkloadTimeout,
                         final MetricClient metricClient, final Optional<Function1<ZoneId, OffsetDateTime>> timeProvider) {
    this.workloadApiClient = workloadApiClient;
    this.nonSyncWorkloadTimeout = nonSyncWorkloadTimeout;
    this.syncWorkloadTimeout = syncWorkloadTimeout;
    this.metricClient = metricClient;
    // Without an injected time provider, the real clock is used.
    this.timeProvider = timeProvider.orElse(OffsetDateTime::now);
  }

  public void cancelNotClaimedWorkloads() {
    // listWorkloads takes statuses, types, and two times; here the third argument is the current
    // time and the others are null.
    cancel(workloadApiClient.listWorkloads(List.of("pending"), null, now(), null), "No data plane claimed the workload in time", "not_claimed");
  }

  public void cancelNotStartedWorkloads() {
    cancel(workloadApiClient.listWorkloads(List.of("claimed", "launched"), null, now(), null), "The workload did not start in time", "not_started");
  }

  public void cancelNotHeartbeatingWorkloads() {
    cancel(workloadApiClient.listWorkloads(List.of("running"), null, now(), null), "The workload stopped heartbeating", "not_heartbeating");
  }

  public void cancelRunningForTooLongNonSyncWorkloads() {
    cancel(workloadApiClient.listWorkloads(NON_TERMINAL, NON_SYNC_TYPES, null, now().minus(nonSyncWorkloadTimeout)),
        "The non-sync workload ran for longer than " + nonSyncWorkloadTimeout, "non_sync_timeout");
  }

  public void cancelRunningForTooLongSyncWorkloads() {
    // For example, with a 24-hour sync timeout at 12:00 UTC, the fourth argument is 12:00 UTC of
    // the previous day.
    cancel(workloadApiClient.listWorkloads(NON_TERMINAL, List.of("sync"), null, now().minus(syncWorkloadTimeout)),
        "The sync workload ran for longer than " + syncWorkloadTimeout, "sync_timeout");
  }

  private OffsetDateTime now() {
    // All times are taken in UTC.
    return timeProvider.invoke(ZoneOffset.UTC);
  }

  /**
   * Each workload is cancelled on its own, so one failed cancel is logged and the rest still run.
   * The metric counts only successful cancels.
   */
  private void cancel(final List<Workload> workloads, final String reason, final String cancellationType) {
    for (final Workload workload : workloads) {
      try {
        workloadApiClient.cancel(workload.id(), reason, SOURCE);
        metricClient.count("workload_monitor.cancelled", "cancellation_type", cancellationType);
        log.info("Cancelled {} workload {} ({}): {}", workload.type(), workload.id(), workload.status(), reason);
      } catch (final RuntimeException e) {
        log.warn("Could not cancel workload {}: {}", workload.id(), e.getMessage());
      }
    }
  }
}

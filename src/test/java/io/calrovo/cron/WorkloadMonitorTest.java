/*
 * Tests WorkloadMonitor's scheduled cancel sweeps. One test starts a control-plane context with
 * the monitor on, a fixed clock and the workload API at a Python stub serving a JSON file. It then
 * compares each workload's cancel reason or status after the sweeps. A second points the API at a
 * port with no server to show failing sweeps are still metered, and a third builds the monitor
 * directly with a client whose first cancel throws.
 */
package io.calrovo.cron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.calrovo.cron.jobs.WorkloadMonitor;
import io.calrovo.metrics.lib.MetricClient;
import io.calrovo.workload.api.client.WorkloadApiClient;
import io.calrovo.workload.api.client.WorkloadApiClient.Workload;
import io.micrometer.core.instrument.MeterRegistry;
import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Factory;
import io.micronaut.context.annotation.Primary;
import io.micronaut.context.annotation.Requires;
import jakarta.inject.Singleton;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import kotlin.jvm.functions.Function1;
import org.junit.jupiter.api.Test;

class WorkloadMonitorTest {

  private static final OffsetDateTime NOW = OffsetDateTime.parse("2026-01-01T12:00:00Z");
  /**
   * Method names of the five sweeps; InstrumentInterceptor names their meters with .runs and
   * .duration suffixes.
   */
  private static final List<String> SWEEPS = List.of("cancelNotClaimedWorkloads", "cancelNotStartedWorkloads", "cancelNotHeartbeatingWorkloads",
      "cancelRunningForTooLongNonSyncWorkloads", "cancelRunningForTooLongSyncWorkloads");
  // Times relative to NOW; the timeouts are application.yml's: 30m for non-sync workloads, 72h for sync ones.
  private static final String WORKLOADS = """
      [{"id": "pending-due", "type": "check", "status": "pending", "createdAt": "2026-01-01T11:50:00Z", "deadline": "2026-01-01T11:59:00Z"},
       {"id": "pending-fresh", "type": "sync", "status": "pending", "createdAt": "2026-01-01T11:59:00Z", "deadline": "2026-01-01T12:05:00Z"},
       {"id": "claimed-due", "type": "sync", "status": "claimed", "createdAt": "2026-01-01T11:00:00Z", "deadline": "2026-01-01T11:59:00Z"},
       {"id": "launched-due", "type": "discover", "status": "launched", "createdAt": "2026-01-01T11:55:00Z", "deadline": "2026-01-01T11:59:59Z"},
       {"id": "running-due", "type": "sync", "status": "running", "createdAt": "2026-01-01T11:00:00Z", "deadline": "2026-01-01T11:59:00Z"},
       {"id": "running-ok", "type": "sync", "status": "running", "createdAt": "2025-12-29T13:00:00Z", "deadline": "2026-01-01T12:01:00Z"},
       {"id": "check-long", "type": "check", "status": "running", "createdAt": "2026-01-01T11:00:00Z", "deadline": "2026-01-01T12:01:00Z"},
       {"id": "sync-long", "type": "sync", "status": "running", "createdAt": "2025-12-29T11:00:00Z", "deadline": "2026-01-01T12:01:00Z"},
       {"id": "done", "type": "sync", "status": "success", "createdAt": "2025-12-01T11:00:00Z", "deadline": "2025-12-01T12:00:00Z"}]""";

  @Factory
  @Requires(property = "test.fixed-time", value = "true")
  static class FixedTime {
    @Singleton
    @Primary
    Function1<ZoneId, OffsetDateTime> fixedTime() {
      // Keeps the instant NOW and expresses it in the requested zone.
      return zone -> NOW.atZoneSameInstant(zone).toOffsetDateTime();
    }
  }

  /**
   * The returned port is released at once, so the stub can bind it; when nothing binds it,
   * connections to it are refused.
   */
  private static int freePort() throws IOException {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  private static ApplicationContext startMonitor(final int port) {
    // The enabled flag turns WorkloadMonitor on, which ConfigurationBeansTest shows is absent
    // otherwise.
    return ApplicationContext.run(Map.of("calrovo.workload.monitor.enabled", "true", "test.fixed-time", "true",
        "calrovo.workload-api.base-path", "http://127.0.0.1:" + port + "/api/v1"), "control-plane");
  }

  // The scheduler runs each sweep when the context starts; waits until the interceptor has counted and timed all five
  // (the logging registry reports values per minute, so a meter's presence is what shows that it was recorded).
  private static void awaitSweeps(final ApplicationContext context) throws InterruptedException {
    final MeterRegistry registry = context.getBean(MetricClient.class).getRegistry();
    // Polls up to 300 times at 100 ms, about 30 seconds. The interceptor records the timer after
    // the counter, so waiting for timers is enough. The loop never fails by itself; the asserts
    // below do.
    for (int i = 0; i < 300 && !SWEEPS.stream().allMatch(sweep -> registry.find(sweep + ".duration").timer() != null); i++) {
      Thread.sleep(100);
    }
    for (final String sweep : SWEEPS) {
      assertNotNull(registry.find(sweep + ".runs").counter(), sweep);
      assertNotNull(registry.find(sweep + ".duration").timer(), sweep);
    }
  }

  @Test
  void scheduledSweepsCancelExactlyTheDueWorkloads() throws Exception {
    final Path workloads = Files.createTempFile("workloads", ".json");
    Files.writeString(workloads, WORKLOADS);
    final int port = freePort();
    // Output is discarded so the child's pipes cannot fill up and block it.
    final Process stub = new ProcessBuilder("python3", "stubs/workload_api_server.py", workloads.toString(), "--port", String.valueOf(port))
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    try {
      // Waits up to 10 seconds for the stub to accept connections; if it never does, the outcome
      // assertion fails later.
      for (int i = 0; i < 100 && !answers(port); i++) {
        Thread.sleep(100);
      }
      try (ApplicationContext context = startMonitor(port)) {
        // Exactly one WorkloadMonitor bean, and its class name is that of Micronaut's intercepted
        // proxy, showing the @Instrument advice is applied.
        assertEquals(List.of("$WorkloadMonitor$Definition$Intercepted"),
            context.getBeansOfType(WorkloadMonitor.class).stream().map(bean -> bean.getClass().getSimpleName()).toList());
        awaitSweeps(context);
        final Map<String, Object> outcome = new HashMap<>();
        // The stub's root lists every workload as it stands, including a cancelReason for each
        // cancel it received.
        for (final Map<String, Object> workload : new ObjectMapper().readValue(new URL("http://127.0.0.1:" + port + "/"),
            new TypeReference<List<Map<String, Object>>>() {})) {
          // A cancelled workload shows its reason, any other its unchanged status.
          outcome.put((String) workload.get("id"), workload.getOrDefault("cancelReason", workload.get("status")));
        }
        // Traces: pending-due passed its deadline one minute ago, while pending-fresh is due five
        // minutes after NOW. The claimed and launched rows are past their deadlines. running-due
        // is past its deadline, while running-ok is due a minute after NOW. check-long is 60
        // minutes old, beyond 30m. sync-long is 73 hours old, beyond 72h, while running-ok is only
        // 71 hours old.
        assertEquals(Map.of(
            "pending-due", "No data plane claimed the workload in time",
            "pending-fresh", "pending",
            "claimed-due", "The workload did not start in time",
            "launched-due", "The workload did not start in time",
            "running-due", "The workload stopped heartbeating",
            "running-ok", "running",
            "check-long", "The non-sync workload ran for longer than PT30M",
            "sync-long", "The sync workload ran for longer than PT72H",
            "done", "success"), outcome);
      }
    } finally {
      // Stops the stub even when an assertion fails.
      stub.destroy();
    }
  }

  private static boolean answers(final int port) {
    // The connection succeeds only once the stub is listening.
    try (Socket socket = new Socket("127.0.0.1", port)) {
      return true;
    } catch (final IOException e) {
      return false;
    }
  }

  @Test
  void sweepsThatFailAreStillCountedAndTimed() throws Exception {
    // Nothing listens on this port, so every API call fails; both meters still appear because the
    // interceptor records them in finally.
    try (ApplicationContext context = startMonitor(freePort())) {
      awaitSweeps(context);
    }
  }

  @Test
  void aCancelThatFailsDoesNotStopTheSweep() {
    final List<String> cancelled = new ArrayList<>();
    // Both API calls are overridden, so the base path is never contacted.
    final WorkloadApiClient client = new WorkloadApiClient("http://127.0.0.1:1", new ObjectMapper()) {
      @Override
      public List<Workload> listWorkloads(final List<String> statuses, final List<String> types, final OffsetDateTime deadlineBefore,
                                          final OffsetDateTime createdBefore) {
        // Two running sync workloads, with the refused one first so its failure comes before the
        // other cancel.
        return List.of(new Workload("refused", "sync", "running"), new Workload("next", "sync", "running"));
      }

      @Override
      public void cancel(final String workloadId, final String reason, final String source) {
        if (workloadId.equals("refused")) {
          // The same exception type that post throws for a non-2xx answer.
          throw new UncheckedIOException(new IOException("Workload API answered 404"));
        }
        cancelled.add(workloadId);
      }
    };
    // Built without a context or scheduler, with the 30m and 72h timeouts; only the heartbeat
    // sweep runs.
    new WorkloadMonitor(client, Duration.ofMinutes(30), Duration.ofHours(72), new MetricClient(), Optional.empty()).cancelNotHeartbeatingWorkloads();
    assertEquals(List.of("next"), cancelled);
  }
}

/*
 * Runs a Temporal test server on a free port, a worker for a small Job workflow, and a
 * control-plane context pointed at that server. It checks that cleanTemporal starts the failed
 * workflow again with its original type, task queue and input, and leaves the completed one alone.
 * A second call must start nothing new while the restarted run is still running.
 */
package io.calrovo.cron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.calrovo.cron.jobs.SelfHealTemporalWorkflows;
import io.micronaut.context.ApplicationContext;
import io.temporal.api.common.v1.WorkflowExecution;
import io.temporal.api.enums.v1.WorkflowExecutionStatus;
import io.temporal.api.history.v1.WorkflowExecutionStartedEventAttributes;
import io.temporal.api.workflow.v1.WorkflowExecutionInfo;
import io.temporal.api.workflowservice.v1.DescribeWorkflowExecutionRequest;
import io.temporal.api.workflowservice.v1.GetWorkflowExecutionHistoryRequest;
import io.temporal.client.WorkflowClient;
import io.temporal.client.WorkflowFailedException;
import io.temporal.client.WorkflowOptions;
import io.temporal.failure.ApplicationFailure;
import io.temporal.serviceclient.WorkflowServiceStubs;
import io.temporal.serviceclient.WorkflowServiceStubsOptions;
import io.temporal.testserver.TestServer;
import io.temporal.worker.WorkerFactory;
import io.temporal.workflow.Workflow;
import io.temporal.workflow.WorkflowInterface;
import io.temporal.workflow.WorkflowMethod;
import java.net.ServerSocket;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SelfHealTemporalWorkflowsTest {

  /**
   * Task queue shared by the worker and the stubs; the restarted run must land on it too.
   */
  private static final String QUEUE = "self-heal-test";

  @WorkflowInterface
  public interface Job {
    @WorkflowMethod
    void run(String input);
  }

  // Fails the first run of "flaky", then waits; "done" completes.
  public static class JobImpl implements Job {
    /**
     * Temporal creates a fresh workflow instance for each run, so the flag is static to survive
     * into the restart; volatile because worker threads read it.
     */
    static volatile boolean failed;

    @Override
    public void run(final String input) {
      if (input.equals("done")) {
        return;
      }
      if (!failed) {
        failed = true;
        // Non-retryable, so the execution closes as failed at once.
        throw ApplicationFailure.newNonRetryableFailure("first run fails", "Test");
      }
      // The condition never holds, so the restarted run stays RUNNING for the assertions below.
      Workflow.await(() -> false);
    }
  }

  @Test
  void failedWorkflowIsStartedAgainOnce() throws Exception {
    final int port;
    // Port 0 asks the OS for a free port, which is released before the test server binds it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    try (TestServer.PortBoundTestServer server = TestServer.createPortBoundServer(port);
         ApplicationContext context = ApplicationContext.run(Map.of("calrovo.temporal.host", "127.0.0.1:" + port), "control-plane")) {
      final WorkflowServiceStubs service = WorkflowServiceStubs.newServiceStubs(
          WorkflowServiceStubsOptions.newBuilder().setTarget("127.0.0.1:" + port).build());
      final WorkflowClient client = WorkflowClient.newInstance(service);
      final WorkerFactory workers = WorkerFactory.newInstance(client);
      workers.newWorker(QUEUE).registerWorkflowImplementationTypes(JobImpl.class);
      workers.start();
      final WorkflowOptions.Builder options = WorkflowOptions.newBuilder().setTaskQueue(QUEUE);
      // The blocking stub waits for the result and reports the failed run as
      // WorkflowFailedException.
      assertThrows(WorkflowFailedException.class, () -> client.newWorkflowStub(Job.class, options.setWorkflowId("flaky").build()).run("flaky"));
      client.newWorkflowStub(Job.class, options.setWorkflowId("done").build()).run("done");
      // Run ids are captured so the test can tell a restarted execution from the original.
      final String failedRun = latest(service, "flaky").getExecution().getRunId();
      final String doneRun = latest(service, "done").getExecution().getRunId();

      final SelfHealTemporalWorkflows job = context.getBean(SelfHealTemporalWorkflows.class);
      job.cleanTemporal();
      final WorkflowExecutionInfo restarted = latest(service, "flaky");
      // A different run id for the same workflow id shows a new execution was started.
      assertNotEquals(failedRun, restarted.getExecution().getRunId());
      assertEquals(WorkflowExecutionStatus.WORKFLOW_EXECUTION_STATUS_RUNNING, restarted.getStatus());
      // Event 0 of a history is the execution-started event, whose attributes carry the type,
      // queue and input.
      final WorkflowExecutionStartedEventAttributes started = service.blockingStub().getWorkflowExecutionHistory(
          GetWorkflowExecutionHistoryRequest.newBuilder().setNamespace("default").setExecution(restarted.getExecution()).build())
          .getHistory().getEvents(0).getWorkflowExecutionStartedEventAttributes();
      assertEquals("Job", started.getWorkflowType().getName());
      assertEquals(QUEUE, started.getTaskQueue().getName());
      // The default data converter stores the string argument as JSON, hence the quotes.
      assertEquals("\"flaky\"", started.getInput().getPayloads(0).getData().toStringUtf8());
      // The completed workflow keeps its run, so it was not restarted.
      assertEquals(doneRun, latest(service, "done").getExecution().getRunId());

      // Second pass: the flaky workflow is now running, so the same run id must remain.
      job.cleanTemporal();
      assertEquals(restarted.getExecution().getRunId(), latest(service, "flaky").getExecution().getRunId());
      workers.shutdownNow();
      service.shutdownNow();
    }
  }

  private static WorkflowExecutionInfo latest(final WorkflowServiceStubs service, final String workflowId) {
    // With no run id set, the server describes the current run of the workflow id in the default
    // namespace.
    return service.blockingStub().describeWorkflowExecution(DescribeWorkflowExecutionRequest.newBuilder().setNamespace("default")
        .setExecution(WorkflowExecution.newBuilder().setWorkflowId(workflowId)).build()).getWorkflowExecutionInfo();
  }
}

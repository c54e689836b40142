/*
 * Restarts Temporal workflow executions that closed with a given status, over one blocking gRPC
 * connection bound to a single namespace. restartClosedWorkflowByStatus pages through the closed
 * executions, keeps those that are still the current run of their workflow id, and starts each
 * again. The restart copies the type, task queue and input from the first event of the closed
 * run's history. The stubs are built in the constructor and shut down when the container destroys
 * the singleton.
 */
package io.calrovo.commons.temporal;

import com.google.protobuf.ByteString;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.micronaut.context.annotation.Value;
import io.temporal.api.common.v1.WorkflowExecution;
import io.temporal.api.enums.v1.WorkflowExecutionStatus;
import io.temporal.api.filter.v1.StatusFilter;
import io.temporal.api.history.v1.WorkflowExecutionStartedEventAttributes;
import io.temporal.api.workflow.v1.WorkflowExecutionInfo;
import io.temporal.api.workflowservice.v1.DescribeWorkflowExecutionRequest;
import io.temporal.api.workflowservice.v1.GetWorkflowExecutionHistoryRequest;
import io.temporal.api.workflowservice.v1.ListClosedWorkflowExecutionsRequest;
import io.temporal.api.workflowservice.v1.ListClosedWorkflowExecutionsResponse;
import io.temporal.api.workflowservice.v1.StartWorkflowExecutionRequest;
import io.temporal.api.workflowservice.v1.WorkflowServiceGrpc.WorkflowServiceBlockingStub;
import io.temporal.serviceclient.WorkflowServiceStubs;
import io.temporal.serviceclient.WorkflowServiceStubsOptions;
import jakarta.annotation.PreDestroy;
import jakarta.inject.Singleton;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Calls to the Temporal server that the cron jobs make.
 */
@Singleton
public class TemporalClient {

  private final WorkflowServiceStubs service;
  private final String namespace;

  public TemporalClient(@Value("${calrovo.temporal.host}") final String host, @Value("${calrovo.temporal.namespace}") final String namespace) {
    // The stubs are built once from the configured host and shared by every call until close()
    // shuts them down.
    this.service = WorkflowServiceStubs.newServiceStubs(WorkflowServiceStubsOptions.newBuilder().setTarget(host).build());
    this.namespace = namespace;
  }

  /**
   * Starts again, with the same id, type, task queue and input, each workflow execution that closed with the status
   * given and is still the latest run of its id.
   *
   * @return the executions that were restarted
   */
  public List<WorkflowExecution> restartClosedWorkflowByStatus(final WorkflowExecutionStatus status) {
    // Every RPC blocks until it gets a reply. Any StatusRuntimeException that is not caught ends
    // the whole pass, but restarts already made stay in effect.
    final WorkflowServiceBlockingStub stub = service.blockingStub();
    final List<WorkflowExecution> restarted = new ArrayList<>();
    // An empty token asks for the first page. The server returns an empty token with the last
    // page, and that ends the loop.
    ByteString pageToken = ByteString.EMPTY;
    do {
      final ListClosedWorkflowExecutionsResponse page = stub.listClosedWorkflowExecutions(ListClosedWorkflowExecutionsRequest.newBuilder()
          .setNamespace(namespace).setStatusFilter(StatusFilter.newBuilder().setStatus(status)).setNextPageToken(pageToken).build());
      for (final WorkflowExecutionInfo closed : page.getExecutionsList()) {
        // The describe call skips a run whose workflow id has since started another run. For
        // example, if failed run A was followed by running run B, the current run is B, A's id
        // doesn't match, and A is not restarted a second time.
        if (closed.getStatus() == status && isLatestRun(stub, closed.getExecution())) {
          restart(stub, closed.getExecution());
          // The list records the closed run's ids, not the ids of the new run.
          restarted.add(closed.getExecution());
        }
      }
      pageToken = page.getNextPageToken();
    } while (!pageToken.isEmpty());
    return restarted;
  }

  private boolean isLatestRun(final WorkflowServiceBlockingStub stub, final WorkflowExecution execution) {
    try {
      // Leaving out the run id makes describe return the current run of the workflow id, which is
      // then compared by run id.
      return stub.describeWorkflowExecution(DescribeWorkflowExecutionRequest.newBuilder().setNamespace(namespace)
          .setExecution(WorkflowExecution.newBuilder().setWorkflowId(execution.getWorkflowId())).build())
          .getWorkflowExecutionInfo().getExecution().getRunId().equals(execution.getRunId());
    } catch (final StatusRuntimeException e) {
      // NOT_FOUND makes the execution count as not latest, so it is skipped instead of failing the
      // pass. Any other code is rethrown.
      if (e.getStatus().getCode() == Status.Code.NOT_FOUND) {
        return false;
      }
      throw e;
    }
  }

  private void restart(final WorkflowServiceBlockingStub stub, final WorkflowExecution execution) {
    // Event 0 of a Temporal history is the workflow-started event, and its attributes hold the
    // original type, task queue and input.
    final WorkflowExecutionStartedEventAttributes started = stub.getWorkflowExecutionHistory(GetWorkflowExecutionHistoryRequest.newBuilder()
        .setNamespace(namespace).setExecution(execution).build()).getHistory().getEvents(0).getWorkflowExecutionStartedEventAttributes();
    // Each call sends a fresh random request id, so it is always a new start request. Only type,
    // task queue and input are copied; other start options are not set.
    stub.startWorkflowExecution(StartWorkflowExecutionRequest.newBuilder().setNamespace(namespace).setRequestId(UUID.randomUUID().toString())
        .setWorkflowId(execution.getWorkflowId()).setWorkflowType(started.getWorkflowType()).setTaskQueue(started.getTaskQueue())
        .setInput(started.getInput()).build());
  }

  @PreDestroy
  void close() {
    service.shutdown();
  }
}

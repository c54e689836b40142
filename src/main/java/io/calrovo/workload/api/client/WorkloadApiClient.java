package io.calrovo.workload.api.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.micronaut.context.annotation.Value;
import jakarta.inject.Singleton;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.OffsetDateTime;
import java.util.List;

/**
 * JSON calls to the workload API server.
 */
@Singleton
public class WorkloadApiClient {

  /**
   * A workload as the workload API lists it.
   */
  public record Workload(String id, String type, String status) {}

  record WorkloadList(List<Workload> workloads) {}

  record ListRequest(List<String> status, List<String> types, String deadlineBefore, String createdBefore) {}

  record CancelRequest(String workloadId, String reason, String source) {}

  private final HttpClient httpClient = HttpClient.newHttpClient();
  private final String basePath;
  private final ObjectMapper objectMapper;

  public WorkloadApiClient(@Value("${calrovo.workload-api.base-path}") final String basePath, final ObjectMapper objectMapper) {
    this.basePath = basePath;
    this.objectMapper = objectMapper;
  }

  /**
   * Lists the workloads in one of the statuses, of one of the types when types are given, and with a deadline or a
   * creation time before the one given, when given.
   */
  public List<Workload> listWorkloads(final List<String> statuses, final List<String> types, final OffsetDateTime deadlineBefore,
                                      final OffsetDateTime createdBefore) {
    final ListRequest request = new ListRequest(statuses, types, deadlineBefore == null ? null : deadlineBefore.toString(),
        createdBefore == null ? null : createdBefore.toString());
    return post("/workload/list", request, WorkloadList.class).workloads();
  }

  /**
   * Cancels a workload; fails when the workload API refuses it.
   */
  public void cancel(final String workloadId, final String reason, final String source) {
    post("/workload/cancel", new CancelRequest(workloadId, reason, source), null);
  }

  private <T> T post(final String path, final Object body, final Class<T> responseType) {
    try {
      final HttpRequest request = HttpRequest.newBuilder(URI.create(basePath + path))
          .header("Content-Type", "application/json")
          .POST(HttpRequest.BodyPublishers.ofByteArray(objectMapper.writeValueAsBytes(body)))
          .build();
      final HttpResponse<byte[]> response = httpClient.send(request, HttpResponse.BodyHandlers.ofByteArray());
      if (response.statusCode() / 100 != 2) {
        throw new IOException("Workload API answered " + response.statusCode() + " to " + path + ": " + new String(response.body()));
      }
      return responseType == null ? null : objectMapper.readValue(response.body(), responseType);
    } catch (final IOException e) {
      throw new UncheckedIOException(e);
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    }
  }
}

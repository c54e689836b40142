/*
 * Runs DefinitionsUpdater and DeclarativeSourcesUpdater in one control-plane context whose
 * registry URLs point at two temp files. Each test then reads actor_definition back as a
 * name-to-tag map. Every test starts from a table holding only Postgres 1.0.0 and rewrites the
 * definitions file as it needs. The tests cover inserts and updates, all-or-nothing behaviour on a
 * parse error or a rejected entry, and how declarative sources pick a version within their major.
 */
package io.calrovo.cron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.calrovo.cron.jobs.DeclarativeSourcesUpdater;
import io.calrovo.cron.jobs.DefinitionsUpdater;
import io.calrovo.db.Database;
import io.micronaut.context.ApplicationContext;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegistryUpdatesTest {

  /**
   * Docker repository the tests give to declarative sources; the version tests below expect rows
   * with it to be handled by the declarative rules.
   */
  private static final String DECLARATIVE = "calrovo/source-declarative-manifest";

  private static Path definitions;
  private static Path versions;
  private static ApplicationContext context;
  private static Database database;

  @BeforeAll
  static void start() throws IOException {
    definitions = Files.createTempFile("definitions", ".json");
    versions = Files.createTempFile("versions", ".json");
    // An empty array gives DeclarativeSourcesUpdater no version to move to until a test writes
    // one.
    Files.writeString(versions, "[]");
    // file: URIs make both jobs read their documents from the temp files written by the tests.
    context = ApplicationContext.run(Map.of(
        "calrovo.connector-registry.definitions-url", definitions.toUri().toString(),
        "calrovo.connector-registry.declarative-manifest-versions-url", versions.toUri().toString()), "control-plane");
    // Unqualified lookup; the tests rely on it being the database that holds actor_definition.
    database = context.getBean(Database.class);
  }

  @AfterAll
  static void stop() {
    context.close();
  }

  @BeforeEach
  void emptyTable() {
    // The table outlives single tests, so it is reset here; the Postgres row is the baseline every
    // assertion includes.
    database.transaction(dsl -> dsl.execute("DELETE FROM actor_definition"));
    insert("00000000-0000-0000-0000-000000000001", "Postgres", "source", "calrovo/source-postgres", "1.0.0");
  }

  private static void insert(final String id, final String name, final String type, final String repository, final String tag) {
    // Positional insert: it relies on the table having exactly these five columns in this order,
    // with the id text cast to uuid.
    database.transaction(dsl -> dsl.execute("INSERT INTO actor_definition VALUES (?::uuid, ?, ?, ?, ?)", id, name, type, repository, tag));
  }

  private static Map<?, ?> tags() {
    // intoMap(0, 1) keys the map by name, so each name must appear only once in the table.
    return database.transaction(dsl -> dsl.fetch("SELECT name, docker_image_tag FROM actor_definition").intoMap(0, 1));
  }

  // Postgres moves to 1.1.0 and S3, of the type given, is new.
  private static void writeDefinitions(final String s3Type) throws IOException {
    // The Postgres id matches the row inserted by emptyTable, which is why that entry is an update
    // rather than a new row.
    Files.writeString(definitions, """
        [{"id": "00000000-0000-0000-0000-000000000001", "name": "Postgres", "type": "source",
          "dockerRepository": "calrovo/source-postgres", "dockerImageTag": "1.1.0"},
         {"id": "00000000-0000-0000-0000-000000000002", "name": "S3", "type": "%s",
          "dockerRepository": "calrovo/destination-s3", "dockerImageTag": "0.5.0"}]""".formatted(s3Type));
  }

  @Test
  void definitionsUpdaterInsertsNewAndUpdatesChangedDefinitions() throws IOException {
    writeDefinitions("destination");
    // With type destination both entries are accepted: Postgres goes from 1.0.0 to 1.1.0 and S3
    // appears at 0.5.0.
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.1.0", "S3", "0.5.0"), tags());
  }

  @Test
  void definitionsUpdaterChangesNothingWhenTheDocumentDoesNotParse() throws IOException {
    // Truncated JSON: the updater must throw IOException before writing anything, so the baseline
    // tag survives.
    Files.writeString(definitions, "[{\"id\": \"00000000-0000-0000-0000-000000000002\", \"name\": ");
    assertThrows(IOException.class, () -> context.getBean(DefinitionsUpdater.class).updateDefinitions());
    assertEquals(Map.of("Postgres", "1.0.0"), tags());
  }

  @Test
  void definitionsUpdaterAppliesAllOrNothing() throws IOException {
    // The S3 entry carries a type the run rejects; Postgres's update in the same run must be
    // undone too, so its tag stays 1.0.0.
    writeDefinitions("sink");
    assertThrows(RuntimeException.class, () -> context.getBean(DefinitionsUpdater.class).updateDefinitions());
    assertEquals(Map.of("Postgres", "1.0.0"), tags());
  }

  // A declarative source keeps a newer version of the registry's major that the declarative sources job moved it to.
  @Test
  void definitionsUpdaterKeepsTheVersionThatDeclarativeSourcesMovedTo() throws IOException {
    final String document = """
        [{"id": "00000000-0000-0000-0000-000000000011", "name": "Declarative 1", "type": "source",
          "dockerRepository": "%s", "dockerImageTag": "%s"}]""";
    Files.writeString(definitions, document.formatted(DECLARATIVE, "1.2.3"));
    Files.writeString(versions, "[\"1.10.0\"]");
    // Trace: the registry gives 1.2.3, the declarative job then moves it to 1.10.0 in major 1, and
    // the next registry run keeps 1.10.0 instead of going back to 1.2.3.
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    context.getBean(DeclarativeSourcesUpdater.class).updateDefinitions();
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "1.10.0"), tags());
    // 1.11.0 is newer than 1.10.0 in the same major, so the registry tag wins.
    Files.writeString(definitions, document.formatted(DECLARATIVE, "1.11.0"));
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "1.11.0"), tags());
    // A new major from the registry replaces the stored tag.
    Files.writeString(definitions, document.formatted(DECLARATIVE, "2.0.0"));
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "2.0.0"), tags());
    // 2.1.0-rc1 is taken over the stored 2.0.0.
    Files.writeString(definitions, document.formatted(DECLARATIVE, "2.1.0-rc1"));
    context.getBean(DefinitionsUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "2.1.0-rc1"), tags());
  }

  @Test
  void declarativeSourcesMoveToTheNewestVersionOfTheirOwnMajor() throws IOException {
    insert("00000000-0000-0000-0000-000000000011", "Declarative 1", "source", DECLARATIVE, "1.2.3");
    insert("00000000-0000-0000-0000-000000000012", "Declarative 2", "source", DECLARATIVE, "2.0.0");
    insert("00000000-0000-0000-0000-000000000013", "Declarative 4", "source", DECLARATIVE, "4.0.0");
    // Trace: major 1 moves to 1.10.0, which shows numeric comparison because it beats 1.9.9 and
    // 1.2.4. 2.0.0 stays. 4.0.0 stays because the prerelease 4.1.0-rc1 is not taken. 3.0.0 matches
    // no row, and the non-numeric entry does not stop the run.
    Files.writeString(versions, "[\"1.9.9\", \"1.10.0\", \"1.2.4\", \"2.0.0\", \"3.0.0\", \"4.1.0-rc1\", \"latest\"]");
    context.getBean(DeclarativeSourcesUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "1.10.0", "Declarative 2", "2.0.0", "Declarative 4", "4.0.0"), tags());
  }

  @Test
  void declarativeSourcesStayWhenTheDocumentCannotBeRead() throws IOException {
    insert("00000000-0000-0000-0000-000000000011", "Declarative 1", "source", DECLARATIVE, "1.2.3");
    // An object instead of an array: the job must leave rows as they are and, unlike
    // DefinitionsUpdater, not throw, because the call is not inside assertThrows.
    Files.writeString(versions, "{\"versions\": [\"1.3.0\"]}");
    context.getBean(DeclarativeSourcesUpdater.class).updateDefinitions();
    assertEquals(Map.of("Postgres", "1.0.0", "Declarative 1", "1.2.3"), tags());
  }
}

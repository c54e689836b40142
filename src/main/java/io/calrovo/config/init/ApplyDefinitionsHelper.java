package io.calrovo.config.init;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.calrovo.db.Database;
import io.micronaut.context.annotation.Value;
import jakarta.inject.Named;
import jakarta.inject.Singleton;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies the connector definitions of the remote registry to the config database.
 */
@Singleton
public class ApplyDefinitionsHelper {

  private static final Logger log = LoggerFactory.getLogger(ApplyDefinitionsHelper.class);

  /**
   * A connector definition as the remote registry lists it.
   */
  record ConnectorDefinition(String id, String name, String type, String dockerRepository, String dockerImageTag) {}

  private final URL definitionsUrl;
  private final String declarativeRepository;
  private final Database database;
  private final ObjectMapper objectMapper;

  public ApplyDefinitionsHelper(@Value("${calrovo.connector-registry.definitions-url}") final URL definitionsUrl,
                                @Value("${calrovo.connector-registry.declarative-manifest-repository}") final String declarativeRepository,
                                @Named("configDatabase") final Database database, final ObjectMapper objectMapper) {
    this.definitionsUrl = definitionsUrl;
    this.declarativeRepository = declarativeRepository;
    this.database = database;
    this.objectMapper = objectMapper;
  }

  /**
   * Inserts every remote definition that the database lacks and updates the others, in one transaction. A declarative
   * source keeps a newer version of the major version that the registry names: the declarative sources job moved it there.
   *
   * @throws IOException when the document cannot be read or parsed; then nothing changes
   */
  public void apply() throws IOException {
    final List<ConnectorDefinition> definitions;
    try (InputStream document = definitionsUrl.openStream()) {
      definitions = objectMapper.readValue(document, new TypeReference<>() {});
    } catch (final IOException e) {
      throw new IOException("Could not read the connector definitions from " + definitionsUrl + ": " + e.getMessage(), e);
    }
    database.transaction(context -> {
      for (final ConnectorDefinition definition : definitions) {
        context.execute("INSERT INTO actor_definition (id, name, actor_type, docker_repository, docker_image_tag) VALUES (?, ?, ?, ?, ?) "
            + "ON CONFLICT (id) DO UPDATE SET name = excluded.name, actor_type = excluded.actor_type, "
            + "docker_repository = excluded.docker_repository, docker_image_tag = CASE WHEN excluded.docker_repository = ? "
            + "AND actor_definition.docker_repository = excluded.docker_repository "
            + "AND actor_definition.docker_image_tag ~ '^[0-9]+[.][0-9]+[.][0-9]+$' AND excluded.docker_image_tag ~ '^[0-9]+[.][0-9]+[.][0-9]+$' "
            + "THEN CASE WHEN split_part(actor_definition.docker_image_tag, '.', 1) = split_part(excluded.docker_image_tag, '.', 1) "
            + "AND string_to_array(actor_definition.docker_image_tag, '.')::int[] > string_to_array(excluded.docker_image_tag, '.')::int[] "
            + "THEN actor_definition.docker_image_tag ELSE excluded.docker_image_tag END ELSE excluded.docker_image_tag END",
            UUID.fromString(definition.id()), definition.name(), definition.type(), definition.dockerRepository(), definition.dockerImageTag(),
            declarativeRepository);
      }
      return null;
    });
    log.info("Applied {} connector definitions from {}", definitions.size(), definitionsUrl);
  }
}

/*
 * Reads a JSON list of image tags and keeps the newest plain major.minor.patch tag for each major
 * version. Then, in one transaction, it raises each actor_definition row of the
 * declarative-manifest repository whose tag is older within the same major. A row never moves
 * across majors or down, and rows or tags that are not three dotted numbers are left alone.
 * ApplyDefinitionsHelper keeps such a raised tag when the registry names an older one of the same
 * major, so the two jobs don't undo each other.
 */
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jooq.Record;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Moves the declarative source definitions to the newest version of the declarative-manifest image that the remote
 * registry lists within their own major version.
 */
@Singleton
@Named("remoteDeclarativeSourceUpdater")
public class DeclarativeSourceUpdater {

  private static final Logger log = LoggerFactory.getLogger(DeclarativeSourceUpdater.class);
  /**
   * matches() needs the whole tag to fit, so "1.2.3" parses, while "v1.2.3" or "1.2.3-rc1" yields
   * null.
   */
  private static final Pattern VERSION = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");

  record Version(String tag, int major, int minor, int patch) {

    /**
     * The comparison is numeric, so 0.10.0 sorts after 0.9.0, unlike plain string order.
     */
    static final Comparator<Version> ORDER = Comparator.comparingInt(Version::major).thenComparingInt(Version::minor).thenComparingInt(Version::patch);

    static Version parse(final String tag) {
      final Matcher matcher = VERSION.matcher(tag);
      // A part too long for an int makes parseInt throw NumberFormatException.
      return matcher.matches()
          ? new Version(tag, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)))
          : null;
    }
  }

  private final URL versionsUrl;
  private final String repository;
  private final Database database;
  private final ObjectMapper objectMapper;

  public DeclarativeSourceUpdater(@Value("${calrovo.connector-registry.declarative-manifest-versions-url}") final URL versionsUrl,
                                  @Value("${calrovo.connector-registry.declarative-manifest-repository}") final String repository,
                                  @Named("configDatabase") final Database database, final ObjectMapper objectMapper) {
    this.versionsUrl = versionsUrl;
    this.repository = repository;
    this.database = database;
    this.objectMapper = objectMapper;
  }

  /**
   * Moves each declarative source definition to the newest listed version of its major version, when that is newer.
   * An unreadable document changes nothing.
   */
  public void apply() {
    final List<String> tags;
    try (InputStream document = versionsUrl.openStream()) {
      tags = objectMapper.readValue(document, new TypeReference<>() {});
    } catch (final IOException e) {
      log.error("Could not read the declarative manifest versions from {}: {}", versionsUrl, e.getMessage());
      // Returning before the transaction leaves the database untouched.
      return;
    }
    final Map<Integer, Version> newestByMajor = new HashMap<>();
    for (final String tag : tags) {
      final Version version = Version.parse(tag);
      if (version != null) {
        // Only the greater version is kept, and on a tie the first one stays. Example: ["0.29.0",
        // "0.30.1", "1.0.0"] gives {0 → 0.30.1, 1 → 1.0.0}.
        newestByMajor.merge(version.major(), version, (a, b) -> Version.ORDER.compare(a, b) >= 0 ? a : b);
      }
    }
    database.transaction(context -> {
      for (final Record row : context.fetch("SELECT id, docker_image_tag FROM actor_definition WHERE docker_repository = ?", repository)) {
        final Version current = Version.parse(row.get("docker_image_tag", String.class));
        final Version newest = current == null ? null : newestByMajor.get(current.major());
        // With that map, a row at 0.29.0 moves to 0.30.1. A row at 1.2.0 stays because 1.0.0 is
        // not newer. A row tagged "latest" has no current version and is skipped, as is a row
        // whose major has no listed tag.
        if (newest != null && Version.ORDER.compare(newest, current) > 0) {
          context.execute("UPDATE actor_definition SET docker_image_tag = ? WHERE id = ?", newest.tag(), row.get("id", UUID.class));
          log.info("Moved declarative source definition {} from {} to {}", row.get("id"), current.tag(), newest.tag());
        }
      }
      return null;
    });
  }
}

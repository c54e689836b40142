package io.calrovo.config.persistence;

import io.calrovo.db.Database;

/**
 * Persistence of stream resets in the config database.
 */
public class StreamResetPersistence {

  private final Database database;

  public StreamResetPersistence(final Database database) {
    this.database = database;
  }
}

package io.calrovo.cron.config;

import io.calrovo.config.persistence.StreamResetPersistence;
import io.calrovo.db.Database;
import io.micronaut.context.annotation.Factory;
import org.jooq.DSLContext;

/**
 * Beans over the config database. Their definitions are hand-written beside this class.
 */
@Factory
public class DatabaseBeanFactory {

  public Database configDatabase(final DSLContext dslContext) {
    return new Database(dslContext);
  }

  public StreamResetPersistence streamResetPersistence(final Database configDatabase) {
    return new StreamResetPersistence(configDatabase);
  }
}

package io.calrovo.db;

import java.util.function.Function;
import org.jooq.DSLContext;
import org.jooq.impl.DSL;

/**
 * A database reached through jOOQ.
 */
public class Database {

  private final DSLContext dslContext;

  public Database(final DSLContext dslContext) {
    this.dslContext = dslContext;
  }

  /**
   * Runs the work in one transaction and returns its result.
   */
  public <T> T transaction(final Function<DSLContext, T> work) {
    return dslContext.transactionResult(configuration -> work.apply(DSL.using(configuration)));
  }
}

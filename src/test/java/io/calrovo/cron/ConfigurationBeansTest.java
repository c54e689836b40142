/*
 * Starts Micronaut contexts with and without the control-plane environment and checks which
 * configuration beans each holds: a one-hour replicationNotStartedTimeout, a clock function from
 * zone to current time, a configDatabase containing actor_definition, the OSS deployment mode, and
 * stream-reset persistence but no WorkloadMonitor.
 */
package io.calrovo.cron;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.calrovo.config.Configs;
import io.calrovo.config.persistence.StreamResetPersistence;
import io.calrovo.cron.jobs.WorkloadMonitor;
import io.calrovo.db.Database;
import io.micronaut.context.ApplicationContext;
import io.micronaut.inject.qualifiers.Qualifiers;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import kotlin.jvm.functions.Function1;
import org.junit.jupiter.api.Test;

class ConfigurationBeansTest {

  @Test
  @SuppressWarnings("unchecked")
  void controlPlaneContextHoldsTheConfigurationBeans() {
    try (ApplicationContext context = ApplicationContext.run("control-plane")) {
      assertEquals(Duration.ofHours(1), context.getBean(Duration.class, Qualifiers.byName("replicationNotStartedTimeout")));
      // The clock bean is looked up by the raw Kotlin Function1 type, hence the unchecked cast;
      // asking it for UTC must give a UTC offset.
      final OffsetDateTime now = ((Function1<ZoneId, OffsetDateTime>) context.getBean(Function1.class)).invoke(ZoneOffset.UTC);
      assertEquals(ZoneOffset.UTC, now.getOffset());
      // Five seconds of slack covers the time between the bean's read of the clock and this one.
      assertTrue(Duration.between(now, OffsetDateTime.now()).abs().getSeconds() < 5);
      final Database database = context.getBean(Database.class, Qualifiers.byName("configDatabase"));
      // to_regclass yields null for an unknown relation, so TRUE shows the table exists in this
      // database.
      assertEquals(Boolean.TRUE, database.transaction(dsl -> dsl.fetchValue("SELECT to_regclass('actor_definition') IS NOT NULL")));
      assertTrue(context.findBean(StreamResetPersistence.class).isPresent());
      assertFalse(context.containsBean(WorkloadMonitor.class));
      assertEquals(Configs.DeploymentMode.OSS, context.getBean(Configs.DeploymentMode.class));
    }
  }

  @Test
  void streamResetPersistenceOnlyInTheControlPlane() {
    // Without the control-plane environment this bean must not be created.
    try (ApplicationContext context = ApplicationContext.run()) {
      assertFalse(context.findBean(StreamResetPersistence.class).isPresent());
    }
  }
}

package io.calrovo.cron;

import io.micronaut.context.ApplicationContext;
import io.micronaut.runtime.Micronaut;

/**
 * Starts the cron service and keeps it running until the JVM is stopped (SIGTERM), which closes the context.
 */
public class Application {

  public static void main(final String[] args) throws InterruptedException {
    final ApplicationContext context = Micronaut.run(Application.class, args);
    Runtime.getRuntime().addShutdownHook(new Thread(context::close));
    Thread.currentThread().join();
  }
}

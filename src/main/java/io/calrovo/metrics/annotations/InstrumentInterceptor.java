/*
 * Micronaut AOP interceptor for @Instrument. Around each call it reads the annotation's tags and
 * runs the method. In a finally block it adds one to the "<method>.runs" counter and records the
 * elapsed time in "<method>.duration" through the shared MetricClient, so calls that throw are
 * measured too.
 */
package io.calrovo.metrics.annotations;

import io.calrovo.metrics.lib.MetricClient;
import io.micronaut.aop.InterceptorBean;
import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import jakarta.inject.Singleton;
import java.time.Duration;

/**
 * Records a count and the duration of every call of a method annotated with {@link Instrument}, also when it throws.
 */
@Singleton
@InterceptorBean(Instrument.class)
public class InstrumentInterceptor implements MethodInterceptor<Object, Object> {

  private final MetricClient metricClient;

  public InstrumentInterceptor(final MetricClient metricClient) {
    this.metricClient = metricClient;
  }

  @Override
  public Object intercept(final MethodInvocationContext<Object, Object> context) {
    final String name = context.getMethodName();
    final String[] tags = context.stringValues(Instrument.class, "tags");
    // nanoTime is monotonic, so wall-clock changes during the call do not distort the duration.
    final long start = System.nanoTime();
    try {
      return context.proceed();
    } finally {
      metricClient.count(name + ".runs", tags);
      metricClient.time(name + ".duration", Duration.ofNanos(System.nanoTime() - start), tags);
    }
  }
}

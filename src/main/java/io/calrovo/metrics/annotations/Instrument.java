package io.calrovo.metrics.annotations;

import io.micronaut.aop.Around;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Counts and times each call of the annotated method through the MetricClient.
 */
@Around
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Instrument {

  /**
   * Tags added to the metrics, in key, value pairs.
   */
  String[] tags() default {};
}

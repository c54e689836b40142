package io.calrovo.cron.jobs;

import datadog.trace.api.Trace;

import io.calrovo.commons.temporal.TemporalClient;
import io.calrovo.metrics.lib.MetricClient;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.scheduling.annotation.Scheduled;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $SelfHealTemporalWorkflows$Definition extends AbstractInitializableBeanDefinitionAndReference<SelfHealTemporalWorkflows> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static $SelfHealTemporalWorkflows$Definition$Exec exec;

  @Override
  public SelfHealTemporalWorkflows instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return this.inject(resolutionContext, context, new SelfHealTemporalWorkflows((TemporalClient) this.getBeanForConstructorArgument(resolutionContext, context, 0, null), (MetricClient) this.getBeanForConstructorArgument(resolutionContext, context, 1, null)));
  }

  @Override
  public SelfHealTemporalWorkflows inject(BeanResolutionContext resolutionContext, BeanContext context, SelfHealTemporalWorkflows bean) {
    return super.inject(resolutionContext, context, bean);
  }

  static {
    try {
    $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(io.calrovo.cron.jobs.SelfHealTemporalWorkflows.class, "<init>", new Argument[]{Argument.of(TemporalClient.class,"temporalClient"),Argument.of(MetricClient.class,"metricClient")  },null);
    exec = new $SelfHealTemporalWorkflows$Definition$Exec();
    } catch (Throwable e) {
      $FAILURE = e;
      $CONSTRUCTOR=null;
      exec=null;
    }
  }

  static AnnotationClassValue loadTraceAnnotationClassValue() {
    try {
      return new AnnotationClassValue(Trace.class);
    }
    catch (Throwable e) {
      return(new AnnotationClassValue("datadog.trace.api.Trace"));
    }
  }

  static AnnotationClassValue loadScheduledAnnotationClassValue() {
    try {
      return new AnnotationClassValue(Scheduled.class);
    }
    catch (Throwable e) {
      return(new AnnotationClassValue("io.micronaut.scheduling.annotation.Scheduled"));
    }
  }

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, true, false);

  static {
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadTraceAnnotationClassValue(), Map.of("measured", false, "noParent", false));
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadScheduledAnnotationClassValue(), Map.of("scheduler", "scheduled"));
    DefaultAnnotationMetadata.registerRepeatableAnnotations(Map.of("io.micronaut.scheduling.annotation.Scheduled","io.micronaut.scheduling.annotation.Schedules"));
  }

  public $SelfHealTemporalWorkflows$Definition() {
    this(io.calrovo.cron.jobs.SelfHealTemporalWorkflows.class, $CONSTRUCTOR);
  }

  protected $SelfHealTemporalWorkflows$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, exec, null, $INFO, new Condition[] {  }, new Condition[] {  }, $FAILURE);
  }

  public BeanDefinition load() {
    return new io.calrovo.cron.jobs.$SelfHealTemporalWorkflows$Definition();
  }

  public boolean isEnabled(BeanContext context) {
    return true;
  }

  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }
}

package io.calrovo.cron.jobs;

import io.calrovo.metrics.annotations.Instrument;
import io.calrovo.metrics.lib.MetricClient;
import io.calrovo.workload.api.client.WorkloadApiClient;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPropertyCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.jvm.functions.Function1;

/**
 * Class Definition for WorkloadMonitor: the target of its intercepted definition, which takes its metadata,
 * executable methods and conditions.
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $WorkloadMonitor$Definition extends AbstractInitializableBeanDefinitionAndReference<WorkloadMonitor> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Requires", Map.of("property", "calrovo.workload.monitor.enabled", "value", "true"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Requires", Map.of("property", "calrovo.workload.monitor.enabled", "value", "true"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static $WorkloadMonitor$Definition$Exec $EXEC;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, true, false);

  private static final Condition[] $PRE_CONDITIONS = new Condition[] { new MatchesPropertyCondition("calrovo.workload.monitor.enabled", "true", null, MatchesPropertyCondition.Condition.EQUALS) };

  static {
    try {
      $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(WorkloadMonitor.class, "<init>", new Argument[] { Argument.of(WorkloadApiClient.class, "workloadApiClient"), Argument.of(Duration.class, "nonSyncWorkloadTimeout"), Argument.of(Duration.class, "syncWorkloadTimeout"), Argument.of(MetricClient.class, "metricClient"), Argument.of(Optional.class, "timeProvider", null, new Argument[] { Argument.of(Function1.class, "T", null, new Argument[] { Argument.of(ZoneId.class, "P1"), Argument.of(OffsetDateTime.class, "R") }) }) }, null);
      $EXEC = new $WorkloadMonitor$Definition$Exec();
    } catch (Throwable e) {
      $FAILURE = e;
      $CONSTRUCTOR = null;
      $EXEC = null;
    }
  }

  // The intercepted definition registers the annotation defaults and types that the executable methods use.
  static AnnotationClassValue loadInstrumentClassValue() {
    try {
      return new AnnotationClassValue<>(Instrument.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("io.calrovo.metrics.annotations.Instrument");
    }
  }

  @Override
  public WorkloadMonitor instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return this.inject(resolutionContext, context, new WorkloadMonitor((WorkloadApiClient) super.getBeanForConstructorArgument(resolutionContext, context, 0, null), (Duration) super.getPropertyValueForConstructorArgument(resolutionContext, context, 1, "calrovo.workload.monitor.non-sync-workload-timeout", null), (Duration) super.getPropertyValueForConstructorArgument(resolutionContext, context, 2, "calrovo.workload.monitor.sync-workload-timeout", null), (MetricClient) super.getBeanForConstructorArgument(resolutionContext, context, 3, null), super.findBeanForConstructorArgument(resolutionContext, context, 4, ((AbstractInitializableBeanDefinition.MethodReference) $CONSTRUCTOR).arguments[4].getTypeParameters()[0], null)));
  }

  public $WorkloadMonitor$Definition() {
    this(WorkloadMonitor.class, $CONSTRUCTOR);
  }

  protected $WorkloadMonitor$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, $EXEC, null, $INFO, $PRE_CONDITIONS, new Condition[0], $FAILURE);
  }

  @Override
  public BeanDefinition load() {
    return new $WorkloadMonitor$Definition();
  }

  // The intercepted definition proxies this bean, so this definition does not make a bean of its own.
  @Override
  public boolean isProxiedBean() {
    return true;
  }
}

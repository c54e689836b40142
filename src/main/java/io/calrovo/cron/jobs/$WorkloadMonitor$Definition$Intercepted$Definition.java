package io.calrovo.cron.jobs;

import datadog.trace.api.Trace;

import io.calrovo.metrics.annotations.Instrument;
import io.calrovo.metrics.lib.MetricClient;
import io.calrovo.workload.api.client.WorkloadApiClient;
import io.micronaut.aop.Interceptor;
import io.micronaut.aop.InterceptorBindingDefinitions;
import io.micronaut.aop.InterceptorRegistry;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanRegistration;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.Qualifier;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPropertyCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.ArrayUtils;
import io.micronaut.inject.AdvisedBeanType;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ProxyBeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.inject.qualifiers.Qualifiers;
import io.micronaut.scheduling.annotation.Scheduled;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.jvm.functions.Function1;

/**
 * Class Definition for WorkloadMonitor.
 *
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $WorkloadMonitor$Definition$Intercepted$Definition extends $WorkloadMonitor$Definition implements AdvisedBeanType<WorkloadMonitor>, ProxyBeanDefinition<WorkloadMonitor> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Requires", Map.of("property", "calrovo.workload.monitor.enabled", "value", "true"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Requires", Map.of("property", "calrovo.workload.monitor.enabled", "value", "true"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.inject.Singleton", Map.of()),
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
  );

  /**
   * Default constructor.
   *
   */
  public $WorkloadMonitor$Definition$Intercepted$Definition() {
    super($WorkloadMonitor$Definition$Intercepted.class, CONSTRUCTOR);
  }

  /**
   * Returns the intercepted type.
   *
   * @return The intercepted type
   */
  @Override
  public Class getInterceptedType() {
    return WorkloadMonitor.class;
  }

  /**
   * Returns the target definition type.
   *
   * @return The target definition type
   */
  @Override
  public Class getTargetDefinitionType() {
    return $WorkloadMonitor$Definition.class;
  }

  /**
   * Returns the target type.
   *
   * @return The target type
   */
  @Override
  public Class getTargetType() {
    return WorkloadMonitor.class;
  }

  /**
   * Creates a new instance of this definition.
   *
   * @return The bean definition
   */
  @Override
  public BeanDefinition load() {
    return new $WorkloadMonitor$Definition$Intercepted$Definition();
  }

  @Override
  public boolean isProxiedBean() {
    return false;
  }

  public boolean isProxyTarget() {
    return false;
  }

  /**
   * Default instantiate implementation.
   *
   * @return The default instantiate implementation
   */
  @Override
  public WorkloadMonitor instantiate(BeanResolutionContext beanResolutionContext, BeanContext beanContext) {
    return this.inject(beanResolutionContext, beanContext, new $WorkloadMonitor$Definition$Intercepted((WorkloadApiClient) super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 0, null), (Duration) super.getPropertyValueForConstructorArgument(beanResolutionContext, beanContext, 1, "calrovo.workload.monitor.non-sync-workload-timeout", null), (Duration) super.getPropertyValueForConstructorArgument(beanResolutionContext, beanContext, 2, "calrovo.workload.monitor.sync-workload-timeout", null), (MetricClient) super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 3, null), super.findBeanForConstructorArgument(beanResolutionContext, beanContext, 4, ((AbstractInitializableBeanDefinition.MethodReference) CONSTRUCTOR).arguments[4].getTypeParameters()[0], null), beanResolutionContext, beanContext, (Qualifier) super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 7, null), (List) super.getBeanRegistrationsForConstructorArgument(beanResolutionContext, beanContext, 8, ((AbstractInitializableBeanDefinition.MethodReference) CONSTRUCTOR).arguments[8].getTypeParameters()[0].getTypeParameters()[0], Qualifiers.byInterceptorBinding(((AbstractInitializableBeanDefinition.MethodReference) CONSTRUCTOR).arguments[8].getAnnotationMetadata())), (InterceptorRegistry) super.getBeanForConstructorArgument(beanResolutionContext, beanContext, 9, null)));
  }

  // Each loader falls back to the class name when the annotation class is not on the classpath.
  static AnnotationClassValue instrumentClassValue() {
    try {
      return new AnnotationClassValue<>(Instrument.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("io.calrovo.metrics.annotations.Instrument");
    }
  }

  static AnnotationClassValue traceClassValue() {
    try {
      return new AnnotationClassValue<>(Trace.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("datadog.trace.api.Trace");
    }
  }

  static AnnotationClassValue scheduledClassValue() {
    try {
      return new AnnotationClassValue<>(Scheduled.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("io.micronaut.scheduling.annotation.Scheduled");
    }
  }

  static AnnotationClassValue interceptorBindingDefinitionsClassValue() {
    try {
      return new AnnotationClassValue<>(InterceptorBindingDefinitions.class);
    } catch (Throwable e) {
      return new AnnotationClassValue<>("io.micronaut.aop.InterceptorBindingDefinitions");
    }
  }

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;

  static {
    try {
      CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference($WorkloadMonitor$Definition$Intercepted.class, "<init>", new Argument[] { Argument.of(WorkloadApiClient.class,"workloadApiClient", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null), Argument.of(Duration.class,"nonSyncWorkloadTimeout", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.workload.monitor.non-sync-workload-timeout"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.workload.monitor.non-sync-workload-timeout"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null), Argument.of(Duration.class,"syncWorkloadTimeout", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.workload.monitor.sync-workload-timeout"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("io.micronaut.context.annotation.PropertySource", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.context.annotation.Property", Map.of("name", "calrovo.workload.monitor.sync-workload-timeout"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null), Argument.of(MetricClient.class,"metricClient", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), null), Argument.of(Optional.class,"timeProvider", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false), new Argument[] { Argument.of(Function1.class,"T", null, new Argument[] { Argument.of(ZoneId.class,"P1"), Argument.of(OffsetDateTime.class,"R") }) }), Argument.of(BeanResolutionContext.class,"$beanResolutionContext"), Argument.of(BeanContext.class,"$beanContext"), Argument.of(Qualifier.class,"$qualifier", new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nullable", Map.of()), Map.of(), false, false), null), Argument.of(List.class,"$interceptors", new DefaultAnnotationMetadata(Map.of("io.micronaut.inject.qualifiers.InterceptorBindingQualifier", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.aop.InterceptorBinding", Map.of("kind", "AROUND", "value", new AnnotationClassValue[] { instrumentClassValue() }), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) })), Map.of(), Map.of(), Map.of("io.micronaut.inject.qualifiers.InterceptorBindingQualifier", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.aop.InterceptorBinding", Map.of("kind", "AROUND", "value", new AnnotationClassValue[] { instrumentClassValue() }), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) })), Map.of(), false, false), new Argument[] { Argument.of(BeanRegistration.class,"E", null, new Argument[] { Argument.of(Interceptor.class,"T") }) }), Argument.of(InterceptorRegistry.class,"$interceptorRegistry") }, new DefaultAnnotationMetadata(Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), Map.of(), Map.of("jakarta.annotation.Nonnull", Map.of()), Map.of(), false, false));
    } catch(Throwable e) {
      $FAILURE = e;
      CONSTRUCTOR = null;
    }
  }

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
      Optional.of("jakarta.inject.Singleton"),
      false,
      false,
      true,
      false,
      false,
      false,
      true,
      false
  );

  private static final Condition[] PRE_CONDITIONS = new Condition[] { new MatchesPropertyCondition("calrovo.workload.monitor.enabled", "true", null, MatchesPropertyCondition.Condition.EQUALS) };

  private static final Condition[] POST_CONDITIONS = new Condition[] {  };

  static {
    DefaultAnnotationMetadata.registerAnnotationDefaults(traceClassValue(), Map.of("measured", false,"noParent", false));
    DefaultAnnotationMetadata.registerAnnotationDefaults(instrumentClassValue(), Map.of("tags", ArrayUtils.EMPTY_OBJECT_ARRAY));
    DefaultAnnotationMetadata.registerAnnotationDefaults(scheduledClassValue(), Map.of("scheduler", "scheduled"));
    DefaultAnnotationMetadata.registerAnnotationType(interceptorBindingDefinitionsClassValue());
    DefaultAnnotationMetadata.registerRepeatableAnnotations(Map.of("io.micronaut.scheduling.annotation.Scheduled", "io.micronaut.scheduling.annotation.Schedules"));
  }
}

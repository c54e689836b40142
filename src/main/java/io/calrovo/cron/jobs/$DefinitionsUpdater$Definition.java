package io.calrovo.cron.jobs;

import datadog.trace.api.Trace;

import io.calrovo.config.Configs;
import io.calrovo.config.init.ApplyDefinitionsHelper;
import io.calrovo.metrics.lib.MetricClient;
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
import io.micronaut.scheduling.annotation.Scheduled;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DefinitionsUpdater$Definition extends AbstractInitializableBeanDefinitionAndReference<DefinitionsUpdater> {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of("property", "calrovo.cron.update-definitions.enabled", "value", "true"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.context.annotation.Requires",Map.of("property", "calrovo.cron.update-definitions.enabled", "value", "true"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static $DefinitionsUpdater$Definition$Exec exec;

  @Override
  public DefinitionsUpdater instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return this.inject(resolutionContext, context, new DefinitionsUpdater((ApplyDefinitionsHelper) this.getBeanForConstructorArgument(resolutionContext, context, 0, null), (Configs.DeploymentMode) this.getBeanForConstructorArgument(resolutionContext, context, 1, null), (MetricClient) this.getBeanForConstructorArgument(resolutionContext, context, 2, null)));
  }

  @Override
  public DefinitionsUpdater inject(BeanResolutionContext resolutionContext, BeanContext context, DefinitionsUpdater bean) {
    return super.inject(resolutionContext, context, bean);
  }

  static {
    try {
    $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(io.calrovo.cron.jobs.DefinitionsUpdater.class, "<init>", new Argument[]{Argument.of(ApplyDefinitionsHelper.class,"applyDefinitionsHelper"),Argument.of(Configs.DeploymentMode.class,"deploymentMode"),Argument.of(MetricClient.class,"metricClient")  },null);
    exec = new $DefinitionsUpdater$Definition$Exec();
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

  private static final Condition[] $PRE_CONDITIONS = new Condition[] { new MatchesPropertyCondition("calrovo.cron.update-definitions.enabled", "true", null, MatchesPropertyCondition.Condition.EQUALS) };

  private static final Condition[] $POST_CONDITIONS = new Condition[] {  };

  static {
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadTraceAnnotationClassValue(), Map.of("measured", false, "noParent", false));
    DefaultAnnotationMetadata.registerAnnotationDefaults(loadScheduledAnnotationClassValue(), Map.of("scheduler", "scheduled"));
    DefaultAnnotationMetadata.registerRepeatableAnnotations(Map.of("io.micronaut.scheduling.annotation.Scheduled","io.micronaut.scheduling.annotation.Schedules"));
  }

  public $DefinitionsUpdater$Definition() {
    this(io.calrovo.cron.jobs.DefinitionsUpdater.class, $CONSTRUCTOR);
  }

  protected $DefinitionsUpdater$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, exec, null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
  }

  public BeanDefinition load() {
    return new io.calrovo.cron.jobs.$DefinitionsUpdater$Definition();
  }
}

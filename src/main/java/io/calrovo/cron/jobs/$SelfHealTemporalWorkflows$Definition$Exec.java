package io.calrovo.cron.jobs;

import io.micronaut.context.AbstractExecutableMethodsDefinition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.reflect.ReflectionUtils;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

@Generated
final class $SelfHealTemporalWorkflows$Definition$Exec extends AbstractExecutableMethodsDefinition {
  private static final AbstractExecutableMethodsDefinition.MethodReference[] $METHODS_REFERENCES = new AbstractExecutableMethodsDefinition.MethodReference[] { $cleanTemporal$Metadata() };

  public $SelfHealTemporalWorkflows$Definition$Exec() {
    super($METHODS_REFERENCES);
  }

  protected final Object dispatch(final int $index, final Object $target, final Object[] $args) {
    switch ($index) {
      case 0:
        ((io.calrovo.cron.jobs.SelfHealTemporalWorkflows)$target).cleanTemporal();
        return null;
      default: throw unknownDispatchAtIndexException($index);
    }
  }

  private static final AbstractExecutableMethodsDefinition.MethodReference $cleanTemporal$Metadata() {
    return new AbstractExecutableMethodsDefinition.MethodReference(io.calrovo.cron.jobs.SelfHealTemporalWorkflows.class, new AnnotationMetadataHierarchy(new AnnotationMetadata[]{io.calrovo.cron.jobs.$SelfHealTemporalWorkflows$Definition.$ANNOTATION_METADATA,new DefaultAnnotationMetadata(Map.of("datadog.trace.api.Trace", Map.of("operationName", "scheduled"), "io.micronaut.scheduling.annotation.Schedules", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.scheduling.annotation.Scheduled",Map.of("fixedRate", "10s"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)})), Map.of("io.micronaut.context.annotation.Executable", Map.of("processOnStartup", true), "io.micronaut.context.annotation.Parallel", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of("processOnStartup", true), "io.micronaut.context.annotation.Parallel", Map.of()), Map.of("datadog.trace.api.Trace", Map.of("operationName", "scheduled"), "io.micronaut.scheduling.annotation.Schedules", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.scheduling.annotation.Scheduled",Map.of("fixedRate", "10s"),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)})), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.scheduling.annotation.Scheduled"), "io.micronaut.context.annotation.Parallel", List.of("io.micronaut.scheduling.annotation.Scheduled")), false, false)}),"cleanTemporal",Argument.VOID,null,false,false);
  }

  protected final Method getTargetMethodByIndex(final int i) {
    switch(i) {
      case 0:
        return ReflectionUtils.getRequiredMethod(io.calrovo.cron.jobs.SelfHealTemporalWorkflows.class, "cleanTemporal", ReflectionUtils.EMPTY_CLASS_ARRAY);
      default: throw unknownDispatchAtIndexException(i);
    }
  }
}

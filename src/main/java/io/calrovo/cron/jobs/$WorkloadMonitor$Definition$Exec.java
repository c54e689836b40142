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
final class $WorkloadMonitor$Definition$Exec extends AbstractExecutableMethodsDefinition {
  private static final String[] $METHOD_NAMES = new String[] { "cancelNotStartedWorkloads", "cancelNotClaimedWorkloads", "cancelNotHeartbeatingWorkloads", "cancelRunningForTooLongNonSyncWorkloads", "cancelRunningForTooLongSyncWorkloads" };

  private static final AbstractExecutableMethodsDefinition.MethodReference[] $METHODS_REFERENCES = new AbstractExecutableMethodsDefinition.MethodReference[] { $metadata($METHOD_NAMES[0]), $metadata($METHOD_NAMES[1]), $metadata($METHOD_NAMES[2]), $metadata($METHOD_NAMES[3]), $metadata($METHOD_NAMES[4]) };

  // Whether dispatch reaches the intercepted bean's own methods ($$access$$), past its interceptors.
  private final boolean $interceptable;

  public $WorkloadMonitor$Definition$Exec() {
    this(false);
  }

  public $WorkloadMonitor$Definition$Exec(boolean $interceptable) {
    super($METHODS_REFERENCES);
    this.$interceptable = $interceptable;
  }

  // Every method carries @Trace(operationName = "scheduled"), @Scheduled(fixedRate = "1m") and @Instrument.
  private static final AbstractExecutableMethodsDefinition.MethodReference $metadata(String methodName) {
    Map<String, Map<CharSequence, Object>> annotations = Map.of("datadog.trace.api.Trace", Map.of("operationName", "scheduled"), "io.micronaut.scheduling.annotation.Schedules", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.scheduling.annotation.Scheduled", Map.of("fixedRate", "1m"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }), "io.calrovo.metrics.annotations.Instrument", Map.of());
    Map<String, Map<CharSequence, Object>> stereotypes = Map.of("io.micronaut.context.annotation.Executable", Map.of("processOnStartup", true), "io.micronaut.context.annotation.Parallel", Map.of(), "io.micronaut.aop.InterceptorBindingDefinitions", Map.of("value", new AnnotationValue[] { new AnnotationValue<>("io.micronaut.aop.InterceptorBinding", Map.of("kind", "AROUND", "value", $WorkloadMonitor$Definition.loadInstrumentClassValue()), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER) }));
    return new AbstractExecutableMethodsDefinition.MethodReference(WorkloadMonitor.class, new AnnotationMetadataHierarchy(new AnnotationMetadata[] { $WorkloadMonitor$Definition.$ANNOTATION_METADATA, new DefaultAnnotationMetadata(annotations, stereotypes, stereotypes, annotations, Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.scheduling.annotation.Scheduled"), "io.micronaut.context.annotation.Parallel", List.of("io.micronaut.scheduling.annotation.Scheduled"), "io.micronaut.aop.InterceptorBindingDefinitions", List.of("io.calrovo.metrics.annotations.Instrument")), false, false) }), methodName, Argument.VOID, null, false, false);
  }

  protected final Object dispatch(int index, Object target, Object[] args) {
    if ($interceptable) {
      $WorkloadMonitor$Definition$Intercepted intercepted = ($WorkloadMonitor$Definition$Intercepted) target;
      switch (index) {
        case 0: intercepted.$$access$$cancelNotStartedWorkloads(); return null;
        case 1: intercepted.$$access$$cancelNotClaimedWorkloads(); return null;
        case 2: intercepted.$$access$$cancelNotHeartbeatingWorkloads(); return null;
        case 3: intercepted.$$access$$cancelRunningForTooLongNonSyncWorkloads(); return null;
        case 4: intercepted.$$access$$cancelRunningForTooLongSyncWorkloads(); return null;
        default: throw this.unknownDispatchAtIndexException(index);
      }
    }
    WorkloadMonitor monitor = (WorkloadMonitor) target;
    switch (index) {
      case 0: monitor.cancelNotStartedWorkloads(); return null;
      case 1: monitor.cancelNotClaimedWorkloads(); return null;
      case 2: monitor.cancelNotHeartbeatingWorkloads(); return null;
      case 3: monitor.cancelRunningForTooLongNonSyncWorkloads(); return null;
      case 4: monitor.cancelRunningForTooLongSyncWorkloads(); return null;
      default: throw this.unknownDispatchAtIndexException(index);
    }
  }

  protected final Method getTargetMethodByIndex(int index) {
    if (index < 0 || index >= $METHOD_NAMES.length) {
      throw this.unknownDispatchAtIndexException(index);
    }
    return ReflectionUtils.getRequiredMethod(WorkloadMonitor.class, $METHOD_NAMES[index], ReflectionUtils.EMPTY_CLASS_ARRAY);
  }
}

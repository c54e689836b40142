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
final class $DeclarativeSourcesUpdater$Definition$Exec extends AbstractExecutableMethodsDefinition {
    private static final AbstractExecutableMethodsDefinition.MethodReference[] $METHODS_REFERENCES = new AbstractExecutableMethodsDefinition.MethodReference[]{$updateDefinitions$Metadata()};

    private static final AbstractExecutableMethodsDefinition.MethodReference $updateDefinitions$Metadata() {
        return new AbstractExecutableMethodsDefinition.MethodReference(DeclarativeSourcesUpdater.class, new AnnotationMetadataHierarchy(new AnnotationMetadata[]{$DeclarativeSourcesUpdater$Definition.$ANNOTATION_METADATA, new DefaultAnnotationMetadata(Map.of("datadog.trace.api.Trace", Map.of("operationName", "scheduled"), "io.micronaut.scheduling.annotation.Schedules", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.scheduling.annotation.Scheduled", Map.of("fixedRate", "10m"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)})), Map.of("io.micronaut.context.annotation.Executable", Map.of("processOnStartup", true), "io.micronaut.context.annotation.Parallel", Map.of()), Map.of("io.micronaut.context.annotation.Executable", Map.of("processOnStartup", true), "io.micronaut.context.annotation.Parallel", Map.of()), Map.of("datadog.trace.api.Trace", Map.of("operationName", "scheduled"), "io.micronaut.scheduling.annotation.Schedules", Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.scheduling.annotation.Scheduled", Map.of("fixedRate", "10m"), AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)})), Map.of("io.micronaut.context.annotation.Executable", List.of("io.micronaut.scheduling.annotation.Scheduled"), "io.micronaut.context.annotation.Parallel", List.of("io.micronaut.scheduling.annotation.Scheduled")), false, false)}), "updateDefinitions", Argument.VOID, null, false, false);
    }

    public $DeclarativeSourcesUpdater$Definition$Exec() {
        super($METHODS_REFERENCES);
    }

    protected final Object dispatch(int index, Object target, Object[] args) {
        switch(index) {
            case 0:
                ((DeclarativeSourcesUpdater)target).updateDefinitions();
                return null;
            default:
                throw this.unknownDispatchAtIndexException(index);
        }
    }

    protected final Method getTargetMethodByIndex(int index) {
        switch(index) {
            case 0:
                return ReflectionUtils.getRequiredMethod(DeclarativeSourcesUpdater.class, "updateDefinitions", ReflectionUtils.EMPTY_CLASS_ARRAY);
            default:
                throw this.unknownDispatchAtIndexException(index);
        }
    }
}

package io.calrovo.cron.jobs;

import datadog.trace.api.Trace;

import io.calrovo.config.init.DeclarativeSourceUpdater;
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
import io.micronaut.inject.qualifiers.Qualifiers;
import io.micronaut.scheduling.annotation.Scheduled;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
        service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DeclarativeSourcesUpdater$Definition extends AbstractInitializableBeanDefinitionAndReference<DeclarativeSourcesUpdater> {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Scope", Map.of()), Map.of("jakarta.inject.Singleton", Map.of()), Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")), false, false);
    private static Throwable $FAILURE;
    private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
    private static $DeclarativeSourcesUpdater$Definition$Exec $EXEC;
    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

    public DeclarativeSourcesUpdater instantiate(BeanResolutionContext resolutionContext, BeanContext beanContext) {
        return this.inject(resolutionContext, beanContext, new DeclarativeSourcesUpdater((DeclarativeSourceUpdater) super.getBeanForConstructorArgument(resolutionContext, beanContext, 0, Qualifiers.byName("remoteDeclarativeSourceUpdater")), (MetricClient) super.getBeanForConstructorArgument(resolutionContext, beanContext, 1, null)));
    }

    @Override
    public DeclarativeSourcesUpdater inject(BeanResolutionContext resolutionContext, BeanContext beanContext, DeclarativeSourcesUpdater bean) {
        return super.inject(resolutionContext, beanContext, bean);
    }

    static AnnotationClassValue loadTraceClassValue() {
        try {
            return new AnnotationClassValue(Trace.class);
        } catch (Throwable e) {
            return new AnnotationClassValue("datadog.trace.api.Trace");
        }
    }

    static AnnotationClassValue loadScheduledClassValue() {
        try {
            return new AnnotationClassValue(Scheduled.class);
        } catch (Throwable e) {
            return new AnnotationClassValue("io.micronaut.scheduling.annotation.Scheduled");
        }
    }

    public $DeclarativeSourcesUpdater$Definition() {
        this(DeclarativeSourcesUpdater.class, $CONSTRUCTOR);
    }

    protected $DeclarativeSourcesUpdater$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, $EXEC, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
    }

    public BeanDefinition load() {
        return new $DeclarativeSourcesUpdater$Definition();
    }

    public boolean isEnabled(BeanContext beanContext) {
        return true;
    }

    public boolean isEnabled(BeanContext beanContext, BeanResolutionContext resolutionContext) {
        return true;
    }

    static {
        try {
            $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(DeclarativeSourcesUpdater.class, "<init>", new Argument[]{Argument.of(DeclarativeSourceUpdater.class, "declarativeSourceUpdater", new DefaultAnnotationMetadata(Map.of("jakarta.inject.Named", Map.of("value", "remoteDeclarativeSourceUpdater")), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("jakarta.inject.Qualifier", Map.of()), Map.of("jakarta.inject.Named", Map.of("value", "remoteDeclarativeSourceUpdater")), Map.of("jakarta.inject.Qualifier", List.of("jakarta.inject.Named")), false, false), null), Argument.of(MetricClient.class, "metricClient")}, null);
            $EXEC = new $DeclarativeSourcesUpdater$Definition$Exec();
        } catch (Throwable e) {
            $FAILURE = e;
            $CONSTRUCTOR = null;
            $EXEC = null;
        }

        $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, true, false);
        DefaultAnnotationMetadata.registerAnnotationDefaults(loadTraceClassValue(), Map.of("measured", false, "noParent", false));
        DefaultAnnotationMetadata.registerAnnotationDefaults(loadScheduledClassValue(), Map.of("scheduler", "scheduled"));
        DefaultAnnotationMetadata.registerRepeatableAnnotations(Map.of("io.micronaut.scheduling.annotation.Scheduled", "io.micronaut.scheduling.annotation.Schedules"));
    }
}

package io.calrovo.cron.config;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Bean definition of [io.calrovo.cron.config.ApplicationBeanFactory.notStartedTimeout].
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ApplicationBeanFactory$NotStartedTimeout2$Definition extends AbstractInitializableBeanDefinitionAndReference<Duration> {
  public static final AnnotationMetadata $ANNOTATION_METADATA;

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

  static {
    AnnotationMetadata factoryMetadata = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),false,false);
    AnnotationMetadata methodMetadata = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Named", Map.of("value", "replicationNotStartedTimeout"),"jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Named", Map.of("value", "replicationNotStartedTimeout"),"jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Qualifier", List.of("jakarta.inject.Named"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false);
    AnnotationMetadata hierarchy = new AnnotationMetadataHierarchy(factoryMetadata, methodMetadata);
    $ANNOTATION_METADATA = hierarchy;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference;
    AbstractInitializableBeanDefinition.MethodReference methodReference;
    Map typeArguments;
    try {
      methodReference = new AbstractInitializableBeanDefinition.MethodReference(ApplicationBeanFactory.class,"notStartedTimeout",null,new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Named", Map.of("value", "replicationNotStartedTimeout"),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Named", Map.of("value", "replicationNotStartedTimeout"),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"),"jakarta.inject.Qualifier", List.of("jakarta.inject.Named"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false));
      constructorReference = methodReference;
      typeArguments = Map.of("java.io.Serializable",new Argument[0],"java.lang.Comparable",new Argument[]{Argument.of(Duration.class, "T")},"java.time.Duration",new Argument[0],"java.time.temporal.TemporalAmount",new Argument[0]);
    } catch (Throwable e) {
      $FAILURE = e;
      constructorReference = null;
      typeArguments = null;
    }
    $CONSTRUCTOR = constructorReference;
    $TYPE_ARGUMENTS = typeArguments;
    $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);
  }

  /**
   * @return Instantiates the bean
   */
  @Override
  public Duration instantiate(BeanResolutionContext resolutionContext,
      BeanContext context) {
    // Invokes factory method.
    // Argument size: 0
    ApplicationBeanFactory bean = ((DefaultBeanContext)context).getBean(resolutionContext, ApplicationBeanFactory.class, null);
    resolutionContext.markDependentAsFactory();
    Duration beanResult = bean.notStartedTimeout();
    beanResult = this.inject(resolutionContext, context, beanResult);
    return beanResult;
  }

  @Override
  public Duration inject(BeanResolutionContext resolutionContext, BeanContext context,
      Duration bean) {
    return super.inject(resolutionContext, context, bean);
  }

  static AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }

  public $ApplicationBeanFactory$NotStartedTimeout2$Definition() {
    this(Duration.class,$CONSTRUCTOR);
  }

  @SuppressWarnings("unchecked")
  protected $ApplicationBeanFactory$NotStartedTimeout2$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA,null,null,null,null,$TYPE_ARGUMENTS,$INFO,new Condition[0],new Condition[0],$FAILURE);
  }

  @Override
  public BeanDefinition load() {
    return new $ApplicationBeanFactory$NotStartedTimeout2$Definition();
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }
}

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

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.jvm.functions.Function1;

/**
 * Bean definition of [io.calrovo.cron.config.ApplicationBeanFactory.timeProvider].
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ApplicationBeanFactory$TimeProvider3$Definition extends AbstractInitializableBeanDefinitionAndReference<Function1> {
  public static final AnnotationMetadata $ANNOTATION_METADATA;

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

  static {
    AnnotationMetadata factoryMetadata = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),false,false);
    AnnotationMetadata methodMetadata = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false);
    AnnotationMetadata hierarchy = new AnnotationMetadataHierarchy(factoryMetadata, methodMetadata);
    $ANNOTATION_METADATA = hierarchy;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference;
    AbstractInitializableBeanDefinition.MethodReference methodReference;
    Map typeArguments;
    try {
      methodReference = new AbstractInitializableBeanDefinition.MethodReference(ApplicationBeanFactory.class,"timeProvider",null,new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false));
      constructorReference = methodReference;
      typeArguments = Map.of("kotlin.Function",new Argument[]{Argument.of(OffsetDateTime.class, "R")},"kotlin.jvm.functions.Function1",new Argument[]{Argument.of(ZoneId.class, "P1"),Argument.of(OffsetDateTime.class, "R")});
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
  public Function1 instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    // Invokes factory method.
    // Argument size: 0
    ApplicationBeanFactory bean = ((DefaultBeanContext)context).getBean(resolutionContext, ApplicationBeanFactory.class, null);
    resolutionContext.markDependentAsFactory();
    Function1 beanResult = bean.timeProvider();
    beanResult = this.inject(resolutionContext, context, beanResult);
    return beanResult;
  }

  @Override
  public Function1 inject(BeanResolutionContext resolutionContext, BeanContext context, Function1 bean) {
    return super.inject(resolutionContext, context, bean);
  }

  static AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }

  public $ApplicationBeanFactory$TimeProvider3$Definition() {
    this(Function1.class,$CONSTRUCTOR);
  }

  @SuppressWarnings("unchecked")
  protected $ApplicationBeanFactory$TimeProvider3$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA,null,null,null,null,$TYPE_ARGUMENTS,$INFO,new Condition[0],new Condition[0],$FAILURE);
  }

  @Override
  public BeanDefinition load() {
    return new $ApplicationBeanFactory$TimeProvider3$Definition();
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

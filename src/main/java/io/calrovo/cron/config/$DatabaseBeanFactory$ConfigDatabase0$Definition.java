package io.calrovo.cron.config;

import io.calrovo.db.Database;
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
import io.micronaut.inject.qualifiers.Qualifiers;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jooq.DSLContext;

/**
 * Bean definition of [io.calrovo.cron.config.DatabaseBeanFactory.configDatabase].
 */
@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $DatabaseBeanFactory$ConfigDatabase0$Definition extends AbstractInitializableBeanDefinitionAndReference<Database> {
  public static final AnnotationMetadata $ANNOTATION_METADATA;

  private static Throwable $FAILURE;

  private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

  static {
    AnnotationMetadata factoryMetadata = new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),false,false);
    AnnotationMetadata methodMetadata = new DefaultAnnotationMetadata(Map.of("jakarta.inject.Named", Map.of("value", "configDatabase"),"jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("jakarta.inject.Named", Map.of("value", "configDatabase"),"jakarta.inject.Singleton", Map.of()),Map.of("jakarta.inject.Qualifier", List.of("jakarta.inject.Named"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false);
    AnnotationMetadata hierarchy = new AnnotationMetadataHierarchy(factoryMetadata, methodMetadata);
    $ANNOTATION_METADATA = hierarchy;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference;
    AbstractInitializableBeanDefinition.MethodReference methodReference;
    try {
      methodReference = new AbstractInitializableBeanDefinition.MethodReference(DatabaseBeanFactory.class,"configDatabase",new Argument[]{Argument.of(DSLContext.class,"dslContext",new DefaultAnnotationMetadata(Map.of("jakarta.inject.Named", Map.of("value", "config")),Map.of("jakarta.inject.Qualifier", Map.of()),Map.of("jakarta.inject.Qualifier", Map.of()),Map.of("jakarta.inject.Named", Map.of("value", "config")),Map.of("jakarta.inject.Qualifier", List.of("jakarta.inject.Named")),false,false),null)},new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Named", Map.of("value", "configDatabase"),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()),"jakarta.inject.Qualifier", Map.of(),"jakarta.inject.Scope", Map.of()),Map.of("io.micronaut.context.annotation.Factory", Map.of(),"jakarta.inject.Named", Map.of("value", "configDatabase"),"jakarta.inject.Singleton", Map.of()),Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"),"jakarta.inject.Qualifier", List.of("jakarta.inject.Named"),"jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),false,false));
      constructorReference = methodReference;
    } catch (Throwable e) {
      $FAILURE = e;
      constructorReference = null;
    }
    $CONSTRUCTOR = constructorReference;
    $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);
  }

  /**
   * @return Instantiates the bean
   */
  @Override
  public Database instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    // Invokes factory method.
    // Argument size: 1
    DatabaseBeanFactory bean = ((DefaultBeanContext)context).getBean(resolutionContext, DatabaseBeanFactory.class, null);
    resolutionContext.markDependentAsFactory();
    // Dependency is the DSLContext named "config"
    DSLContext dslContext = (DSLContext)super.getBeanForConstructorArgument(resolutionContext, context, 0, Qualifiers.byName("config"));
    Database beanResult = bean.configDatabase(dslContext);
    beanResult = this.inject(resolutionContext, context, beanResult);
    return beanResult;
  }

  @Override
  public Database inject(BeanResolutionContext resolutionContext, BeanContext context,
      Database bean) {
    return super.inject(resolutionContext, context, bean);
  }

  static AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }

  public $DatabaseBeanFactory$ConfigDatabase0$Definition() {
    this(Database.class,$CONSTRUCTOR);
  }

  @SuppressWarnings("unchecked")
  protected $DatabaseBeanFactory$ConfigDatabase0$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(beanType, constructor, $ANNOTATION_METADATA,null,null,null,null,null,$INFO,new Condition[0],new Condition[0],$FAILURE);
  }

  @Override
  public BeanDefinition load() {
    return new $DatabaseBeanFactory$ConfigDatabase0$Definition();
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

package io.calrovo.cron.jobs;

import io.calrovo.metrics.lib.MetricClient;
import io.calrovo.workload.api.client.WorkloadApiClient;
import io.micronaut.aop.Intercepted;
import io.micronaut.aop.Interceptor;
import io.micronaut.aop.InterceptorRegistry;
import io.micronaut.aop.chain.InterceptorChain;
import io.micronaut.aop.chain.MethodInterceptorChain;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.Qualifier;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.ExecutableMethod;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

/**
 * Intercepted Type for WorkloadMonitor.
 *
 */
@Generated
class $WorkloadMonitor$Definition$Intercepted extends WorkloadMonitor implements Intercepted {
  private final Interceptor[][] interceptors;

  private final ExecutableMethod[] proxyMethods = new ExecutableMethod[5];

  // Invoked by the executable method at the end of the interceptor chain.
  void $$access$$cancelNotStartedWorkloads() {
    super.cancelNotStartedWorkloads();
  }

  @Override
  public void cancelNotStartedWorkloads() {
    final InterceptorChain chain = new MethodInterceptorChain(interceptors[0], this, proxyMethods[0]);
    chain.proceed();
  }

  void $$access$$cancelNotClaimedWorkloads() {
    super.cancelNotClaimedWorkloads();
  }

  @Override
  public void cancelNotClaimedWorkloads() {
    final InterceptorChain chain = new MethodInterceptorChain(interceptors[1], this, proxyMethods[1]);
    chain.proceed();
  }

  void $$access$$cancelNotHeartbeatingWorkloads() {
    super.cancelNotHeartbeatingWorkloads();
  }

  @Override
  public void cancelNotHeartbeatingWorkloads() {
    final InterceptorChain chain = new MethodInterceptorChain(interceptors[2], this, proxyMethods[2]);
    chain.proceed();
  }

  void $$access$$cancelRunningForTooLongNonSyncWorkloads() {
    super.cancelRunningForTooLongNonSyncWorkloads();
  }

  @Override
  public void cancelRunningForTooLongNonSyncWorkloads() {
    final InterceptorChain chain = new MethodInterceptorChain(interceptors[3], this, proxyMethods[3]);
    chain.proceed();
  }

  void $$access$$cancelRunningForTooLongSyncWorkloads() {
    super.cancelRunningForTooLongSyncWorkloads();
  }

  @Override
  public void cancelRunningForTooLongSyncWorkloads() {
    final InterceptorChain chain = new MethodInterceptorChain(interceptors[4], this, proxyMethods[4]);
    chain.proceed();
  }

  /**
   * @param workloadApiClient The bean injected
   * @param nonSyncWorkloadTimeout The value injected
   * @param syncWorkloadTimeout The value injected
   * @param metricClient The bean injected
   * @param timeProvider The bean injected
   * @param beanResolutionContext The bean resolution context
   * @param beanContext The bean context
   * @param qualifier The qualifier
   * @param interceptors The interceptors
   * @param interceptorRegistry The interceptor registry
   */
  public $WorkloadMonitor$Definition$Intercepted(WorkloadApiClient workloadApiClient,
      Duration nonSyncWorkloadTimeout, Duration syncWorkloadTimeout,
      MetricClient metricClient, Optional timeProvider,
      BeanResolutionContext beanResolutionContext, BeanContext beanContext, Qualifier qualifier,
      List interceptors,
      InterceptorRegistry interceptorRegistry) {
    super(workloadApiClient, nonSyncWorkloadTimeout, syncWorkloadTimeout, metricClient, timeProvider);
    this.interceptors = new Interceptor[5][];
    final $WorkloadMonitor$Definition$Exec $executableMethods = new $WorkloadMonitor$Definition$Exec(true);
    this.proxyMethods[0] = $executableMethods.getExecutableMethodByIndex(0);
    this.interceptors[0] = InterceptorChain.resolveAroundInterceptors(interceptorRegistry, proxyMethods[0], interceptors);
    this.proxyMethods[1] = $executableMethods.getExecutableMethodByIndex(1);
    this.interceptors[1] = InterceptorChain.resolveAroundInterceptors(interceptorRegistry, proxyMethods[1], interceptors);
    this.proxyMethods[2] = $executableMethods.getExecutableMethodByIndex(2);
    this.interceptors[2] = InterceptorChain.resolveAroundInterceptors(interceptorRegistry, proxyMethods[2], interceptors);
    this.proxyMethods[3] = $executableMethods.getExecutableMethodByIndex(3);
    this.interceptors[3] = InterceptorChain.resolveAroundInterceptors(interceptorRegistry, proxyMethods[3], interceptors);
    this.proxyMethods[4] = $executableMethods.getExecutableMethodByIndex(4);
    this.interceptors[4] = InterceptorChain.resolveAroundInterceptors(interceptorRegistry, proxyMethods[4], interceptors);
  }
}

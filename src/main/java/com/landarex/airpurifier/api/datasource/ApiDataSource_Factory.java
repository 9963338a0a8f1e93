/*
 * Supplies ApiDataSource objects: get() and newInstance() each build a new instance, while
 * create() returns one shared factory that the nested holder class creates on first use.
 */
package com.landarex.airpurifier.api.datasource;

import dagger.internal.Factory;

public final class ApiDataSource_Factory implements Factory<ApiDataSource> {
  @Override
  public ApiDataSource get() {
    return newInstance();
  }

  public static ApiDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiDataSource newInstance() {
    return new ApiDataSource();
  }

  private static final class InstanceHolder {
    private static final ApiDataSource_Factory INSTANCE = new ApiDataSource_Factory();
  }
}

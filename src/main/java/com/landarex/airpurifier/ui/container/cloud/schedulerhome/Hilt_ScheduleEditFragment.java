/*
 * Injects ScheduleEditFragment once when it attaches, and routes its context, layout inflation and
 * view-model creation through its Hilt fragment component. Either onAttach overload wraps the host
 * context and then calls inject. inject gets the component from a FragmentComponentManager, casts
 * it to the injector interface and hands it this fragment. The manager and the wrapped context are
 * built on first use and are never cleared here.
 */
package com.landarex.airpurifier.ui.container.cloud.schedulerhome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ScheduleEditFragment: injects it on attach, and gives it a context that reaches
 * the fragment component and the Hilt view-model factory.
 */
public abstract class Hilt_ScheduleEditFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context; getContext hands this out instead of the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * Read at the same moment as componentContext. When true, getContext keeps returning the wrapper
   * after the host is gone.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Fragment.onAttach(Context) itself calls onAttach(Activity) when the host is an activity, so
   * one attach reaches inject twice; this flag turns the second call into a no-op.
   */
  private boolean injected = false;

  Hilt_ScheduleEditFragment() {
    super();
  }

  Hilt_ScheduleEditFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a re-attach brings a different activity from the one the
    // wrapper was built on. The first attach passes because componentContext is still null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null once detached, unless the app turned the fix off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // A call made inside super.onAttach, before onAttach reaches initializeComponentContext, still
    // gets the wrapper here.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that reaches this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the manager is made once, on first use.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested or repeated call returns at once.
      injected = true;
      ((ScheduleEditFragment_GeneratedInjector) this.generatedComponent()).injectScheduleEditFragment(UnsafeCasts.<ScheduleEditFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed in as the fallback for view models that Hilt does
    // not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Declares the Dagger/Hilt component tree for the app. The singleton root installs the application
 * context, network and repository modules, plus builder modules that let it create
 * activity-retained and service subcomponents. The activity-retained component in turn creates
 * activity and ViewModel components. An activity creates fragment and view components, and a
 * fragment creates view-with-fragment components. Each child is reachable only through a Builder
 * bound by one of the small modules at the bottom of the file, and the injector interfaces listed
 * on a component decide which screens that component can inject.
 */
package com.landarex.airpurifier;

import com.landarex.airpurifier.di.NetworkModule;
import com.landarex.airpurifier.di.RepositoryModule;
import com.landarex.airpurifier.qr.CloudDeviceRegFragment_GeneratedInjector;
import com.landarex.airpurifier.qr.CloudDeviceRegViewModel_HiltModules;
import com.landarex.airpurifier.udp.UdpConnectViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.ContainerActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.AccessPointInfoViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.ConnectDirectFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.SwitchToCloudFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.accesspointinfo.SwitchToDirectFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.homeassistance.HomeAssistanceFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.homeassistance.HomeAssistanceViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.raisecomplaint.RaiseComplaintViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.ScheduleEditFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerHomeFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.cloud.schedulerhome.SchedulerHomeViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoFragmentCloud_GeneratedInjector;
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoFragmentDirect_GeneratedInjector;
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoViewModelCloud_HiltModules;
import com.landarex.airpurifier.ui.container.core.deviceinfo.DeviceInfoViewModelDirect_HiltModules;
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeFragmentCloud_GeneratedInjector;
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeFragmentDirect_GeneratedInjector;
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeViewModelCloud_HiltModules;
import com.landarex.airpurifier.ui.container.core.firmwareupgrade.FirmwareUpgradeViewModelDirect_HiltModules;
import com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.direct.deviceapstate.DeviceApStateViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.direct.deviceconnectivity.DeviceConnectivityFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.direct.deviceconnectivity.DeviceConnectivityViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.direct.devicepasswordsetting.DevicePasswordSettingViewModel_HiltModules;
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.DeviceWifiConfigFragment_GeneratedInjector;
import com.landarex.airpurifier.ui.container.direct.devicewificonfig.DeviceWifiConfigViewModel_HiltModules;
import com.landarex.airpurifier.ui.dashboard.DashboardActivityCloud_GeneratedInjector;
import com.landarex.airpurifier.ui.dashboard.DashboardActivityDirect_GeneratedInjector;
import com.landarex.airpurifier.ui.dashboard.DashboardViewModelCloud_HiltModules;
import com.landarex.airpurifier.ui.dashboard.DashboardViewModelDirect_HiltModules;
import com.landarex.airpurifier.ui.forgotpassword.ForgotPassActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.forgotpassword.ForgotPassViewModel_HiltModules;
import com.landarex.airpurifier.ui.forgotuser.ForgotUserActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.forgotuser.ForgotUserViewModel_HiltModules;
import com.landarex.airpurifier.ui.home.cloud.DeviceListActivityCloud_GeneratedInjector;
import com.landarex.airpurifier.ui.home.cloud.DeviceListFragmentCloud_GeneratedInjector;
import com.landarex.airpurifier.ui.home.cloud.DeviceListViewModelCloud_HiltModules;
import com.landarex.airpurifier.ui.home.cloud.UserViewModel_HiltModules;
import com.landarex.airpurifier.ui.home.direct.DeviceListActivityDirect_GeneratedInjector;
import com.landarex.airpurifier.ui.home.direct.DeviceListFragmentDirect_GeneratedInjector;
import com.landarex.airpurifier.ui.home.direct.DeviceListViewModelDirect_HiltModules;
import com.landarex.airpurifier.ui.login.LoginActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.login.LoginViewModel_HiltModules;
import com.landarex.airpurifier.ui.profile.ProfileActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.profile.ProfileViewModel_HiltModules;
import com.landarex.airpurifier.ui.register.RegisterActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.splash.LauncherViewModel_HiltModules;
import com.landarex.airpurifier.ui.splash.SplashActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.usageguide.UsageGuideActivity_GeneratedInjector;
import com.landarex.airpurifier.ui.usageguide.UsageGuideFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder for the nested component and module types; nothing here carries state or runs code
 * of its own.
 */
public final class ApplicationForus_HiltComponents {
  /**
   * Private so the holder can never be instantiated; only its nested types are used.
   */
  private ApplicationForus_HiltComponents() {  }

  /**
   * Innermost view component, for views that sit inside a fragment; it declares no modules or
   * injectors, so it only exposes bindings inherited from FragmentC and its ancestors.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extending Hilt's generic builder lets ViewWithFragmentCBuilderModule bind this concrete
     * builder to the type the view component manager requests.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder
    {
    }
  }

  /**
   * Per-fragment component, created from ActivityC; every fragment that receives injection needs
   * its injector interface in this list, since a missing one leaves that fragment with no inject
   * method here. Installing ViewWithFragmentCBuilderModule makes this component the parent of
   * ViewWithFragmentC, so views inside these fragments can see fragment-scoped bindings.
   */
  @FragmentScoped
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      CloudDeviceRegFragment_GeneratedInjector,
      ConnectDirectFragment_GeneratedInjector,
      SwitchToCloudFragment_GeneratedInjector,
      SwitchToDirectFragment_GeneratedInjector,
      HomeAssistanceFragment_GeneratedInjector,
      RaiseComplaintFragment_GeneratedInjector,
      ScheduleEditFragment_GeneratedInjector,
      SchedulerHomeFragment_GeneratedInjector,
      DeviceInfoFragmentCloud_GeneratedInjector,
      DeviceInfoFragmentDirect_GeneratedInjector,
      FirmwareUpgradeFragmentCloud_GeneratedInjector,
      FirmwareUpgradeFragmentDirect_GeneratedInjector,
      DeviceApStateFragment_GeneratedInjector,
      DeviceConnectivityFragment_GeneratedInjector,
      DevicePasswordSettingFragment_GeneratedInjector,
      DeviceWifiConfigFragment_GeneratedInjector,
      DeviceListFragmentCloud_GeneratedInjector,
      DeviceListFragmentDirect_GeneratedInjector,
      UsageGuideFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs; that
     * is how the fragment component manager obtains it from an activity.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder
    {
    }
  }

  /**
   * View component for views hosted directly by an activity rather than a fragment; its parent is
   * ActivityC through ViewCBuilderModule, so it cannot see fragment bindings.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder
    {
    }
  }

  /**
   * One instance per ViewModel, with ViewModelScoped bindings living as long as that ViewModel.
   * Each of the 24 BindsModule entries adds one ViewModel to the map that HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint. The same 24 ViewModels appear in ActivityRetainedC
   * by their KeyModule, so adding or removing a ViewModel means changing both lists in step.
   */
  @ViewModelScoped
  @Subcomponent(
      modules = {
          AccessPointInfoViewModel_HiltModules.BindsModule.class,
          CloudDeviceRegViewModel_HiltModules.BindsModule.class,
          DashboardViewModelCloud_HiltModules.BindsModule.class,
          DashboardViewModelDirect_HiltModules.BindsModule.class,
          DeviceApStateViewModel_HiltModules.BindsModule.class,
          DeviceConnectivityViewModel_HiltModules.BindsModule.class,
          DeviceInfoViewModelCloud_HiltModules.BindsModule.class,
          DeviceInfoViewModelDirect_HiltModules.BindsModule.class,
          DeviceListViewModelCloud_HiltModules.BindsModule.class,
          DeviceListViewModelDirect_HiltModules.BindsModule.class,
          DevicePasswordSettingViewModel_HiltModules.BindsModule.class,
          DeviceWifiConfigViewModel_HiltModules.BindsModule.class,
          FirmwareUpgradeViewModelCloud_HiltModules.BindsModule.class,
          FirmwareUpgradeViewModelDirect_HiltModules.BindsModule.class,
          ForgotPassViewModel_HiltModules.BindsModule.class,
          ForgotUserViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeAssistanceViewModel_HiltModules.BindsModule.class,
          LauncherViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RaiseComplaintViewModel_HiltModules.BindsModule.class,
          SchedulerHomeViewModel_HiltModules.BindsModule.class,
          UdpConnectViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs; so this component's parent is the retained component, not ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder
    {
    }
  }

  /**
   * Per-activity component for the 12 activities whose injector interfaces are listed.
   * FragmentCBuilderModule and ViewCBuilderModule make it the parent of fragment and view
   * components. HiltWrapper_ActivityModule supplies activity bindings, and the default factories
   * module lets listed activities and their fragments obtain Hilt's ViewModel factory through the
   * two factory entry points.
   */
  @ActivityScoped
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ContainerActivity_GeneratedInjector,
      DashboardActivityCloud_GeneratedInjector,
      DashboardActivityDirect_GeneratedInjector,
      ForgotPassActivity_GeneratedInjector,
      ForgotUserActivity_GeneratedInjector,
      DeviceListActivityCloud_GeneratedInjector,
      DeviceListActivityDirect_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      UsageGuideActivity_GeneratedInjector,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder
    {
    }
  }

  /**
   * Component that outlives a single activity instance across configuration changes, and the
   * common parent of ActivityC and ViewModelC through their builder modules. Because of this,
   * ActivityRetainedScoped bindings are shared by an activity and its ViewModels. The KeyModule
   * entries register which ViewModel classes Hilt's factory handles, and the lifecycle module
   * provides the retained lifecycle read through the lifecycle entry point.
   */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          AccessPointInfoViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CloudDeviceRegViewModel_HiltModules.KeyModule.class,
          DashboardViewModelCloud_HiltModules.KeyModule.class,
          DashboardViewModelDirect_HiltModules.KeyModule.class,
          DeviceApStateViewModel_HiltModules.KeyModule.class,
          DeviceConnectivityViewModel_HiltModules.KeyModule.class,
          DeviceInfoViewModelCloud_HiltModules.KeyModule.class,
          DeviceInfoViewModelDirect_HiltModules.KeyModule.class,
          DeviceListViewModelCloud_HiltModules.KeyModule.class,
          DeviceListViewModelDirect_HiltModules.KeyModule.class,
          DevicePasswordSettingViewModel_HiltModules.KeyModule.class,
          DeviceWifiConfigViewModel_HiltModules.KeyModule.class,
          FirmwareUpgradeViewModelCloud_HiltModules.KeyModule.class,
          FirmwareUpgradeViewModelDirect_HiltModules.KeyModule.class,
          ForgotPassViewModel_HiltModules.KeyModule.class,
          ForgotUserViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeAssistanceViewModel_HiltModules.KeyModule.class,
          LauncherViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RaiseComplaintViewModel_HiltModules.KeyModule.class,
          SchedulerHomeViewModel_HiltModules.KeyModule.class,
          UdpConnectViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which the
    // singleton root installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder
    {
    }
  }

  /**
   * Service component with no modules and no injector interfaces, so it offers only inherited
   * singleton bindings and has no inject method for any service.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, installed in the root.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder
    {
    }
  }

  /**
   * Root of the graph, one per application; Singleton bindings from NetworkModule and
   * RepositoryModule are shared by every component below. The ApplicationForus injector interface
   * gives it the method that fills the application's repository fields through
   * ApplicationForus_MembersInjector. The builder entry points let the retained and service
   * component managers create children, and FragmentGetContextFixEntryPoint exposes the flag its
   * module provides.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  public abstract static class SingletonC implements ApplicationForus_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * The subcomponents attribute makes ViewWithFragmentC a child of whichever component installs
   * this module, here FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the concrete builder to the generic type requested by Hilt's runtime, which never
     * refers to ViewWithFragmentC directly.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets the fragment component manager ask for a FragmentComponentBuilder and receive
     * FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC alongside FragmentCBuilderModule, so an activity can build both view
   * and fragment components.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Same aliasing as the other builder modules, for views hosted directly by an activity.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModels are built from the retained component and see
   * its bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory requests the generic ViewModelComponentBuilder; this binding supplies
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making each activity component a child of the retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Supplies ActivityC.Builder wherever the activity component manager asks for
     * ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by the singleton root, making the retained component its direct child.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the root's retained-builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by the singleton root next to ActivityRetainedCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Reached through ServiceComponentBuilderEntryPoint on the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}

/*
 * Builds and wires the app's object graph as a tree of scopes. One application component is made
 * from an ApplicationContextModule, and retained, activity, fragment and ViewModel components are
 * made from it through builders, each child holding references to its parents. Long-lived services
 * are built lazily on first request and then cached once per application component: the token and
 * user stores, the database and its state store, the server-room and dispatch managers, the OkHttp
 * client, Retrofit and the API wrappers. Repositories, ViewModels and game-detail factories are
 * built fresh from those cached services on every request. ViewModels are looked up by class-name
 * string: a key set says which names this graph serves, and a map from names to providers builds
 * them.
 */
package com.braberio.watermelon;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity;
import com.braberio.watermelon.control.ui.fragment.CloudGameOperationSettingsFragment;
import com.braberio.watermelon.control.ui.fragment.HiltDialogFragment;
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment;
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment;
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel;
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModelKey;
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel;
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModelKey;
import com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel;
import com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModelKey;
import com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModel;
import com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModelKey;
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel;
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModelKey;
import com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel;
import com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModelKey;
import com.braberio.watermelon.core.data.repository.ActivityRepositoryImpl;
import com.braberio.watermelon.core.data.repository.FeedbackRepositoryImpl;
import com.braberio.watermelon.core.data.repository.GameDetailRepositoryImpl;
import com.braberio.watermelon.core.data.repository.HomeRepositoryImpl;
import com.braberio.watermelon.core.data.repository.LoginRepositoryIml;
import com.braberio.watermelon.core.data.repository.UserRepositoryIml;
import com.braberio.watermelon.core.data.repository.control.ControlRepositoryImpl;
import com.braberio.watermelon.core.data.repository.control.KeyboardRepositoryImpl;
import com.braberio.watermelon.core.data.repository.main.MainRepositoryImpl;
import com.braberio.watermelon.core.database.LePlayDatabase;
import com.braberio.watermelon.core.network.interceptor.HeaderInterceptor;
import com.braberio.watermelon.core.network.interceptor.RequestIdInterceptor;
import com.braberio.watermelon.core.network.interceptor.SummaryInterceptor;
import com.braberio.watermelon.core.network.interceptor.TokenInterceptor;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.GameDetailFactory;
import com.braberio.watermelon.detail.GameDetailInjector;
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel;
import com.braberio.watermelon.login.ui.BindInputCodeActivity;
import com.braberio.watermelon.login.ui.BindPhoneActivity;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.login.ui.LoginViewModel;
import com.braberio.watermelon.login.ui.LoginViewModelKey;
import com.braberio.watermelon.login.ui.WxLoginActivity;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.ui.TestActivity;
import com.braberio.watermelon.main.ui.activity.ActivityStringProviderOne;
import com.braberio.watermelon.main.ui.activity.ActivityStringProviderTwo;
import com.braberio.watermelon.main.ui.activity.BindChannelActivity;
import com.braberio.watermelon.main.ui.activity.BindChannelViewModel;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel;
import com.braberio.watermelon.main.ui.activity.SearchActivity;
import com.braberio.watermelon.main.ui.activity.message.ActivityCenterFragment;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel;
import com.braberio.watermelon.main.ui.activity.message.MessageDetailActivity;
import com.braberio.watermelon.main.ui.activity.message.MessageFragment;
import com.braberio.watermelon.main.ui.activity.message.MessageStringProvider;
import com.braberio.watermelon.main.ui.activity_tab.ActivityTabFragment;
import com.braberio.watermelon.main.ui.activity_tab.ActivityTabNames;
import com.braberio.watermelon.main.ui.activity_tab.ActivityTabViewModel;
import com.braberio.watermelon.main.ui.checkin.CheckInActivity;
import com.braberio.watermelon.main.ui.checkin.CheckInActivityNames;
import com.braberio.watermelon.main.ui.checkin.CheckInViewModel;
import com.braberio.watermelon.main.ui.feedback.FeedbackActivity;
import com.braberio.watermelon.main.ui.feedback.FeedbackActivityNames;
import com.braberio.watermelon.main.ui.feedback.FeedbackViewModel;
import com.braberio.watermelon.main.ui.home.GameLibraryFragment;
import com.braberio.watermelon.main.ui.home.HomeFragment;
import com.braberio.watermelon.main.ui.home.HomeGameFragment;
import com.braberio.watermelon.main.ui.home.HomeMessageFragment;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel;
import com.braberio.watermelon.main.ui.mine.MineFragment;
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel;
import com.braberio.watermelon.main.ui.queue.QueueFragment;
import com.braberio.watermelon.main.ui.queue.QueueViewModel;
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel;
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModelKey;
import com.braberio.watermelon.main.ui.setting.CustomerServiceActivity;
import com.braberio.watermelon.main.ui.setting.DeleteUserActivity;
import com.braberio.watermelon.main.ui.setting.DeleteUserViewModel;
import com.braberio.watermelon.main.ui.setting.DeleteUserViewModelKey;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity;
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivity;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationStrings;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity;
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity;
import com.braberio.watermelon.main.ui.videoshare.VideoShareActivity;
import com.braberio.watermelon.main.ui.videoshare.VideoShareRecordActivity;
import com.braberio.watermelon.main.ui.videoshare.VideoShareRecordViewModel;
import com.braberio.watermelon.main.ui.videoshare.VideoShareRecordViewModelKeyProvider;
import com.braberio.watermelon.main.ui.videoshare.VideoShareViewModel;
import com.braberio.watermelon.main.ui.videoshare.VideoShareViewModelKeyProvider;
import com.braberio.watermelon.main.ui.web.WebActivity;
import com.braberio.watermelon.main.ui.web.WebFragment;
import com.braberio.watermelon.main.ui.web.WebViewModel;
import com.braberio.watermelon.main.ui.web.WebViewModelKeyProvider;
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel;
import com.braberio.watermelon.main.viewmodel.GameLibraryViewModel;
import com.braberio.watermelon.main.viewmodel.MainViewModel;
import com.braberio.watermelon.main.viewmodel.SearchViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.provider.UserManagerHolder;
import app.provider.TokenManagerHolder;
import app.provider.ServerRoomFactory;

import app.state.PlayStateStore;

import app.di.DatabaseModule;

import app.injection.CoroutineScopeModule;
import app.injection.ConfigInterceptorModule;
import app.injection.ApiServiceWrapperModule;
import app.injection.InterceptorModule;
import app.injection.RetrofitModule;
import app.injection.AuthInterceptorModule;
import app.injection.OkHttpClientModule;
import app.injection.ApiServiceModule;

import api.service.ApiRepository;
import api.service.WatermelonApi;

import app.fragment.InsufficientBalanceDialog;
import app.fragment.InsufficientBalanceViewModelNameModule;

import app.viewmodel.AboutUsViewModelNameProvider;
import app.viewmodel.GameLibraryViewModelNameProvider;
import app.viewmodel.MainViewModelNameProvider;
import app.viewmodel.SearchViewModelNameProvider;

import app.mine.MineViewModelLoader;

import app.settings.TokenStore;
import app.settings.UserStore;
import app.room.ServerRoomManage;
import app.dispatch.DispatchCenterManage;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The unchecked warnings silenced here come from the (T) casts inside the id-switch providers and
 * the raw (Provider) casts used to fill the ViewModel map.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Entry point for the whole graph: callers must hand the returned Builder an
   * ApplicationContextModule before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single input the application component needs; the module ends up in
   * AppComponentImpl, where the database binding reads the Application from it.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() checks it.
     */
    private ApplicationContextModule module;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a bad argument fails at the call site rather
     * than later inside the database binding.
     */
    public Builder applicationContextModule(ApplicationContextModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * build() throws if applicationContextModule() was never called; that setter itself rejects
     * null, so a missing module is caught here rather than on first use.
     */
    public WatermelonBaseDelegate build() {
      // Fails with IllegalStateException when the module was never supplied; a builder can be
      // built more than once, and each build() makes a separate application component with its own
      // cached singletons.
      Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
      return new AppComponentImpl(module);
    }
  }

  /**
   * Makes retained components that share the one application component passed in, so every
   * retained scope sees the same cached services.
   */
  private static final class ActivityRetainedComponentBuilder implements com.braberio.watermelon.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * No binding here reads the holder, so it is not kept.
     */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Returning this keeps the builder chainable even though the argument is dropped.
      return this;
    }

    /**
     * Nothing is required here, so build() cannot fail; every call yields a new
     * ActivityRetainedComponentImpl with its own lifecycle cache.
     */
    @Override
    public WatermelonEntryPointBase build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Builds an activity component bound to one retained component; the activity must be supplied
   * before build().
   */
  private static final class ActivityComponentBuilder implements com.braberio.watermelon.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Null until activity() is called; build() refuses to proceed while it is still null.
     */
    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull throws at this call if the activity is null, so build() only has to guard
      // against the setter never having been called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public WatermelonComponentHost build() {
      // Throws IllegalStateException when activity() was skipped; otherwise the new component
      // receives both parent components and the activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builds a fragment component under a given activity component, so fragment lookups reuse that
   * activity's ViewModel factory setup.
   */
  private static final class FragmentComponentBuilder implements com.braberio.watermelon.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Null until fragment() is set; the build() check below depends on that.
     */
    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WatermelonBaseFragment build() {
      // Throws IllegalStateException when fragment() was not called; the fragment is then passed
      // into the new component's constructor.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builds a ViewModel component; it needs both a SavedStateHandle and a ViewModelLifecycle, given
   * in either order, before build().
   */
  private static final class ViewModelComponentBuilder implements com.braberio.watermelon.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Holds the SavedStateHandle from savedStateHandle(), despite the field's name.
     */
    private SavedStateHandle lifecycleOwner;

    /**
     * Holds the ViewModelLifecycle from viewModelLifecycle(), despite the field's name.
     */
    private ViewModelLifecycle savedStateRegistryOwner;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle savedStateRegistryOwner) {
      this.savedStateRegistryOwner = Preconditions.checkNotNull(savedStateRegistryOwner);
      return this;
    }

    @Override
    public WatermelonBaseHelper build() {
      // Both checks run before construction, so a missing SavedStateHandle is reported first even
      // if the lifecycle is also missing.
      Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(savedStateRegistryOwner, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, lifecycleOwner, savedStateRegistryOwner);
    }
  }

  /**
   * Root scope: owns every cached service and the factory methods that assemble repositories from
   * those services.
   */
  private static final class AppComponentImpl extends WatermelonBaseDelegate {
    private final ApplicationContextModule applicationModule;

    /**
     * Passed into each ComponentProvider so that, once initialize() has run, a provider can reach
     * the other providers through this object's fields.
     */
    private final AppComponentImpl self = this;

    /**
     * Each Provider field below wraps a ComponentProvider with a fixed id; the id, not the field
     * order, picks the switch case that builds the value.
     */
    private Provider<TokenStore> tokenStoreProvider;

    private Provider<LePlayDatabase> databaseProvider;

    /**
     * Id 2: the PlayStateStore, built from the database provider; the control, game and keyboard
     * repositories read it.
     */
    private Provider<PlayStateStore> cacheProvider;

    private Provider<UserStore> keyValueProvider;

    /**
     * Despite its name, caches the ServerRoomManage built by case 4 from the token store, user
     * store and state store.
     */
    private Provider<ServerRoomManage> retrofitProvider;

    private Provider<DispatchCenterManage> dispatchCenterProvider;

    /**
     * Despite its name, caches the RequestIdInterceptor from case 10, one of four interceptors fed
     * into the OkHttp client.
     */
    private Provider<RequestIdInterceptor> databaseSupplier;

    private Provider<HeaderInterceptor> interceptorProvider;

    private Provider<TokenInterceptor> tokenInterceptorProvider;

    private Provider<SummaryInterceptor> interceptorSupplier;

    /**
     * Id 9: the shared OkHttpClient; the interceptor providers are read only when this one is
     * first resolved.
     */
    private Provider<OkHttpClient> okHttpProvider;

    private Provider<Retrofit> retrofitSupplier;

    private Provider<WatermelonApi> networkProvider;

    /**
     * Id 6 and top of the network chain: ApiRepository wraps WatermelonApi, which comes from
     * Retrofit, which comes from the OkHttp client; every repository factory reads it.
     */
    private Provider<ApiRepository> apiServiceProvider;

    /**
     * The module is stored before initialize() so case 3 can later obtain the Application from it
     * when the database is first requested.
     */
    private AppComponentImpl(ApplicationContextModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationModuleParam) {
      // DoubleCheck caches the first result under a lock, so each of these fourteen services is
      // built at most once per application component even when threads race.
      this.tokenStoreProvider = DoubleCheck.provider(new ComponentProvider<TokenStore>(self, 1));
      this.databaseProvider = DoubleCheck.provider(new ComponentProvider<LePlayDatabase>(self, 3));
      this.cacheProvider = DoubleCheck.provider(new ComponentProvider<PlayStateStore>(self, 2));
      this.keyValueProvider = DoubleCheck.provider(new ComponentProvider<UserStore>(self, 5));
      this.retrofitProvider = DoubleCheck.provider(new ComponentProvider<ServerRoomManage>(self, 4));
      // Resolving the dispatch manager first pulls in ids 1, 2 (and through it 3) and 4, because
      // case 0 needs the token store, the state store and the ServerRoomManage.
      this.dispatchCenterProvider = DoubleCheck.provider(new ComponentProvider<DispatchCenterManage>(self, 0));
      this.databaseSupplier = DoubleCheck.provider(new ComponentProvider<RequestIdInterceptor>(self, 10));
      this.interceptorProvider = DoubleCheck.provider(new ComponentProvider<HeaderInterceptor>(self, 11));
      this.tokenInterceptorProvider = DoubleCheck.provider(new ComponentProvider<TokenInterceptor>(self, 12));
      this.interceptorSupplier = DoubleCheck.provider(new ComponentProvider<SummaryInterceptor>(self, 13));
      // Id 9 depends on ids 10 to 13, and id 11 in turn on id 1, so the first API call builds five
      // interceptor-side objects before the client.
      this.okHttpProvider = DoubleCheck.provider(new ComponentProvider<OkHttpClient>(self, 9));
      this.retrofitSupplier = DoubleCheck.provider(new ComponentProvider<Retrofit>(self, 8));
      this.networkProvider = DoubleCheck.provider(new ComponentProvider<WatermelonApi>(self, 7));
      // The first apiServiceProvider.get() walks 6 to 7 to 8 to 9 and the interceptors; later
      // calls return the cached ApiRepository without touching the chain again.
      this.apiServiceProvider = DoubleCheck.provider(new ComponentProvider<ApiRepository>(self, 6));
    }

    @Override
    public void injectLePlayApp(LePlayApp lePlayApp) {
    }

    /**
     * No module contributes a value to this flag set, so an empty set is returned each time.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public com.braberio.watermelon.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call; all retained components made from it share this application
      // component and its cached services.
      return new ActivityRetainedComponentBuilder(self);
    }

    @Override
    public DispatchCenterManage getWebSocketManager() {
      // Example: on the first call case 0 runs and builds the token store (1), the state store (2)
      // with the database (3), and the server-room manager (4) with the user store (5); later
      // calls return that same instance.
      return dispatchCenterProvider.get();
    }

    @Override
    public ServerRoomManage getServerRoomManage() {
      // Returns the same cached ServerRoomManage that case 0 received, so the dispatch manager and
      // callers of this method share one server-room manager.
      return retrofitProvider.get();
    }

    /**
     * Each repository factory below builds a new instance per call, while the ApiRepository and
     * other service arguments come from the cached providers and are shared.
     */
    private FeedbackRepositoryImpl createSettingRepository() {
      // Used only for FeedbackViewModel in this file; obtains a coroutine scope from
      // CoroutineScopeModule on each call.
      return new FeedbackRepositoryImpl(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private ControlRepositoryImpl createControlRepository() {
      // Needs three cached services, so calling it can trigger both the database chain (state
      // store) and the token/user chain (ServerRoomManage) if neither has been built yet.
      return new ControlRepositoryImpl(cacheProvider.get(), retrofitProvider.get(), apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private ActivityRepositoryImpl createUserRepository() {
      // Serves the activity-tab, check-in and both video-share ViewModels.
      return new ActivityRepositoryImpl(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private MainRepositoryImpl createMainRepository() {
      // Only MineFragmentViewModel uses this repository here.
      return new MainRepositoryImpl(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private GameDetailRepositoryImpl createGameRepository() {
      // Like the control repository it touches both the state store and the ServerRoomManage; the
      // game-library, search, KaoPuYun activity and game-detail paths use it.
      return new GameDetailRepositoryImpl(apiServiceProvider.get(), cacheProvider.get(), retrofitProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private HomeRepositoryImpl createOrderRepository() {
      // Feeds the home, home-game and main ViewModels.
      return new HomeRepositoryImpl(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private KeyboardRepositoryImpl createKeyboardRepository() {
      // Reads the API wrapper and the state store but not the ServerRoomManage, so it does not
      // force the token and user stores to be built.
      return new KeyboardRepositoryImpl(apiServiceProvider.get(), cacheProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private UserRepositoryIml createAccountRepository() {
      // The most widely used factory in this file: many ViewModels, the feedback and video-share
      // activities and the game-detail factory all call it, each getting its own instance.
      return new UserRepositoryIml(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    private LoginRepositoryIml createDeviceRepository() {
      // Paired with the account repository in the login and authentication ViewModels.
      return new LoginRepositoryIml(apiServiceProvider.get(), CoroutineScopeModule.provideCoroutineScope());
    }

    /**
     * One Provider class for all fourteen application-scope bindings; the id chooses which binding
     * get() builds, and the DoubleCheck wrappers supply the caching.
     */
    private static final class ComponentProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      /**
       * Must be 0 to 13; any other value reaches the default branch and throws AssertionError.
       */
      private final int id;

      ComponentProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Each case reads its dependencies through the application component's cached providers, so
       * calling get() on one id can recursively build several others the first time.
       */
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Needs the token store, the state store and the ServerRoomManage, in that argument
          // order.
          return (T) ServerRoomFactory.INSTANCE.createWebSocketManager(appComponentImpl.tokenStoreProvider.get(), appComponentImpl.cacheProvider.get(), appComponentImpl.retrofitProvider.get());

          case 1:
          // Takes the token store from TokenManagerHolder rather than constructing one here.
          return (T) TokenManagerHolder.INSTANCE.getTokenManager();

          case 2:
          // The state store sits on top of the database, so asking for id 2 first builds id 3 when
          // it is not cached yet.
          return (T) DatabaseModule.INSTANCE.provideStateStore(appComponentImpl.databaseProvider.get());

          case 3:
          // The only binding that reads the stored ApplicationContextModule; it passes the
          // Application to the database factory.
          return (T) DatabaseModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 4:
          // Builds the server-room manager from the token store, the user store and the state
          // store.
          return (T) ServerRoomFactory.INSTANCE.createServerRoomManage(appComponentImpl.tokenStoreProvider.get(), appComponentImpl.keyValueProvider.get(), appComponentImpl.cacheProvider.get());

          case 5:
          // Takes the user store from UserManagerHolder, the counterpart of case 1.
          return (T) UserManagerHolder.INSTANCE.getUserManager();

          case 6:
          // Wraps the WatermelonApi service from case 7 in the ApiRepository.
          return (T) ApiServiceWrapperModule.provideApiServiceWrapper(appComponentImpl.networkProvider.get());

          case 7:
          // The API service is created from the Retrofit instance of case 8.
          return (T) ApiServiceModule.provideApiService(appComponentImpl.retrofitSupplier.get());

          case 8:
          // Retrofit is built over the OkHttp client of case 9.
          return (T) RetrofitModule.provideRetrofit(appComponentImpl.okHttpProvider.get());

          case 9:
          // The four interceptors are passed in the order of ids 10, 11, 12 and 13; any order they
          // run in is decided inside OkHttpClientModule.
          return (T) OkHttpClientModule.provideOkHttpClient(appComponentImpl.databaseSupplier.get(), appComponentImpl.interceptorProvider.get(), appComponentImpl.tokenInterceptorProvider.get(), appComponentImpl.interceptorSupplier.get());

          case 10:
          return (T) InterceptorModule.provideInterceptor();

          case 11:
          // The header interceptor is the only interceptor built with a dependency: the cached
          // token store.
          return (T) ConfigInterceptorModule.provideConfigInterceptor(appComponentImpl.tokenStoreProvider.get());

          case 12:
          // Constructed directly, with no module factory, unlike the other three interceptors.
          return (T) new TokenInterceptor();

          case 13:
          return (T) AuthInterceptorModule.provideAuthInterceptor();

          // Reached only if a ComponentProvider was made with an id that has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Scope that sits between the application and its activities; it carries only the
   * ActivityRetainedLifecycle and a link back to the application component.
   */
  private static final class ActivityRetainedComponentImpl extends WatermelonEntryPointBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl self = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The DoubleCheck wrapper keeps one ActivityRetainedLifecycle per retained component for as
      // long as that component is kept.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SingletonProvider<ActivityRetainedLifecycle>(appComponentImpl, self, 0));
    }

    @Override
    public com.braberio.watermelon.ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component made through this builder shares this retained component and the
      // application component.
      return new ActivityComponentBuilder(appComponentImpl, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the Hilt factory; later calls return the
      // cached one.
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Id-dispatch provider for the retained scope; only id 0 exists.
     */
    private static final class SingletonProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl self;

      private final int id;

      SingletonProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl self,
          int id) {
        this.appComponentImpl = appComponentImpl;
        this.self = self;
        this.id = id;
      }

      @Override
      public T get() {
        // Any id besides 0 is a wiring error and fails at once with AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Delegates to Hilt's lifecycle module factory; the DoubleCheck above stops this from
        // running more than once per component.
        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Activity scope: injects the activities listed below, serves the ViewModel key set and factory,
   * and creates fragment components bound to itself.
   */
  private static final class ActivityComponentImpl extends WatermelonComponentHost {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl self = this;

    /**
     * Caches the GameDetailFactory.Creator for this activity component; each activity component
     * gets its own Creator.
     */
    private Provider<GameDetailFactory.Creator> gameDetailCreatorProvider;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(activityParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // SingleCheck caches without locking, so two threads making the first call together may each
      // build a Creator, but after that one cached value is returned.
      this.gameDetailCreatorProvider = SingleCheck.provider(new ActivityProvider<GameDetailFactory.Creator>(appComponentImpl, activityRetainedComponentImpl, self, 0));
    }

    @Override
    public void inject(FeedbackActivity feedbackActivity) {
      // The only work is handing a fresh account repository to the activity through
      // FeedbackInjector.
      injectFeedbackActivity(feedbackActivity);
    }

    @Override
    public void injectAuthenticationPhoneActivity(AuthenticationPhoneActivity authenticationPhoneActivity) {
    }

    @Override
    public void inject(KeyboardEditActivity keyboardEditActivity) {
    }

    @Override
    public void injectCustomerServiceActivity(CustomerServiceActivity customerServiceActivity) {
    }

    @Override
    public void injectBindChannelActivity(BindChannelActivity bindChannelActivity) {
    }

    @Override
    public void inject(CheckInActivity checkInActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void injectDeleteUserActivity(DeleteUserActivity deleteActivity) {
    }

    @Override
    public void inject(GameDetailActivity gameDetailActivity) {
      // Routes to the private helper, which sets the cached Creator on the activity.
      injectGameDetailActivity(gameDetailActivity);
    }

    @Override
    public void inject(KeyboardSelectActivity keyboardSelectActivity) {
    }

    @Override
    public void inject(LoginActivity loginActivity) {
    }

    @Override
    public void injectAccountCancelResultActivity(AccountCancelResultActivity accountCancelResultActivity) {
    }

    @Override
    public void injectVideoShareRecordActivity(VideoShareRecordActivity videoShareRecordActivity) {
    }

    @Override
    public void inject(InputCodeActivity inputCodeActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void inject(MessageDetailActivity messageDetailActivity) {
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
    }

    @Override
    public void injectMessageCenterActivity(MessageCenterActivity messageCenterActivity) {
    }

    @Override
    public void inject(BindPhoneActivity bindPhoneActivity) {
    }

    @Override
    public void inject(MoreKeysConfigActivity moreKeysConfigActivity) {
    }

    @Override
    public void inject(WxLoginActivity wxLoginActivity) {
    }

    /**
     * Keys for every ViewModel this component can build. The ViewModel factory consults this set
     * to decide whether a requested ViewModel comes from this component. It must name the same 28
     * classes as getHiltViewModelMap(); a class missing here is not built from that map. The set
     * is rebuilt on every call, and a repeated key collapses into one entry.
     */
    public Set<String> getViewModelKeys() {
      // The 28 is the expected size passed to the set builder; the returned set is built anew on
      // each call to this method.
      return SetBuilder.<String>newSetBuilder(28)
          .add(AboutUsViewModelNameProvider.getClassName())
          .add(AccountCancelViewModelKey.viewModelKey())
          .add(ActivityTabNames.viewModelClassName())
          .add(AuthenticationStrings.getValue())
          .add(ActivityStringProviderOne.resolve())
          .add(CheckInActivityNames.viewModelClassName())
          .add(DeleteUserViewModelKey.viewModelKey())
          .add(FeedbackActivityNames.viewModelClassName())
          .add(GameLibraryViewModelNameProvider.getClassName())
          .add(com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModelKey.viewModelKey())
          .add(com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModelKey.viewModelKey())
          .add(InsufficientBalanceViewModelNameModule.provideClassName())
          .add(KaoPuYunActivityViewModelKey.viewModelKey())
          .add(KaoPuYunFragmentViewModelKey.viewModelKey())
          .add(KeyboardSelectViewModelKey.viewModelKey())
          .add(LoginViewModelKey.getKey())
          .add(MainViewModelNameProvider.getClassName())
          .add(MessageStringProvider.resolve())
          .add(MineViewModelLoader.viewModelName())
          .add(MoreKeysConfigViewModelKey.viewModelKey())
          .add(OperationSettingsViewModelKey.viewModelKey())
          .add(com.braberio.watermelon.main.ui.queue.QueueViewModelKey.viewModelKey())
          .add(ActivityStringProviderTwo.resolve())
          .add(SaveKeyboardConfigViewModelKey.viewModelKey())
          .add(SearchViewModelNameProvider.getClassName())
          .add(VideoShareRecordViewModelKeyProvider.viewModelKey())
          .add(VideoShareViewModelKeyProvider.viewModelKey())
          .add(WebViewModelKeyProvider.viewModelKey())
          .build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Rebuilds the key set and makes a new ViewModelComponentBuilder on each call, so every
      // factory from here creates its own ViewModel components sharing these parent components.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public com.braberio.watermelon.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the fragment's parent activity component, so fragment lookups can
      // fall back to this component's ViewModel setup.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, self);
    }

    @Override
    public void injectSystemSettingActivity(SystemSettingActivity systemSettingActivity) {
    }

    @Override
    public void injectAccountCancelActivity(AccountCancelActivity accountCancelActivity) {
    }

    @Override
    public void injectPriviLioActivity(PriviLioActivity priviLioActivity) {
    }

    @Override
    public void injectAuthenticationActivity(AuthenticationActivity authenticationActivity) {
    }

    @Override
    public void injectRedemptionCodeActivity(RedemptionCodeActivity redemptionCodeActivity) {
    }

    @Override
    public void inject(BindInputCodeActivity bindInputCodeActivity) {
    }

    @Override
    public void injectVideoShareActivity(VideoShareActivity videoShareActivity) {
      // Delegates to the private helper, which supplies a fresh account repository.
      injectVideoShareActivity2(videoShareActivity);
    }

    @Override
    public void injectActivity(TestActivity testActivity) {
    }

    @Override
    public void injectWebActivity(WebActivity webActivity) {
    }

    @Override
    public void injectPersonalizedContentRecommendationActivity(PersonalizedContentRecommendationActivity personalizedActivity) {
    }

    /**
     * Each injection hands over a new UserRepositoryIml, so an activity that is recreated and
     * injected again gets a different repository instance.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      com.braberio.watermelon.main.ui.feedback.FeedbackInjector.injectRepository(instance, appComponentImpl.createAccountRepository());
      return instance;
    }

    private GameDetailActivity injectGameDetailActivity(GameDetailActivity instance) {
      // Every GameDetailActivity injected through this component receives the same cached Creator,
      // while each create() call on it builds new repositories.
      GameDetailInjector.injectFactory(instance, gameDetailCreatorProvider.get());
      return instance;
    }

    /**
     * As with FeedbackActivity, a new UserRepositoryIml is created on every injection.
     */
    private VideoShareActivity injectVideoShareActivity2(VideoShareActivity instance) {
      com.braberio.watermelon.main.ui.videoshare.VideoShareActivityInjector.injectUserRepository(instance, appComponentImpl.createAccountRepository());
      return instance;
    }
  }

  /**
   * Fragment scope: its ViewModel support comes from its activity component; it keeps the retained
   * and application components as references too.
   */
  private static final class FragmentComponentImpl extends WatermelonBaseFragment {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl self = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates rather than building its own, so a fragment resolves ViewModels against exactly
      // the key set and parent components of its activity.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectQueueFragment(QueueFragment queueFragment) {
    }

    @Override
    public void injectFragment(SaveKeyboardConfigFragment saveKeyboardConfigFragment) {
    }

    @Override
    public void inject(GameLibraryFragment gameLibraryFragment) {
    }

    @Override
    public void injectFragment(OperationSettingsFragment operationSettingsFragment) {
    }

    @Override
    public void injectMessageFragment(MessageFragment msgFragment) {
    }

    @Override
    public void inject(PriviLioFragment priviLioFragment) {
    }

    @Override
    public void inject(InsufficientBalanceDialog insufficientBalanceDialog) {
    }

    @Override
    public void inject(HomeMessageFragment homeMessageFragment) {
    }

    @Override
    public void inject(ActivityTabFragment activityTabFragment) {
    }

    @Override
    public void injectActivityCenterFragment(ActivityCenterFragment msgCenterFragment) {
    }

    @Override
    public void injectFragment(WebFragment webFragment) {
    }

    @Override
    public void inject(HomeGameFragment homeGameFragment) {
    }

    @Override
    public void injectFragment(HiltDialogFragment hiltDialogFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
    }

    @Override
    public void injectFragment(CloudGameOperationSettingsFragment cloudGameOperationSettingsFragment) {
    }

    @Override
    public void inject(HomeFragment homeFragment) {
    }
  }

  /**
   * ViewModel scope: holds one unscoped provider per ViewModel class and exposes them through the
   * class-name map that the ViewModel factory looks up.
   */
  private static final class ViewModelComponentImpl extends WatermelonBaseHelper {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl self = this;

    private Provider<AboutUsViewModel> aboutUsViewModelProvider;

    private Provider<AccountCancelViewModel> accountCancelViewModelProvider;

    private Provider<ActivityTabViewModel> activityTabViewModelProvider;

    private Provider<AuthenticationViewModel> authenticationViewModelProvider;

    private Provider<BindChannelViewModel> bindChannelViewModelProvider;

    private Provider<CheckInViewModel> checkInViewModelProvider;

    private Provider<DeleteUserViewModel> deleteUserViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<GameLibraryViewModel> gameLibraryViewModelProvider;

    private Provider<HomeGameViewModel> homeGameViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InsufficientBalanceViewModel> insufficientBalanceViewModelProvider;

    private Provider<KaoPuYunActivityViewModel> kaoPuYunActivityViewModelProvider;

    private Provider<KaoPuYunFragmentViewModel> kaoPuYunFragmentViewModelProvider;

    private Provider<KeyboardSelectViewModel> keyboardSelectViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessageCenterViewModel> messageCenterViewModelProvider;

    private Provider<MineFragmentViewModel> mineFragmentViewModelProvider;

    private Provider<MoreKeysConfigViewModel> moreKeysConfigViewModelProvider;

    private Provider<OperationSettingsViewModel> operationSettingsViewModelProvider;

    private Provider<QueueViewModel> queueViewModelProvider;

    private Provider<RedemptionCodeViewModel> redemptionCodeViewModelProvider;

    private Provider<SaveKeyboardConfigViewModel> saveKeyboardConfigViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<VideoShareRecordViewModel> videoShareRecordViewModelProvider;

    private Provider<VideoShareViewModel> videoShareViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle lifecycleOwnerParam,
        ViewModelLifecycle savedStateRegistryOwnerParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      // Both builder inputs are forwarded to initialize(), which then assigns all 28 providers
      // before any ViewModel can be requested.
      initialize(lifecycleOwnerParam, savedStateRegistryOwnerParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle lifecycleOwnerParam,
          final ViewModelLifecycle savedStateRegistryOwnerParam) {
      // No DoubleCheck or SingleCheck wrapper is used, so each get() on these providers builds a
      // new ViewModel along with its new repositories.
      this.aboutUsViewModelProvider = new ViewModelProvider<AboutUsViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 0);
      this.accountCancelViewModelProvider = new ViewModelProvider<AccountCancelViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 1);
      this.activityTabViewModelProvider = new ViewModelProvider<ActivityTabViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 2);
      this.authenticationViewModelProvider = new ViewModelProvider<AuthenticationViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 3);
      this.bindChannelViewModelProvider = new ViewModelProvider<BindChannelViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 4);
      this.checkInViewModelProvider = new ViewModelProvider<CheckInViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 5);
      this.deleteUserViewModelProvider = new ViewModelProvider<DeleteUserViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 6);
      this.feedbackViewModelProvider = new ViewModelProvider<FeedbackViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 7);
      this.gameLibraryViewModelProvider = new ViewModelProvider<GameLibraryViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 8);
      this.homeGameViewModelProvider = new ViewModelProvider<HomeGameViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 9);
      this.homeViewModelProvider = new ViewModelProvider<HomeViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 10);
      this.insufficientBalanceViewModelProvider = new ViewModelProvider<InsufficientBalanceViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 11);
      this.kaoPuYunActivityViewModelProvider = new ViewModelProvider<KaoPuYunActivityViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 12);
      this.kaoPuYunFragmentViewModelProvider = new ViewModelProvider<KaoPuYunFragmentViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 13);
      this.keyboardSelectViewModelProvider = new ViewModelProvider<KeyboardSelectViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 14);
      this.loginViewModelProvider = new ViewModelProvider<LoginViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 15);
      this.mainViewModelProvider = new ViewModelProvider<MainViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 16);
      this.messageCenterViewModelProvider = new ViewModelProvider<MessageCenterViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 17);
      this.mineFragmentViewModelProvider = new ViewModelProvider<MineFragmentViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 18);
      this.moreKeysConfigViewModelProvider = new ViewModelProvider<MoreKeysConfigViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 19);
      this.operationSettingsViewModelProvider = new ViewModelProvider<OperationSettingsViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 20);
      this.queueViewModelProvider = new ViewModelProvider<QueueViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 21);
      this.redemptionCodeViewModelProvider = new ViewModelProvider<RedemptionCodeViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 22);
      this.saveKeyboardConfigViewModelProvider = new ViewModelProvider<SaveKeyboardConfigViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 23);
      this.searchViewModelProvider = new ViewModelProvider<SearchViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 24);
      this.videoShareRecordViewModelProvider = new ViewModelProvider<VideoShareRecordViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 25);
      this.videoShareViewModelProvider = new ViewModelProvider<VideoShareViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 26);
      this.webViewModelProvider = new ViewModelProvider<WebViewModel>(appComponentImpl, activityRetainedComponentImpl, self, 27);
    }

    @Override
    public Map<String, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // The keys are literal fully qualified class names, so a lookup only succeeds with an exact
      // string match, and the id given to each provider above must match the switch case for that
      // class.
      return MapBuilder.<String, Provider<androidx.lifecycle.ViewModel>>newMapBuilder(28)
          .put("com.braberio.watermelon.main.viewmodel.AboutUsViewModel", (Provider) aboutUsViewModelProvider)
          .put("com.braberio.watermelon.main.ui.setting.AccountCancelViewModel", (Provider) accountCancelViewModelProvider)
          .put("com.braberio.watermelon.main.ui.activity_tab.ActivityTabViewModel", (Provider) activityTabViewModelProvider)
          .put("com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel", (Provider) authenticationViewModelProvider)
          .put("com.braberio.watermelon.main.ui.activity.BindChannelViewModel", (Provider) bindChannelViewModelProvider)
          .put("com.braberio.watermelon.main.ui.checkin.CheckInViewModel", (Provider) checkInViewModelProvider)
          .put("com.braberio.watermelon.main.ui.setting.DeleteUserViewModel", (Provider) deleteUserViewModelProvider)
          .put("com.braberio.watermelon.main.ui.feedback.FeedbackViewModel", (Provider) feedbackViewModelProvider)
          .put("com.braberio.watermelon.main.viewmodel.GameLibraryViewModel", (Provider) gameLibraryViewModelProvider)
          .put("com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel", (Provider) homeGameViewModelProvider)
          .put("com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel", (Provider) homeViewModelProvider)
          .put("com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel", (Provider) insufficientBalanceViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel", (Provider) kaoPuYunActivityViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel", (Provider) kaoPuYunFragmentViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel", (Provider) keyboardSelectViewModelProvider)
          .put("com.braberio.watermelon.login.ui.LoginViewModel", (Provider) loginViewModelProvider)
          .put("com.braberio.watermelon.main.viewmodel.MainViewModel", (Provider) mainViewModelProvider)
          .put("com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel", (Provider) messageCenterViewModelProvider)
          .put("com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel", (Provider) mineFragmentViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModel", (Provider) moreKeysConfigViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel", (Provider) operationSettingsViewModelProvider)
          .put("com.braberio.watermelon.main.ui.queue.QueueViewModel", (Provider) queueViewModelProvider)
          .put("com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel", (Provider) redemptionCodeViewModelProvider)
          .put("com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel", (Provider) saveKeyboardConfigViewModelProvider)
          .put("com.braberio.watermelon.main.viewmodel.SearchViewModel", (Provider) searchViewModelProvider)
          .put("com.braberio.watermelon.main.ui.videoshare.VideoShareRecordViewModel", (Provider) videoShareRecordViewModelProvider)
          .put("com.braberio.watermelon.main.ui.videoshare.VideoShareViewModel", (Provider) videoShareViewModelProvider)
          .put("com.braberio.watermelon.main.ui.web.WebViewModel", (Provider) webViewModelProvider)
          .build();
    }

    /**
     * No ViewModel here is built with assisted injection.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * Id-dispatch provider for the 28 ViewModels; ids 0 to 27 follow the order the providers are
     * assigned in initialize().
     */
    private static final class ViewModelProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl self;

      private final int id;

      ViewModelProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl self, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.self = self;
        this.id = id;
      }

      /**
       * Each case builds the ViewModel straight from the application component's repository
       * factories, so ViewModels never share a repository instance, even two of the same type.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.braberio.watermelon.main.viewmodel.AboutUsViewModel
          return (T) new AboutUsViewModel(appComponentImpl.createAccountRepository());

          case 1: // com.braberio.watermelon.main.ui.setting.AccountCancelViewModel
          // Gets two separate repositories, one for the account and one for keyboard data.
          return (T) new AccountCancelViewModel(appComponentImpl.createAccountRepository(), appComponentImpl.createKeyboardRepository());

          case 2: // com.braberio.watermelon.main.ui.activity_tab.ActivityTabViewModel
          return (T) new ActivityTabViewModel(appComponentImpl.createUserRepository());

          case 3: // com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel
          // Needs both the account repository and the login repository.
          return (T) new AuthenticationViewModel(appComponentImpl.createAccountRepository(), appComponentImpl.createDeviceRepository());

          case 4: // com.braberio.watermelon.main.ui.activity.BindChannelViewModel
          return (T) new BindChannelViewModel(appComponentImpl.createAccountRepository());

          case 5: // com.braberio.watermelon.main.ui.checkin.CheckInViewModel
          return (T) new CheckInViewModel(appComponentImpl.createUserRepository());

          case 6: // com.braberio.watermelon.main.ui.setting.DeleteUserViewModel
          return (T) new DeleteUserViewModel(appComponentImpl.createAccountRepository());

          case 7: // com.braberio.watermelon.main.ui.feedback.FeedbackViewModel
          return (T) new FeedbackViewModel(appComponentImpl.createSettingRepository());

          case 8: // com.braberio.watermelon.main.viewmodel.GameLibraryViewModel
          // The game repository it receives pulls in the state store and the ServerRoomManage the
          // first time either is needed.
          return (T) new GameLibraryViewModel(appComponentImpl.createGameRepository());

          case 9: // com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel
          return (T) new HomeGameViewModel(appComponentImpl.createOrderRepository());

          case 10: // com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel
          // Two repositories: the home repository and the account repository.
          return (T) new HomeViewModel(appComponentImpl.createOrderRepository(), appComponentImpl.createAccountRepository());

          case 11: // com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel
          return (T) new InsufficientBalanceViewModel(appComponentImpl.createAccountRepository());

          case 12: // com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
          // The widest ViewModel here: control, game and keyboard repositories, together touching
          // the ApiRepository, the state store and the ServerRoomManage.
          return (T) new KaoPuYunActivityViewModel(appComponentImpl.createControlRepository(), appComponentImpl.createGameRepository(), appComponentImpl.createKeyboardRepository());

          case 13: // com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel
          // Same as case 12 minus the game repository.
          return (T) new KaoPuYunFragmentViewModel(appComponentImpl.createControlRepository(), appComponentImpl.createKeyboardRepository());

          case 14: // com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel
          return (T) new KeyboardSelectViewModel(appComponentImpl.createKeyboardRepository());

          case 15: // com.braberio.watermelon.login.ui.LoginViewModel
          // Argument order is login repository first, then account repository, the reverse of case
          // 3's order.
          return (T) new LoginViewModel(appComponentImpl.createDeviceRepository(), appComponentImpl.createAccountRepository());

          case 16: // com.braberio.watermelon.main.viewmodel.MainViewModel
          return (T) new MainViewModel(appComponentImpl.createOrderRepository());

          case 17: // com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel
          return (T) new MessageCenterViewModel(appComponentImpl.createAccountRepository());

          case 18: // com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel
          // Combines the main repository with the account repository.
          return (T) new MineFragmentViewModel(appComponentImpl.createMainRepository(), appComponentImpl.createAccountRepository());

          case 19: // com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModel
          return (T) new MoreKeysConfigViewModel(appComponentImpl.createKeyboardRepository());

          case 20: // com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
          // Keyboard repository first, then the control repository.
          return (T) new OperationSettingsViewModel(appComponentImpl.createKeyboardRepository(), appComponentImpl.createControlRepository());

          case 21: // com.braberio.watermelon.main.ui.queue.QueueViewModel
          return (T) new QueueViewModel(appComponentImpl.createAccountRepository());

          case 22: // com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel
          return (T) new RedemptionCodeViewModel(appComponentImpl.createAccountRepository());

          case 23: // com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel
          return (T) new SaveKeyboardConfigViewModel(appComponentImpl.createKeyboardRepository());

          case 24: // com.braberio.watermelon.main.viewmodel.SearchViewModel
          return (T) new SearchViewModel(appComponentImpl.createGameRepository());

          case 25: // com.braberio.watermelon.main.ui.videoshare.VideoShareRecordViewModel
          return (T) new VideoShareRecordViewModel(appComponentImpl.createUserRepository());

          case 26: // com.braberio.watermelon.main.ui.videoshare.VideoShareViewModel
          return (T) new VideoShareViewModel(appComponentImpl.createUserRepository());

          case 27: // com.braberio.watermelon.main.ui.web.WebViewModel
          return (T) new WebViewModel(appComponentImpl.createAccountRepository());

          // Only reached when a provider holds an id outside 0 to 27.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Provider for the activity-scope Creator; it lives outside ActivityComponentImpl but only id 0
   * is handled.
   */
  private static final class ActivityProvider<T> implements Provider<T> {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl self;

    private final int id;

    ActivityProvider(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl self, int id) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.self = self;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // An unknown id is a wiring error and throws AssertionError before any Creator is made.
      if (id != 0) {
        throw new AssertionError(id);
      }
      // com.braberio.watermelon.detail.GameDetailFactory.Creator
      return (T) new GameDetailFactory.Creator() {
        // Each create() builds a new GameDetailFactory with its own game and account repositories;
        // the gameId passes through unchanged, so for example create("42") yields a factory bound
        // to "42".
        @Override
        public GameDetailFactory create(String gameId) {
          return new GameDetailFactory(appComponentImpl.createGameRepository(), appComponentImpl.createAccountRepository(), gameId);
        }
      };
    }
  }
}

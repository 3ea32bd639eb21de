/*
 * Shows a two-tab screen of loyalty offers for one issuing account and loyalty program, both read
 * from a Parcelable Config that comes with the launching intent. onCreate binds the layout and
 * builds the toolbar and view pager from that config. It then creates a presenter through a
 * factory, attaches an inner OfferView implementation and asks for a first refresh. The presenter
 * answers through showOffer or showError; either one stops the swipe-refresh spinner, and
 * showOffer also fills the two header texts. A pull-to-refresh reloads the presenter and tells the
 * accepted-offers fragment to reset its paging, and onDestroy detaches the presenter.
 */
package com.albedor.scd.app.presentation.loyaltypay.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.albedor.scd.app.binding.TabsBinding;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.offerlist.LoyaltyPayTextProvider;
import com.albedor.scd.app.loyaltypay.offerlist.OfferPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferView;
import com.albedor.scd.app.feature.loyaltypay.offers.factory.LoyaltyRefreshPresenterFactory;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.OffersOverviewViewModel;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ScdLoyaltyPayOffersActivity extends AppCompatActivity {
  /**
   * Callers build the launching intent through createIntent on this instance, which stores the
   * Config under the same extra key that ConfigLoader reads.
   */
  public static final Companion intentBuilder = new Companion(null);
  
  /**
   * Set in onCreate; every reader checks it for null and throws the uninitialized-property
   * exception, so any use before onCreate fails at once.
   */
  private TabsBinding views;
  
  private OfferPresenter presenter;
  
  private PresenterViewImpl presenterView;
  
  private ErrorHandler errorHandler;
  
  /**
   * The Config is resolved once on first access through ConfigLoader and then cached, so toolbar,
   * pager and presenter setup all see the same instance.
   */
  private final Lazy configLazy = LazyKt.lazy(new ConfigLoader());
  
  // Reads the config passed with the intent; a missing config fails with a checked Exception.
  private final class ConfigLoader extends Lambda<Config> implements kotlin.jvm.functions.Function0<Config> {
    /**
     * The 0 passed up is the arity of the function, which takes no arguments.
     */
    ConfigLoader() {
      super(0);
    }
    
    @Override
    public final Config invoke() {
      // This key must match the one used by createIntent, or the lookup returns null and the load
      // fails.
      Config config = (Config)getIntent().getParcelableExtra("EXTRA_CONFIG");
      if (config == null)
        throw ScdLoyaltyPayOffersActivity.<RuntimeException>sneakyThrow(new Exception("Did you forget to pass config?")); 
      return config;
    }
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
  
  /**
   * Requires presenterView to be set before the call, which onCreate does on the line just before
   * it; otherwise the attach step throws the uninitialized-property exception.
   */
  private final void initPresenter() {
    TextValue textValue = TextValue.of(getConfig().getIssuingAccountId());
    Intrinsics.checkNotNullExpressionValue(textValue, "issuingAccountId");
    this.presenter = LoyaltyRefreshPresenterFactory.create(textValue);
    OfferPresenter offerPresenter = this.presenter;
    if (offerPresenter == null)
      Intrinsics.throwUninitializedPropertyAccessException("presenter"); 
    PresenterViewImpl presenterViewImpl = this.presenterView;
    if (presenterViewImpl == null)
      Intrinsics.throwUninitializedPropertyAccessException("presenterView"); 
    offerPresenter.attach(presenterViewImpl);
  }
  
  /**
   * Called from onDestroy; it throws if the presenter was never created, for example when onCreate
   * stopped before initPresenter.
   */
  private final void detachPresenter() {
    OfferPresenter offerPresenter = this.presenter;
    if (offerPresenter == null)
      Intrinsics.throwUninitializedPropertyAccessException("presenter"); 
    offerPresenter.detach();
  }
  
  private final Config getConfig() {
    return (Config)this.configLazy.getValue();
  }
  
  /**
   * Wraps the config's account id in a new TextValue on each call; the result is not cached.
   */
  private final TextValue getIssuingAccountId() {
    return TextValue.of(getConfig().getIssuingAccountId());
  }
  
  /**
   * Maps the program string from the config to a LoyaltyProgram through fromValue.
   */
  private final LoyaltyProgram getProgram() {
    return LoyaltyProgram.fromValue(getConfig().getLoyaltyProgram());
  }
  
  private final void setupRefresh() {
    TabsBinding tabsBinding = this.views;
    if (tabsBinding == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    // The listener is registered only after onCreate has started the first refresh.
    tabsBinding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh(this));
  }
  
  /**
   * Static and given the activity explicitly, so the refresh lambda only has to pass this. It
   * reloads the overview through the presenter and then resets load-more on the accepted-offers
   * page; the available-offers page is not touched here.
   */
  private static final void onRefresh(ScdLoyaltyPayOffersActivity activity) {
    OfferPresenter offerPresenter = activity.presenter;
    if (offerPresenter == null)
      Intrinsics.throwUninitializedPropertyAccessException("presenter"); 
    offerPresenter.refresh();
    TabsBinding tabsBinding = activity.views;
    if (tabsBinding == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    androidx.viewpager.widget.PagerAdapter adapter = tabsBinding.viewPager.getAdapter();
    OffersPagerAdapter offersPagerAdapter = null;
    // The instanceof test also covers a pager with no adapter, in which case the accepted-offers
    // reset is skipped.
    if (adapter instanceof OffersPagerAdapter)
      offersPagerAdapter = (OffersPagerAdapter)adapter; 
    if (offersPagerAdapter != null)
      offersPagerAdapter.refreshAcceptedOffers(); 
  }
  
  private final void setupViewPager() {
    TextValue textValue = getIssuingAccountId();
    Intrinsics.checkNotNullExpressionValue(textValue, "getIssuingAccountId()");
    LoyaltyProgram loyaltyProgram = getProgram();
    FragmentManager fragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
    // The 1 is the value of FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
    // the visible page's fragment is moved to the resumed state.
    OffersPagerAdapter offersPagerAdapter = new OffersPagerAdapter(this, textValue, loyaltyProgram, fragmentManager, 1);
    TabsBinding tabsBinding2 = this.views;
    if (tabsBinding2 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    tabsBinding2.viewPager.setAdapter(offersPagerAdapter);
    TabsBinding tabsBinding1 = this.views;
    if (tabsBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    TabLayout tabLayout2 = tabsBinding1.tabLayout;
    TabsBinding tabsBinding3 = this.views;
    if (tabsBinding3 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so it has
    // to run after setAdapter.
    tabLayout2.setupWithViewPager(tabsBinding3.viewPager);
    tabsBinding1 = this.views;
    if (tabsBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    TabLayout tabLayout1 = tabsBinding1.tabLayout;
    tabsBinding3 = this.views;
    if (tabsBinding3 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    // Opens on the tab index from the config: 0 is available offers and 1 is accepted offers. Any
    // index outside 0 to 1 makes getTabAt return null.
    tabLayout1.selectTab(tabLayout1.getTabAt(getConfig().getTab()));
  }
  
  private final void setupToolbar() {
    TabsBinding tabsBinding1 = this.views;
    if (tabsBinding1 == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    Toolbar toolbar = tabsBinding1.toolbar;
    Intrinsics.checkNotNullExpressionValue(toolbar, "views.toolbar");
    Toolbar toolbar1 = toolbar;
    LoyaltyPayTextProvider loyaltyPayTextProvider = LoyaltyPayTextProvider.INSTANCE;
    Context context = (Context)this;
    // The title text depends on the loyalty program in the config.
    toolbar1.setTitle(loyaltyPayTextProvider.getOfferListTitle(context, getProgram()));
    setSupportActionBar(toolbar1);
    toolbar1.setNavigationIcon(R.drawable.tpmw_ic_back);
    // The back arrow closes the activity instead of going up through a parent.
    toolbar1.setNavigationOnClickListener(view -> finish());
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // The generated binding for this layout is cast to TabsBinding, which the rest of the class
    // reads through views.
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.scd_activity_loyaltypay_offers);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.scd_activity_loyaltypay_offers)");
    this.views = (TabsBinding)viewDataBinding;
    ErrorHandler handler = ErrorHandler.create(this);
    Intrinsics.checkNotNullExpressionValue(handler, "forView(this)");
    this.errorHandler = handler;
    // Order matters here: toolbar and pager need views, presenterView must exist before
    // initPresenter, and the first refresh runs before the pull-to-refresh listener is installed.
    setupToolbar();
    setupViewPager();
    this.presenterView = new PresenterViewImpl();
    initPresenter();
    OfferPresenter offerPresenter = this.presenter;
    if (offerPresenter == null)
      Intrinsics.throwUninitializedPropertyAccessException("presenter"); 
    // The first load; the spinner it may show is stopped later by showOffer or showError.
    offerPresenter.refresh();
    setupRefresh();
  }
  
  @Override
  protected void onDestroy() {
    // Detaching before super.onDestroy stops the presenter from calling back into a view that is
    // being torn down.
    detachPresenter();
    super.onDestroy();
  }
  
  /**
   * Applies the given elevation to contentLayout in the binding, not to the toolbar view itself.
   */
  public final void setToolbarElevation(float paramFloat) {
    TabsBinding tabsBinding = this.views;
    if (tabsBinding == null)
      Intrinsics.throwUninitializedPropertyAccessException("views"); 
    tabsBinding.contentLayout.setElevation(paramFloat);
  }
  
  /**
   * Serves a fixed set of two pages. It keeps its own reference to the FragmentManager so
   * refreshAcceptedOffers can find fragments that are live.
   */
  private static final class OffersPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    
    private final TextValue issuingAccountId;
    
    private final LoyaltyProgram program;
    
    private final FragmentManager fragmentManager;
    
    public OffersPagerAdapter(Context param1Context, TextValue param1TextValue, LoyaltyProgram param1LoyaltyProgram, FragmentManager param1FragmentManager, int param1Int) {
      super(param1FragmentManager, param1Int);
      this.context = param1Context;
      this.issuingAccountId = param1TextValue;
      this.program = param1LoyaltyProgram;
      this.fragmentManager = param1FragmentManager;
    }
    
    @Override
    public int getCount() {
      // Always two pages, which together with setupWithViewPager gives exactly two tabs.
      return 2;
    }
    
    @Override
    public CharSequence getPageTitle(int param1Int) {
      String str;
      // Position 0 gets the available-offers title; every other position gets the accepted-offers
      // title.
      if (param1Int == 0) {
        str = this.context.getString(R.string.scd_loyaltyPay_offerList_availableOffers_tab_title_text);
        Intrinsics.checkNotNullExpressionValue(str, "{\n        context.getString(R.string.scd_loyaltyPay_offerList_availableOffers_tab_title_text)\n      }");
      } else {
        str = this.context.getString(R.string.scd_loyaltyPay_offerList_acceptedOffers_tab_title_text);
        Intrinsics.checkNotNullExpressionValue(str, "{\n        context.getString(R.string.scd_loyaltyPay_offerList_acceptedOffers_tab_title_text)\n      }");
      } 
      return (CharSequence)str;
    }
    
    @Override
    public Fragment getItem(int param1Int) {
      // Position 0 builds the available-offers fragment; any other position builds the
      // accepted-offers fragment. Both receive the raw account id string and the program value.
      if (param1Int == 0) {
        ScdLoyaltyPayAvailableOffersFragment.Factory factory = ScdLoyaltyPayAvailableOffersFragment.Companion;
        String str1 = this.issuingAccountId.getValue();
        Intrinsics.checkNotNullExpressionValue(str1, "issuingAccountId.value()");
        String str2 = this.program.getValue();
        return (Fragment)factory.newInstance(new ScdLoyaltyPayAvailableOffersFragment.Config(str1, str2));
      } 
      ScdLoyaltyPayAcceptedOffersFragment.Factory factory2 = ScdLoyaltyPayAcceptedOffersFragment.FACTORY;
      String str = this.issuingAccountId.getValue();
      Intrinsics.checkNotNullExpressionValue(str, "issuingAccountId.value()");
      return (Fragment)factory2.newInstance(new ScdLoyaltyPayAvailableOffersFragment.Config(str, this.program.getValue()));
    }
    
    /**
     * Searches the manager's current fragments for the first accepted-offers fragment and resets
     * its load-more state. If that page has not been created yet, nothing happens.
     */
    public final void refreshAcceptedOffers() {
      ScdLoyaltyPayAcceptedOffersFragment scdLoyaltyPayAcceptedOffersFragment;
      Collection collection = this.fragmentManager.getFragments();
      Intrinsics.checkNotNullExpressionValue(collection, "fm.fragments");
      Iterator iterator = collection.iterator();
      Object object = null;
      while (iterator.hasNext()) {
        Object next = iterator.next();
        if (next instanceof ScdLoyaltyPayAcceptedOffersFragment) {
          object = next;
          break;
        } 
      } 
      if (object instanceof ScdLoyaltyPayAcceptedOffersFragment) {
        scdLoyaltyPayAcceptedOffersFragment = (ScdLoyaltyPayAcceptedOffersFragment)object;
      } else {
        scdLoyaltyPayAcceptedOffersFragment = null;
      } 
      if (scdLoyaltyPayAcceptedOffersFragment != null)
        scdLoyaltyPayAcceptedOffersFragment.resetLoadMore(); 
    }
  }
  
  /**
   * An inner class so it can reach the enclosing activity's views and errorHandler, which must
   * both be set before the presenter calls back.
   */
  private final class PresenterViewImpl implements OfferView {
    @Override
    public void showOffer(OffersOverviewViewModel param1OffersOverviewViewModel) {
      // A null model fails here with a Kotlin null-check exception before any view is changed.
      Intrinsics.checkNotNullParameter(param1OffersOverviewViewModel, "data");
      TabsBinding tabsBinding1 = ScdLoyaltyPayOffersActivity.this.views;
      if (tabsBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("views"); 
      // Stops the pull-to-refresh spinner before the header texts are filled.
      tabsBinding1.swipeRefreshLayout.setRefreshing(false);
      TabsBinding tabsBinding2 = ScdLoyaltyPayOffersActivity.this.views;
      if (tabsBinding2 == null)
        Intrinsics.throwUninitializedPropertyAccessException("views"); 
      TextView textView2 = tabsBinding2.twoTextLayout.primaryText;
      StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
      String str1 = ScdLoyaltyPayOffersActivity.this.getString(R.string.scd_loyaltyPay_overview_programAndNumber_label_text);
      Intrinsics.checkNotNullExpressionValue(str1, "getString(R.string.scd_loyaltyPay_overview_programAndNumber_label_text)");
      // The label resource is a format string filled with two arguments in this order: the
      // formatted program name, then the membership number.
      String str2 = String.format(str1, Arrays.copyOf(new Object[] { param1OffersOverviewViewModel.getFormattedLoyaltyProgram(), param1OffersOverviewViewModel.getLoyaltyMembershipNumber() }, 2));
      Intrinsics.checkNotNullExpressionValue(str2, "java.lang.String.format(format, *args)");
      textView2.setText(str2);
      TabsBinding tabsBinding3 = ScdLoyaltyPayOffersActivity.this.views;
      if (tabsBinding3 == null)
        Intrinsics.throwUninitializedPropertyAccessException("views"); 
      TextView textView1 = tabsBinding3.twoTextLayout.secondaryText;
      LoyaltyPayTextProvider loyaltyPayTextProvider = LoyaltyPayTextProvider.INSTANCE;
      ScdLoyaltyPayOffersActivity scdLoyaltyPayOffersActivity = ScdLoyaltyPayOffersActivity.this;
      // The points label is chosen per loyalty program and is then filled with the one formatted
      // points value.
      String format = loyaltyPayTextProvider.getOverviewPointsLabel((Context)scdLoyaltyPayOffersActivity, param1OffersOverviewViewModel.getLoyaltyProgram());
      String str3 = String.format(format, Arrays.copyOf(new Object[] { param1OffersOverviewViewModel.getFormattedPoints() }, 1));
      Intrinsics.checkNotNullExpressionValue(str3, "java.lang.String.format(format, *args)");
      textView1.setText(str3);
    }
    
    /**
     * Passes the exception to the shared handler, then stops the spinner so a failed refresh does
     * not leave it spinning.
     */
    @Override
    public void showError(CoreException param1CoreException) {
      Intrinsics.checkNotNullParameter(param1CoreException, "exception");
      ErrorHandler errorHandler = ScdLoyaltyPayOffersActivity.this.errorHandler;
      if (errorHandler == null)
        Intrinsics.throwUninitializedPropertyAccessException("errorHandler"); 
      errorHandler.handle(param1CoreException);
      TabsBinding tabsBinding1 = ScdLoyaltyPayOffersActivity.this.views;
      if (tabsBinding1 == null)
        Intrinsics.throwUninitializedPropertyAccessException("views"); 
      tabsBinding1.swipeRefreshLayout.setRefreshing(false);
    }
  }
  
  public static final class Companion {
    private Companion() {}
    
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
    
    /**
     * Both arguments are checked for null, and the config is stored as a Parcelable under the key
     * that ConfigLoader reads back.
     */
    public final Intent createIntent(Context param1Context, ScdLoyaltyPayOffersActivity.Config param1Config) {
      Intrinsics.checkNotNullParameter(param1Context, "context");
      Intrinsics.checkNotNullParameter(param1Config, "config");
      Intent intent = new Intent(param1Context, ScdLoyaltyPayOffersActivity.class);
      intent.putExtra("EXTRA_CONFIG", (Parcelable)param1Config);
      return intent;
    }
  }
  
  /**
   * Carries the account id, the first tab index and the program string into the activity.
   * writeToParcel and createFromParcel use the same order (string, int, string), so changing one
   * side means changing the other.
   */
  public static final class Config implements Parcelable {
    public static final Creator<Config> CREATOR = new ConfigCreator();
    
    private final String issuingAccountId;
    
    private final int tab;
    
    private final String loyaltyProgram;
    
    public Config(String param1String1, int param1Int, String param1String2) {
      this.issuingAccountId = param1String1;
      this.tab = param1Int;
      this.loyaltyProgram = param1String2;
    }
    
    private static final class ConfigCreator implements Creator<Config> {
      @Override
      public ScdLoyaltyPayOffersActivity.Config createFromParcel(Parcel param2Parcel) {
        Intrinsics.checkNotNullParameter(param2Parcel, "parcel");
        // Reads in the same order as writeToParcel: account id, then tab, then program.
        return new ScdLoyaltyPayOffersActivity.Config(param2Parcel.readString(), param2Parcel.readInt(), param2Parcel.readString());
      }
      
      @Override
      public ScdLoyaltyPayOffersActivity.Config[] newArray(int param2Int) {
        return new ScdLoyaltyPayOffersActivity.Config[param2Int];
      }
    }
    
    public final String getIssuingAccountId() {
      return this.issuingAccountId;
    }
    
    public final String getLoyaltyProgram() {
      return this.loyaltyProgram;
    }
    
    public final int getTab() {
      return this.tab;
    }
    
    @Override
    public int describeContents() {
      // 0 means the parcel holds no file descriptors or other special objects.
      return 0;
    }
    
    /**
     * Two configs are equal only when all three fields match; the string fields are compared with
     * null-safe Kotlin equality.
     */
    @Override
    public boolean equals(Object param1Object) {
      if (this == param1Object)
        return true; 
      if (!(param1Object instanceof Config))
        return false; 
      if (!Intrinsics.areEqual(this.issuingAccountId, ((Config)param1Object).issuingAccountId))
        return false; 
      if (this.tab != ((Config)param1Object).tab)
        return false; 
      return Intrinsics.areEqual(this.loyaltyProgram, ((Config)param1Object).loyaltyProgram);
    }
    
    @Override
    public int hashCode() {
      // Combines the three fields with the usual factor of 31. For example, id "a" (hash 97), tab
      // 1 and program "b" (hash 98) give (97*31+1)*31+98 = 3008*31+98 = 93346.
      return (this.issuingAccountId.hashCode() * 31 + this.tab) * 31 + this.loyaltyProgram.hashCode();
    }
    
    @Override
    public String toString() {
      // Produces text such as Config(issuingAccountId=a, tab=1, loyaltyProgram=b).
      String str1 = this.issuingAccountId;
      int i = this.tab;
      String str2 = this.loyaltyProgram;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Config(issuingAccountId=");
      stringBuilder.append(str1);
      stringBuilder.append(", tab=");
      stringBuilder.append(i);
      stringBuilder.append(", loyaltyProgram=");
      stringBuilder.append(str2);
      stringBuilder.append(')');
      return stringBuilder.toString();
    }
    
    @Override
    public void writeToParcel(Parcel param1Parcel, int param1Int) {
      // The parcel is checked for null before anything is written to it.
      Intrinsics.checkNotNullParameter(param1Parcel, "out");
      param1Parcel.writeString(this.issuingAccountId);
      param1Parcel.writeInt(this.tab);
      param1Parcel.writeString(this.loyaltyProgram);
    }
  }
}

/*
 * Dagger members injector for WXPayEntryActivity: each injectMembers call asks the provider for an
 * IWxSupport and stores it in the activity's wxService field through the static setter.
 */
package wxapi.inject;

import com.zenvivel.fuliu.wxapi.WXPayEntryActivity;
import com.niubi.interfaces.support.IWxSupport;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WXPayEntryActivityMembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final Provider<IWxSupport> wxServiceProvider;

  public WXPayEntryActivityMembersInjector(Provider<IWxSupport> wxServiceProvider) {
    this.wxServiceProvider = wxServiceProvider;
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    injectWxService(instance, wxServiceProvider.get());
  }

  public static void injectWxService(WXPayEntryActivity instance, IWxSupport wxService) {
    // The activity lives in another package, so wxService must be public for this assignment to
    // compile; a second injection overwrites the earlier value.
    instance.wxService = wxService;
  }
}

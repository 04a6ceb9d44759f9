/*
 * Dagger members injector that sets a WXEntryActivity's wxService field: injectMembers fetches one
 * IWxSupport from the provider per call and passes it to the static setter.
 */
package wxapi.inject;

import com.zenvivel.fuliu.wxapi.WXEntryActivity;
import com.niubi.interfaces.support.IWxSupport;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WXEntryActivityMembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<IWxSupport> wxServiceProvider;

  public WXEntryActivityMembersInjector(Provider<IWxSupport> wxServiceProvider) {
    this.wxServiceProvider = wxServiceProvider;
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    injectWxService(instance, wxServiceProvider.get());
  }

  /**
   * Static, so callers that already hold an IWxSupport can assign it without going through a
   * provider.
   */
  public static void injectWxService(WXEntryActivity instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }
}

/*
 * Stateless singleton subclass of VpnScreens; every caller shares the one INSTANCE.
 */
package app.splash;

import app.rollout.VpnScreens;

public final class DefaultLoadPolicy extends VpnScreens {
  public static final DefaultLoadPolicy INSTANCE = new DefaultLoadPolicy();
}

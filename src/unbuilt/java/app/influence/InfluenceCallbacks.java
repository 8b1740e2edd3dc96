/*
 * Callback interface whose implementers supply a non-null list of Influence values and receive
 * five notifications. Four of those notifications carry a String argument marked @NotNull.
 */
package app.influence;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InfluenceCallbacks {
  @NotNull
  List<Influence> getInfluences();

  void onDirectInfluenceFromIAM(@NotNull String campaignId);

  void onDirectInfluenceFromNotification(@NotNull String message);

  void onInAppMessageDismissed();

  void onInAppMessageDisplayed(@NotNull String campaignId);

  void onNotificationReceived(@NotNull String message);
}

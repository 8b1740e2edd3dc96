/*
 * Three fixed PlacementTier instances act as distinct event values. There is no equals override,
 * so they compare by identity, and a newly created PlacementTier never equals first, second or
 * third.
 */
package app.splash;

public final class PlacementTier extends BasePlacement {
  public static final PlacementTier first;
  public static final PlacementTier second;
  public static final PlacementTier third;

  static {
    PlacementTier placementTier = new PlacementTier();
    first = placementTier;

    PlacementTier placementTier2 = new PlacementTier();
    second = placementTier2;

    PlacementTier placementTier3 = new PlacementTier();
    third = placementTier3;
  }
}

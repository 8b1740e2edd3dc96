/*
 * Immutable pair of selection handle and background colors held as long values. Equality compares
 * both colors through ColorOps.areEqual, and toString describes each color.
 */
package app.color;

import animation.ColorFormatter;

import graphics.ColorOps;

public final class SelectionColors
{
   public final long handleColor;
   public final long backgroundColor;
   
   public SelectionColors(final long handleColor, final long backgroundColor) {
      this.handleColor = handleColor;
      this.backgroundColor = backgroundColor;
   }
   
   @Override
   public final boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SelectionColors)) {
         return false;
      }
      final SelectionColors selectionColors = (SelectionColors)o;
      return ColorOps.areEqual(this.handleColor, selectionColors.handleColor) && ColorOps.areEqual(this.backgroundColor, selectionColors.backgroundColor);
   }
   
   @Override
   public final int hashCode() {
      // Hashes as 31 times the handle hash plus the background hash, over the same two fields that
      // equals compares.
      final int hash = Long.hashCode(this.handleColor) * 31;
      return Long.hashCode(this.backgroundColor) + hash;
   }
   
   @Override
   public final String toString() {
      final StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
      ColorFormatter.appendColor(this.handleColor, builder, ", selectionBackgroundColor=");
      return builder.append(ColorOps.describe(this.backgroundColor)).append(')').toString();
   }
}

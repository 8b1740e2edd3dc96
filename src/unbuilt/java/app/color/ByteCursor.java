/*
 * Serves several unrelated roles through three shared fields whose meaning depends on how the
 * instance was built, so each method works only on instances made for its role and casts fail
 * otherwise. As a byte cursor, data is a byte array, position is the next index and extra is a
 * reusable char buffer, and the read and write methods move through little-endian integers and
 * hand-coded UTF-8. As a complex color, inflateColor parses a gradient or selector resource into a
 * Shader in data or a ColorStateList in extra, and updateState keeps the current color in
 * position. As a stack trace filter, data is a filter array, extra is a fallback filter and
 * position is a length limit. As a response listener, data is a record list, extra is the reporter
 * and position is the value handed back to its retry call.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import app.tracking.PooledTask;
import app.tracking.SdkGlobal;
import app.tracking.SdkHolder;

import app.workdb.CheckUtils;

import trace.StackTraceFilter;

import com.google.android.gms.internal.measurement.q4_2;

import styleable.GradientStyleable;

import storage.EventDatabase;

import colorstate.ColorStateListParser;

import http.ResponseListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import crash.DefaultStackTraceFilter;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import res.ResourceUtils;

import torlelia.reporting.EventReporter;

import network.HttpResponse;

public final class ByteCursor
   implements StackTraceFilter, ResponseListener
{
   /**
    * Holds a byte array, shader, filter array, record list or response depending on the role, and
    * every method casts it without checking.
    */
   public Object data;
   public Object extra;
   public int position;
   
   /**
    * Creates a zero-filled buffer of the given length with the cursor at index 0.
    */
   public ByteCursor(int size) {
      this(new byte[size], 0);
   }
   
   /**
    * Parses XML resource n with the theme applied. A selector yields its ColorStateList in extra,
    * with position set to the list's default color. A gradient yields a Shader in data with
    * position 0. An empty document, or any other root tag, throws XmlPullParserException.
    */
   public static ByteCursor inflateColor(final Resources resources, final int n, final Resources.Theme theme) throws IOException, XmlPullParserException {
      final XmlResourceParser xml = resources.getXml(n);
      final AttributeSet set = Xml.asAttributeSet(xml);
      int next;
      // skip ahead to the first start tag or the end of the document
      do {
         next = xml.next();
      } while (next != 2 && next != 1);
      // In XmlPullParser, event 2 is START_TAG and 1 is END_DOCUMENT, so arriving here without a 2
      // means the document held no element.
      if (next != 2) {
         throw new XmlPullParserException("No start tag found");
      }
      final String name = xml.getName();
      if (!name.equals("gradient")) {
         if (!name.equals("selector")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
         }
         final ColorStateList b = ColorStateListParser.inflate(resources, xml, set, theme);
         return new ByteCursor(b.getDefaultColor(), null, b);
      }
      final String name2 = xml.getName();
      if (!name2.equals("gradient")) {
         throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
      }
      // Each attribute below is read only when it is present on the tag, and an absent one keeps
      // 0. For example, a gradient with no startColor starts at color int 0, which is fully
      // transparent black.
      final TypedArray c = ResourceUtils.obtainAttributes(resources, theme, set, GradientStyleable.GRADIENT);
      float n2;
      if (ResourceUtils.hasAttribute(xml, "startX")) {
         n2 = c.getFloat(8, 0.0f);
      }
      else {
         n2 = 0.0f;
      }
      float float1;
      if (ResourceUtils.hasAttribute(xml, "startY")) {
         float1 = c.getFloat(9, 0.0f);
      }
      else {
         float1 = 0.0f;
      }
      float n3;
      if (ResourceUtils.hasAttribute(xml, "endX")) {
         n3 = c.getFloat(10, 0.0f);
      }
      else {
         n3 = 0.0f;
      }
      float n4;
      if (ResourceUtils.hasAttribute(xml, "endY")) {
         n4 = c.getFloat(11, 0.0f);
      }
      else {
         n4 = 0.0f;
      }
      float n5;
      if (ResourceUtils.hasAttribute(xml, "centerX")) {
         n5 = c.getFloat(3, 0.0f);
      }
      else {
         n5 = 0.0f;
      }
      float n6;
      if (ResourceUtils.hasAttribute(xml, "centerY")) {
         n6 = c.getFloat(4, 0.0f);
      }
      else {
         n6 = 0.0f;
      }
      int int1;
      if (ResourceUtils.hasAttribute(xml, "type")) {
         int1 = c.getInt(2, 0);
      }
      else {
         int1 = 0;
      }
      int color;
      if (ResourceUtils.hasAttribute(xml, "startColor")) {
         color = c.getColor(0, 0);
      }
      else {
         color = 0;
      }
      // Recorded separately so the fallback stops use three colors whenever centerColor is
      // present, even when its value is 0.
      final boolean x = ResourceUtils.hasAttribute(xml, "centerColor");
      int color2;
      if (ResourceUtils.hasAttribute(xml, "centerColor")) {
         color2 = c.getColor(7, 0);
      }
      else {
         color2 = 0;
      }
      int color3;
      if (ResourceUtils.hasAttribute(xml, "endColor")) {
         color3 = c.getColor(1, 0);
      }
      else {
         color3 = 0;
      }
      int int2;
      if (ResourceUtils.hasAttribute(xml, "tileMode")) {
         int2 = c.getInt(6, 0);
      }
      else {
         int2 = 0;
      }
      float float2;
      if (ResourceUtils.hasAttribute(xml, "gradientRadius")) {
         float2 = c.getFloat(5, 0.0f);
      }
      else {
         float2 = 0.0f;
      }
      // Recycled before walking the children, because the item loop obtains its own TypedArray for
      // each tag.
      c.recycle();
      // Items must sit exactly one level below the gradient tag and deeper tags are skipped. The
      // loop ends at an end tag (3) shallower than this depth or at END_DOCUMENT (1).
      final int n7 = xml.getDepth() + 1;
      final ArrayList<Float> list = new ArrayList<Float>(20);
      final ArrayList<Integer> list2 = new ArrayList<Integer>(20);
      while (true) {
         final int next2 = xml.next();
         if (next2 == 1) {
            break;
         }
         final int depth = xml.getDepth();
         if (depth < n7 && next2 == 3) {
            break;
         }
         if (next2 != 2 || depth > n7 || !xml.getName().equals("item")) {
            continue;
         }
         // Each item needs both a color and an offset. Offsets are taken as given, with no sorting
         // or range check here.
         final TypedArray c2 = ResourceUtils.obtainAttributes(resources, theme, set, GradientStyleable.GRADIENT_ITEM);
         final boolean hasValue = c2.hasValue(0);
         final boolean hasValue2 = c2.hasValue(1);
         if (!hasValue || !hasValue2) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
         }
         final int color4 = c2.getColor(0, 0);
         final float float3 = c2.getFloat(1, 0.0f);
         c2.recycle();
         list2.add(color4);
         list.add(float3);
      }
      q4_2 stops;
      // Any item at all replaces the start, center and end colors entirely.
      if (list2.size() > 0) {
         stops = new q4_2(list2, list);
      }
      else {
         stops = null;
      }
      // without <item> children the stops come from the start, center and end colors
      if (stops == null) {
         stops = x ? new q4_2(color, color2, color3) : new q4_2(color, color3);
      }
      final Shader shader;
      // Type 1 builds a radial shader, type 2 a sweep shader, and any other value, including an
      // absent type, a linear one. For example, type 2 uses only centerX and centerY and ignores
      // the start and end points, the tile mode and the radius.
      if (int1 != 1) {
         if (int1 != 2) {
            // Tile mode 1 repeats and 2 mirrors, and any other value clamps. The radial branch
            // uses the same mapping.
            shader = new LinearGradient(n2, float1, n3, n4, (int[])stops.b, (float[])stops.c,
                  int2 != 1 ? int2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
         }
         else {
            shader = new SweepGradient(n5, n6, (int[])stops.b, (float[])stops.c);
         }
      }
      else {
         // A radial gradient whose radius is absent, 0 or negative is rejected rather than drawn.
         if (float2 <= 0.0f) {
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
         }
         shader = new RadialGradient(n5, n6, float2, (int[])stops.b, (float[])stops.c,
               int2 != 1 ? int2 != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
      }
      // A null extra marks a gradient result, so isStateful reports it as not stateful.
      return new ByteCursor(0, shader, null);
   }
   
   /**
    * Counts the UTF-8 bytes that writeString produces for s: 1 for a char below 0x80, 2 below
    * 0x800, 3 otherwise, and 4 for a surrogate, which also skips the next char. For example, "aé€"
    * gives 1 + 2 + 3 = 6 bytes.
    */
   public static int utf8Length(final String s) {
      final int length = s.length();
      int n = 0;
      int n2;
      for (int i = 0; i < length; i = n2) {
         n2 = i + 1;
         final char char1 = s.charAt(i);
         if (char1 < '\u0080') {
            ++n;
         }
         else if (char1 < '\u0800') {
            n += 2;
         }
         else if (char1 >= '\ud800' && char1 <= '\udfff') {
            n2 = n2 + 1;
            n += 4;
         }
         else {
            n += 3;
         }
      }
      return n;
   }
   
   /**
    * Returns the byte at position and advances by one. Reading past the array end throws
    * ArrayIndexOutOfBoundsException.
    */
   public final byte readByte() {
      return ((byte[])this.data)[this.position++];
   }
   
   // XORs the bytes of the range as little-endian longs, then rotates by the start offset
   public final long checksum(final int n, final int n2) {
      final long n3 = 0L;
      // A zero or negative length gives 0 without touching the buffer.
      if (n2 <= 0) {
         return 0L;
      }
      // The range splits into n2 / 8 whole longs plus n2 % 8 trailing bytes. For n2 = 11 that is
      // one long and three bytes.
      final int n4 = n2 >> 3;
      final int n5 = n2 & 0x7;
      long n6 = n3;
      int n7 = n;
      int n8;
      for (int i = 0; i < n4; i = n8) {
         n6 ^= this.readLong(n7);
         n7 += 8;
         n8 = i + 1;
      }
      int n9 = n7;
      // Trailing bytes land at bit offsets 0, 8, 16 and so on, like a short little-endian long.
      // readLong(int) leaves position alone, so this method does not move it either.
      for (int n10 = n5 << 3, n11 = 0; n11 < n10; n11 += 8) {
         n6 ^= (((byte[])this.data)[n9] & 0xFFL) << n11;
         ++n9;
      }
      // Rotates left by 8 bits per byte of start misalignment, so a start of 3 rotates by 24. When
      // the start is a multiple of 8 the shift is 0, the right shift by 64 wraps to 0 in Java, and
      // the value comes back unchanged.
      final int n12 = (n & 0x7) << 3;
      return n6 >>> 64 - n12 | n6 << n12;
   }
   
   /**
    * Returns the trace untouched when it already has at most position elements. Otherwise it tries
    * the filters in data in order, stopping once the latest result is within the limit. A result
    * that is still too long goes to the fallback filter in extra.
    */
   @Override
   public final StackTraceElement[] filterStackTrace(final StackTraceElement[] array) {
      if (array.length <= this.position) {
         return array;
      }
      final StackTraceFilter[] array2 = (StackTraceFilter[])this.data;
      StackTraceElement[] trimmed = array;
      for (int length = array2.length, i = 0; i < length; ++i) {
         final StackTraceFilter stackTraceFilter = array2[i];
         if (trimmed.length <= this.position) {
            break;
         }
         trimmed = stackTraceFilter.filterStackTrace(array);
      }
      StackTraceElement[] array4;
      if (trimmed.length > this.position) {
         array4 = ((DefaultStackTraceFilter)this.extra).filter(trimmed);
      }
      else {
         array4 = trimmed;
      }
      return array4;
   }
   
   /**
    * Reads four little-endian bytes and advances position by 4, so bytes 01 02 00 00 give 513. The
    * top byte needs no mask because its sign bits shift out of the int.
    */
   public final int readInt() {
      final byte[] array = (byte[])this.data;
      final int position = this.position;
      this.position = position + 4;
      return (array[position] & 0xFF) | (array[position + 1] & 0xFF) << 8 | (array[position + 2] & 0xFF) << 16 | array[position + 3] << 24;
   }
   
   /**
    * Reads eight little-endian bytes from absolute index n, without using or changing position.
    */
   public final long readLong(int n) {
      final byte[] array = (byte[])this.data;
      n += 8;
      return (array[n - 8] & 0xFFL) | (array[n - 7] & 0xFFL) << 8 | (array[n - 6] & 0xFFL) << 16 | (array[n - 5] & 0xFFL) << 24 | (array[n - 4] & 0xFFL) << 32 | (array[n - 3] & 0xFFL) << 40 | (array[n - 2] & 0xFFL) << 48 | (long)array[n - 1] << 56;
   }
   
   /**
    * Reads two little-endian bytes as a signed short and advances position by 2, so bytes FF 7F
    * give 32767.
    */
   public final short readShort() {
      final byte[] array = (byte[])this.data;
      final int position = this.position;
      this.position = position + 2;
      return (short)((array[position] & 0xFF) | array[position + 1] << 8);
   }
   
   /**
    * Decodes length bytes of UTF-8 at position, and on return has advanced position by exactly
    * length. A negative length yields null and 0 yields the empty string, and neither moves
    * position.
    */
   public final String readString(final int length) {
      if (length < 0) {
         return null;
      }
      if (length == 0) {
         return "";
      }
      String s2;
      // Strings over 2048 bytes go through the platform decoder. Shorter ones reuse the char
      // buffer kept in extra, so most calls allocate no buffer.
      if (length > 2048) {
         s2 = new String((byte[])this.data, this.position, length, StandardCharsets.UTF_8);
      }
      else {
         // The buffer starts at 256 or 2048 chars and is only ever replaced by a 2048-char one.
         // Each byte yields at most one char, so 2048 always fits. Extra must therefore be null or
         // a char array here.
         if (this.extra == null) {
            if (length <= 256) {
               this.extra = new char[256];
            }
            else {
               this.extra = new char[2048];
            }
         }
         else if (((char[])this.extra).length < length) {
            this.extra = new char[2048];
         }
         final char[] array = (char[])this.extra;
         final byte[] array2 = (byte[])this.data;
         int position = this.position;
         final int n = position + length;
         int n2 = 0;
         // decodes UTF-8 by hand into the reused char buffer
         while (position < n) {
            // Lead bytes are classified by signed value. A non-negative byte is ASCII, a byte
            // below -32 (0xE0) starts two bytes, below -16 (0xF0) three, and any other four.
            final byte b = array2[position];
            if (b >= 0) {
               array[n2] = (char)b;
               ++n2;
               position += 1;
            }
            else if (b < -32) {
               array[n2] = (char)((b & 0x1F) << 6 | (array2[position + 1] & 0x3F));
               ++n2;
               position += 2;
            }
            else if (b < -16) {
               array[n2] = (char)((b & 0xF) << 12 | (array2[position + 1] & 0x3F) << 6 | (array2[position + 2] & 0x3F));
               ++n2;
               position += 3;
            }
            else {
               final int codePoint = (array2[position + 1] & 0x3F) << 12 | (b & 0x7) << 18 | (array2[position + 2] & 0x3F) << 6 | (array2[position + 3] & 0x3F);
               position += 4;
               // Splits a four-byte code point into a surrogate pair. 55232 is 0xD800 minus
               // (0x10000 >> 10), and 56320 is 0xDC00, so U+1F600 becomes 0xD83D 0xDE00.
               array[n2] = (char)((codePoint >>> 10) + 55232);
               array[n2 + 1] = (char)((codePoint & 0x3FF) + 56320);
               n2 += 2;
            }
         }
         // A multi-byte sequence that starts inside the range but runs past its end leaves
         // position beyond n and is rejected.
         if (position > n) {
            throw new IllegalArgumentException("Invalid String");
         }
         s2 = new String(array, 0, n2);
      }
      this.position += length;
      return s2;
   }
   
   /**
    * A missing response, an empty body, a body without a status key, or any exception while
    * reading it counts as a failed send, and the records go back to the reporter for retry. Only
    * after that check passes does the second block run, so errors there are logged without a
    * retry.
    */
   @Override
   public final void onResponse(final ByteCursor byteCursor) {
      try {
         final HttpResponse httpResponse = (HttpResponse)byteCursor.data;
         if (httpResponse == null) {
            EventReporter.retrySend((EventReporter)this.extra, (List)this.data, this.position);
            SdkHolder.instance.getEventCache().logError("TorleLiaSDK.RecordLogService", "response body is null");
            return;
         }
         final String body = httpResponse.asString();
         if (TextUtils.isEmpty(body)) {
            EventReporter.retrySend((EventReporter)this.extra, (List)this.data, this.position);
            SdkHolder.instance.getEventCache().logError("TorleLiaSDK.RecordLogService", "body result is empty");
            return;
         }
         if (!new JSONObject(body).has("status")) {
            EventReporter.retrySend((EventReporter)this.extra, (List)this.data, this.position);
            SdkHolder.instance.getEventCache().logError("TorleLiaSDK.RecordLogService", "data object no status");
            return;
         }
      }
      catch (Exception ex) {
         SdkHolder.instance.getEventCache().logException(ex);
         EventReporter.retrySend((EventReporter)this.extra, (List)this.data, this.position);
         return;
      }
      try {
         final SdkGlobal sdk = SdkHolder.instance;
         sdk.getEventCache().logInfo("TorleLiaSDK.RecordLogService", "event report success!");
         // Outside record log mode 1, nothing more is done with the sent records.
         if (sdk.getRemoteConfig().recordLogMode != 1) {
            return;
         }
         final List records = (List)this.data;
         if (CheckUtils.isValid(records) && records.size() > 0) {
            // Marks the sent rows with status 2 before they are dropped from the reporter's list.
            EventDatabase.instance.updateStatus(2, records);
         }
         EventReporter.removeRecordLogs((EventReporter)this.extra, (List)this.data);
         // Rows still stored are handed to the reporter's executor as a new task built with this
         // cursor and the pending list. An empty query just logs that the store is clear.
         final ArrayList pending = EventDatabase.instance.queryRecords();
         if (pending.size() <= 0) {
            sdk.getEventCache().logInfo("TorleLiaSDK.RecordLogService", "db data is clear");
            return;
         }
         ((EventReporter)this.extra).executor.submit(new PooledTask(4, this, pending));
      }
      catch (Exception ex2) {
         SdkHolder.instance.getEventCache().logException(ex2);
      }
   }
   
   /**
    * True only for a selector result: no shader, a ColorStateList present, and that list reporting
    * itself stateful.
    */
   public final boolean isStateful() {
      return ((Shader)this.data) == null && ((ColorStateList) this.extra) !=null && ((ColorStateList) this.extra).isStateful();
   }
   
   /**
    * Looks up the color for the given state set, falling back to the list default, and stores it
    * in position. Returns true only when that color differs from the stored one, so callers can
    * react to real changes. A gradient cursor always returns false.
    */
   public final boolean updateState(final int[] array) {
      if (this.isStateful()) {
         final ColorStateList list = (ColorStateList) this.extra;
         final int colorForState = list.getColorForState(array, list.getDefaultColor());
         if (colorForState != this.position) {
            this.position = colorForState;
            return true;
         }
      }
      return false;
   }
   
   /**
    * Stores b at position and advances by one, so the buffer must have room at that index.
    */
   public final void writeByte(final byte b) {
      final byte[] array = (byte[])this.data;
      final int position = this.position;
      this.position = position + 1;
      array[position] = b;
   }
   
   /**
    * Writes n as four little-endian bytes into indices 0 to 3 of the buffer. Position is neither
    * used nor advanced.
    */
   public final void writeInt(final int n) {
      final byte[] array = (byte[])this.data;
      array[0] = (byte)n;
      array[1] = (byte)(n >> 8);
      array[2] = (byte)(n >> 16);
      array[3] = (byte)(n >> 24);
   }
   
   /**
    * Writes n2 as eight little-endian bytes at absolute index n, mirroring readLong(int), and
    * leaves position unchanged.
    */
   public final void writeLong(final int n, final long n2) {
      final byte[] array = (byte[])this.data;
      array[n] = (byte)n2;
      array[n + 1] = (byte)(n2 >> 8);
      array[n + 2] = (byte)(n2 >> 16);
      array[n + 3] = (byte)(n2 >> 24);
      array[n + 4] = (byte)(n2 >> 32);
      array[n + 5] = (byte)(n2 >> 40);
      array[n + 6] = (byte)(n2 >> 48);
      array[n + 7] = (byte)(n2 >> 56);
   }
   
   /**
    * Resends the records unless retries are disabled in the SDK config. Either way, it logs the
    * failure message carried as a String in the failed cursor's extra.
    */
   @Override
   public final void onFailure(final ByteCursor byteCursor) {
      final SdkGlobal sdk = SdkHolder.instance;
      if (!sdk.config.retryDisabled) {
         EventReporter.retrySend((EventReporter)this.extra, (List)this.data, this.position);
      }
      sdk.getEventCache().logError("TorleLiaSDK.RecordLogService", (String)byteCursor.extra);
   }
   
   /**
    * Encodes s as UTF-8 at position and advances position by the bytes written, the same count
    * utf8Length returns. Null or empty input writes nothing. The buffer must have that much room,
    * or ArrayIndexOutOfBoundsException is thrown partway with position still unchanged.
    */
   public final void writeString(final String s) {
      if (s != null && !s.isEmpty()) {
         final byte[] array = (byte[])this.data;
         int position = this.position;
         final int length = s.length();
         int i = 0;
         while (i < length) {
            final int n = i + 1;
            final char char1 = s.charAt(i);
            if (char1 < '\u0080') {
               array[position] = (byte)char1;
               position += 1;
            }
            else if (char1 < '\u0800') {
               array[position] = (byte)(char1 >>> 6 | 0xC0);
               array[position + 1] = (byte)((char1 & 0x3F) | 0x80);
               position += 2;
            }
            else {
               if (char1 >= '\ud800' && char1 <= '\udfff') {
                  // a surrogate pair becomes one four-byte sequence
                  i += 2;
                  // 56613888 is (0xD800 << 10) + 0xDC00 - 0x10000, so high << 10 plus low minus it
                  // gives the code point. The next char is always read as the low half, so a
                  // surrogate in the last slot throws.
                  final int codePoint = (char1 << 10) + s.charAt(n) - 56613888;
                  array[position] = (byte)(codePoint >>> 18 | 0xF0);
                  array[position + 1] = (byte)((codePoint >>> 12 & 0x3F) | 0x80);
                  array[position + 2] = (byte)((codePoint >>> 6 & 0x3F) | 0x80);
                  array[position + 3] = (byte)((codePoint & 0x3F) | 0x80);
                  position += 4;
                  continue;
               }
               array[position] = (byte)(char1 >>> 12 | 0xE0);
               array[position + 1] = (byte)((char1 >>> 6 & 0x3F) | 0x80);
               array[position + 2] = (byte)((char1 & 0x3F) | 0x80);
               position += 3;
            }
            i = n;
         }
         this.position = position;
      }
   }
   
   /**
    * Carries a response or null in data, an int in position and a message in extra. onResponse
    * reads data from such a cursor, and onFailure reads extra.
    */
   public ByteCursor(final HttpResponse data, final int position, final String extra) {
      this.data = data;
      this.position = position;
      this.extra = extra;
   }
   
   /**
    * Wraps an existing byte array with the cursor at the given index. Extra starts null, so
    * readString allocates its char buffer on first use.
    */
   public ByteCursor(final byte[] data, final int position) {
      this.extra = null;
      this.data = data;
      this.position = position;
   }
   
   /**
    * General form used for color results, taking the fields in the order position, data, extra.
    */
   public ByteCursor(final int position, final Object data, final Object extra) {
      this.data = data;
      this.extra = extra;
      this.position = position;
   }
   
   public ByteCursor() {
   }
   
   /**
    * When n equals 5, data becomes an empty eight-slot Object array and position becomes 0. Any
    * other n leaves data null and sets position to 1.
    */
   public ByteCursor(final int n, final int position) {
      if (n != 5) {
         this.position = 1;
         return;
      }
      this.data = new Object[8];
      this.position = 0;
   }
}

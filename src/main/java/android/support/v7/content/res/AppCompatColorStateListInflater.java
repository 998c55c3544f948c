/*
 * Parses a color state list from compiled XML. createFromXml moves the parser to the root element
 * and requires it to be "selector". inflate then walks the item elements one level below it. For
 * each item, the color and alpha attributes become one color, and every other attribute becomes an
 * entry in its state spec. Colors and specs are kept in two parallel arrays in file order, copied
 * to exact size, and passed to ColorStateList. When a theme is given, item attributes are resolved
 * against it; otherwise plain resource lookup is used.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Skips to the first start tag or to the end of the document. If there is no start tag, or
 * the root is not "selector", this throws XmlPullParserException.
 */
final class AppCompatColorStateListInflater
{
  public static ColorStateList createFromXml(Resources paramResources, XmlPullParser paramXmlPullParser, Resources.Theme paramTheme)
    throws XmlPullParserException, IOException
  {
    // The AttributeSet reads from whatever element the parser is on, so this one object serves
    // every item that inflate visits later.
    AttributeSet localAttributeSet = Xml.asAttributeSet(paramXmlPullParser);
    // Text and other non-element events before the root are skipped. The loop stops on the first
    // element or at the end of the document.
    int type;
    do
      type = paramXmlPullParser.next();
    while ((type != XmlPullParser.START_TAG) && (type != XmlPullParser.END_DOCUMENT));
    if (type != XmlPullParser.START_TAG)
      throw new XmlPullParserException("No start tag found");
    String str = paramXmlPullParser.getName();
    if (str.equals("selector"))
      return inflate(paramResources, paramXmlPullParser, localAttributeSet, paramTheme);
    // Any other root tag is rejected, and the message includes the parser's position.
    throw new XmlPullParserException(paramXmlPullParser.getPositionDescription() + ": invalid color state list tag " + str);
  }

  /**
   * Reads each "item" into a state spec and a color in file order, because ColorStateList picks
   * the first spec that matches.
   */
  private static ColorStateList inflate(Resources paramResources, XmlPullParser paramXmlPullParser, AttributeSet paramAttributeSet, Resources.Theme paramTheme)
    throws XmlPullParserException, IOException
  {
    // Both arrays are handed to GrowingArrayUtils.append and replaced by what it returns, so the
    // references may change. count is how many slots are filled.
    int[][] stateSpecs = new int[20][];
    int[] colors = new int[20];
    // Only items one level below the selector count. An end tag above that depth closes the list.
    int innerDepth = 1 + paramXmlPullParser.getDepth();
    int count = 0;
    while (true)
    {
      int type;
      int depth;
      int color;
      int stateCount;
      int attributeCount;
      float alphaMod;
      int index;
      int[] trimmedStateSpec;
      int baseAlpha;
      int alphaValue;
      int colorWithAlpha;
      // next() is used rather than nextTag(), so text, comments and end tags simply fall through
      // the checks below.
      type = paramXmlPullParser.next();
      if (type == XmlPullParser.END_DOCUMENT)
        break;
      depth = paramXmlPullParser.getDepth();
      if ((depth < innerDepth) && (type == XmlPullParser.END_TAG))
        break;
      // Start tags other than item, and anything nested deeper than an item, are passed over
      // without error.
      if ((type == XmlPullParser.START_TAG) && (depth <= innerDepth) && (paramXmlPullParser.getName().equals("item")))
      {
        TypedArray localTypedArray;
        // With a theme, attribute values that point at theme attributes are resolved through it;
        // without one, only the values written in the resource are read.
        if (paramTheme == null)
          localTypedArray = paramResources.obtainAttributes(paramAttributeSet, R.styleable.ColorStateListItem);
        else
          localTypedArray = paramTheme.obtainStyledAttributes(paramAttributeSet, R.styleable.ColorStateListItem, 0, 0);
        // Magenta is returned when the item gives no value for this attribute.
        color = localTypedArray.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
        // A factor of 1 leaves the color's own alpha unchanged. The android-namespace alpha wins
        // over the library alpha when both are set.
        alphaMod = 1.0F;
        if (localTypedArray.hasValue(R.styleable.ColorStateListItem_android_alpha))
          alphaMod = localTypedArray.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0F);
        else if (localTypedArray.hasValue(R.styleable.ColorStateListItem_alpha))
          alphaMod = localTypedArray.getFloat(R.styleable.ColorStateListItem_alpha, 1.0F);
        // The values are already copied into locals, so the TypedArray can be recycled here; it
        // must not be read after this.
        localTypedArray.recycle();
        stateCount = 0;
        attributeCount = paramAttributeSet.getAttributeCount();
        // Sized for every attribute, the largest number of states an item can have. trimStateSet
        // later cuts it to stateCount.
        int[] stateSpec = new int[attributeCount];
        index = 0;
        while (index < attributeCount)
        {
          int stateResId = paramAttributeSet.getAttributeNameResource(index);
          // Every other attribute is a state. A false value is stored as the negated id, so it
          // matches only when that state is off.
          if ((stateResId != android.R.attr.color) && (stateResId != android.R.attr.alpha) && (stateResId != R.attr.alpha))
          {
            int nextStateCount = stateCount + 1;
            if (!paramAttributeSet.getAttributeBooleanValue(index, false))
              stateResId = -stateResId;
            stateSpec[stateCount] = stateResId;
            stateCount = nextStateCount;
          }
          index++;
        }
        // Example: an item with color, state_pressed="true" and state_enabled="false" has
        // attributeCount 3, ends with stateCount 2, and trims to {pressed id, -enabled id}. An
        // item with only a color gets an empty spec, which matches any state.
        trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateCount);
        baseAlpha = Color.alpha(color);
        // Scales the color's own alpha: base 255 with a factor of 0.5 gives round(127.5) = 128.
        alphaValue = Math.round(alphaMod * baseAlpha);
        // Only the alpha byte is replaced; red, green and blue stay as the item gave them.
        colorWithAlpha = ColorUtils.setAlphaComponent(color, alphaValue);
        // Both arrays are appended at the same index, count, so color i stays paired with state
        // spec i.
        colors = GrowingArrayUtils.append(colors, count, colorWithAlpha);
        stateSpecs = GrowingArrayUtils.append(stateSpecs, count, trimmedStateSpec);
        count++;
      }
    }
    // Copies only the filled entries. A selector without items gives an empty list.
    int[] colorList = new int[count];
    int[][] stateSpecList = new int[count][];
    System.arraycopy(colors, 0, colorList, 0, count);
    System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
    return new ColorStateList(stateSpecList, colorList);
  }
}

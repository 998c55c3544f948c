/*
 * Resolves color state lists and drawables for a context. From API 23, getColorStateList hands the
 * call to the platform. Below that, it checks a per-context cache. On a miss it parses the
 * resource's XML with AppCompatColorStateListInflater and stores the result together with the
 * configuration it was parsed under. getCached drops an entry whose configuration no longer
 * matches, so a changed configuration forces a fresh parse. Drawables are always delegated to
 * AppCompatDrawableManager.
 */
package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources
{
  /**
   * One TypedValue per thread, reused so that each lookup does not allocate.
   */
  private static final ThreadLocal TYPED_VALUE = new ThreadLocal();
  /**
   * Holds parsed lists per context, keyed by resource id. Weak keys let a context be collected
   * together with its entries. Reads and writes hold the lock cacheLock.
   */
  private static final WeakHashMap caches = new WeakHashMap(0);
  private static final Object cacheLock = new Object();

  public static Drawable getDrawable(Context paramContext, int paramInt)
  {
    return AppCompatDrawableManager.get().getDrawable(paramContext, paramInt);
  }

  /**
   * Returns null for plain colors and when parsing throws. The exception is dropped.
   */
  private static ColorStateList inflate(Context paramContext, int paramInt)
  {
    Resources localResources1 = paramContext.getResources();
    TypedValue localTypedValue = (TypedValue)TYPED_VALUE.get();
    if (localTypedValue == null)
    {
      localTypedValue = new TypedValue();
      TYPED_VALUE.set(localTypedValue);
    }
    // resolveRefs is true, so a reference to another resource is followed and type describes the
    // final value.
    localResources1.getValue(paramInt, localTypedValue, true);
    // Color values (types 28 to 31) are not color state list resources
    if ((localTypedValue.type < TypedValue.TYPE_FIRST_COLOR_INT) || (localTypedValue.type > TypedValue.TYPE_LAST_COLOR_INT))
    {
      Resources localResources2 = paramContext.getResources();
      // The parser is closed in the finally block on every path, including the return from inside
      // the try.
      XmlResourceParser localXmlResourceParser = localResources2.getXml(paramInt);
      try
      {
        ColorStateList localColorStateList = AppCompatColorStateListInflater.createFromXml(localResources2, localXmlResourceParser, paramContext.getTheme());
        return localColorStateList;
      }
      catch (Exception localException)
      {
      }
      finally
      {
        localXmlResourceParser.close();
      }
    }
    // Reached for plain color values and for XML whose parsing threw; the caller then falls back.
    return null;
  }

  private static ColorStateList getCached(Context paramContext, int paramInt)
  {
    synchronized (cacheLock)
    {
      SparseArray localSparseArray = (SparseArray)caches.get(paramContext);
      if ((localSparseArray != null) && (localSparseArray.size() > 0))
      {
        ColorStateListCacheEntry localEntry = (ColorStateListCacheEntry)localSparseArray.get(paramInt);
        if (localEntry != null)
        {
          // An entry made under another configuration is removed, and the list is parsed again.
          if (localEntry.configuration.equals(paramContext.getResources().getConfiguration()))
            return localEntry.value;
          localSparseArray.remove(paramInt);
        }
      }
      return null;
    }
  }

  /**
   * From API 23 the platform resolves it. Below that, the cache is tried, then XML parsing, then
   * ContextCompat.getColorStateList.
   */
  public static ColorStateList getColorStateList(Context paramContext, int paramInt)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      return paramContext.getColorStateList(paramInt);
    ColorStateList localColorStateList1 = getCached(paramContext, paramInt);
    if (localColorStateList1 == null)
    {
      // Only non-null results are cached. A plain color goes to ContextCompat on every call and is
      // never stored.
      localColorStateList1 = inflate(paramContext, paramInt);
      if (localColorStateList1 != null)
      {
        synchronized (cacheLock)
        {
          // Parsing ran outside the lock, so two threads that miss on the same id both parse it;
          // the later append replaces the earlier entry for that key.
          SparseArray localSparseArray1 = (SparseArray)caches.get(paramContext);
          if (localSparseArray1 == null)
          {
            localSparseArray1 = new SparseArray();
            caches.put(paramContext, localSparseArray1);
          }
          // getCached compares this stored configuration with the context's current one on later
          // reads.
          localSparseArray1.append(paramInt, new ColorStateListCacheEntry(localColorStateList1, paramContext.getResources().getConfiguration()));
        }
      }
      else
      {
        localColorStateList1 = ContextCompat.getColorStateList(paramContext, paramInt);
      }
    }
    return localColorStateList1;
  }
}

package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.a_2;
import android.support.v7.widget.af;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b
{
  /**
   * One TypedValue per thread, reused so that each lookup does not allocate.
   */
  private static final ThreadLocal a_3 = new ThreadLocal();
  /**
   * Holds parsed lists per context, keyed by resource id. Weak keys let a context be collected
   * together with its entries. Reads and writes hold the lock c.
   */
  private static final WeakHashMap b = new WeakHashMap(0);
  private static final Object c = new Object();

  public static Drawable b(Context paramContext, int paramInt)
  {
    return af.a().a(paramContext, paramInt);
  }

  /**
   * Returns null for plain colors and when parsing throws. The exception is dropped.
   */
  private static ColorStateList c(Context paramContext, int paramInt)
  {
    Resources localResources1 = paramContext.getResources();
    TypedValue localTypedValue = (TypedValue)a_3.get();
    if (localTypedValue == null)
    {
      localTypedValue = new TypedValue();
      a_3.set(localTypedValue);
    }
    localResources1.getValue(paramInt, localTypedValue, true);
    // Color values (types 28 to 31) are not color state list resources
    if ((localTypedValue.type < 28) || (localTypedValue.type > 31))
    {
      Resources localResources2 = paramContext.getResources();
      XmlResourceParser localXmlResourceParser = localResources2.getXml(paramInt);
      try
      {
        ColorStateList localColorStateList = a.a(localResources2, localXmlResourceParser, paramContext.getTheme());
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
    return null;
  }

  private static ColorStateList d(Context paramContext, int paramInt)
  {
    synchronized (c)
    {
      SparseArray localSparseArray = (SparseArray)b.get(paramContext);
      if ((localSparseArray != null) && (localSparseArray.size() > 0))
      {
        c localEntry = (c)localSparseArray.get(paramInt);
        if (localEntry != null)
        {
          // An entry made under another configuration is removed, and the list is parsed again.
          if (localEntry.b.equals(paramContext.getResources().getConfiguration()))
            return localEntry.a;
          localSparseArray.remove(paramInt);
        }
      }
      return null;
    }
  }

  /**
   * From API 23 the platform resolves it. Below that, the cache is tried, then XML parsing, then
   * a_2.b.
   */
  public static ColorStateList a(Context paramContext, int paramInt)
  {
    if (Build.VERSION.SDK_INT >= 23)
      return paramContext.getColorStateList(paramInt);
    ColorStateList localColorStateList1 = d(paramContext, paramInt);
    if (localColorStateList1 == null)
    {
      localColorStateList1 = c(paramContext, paramInt);
      if (localColorStateList1 != null)
      {
        synchronized (c)
        {
          SparseArray localSparseArray1 = (SparseArray)b.get(paramContext);
          if (localSparseArray1 == null)
          {
            localSparseArray1 = new SparseArray();
            b.put(paramContext, localSparseArray1);
          }
          localSparseArray1.append(paramInt, new c(localColorStateList1, paramContext.getResources().getConfiguration()));
        }
      }
      else
      {
        localColorStateList1 = a_2.b(paramContext, paramInt);
      }
    }
    return localColorStateList1;
  }
}

package com.kwad.sdk.activity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.m.reflect.MatrixConfigInfo;
import com.kwad.sdk.m.report.model.ReportRecord;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.ElementParser;

import java.util.Iterator;
import java.util.List;

import app.logging2.Logs;
import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class TriggerManager {
  public static final String TAG = oo0oOoOO.oo0oOoOO(new byte[]{},144) + TriggerManager.class.getSimpleName();
  private List<MatrixConfigInfo> rules;

  // true when every entry has at least one of its alternative class names loadable
  private boolean allClassesPresent(List<String> list) {
    if ((list == null) || (list.isEmpty()))
      return false;
    boolean bool = true;
    for (String name : list) {
      String[] arrayOfString = splitNames(name);
      boolean found = false;
      for (String candidate : arrayOfString) {
        found = classExists(candidate);
        if (found)
          break;
      }
      bool &= found;
    }
    return bool;
  }

  private static boolean classExists(String paramString) {
    try {
      Class.forName(paramString);
      return true;
    }
    catch (Exception e) {
    }
    return false;
  }

  public static boolean containsAnyName(String paramString, List paramList)
  {
    return nameMatches(paramString, paramList);
  }

  public static boolean containsAnyStack(StackTraceElement[] paramArrayOfStackTraceElement, List paramList)
  {
    return stackMatches(paramArrayOfStackTraceElement, paramList);
  }

  public static TriggerManager getInstance() {
    return Holder.getInstance();
  }

  private void loadLastTime() {
    long l = ElementParser.getLastTime();
    if (l <= 0L)
      return;
    saveLastTime(l);
  }

  public static List getRules(TriggerManager param) {
    return param.rules;
  }

  public static void increaseCount(int i) {
    StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},251));
    sb.append(i);
    String listname = sb.toString();
    
    int i_now = DeviceInfoUtils.getInt(OO.oo0oOoOO(new byte[]{},216),new StringBuilder(OO.oo0oOoOO(new byte[]{},34)) + listname ,-1);
    i_now = i_now + 1;
    DeviceInfoUtils.putInt(oo0oOoOO.oo0oOoOO(new byte[]{},253),new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},31)) + listname,i_now);
  }

  public static void increaseStackCount(int i) {
    StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{},180));
    sb.append(i);
    String s = sb.toString();

    int i_now = DeviceInfoUtils.getInt(oo0oOoOO.oo0oOoOO(new byte[]{},22), new StringBuilder(OO.oo0oOoOO(new byte[]{},249)) + s, -1);
    i_now = i_now + 1;
    DeviceInfoUtils.putInt(oo0oOoOO.oo0oOoOO(new byte[]{},3),new StringBuilder(OO.oo0oOoOO(new byte[]{},169)) + s,i_now);
  }

  private static boolean isCountSet(int i) {
      StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},231));
      sb.append(i);
      String s = sb.toString();

      int i_now = DeviceInfoUtils.getInt(OO.oo0oOoOO(new byte[]{},1), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},10)) + s, -1);
      return i_now == 1;
  
  }

  private static void resetCount(int i) {
      StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},186)); sb.append(i);
      DeviceInfoUtils.putString(oo0oOoOO.oo0oOoOO(new byte[]{},131),new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},153)) + sb.toString(),"");
  }

  private static void clearCount(int i) {
      StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},91)); sb.append(i);
      DeviceInfoUtils.putInt(OO.oo0oOoOO(new byte[]{},146),new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},50)) + sb.toString(),0);
  }

  private static void clearStackCount(int i) {
      StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},134)); sb.append(i);
      DeviceInfoUtils.putInt(oo0oOoOO.oo0oOoOO(new byte[]{},87),new StringBuilder(OO.oo0oOoOO(new byte[]{},85)) + sb.toString(),0);
  }

  // true only when every keyword occurs in the text
  private static boolean nameMatches(String text, List<String> keywords) {
      if (keywords == null || keywords.isEmpty()) {
          return false;
      }
      for (String keyword : keywords) {
          if (!text.contains(keyword)) {
              return false;
          }
      }

      return true;
  }

  private static void reportHit(int i) {
      StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{},120)); sb.append(i);
      DeviceInfoUtils.putInt(oo0oOoOO.oo0oOoOO(new byte[]{},206),new StringBuilder(OO.oo0oOoOO(new byte[]{},101)) + sb.toString(),1);
  }

  // true only when every filter occurs in at least one stack frame
  @Nullable
  private static boolean stackMatches(StackTraceElement[] stackTrace, List<String> filters) {
      if (filters == null || filters.isEmpty()) {
          return false;
      }
      for (String fi : filters) {
          boolean flg = false;
          int fl = stackTrace.length;
          for (int fx = 0; fx<fl;fx++) {
              StackTraceElement currentStackTrace = stackTrace[fx];
              if (ElementParser.format(currentStackTrace).contains(fi)) {
                  flg = true;
                  break;
              }
          }
          if (!flg) {
              return false;
          }
      }

      return true;
  }

  private static void resetLastTime()
  {
    DeviceInfoUtils.putLong(OO.oo0oOoOO(new byte[]{},68),oo0oOoOO.oo0oOoOO(new byte[]{},203),0L);
  }

  private static void resetTime(int i)
  {
      StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{},178));
      sb.append(i);
      String str = sb.toString();
      DeviceInfoUtils.putLong(OO.oo0oOoOO(new byte[]{},89),new StringBuilder(OO.oo0oOoOO(new byte[]{},14)) + str,0L);
  }

  private static void saveConfig(int i, String str)
  {
    StringBuilder localStringBuilder = new StringBuilder(OO.oo0oOoOO(new byte[]{},56));
    localStringBuilder.append(i);
    String str2 = localStringBuilder.toString();
    DeviceInfoUtils.putString(OO.oo0oOoOO(new byte[]{},36),OO.oo0oOoOO(new byte[]{},140) + str2,str);
  }

  private static void saveLastTime(long paramLong)
  {
    DeviceInfoUtils.putLong(OO.oo0oOoOO(new byte[]{},120),OO.oo0oOoOO(new byte[]{},244),paramLong);
  }

  private static String[] splitNames(String paramString)
  {
    if (paramString.contains(OO.oo0oOoOO(new byte[]{},87)))
      return paramString.split(OO.oo0oOoOO(new byte[]{},247));
    return new String[] { paramString };
  }

  public final void reportAllRecords()
  {
    boolean hit = false;
    
    for (int h = 0 ; h < rules.size(); h ++) { 
        MatrixConfigInfo mci = rules.get(h);
        int ruleid = mci.ruleId;
        if (isCountSet(ruleid)) {
            hit = true;
            CommercialReporter.report(buildRecord(ruleid));
        }
    }

    if (!hit)
        CommercialReporter.report(buildRecord(-1));
  }

  public final void clearAll()
  {
      for (int h = 0; h < rules.size(); h++) {
          resetCount(h);
          clearCount(h);
          clearStackCount(h);
          resetLastTime();
          resetTime(h);
      }
  }

  public final void onClassLoaded(String className)
  {
    if (TextUtils.isEmpty(className))
      return;
    GlobalThreadPools.getExecutor().execute(new Runnable() {
      @Override
      public final void run() {
        try {
          if ( (TriggerManager.getRules(TriggerManager.this) == null) || (TriggerManager.getRules(TriggerManager.this).isEmpty()))
            return;
          Iterator localIterator = TriggerManager.getRules(TriggerManager.this).iterator();
          while ( localIterator.hasNext() ) {
              MatrixConfigInfo mci = (MatrixConfigInfo)localIterator.next();
              List nameKeywords = mci.nameKeywords;
              if ( TriggerManager.containsAnyName(className, nameKeywords) )
                TriggerManager.increaseCount(mci.ruleId);
          }
          return;
        } catch (Exception e) {
            Logger2.w(TAG, Logs.stackTraceToString(e));
        }
      }
    });
  }

  public final void start()
  {
    loadLastTime();
    if (rules == null) {
      Logger2.w(TAG, OO.oo0oOoOO(new byte[]{},241));
      return;
    }
    Iterator localIterator = rules.iterator();
    while (localIterator.hasNext())
    {
      MatrixConfigInfo localMatrixConfigInfo = (MatrixConfigInfo)localIterator.next();
      try
      {
        if (allClassesPresent(localMatrixConfigInfo.requiredClasses))
          reportHit(localMatrixConfigInfo.ruleId);
      }
      catch (Exception localException1)
      {
        Logger2.w(TAG, Logs.stackTraceToString(localException1));
      }
      try
      {
        if (localMatrixConfigInfo.valueSource != null)
          applyConfig(localMatrixConfigInfo);
      }
      catch (Exception localException2)
      {
        Logger2.w( TAG, Logs.stackTraceToString(localException2));
      }
    }
  }

  private void applyConfig(MatrixConfigInfo matrixConfigInfo)
  {
    String str = ReflectCollector.getInstance().getValue(matrixConfigInfo.valueSource);
    if (!TextUtils.isEmpty(str))
      saveConfig(matrixConfigInfo.ruleId, str);
  }

  public final void setRules(ActivityRuleConfig activityRuleConfig)
  {
    List<MatrixConfigInfo> list = activityRuleConfig.matrixConfigInfos;
    if ((list != null) && (!list.isEmpty()))
      rules = list;
  }

  public final void onStackTrace(StackTraceElement[] stackTrace) {
      if (stackTrace == null) {
          return;
      } else if (stackTrace.length == 0) {
          return;
      } else {
          GlobalThreadPools.getExecutor().execute(new Runnable() {
              @Override
              public final void run() {
                  try {
                      if (getRules(TriggerManager.this) == null) {
                          return;
                      }

                      if (getRules(TriggerManager.this).isEmpty()) {
                          return;
                      }
                      Iterator iterator = getRules(TriggerManager.this).iterator();

                      while (iterator.hasNext()) {
                          MatrixConfigInfo mci = (MatrixConfigInfo) iterator.next();
                          List<String> st = mci.stackKeywords;
                          if (containsAnyStack(stackTrace, st)) {
                              increaseStackCount(mci.ruleId);
                          }
                      }
                  } catch (Exception e) {
                      Logger2.w(TriggerManager.TAG, Logs.stackTraceToString(e));
                  }

                  return;
              }
          });
      }
  }

  private static ReportRecord buildRecord(int i) {
      ReportRecord R = new ReportRecord();
      StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{},105));
      sb.append(i);
      String str = sb.toString();

      R.setRuleId(i);
      R.setConfigValue(DeviceInfoUtils.getString(OO.oo0oOoOO(new byte[]{},135), new StringBuilder(OO.oo0oOoOO(new byte[]{},188)) + str, ""));
      R.setCount(DeviceInfoUtils.getInt(oo0oOoOO.oo0oOoOO(new byte[]{},84),new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},76)) + str,0));
      R.setStackCount(DeviceInfoUtils.getInt(oo0oOoOO.oo0oOoOO(new byte[]{},165),new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{},20)) + str,0));
      R.setLastTime(DeviceInfoUtils.getLong(oo0oOoOO.oo0oOoOO(new byte[]{},125),OO.oo0oOoOO(new byte[]{},18),-1L));
      R.setTime(DeviceInfoUtils.getLong(OO.oo0oOoOO(new byte[]{},247),new StringBuilder(OO.oo0oOoOO(new byte[]{},172)) + str,-1L));
      return R;
  }

  public static final class Holder {
      private static final TriggerManager INSTANCE = new TriggerManager();

      public static TriggerManager getInstance() {
          return INSTANCE;
      }
  }
}

package app.chart.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class CalendarViewBinding extends ViewDataBinding {
  @NonNull
  public final com.haibin.calendarview.CalendarView calendar;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.view.View dotView;

  @NonNull
  public final android.widget.ImageView nextButton;

  @NonNull
  public final android.widget.ImageView previousButton;

  @NonNull
  public final android.widget.TextView todayButton;

  protected CalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.haibin.calendarview.CalendarView calendar, android.widget.TextView dateText, android.view.View dotView, android.widget.ImageView nextButton, android.widget.ImageView previousButton, android.widget.TextView todayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.dateText = dateText;
    this.dotView = dotView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.todayButton = todayButton;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CalendarViewBinding>inflateInternal(inflater, R.layout.bl2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CalendarViewBinding bind(@NonNull View view) {
    return (CalendarViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bl2);
  }
}

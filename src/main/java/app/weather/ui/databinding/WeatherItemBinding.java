package app.weather.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class WeatherItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cardView;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView indexText;

  @NonNull
  public final android.widget.TextView rainRatioText;

  @NonNull
  public final android.widget.TextView rainValueText;

  protected WeatherItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cardView, android.widget.TextView dateText, android.widget.TextView countText, android.widget.TextView indexText, android.widget.TextView rainRatioText, android.widget.TextView rainValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateText = dateText;
    this.countText = countText;
    this.indexText = indexText;
    this.rainRatioText = rainRatioText;
    this.rainValueText = rainValueText;
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WeatherItemBinding>inflateInternal(inflater, R.layout.rbh, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WeatherItemBinding bind(@NonNull View view) {
    return (WeatherItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rbh);
  }
}

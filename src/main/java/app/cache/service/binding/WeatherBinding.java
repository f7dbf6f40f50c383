package app.cache.service.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class WeatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.ImageView skyconIcon;

  @NonNull
  public final android.widget.TextView skyconText;

  @NonNull
  public final android.widget.TextView temperatureRange;

  @NonNull
  public final android.widget.TextView precipitationText;

  protected WeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.TextView dateText, android.widget.ImageView skyconIcon, android.widget.TextView skyconText, android.widget.TextView temperatureRange, android.widget.TextView precipitationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dateText = dateText;
    this.skyconIcon = skyconIcon;
    this.skyconText = skyconText;
    this.temperatureRange = temperatureRange;
    this.precipitationText = precipitationText;
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WeatherBinding>inflateInternal(inflater, R.layout.uqz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WeatherBinding bind(@NonNull View view) {
    return (WeatherBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uqz);
  }
}

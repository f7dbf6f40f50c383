package app.ui.util.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorviren.InsetAwareView;

/** Binding of a page with an inset-aware top, an icon, two texts and a button on a drawn background. */
public abstract class BackgroundBinding extends ViewDataBinding {
  @NonNull
  public final InsetAwareView insetView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatButton button;

  protected BackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, InsetAwareView insetView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView iconView, AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insetView = insetView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.button = button;
  }
}

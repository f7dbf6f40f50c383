package app.core;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.sdk.core.util.DebugFlags;
import di.lookup.ServiceLocator;
import app.request.RequestBuilder2;
import app.strings.StringDecoder;

public class AppFactory {

  public static Application getContext() {
    return DebugFlags.application;
  }

  @NonNull
  public static <T> ServiceLocator<T> forClass(Class<T> cls) {
    if (cls == null) {
      throw new RuntimeException(StringDecoder.decode(new byte[] {  }, 88));
    }
    return new ServiceLocator<>(cls);
  }

  @NonNull
  public static RequestBuilder2 forUri(String urlString) {
    Uri uri = (urlString == null) ? Uri.EMPTY : Uri.parse(urlString);
    return new RequestBuilder2(uri);
  }

}
